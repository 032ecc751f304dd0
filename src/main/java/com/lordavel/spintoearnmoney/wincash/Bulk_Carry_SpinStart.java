/*
 * Sets up the spin game's start screen. It loads the layout and applies the asset font to the
 * title. The play, daily reward and redeem buttons open their own activities, and back leaves this
 * one. Every view is then sized from the screen's pixel dimensions.
 */
package com.lordavel.spintoearnmoney.wincash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Bulk_Carry_SpinStart extends Activity {

    ImageView back,play,daily_reward,redeem;
    LinearLayout btn_container;
    TextView title;
    RelativeLayout header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulk_carry_spin_start);
        // Stops the display from dimming or locking while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        btn_container = findViewById(R.id.btn_container);

        title = findViewById(R.id.title);

        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));

        title.setTypeface(typeface);

        play = findViewById(R.id.play);

       // Each button starts a new activity without finishing this one, so pressing back there
       // returns here.
       play.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i1 = new Intent(Bulk_Carry_SpinStart.this,Bulk_Carry_SpinActivity.class);
               startActivity(i1);
           }
       });

        daily_reward = findViewById(R.id.daily_reward);

        daily_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(Bulk_Carry_SpinStart.this,Bulk_Carry_DailyReward.class);
                startActivity(i2);
            }
        });

        redeem = findViewById(R.id.redeem);

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(Bulk_Carry_SpinStart.this,Bulk_Carry_RegisterActivity.class);
                startActivity(i2);
            }
        });

        header = findViewById(R.id.header);

        // Sizes are scaled from a 1080x1920 reference, and multiplying before dividing keeps
        // integer precision. On a 1280-pixel-tall screen the header height is 1280*160/1920 = 106
        // px, truncated, and the width is the full screen width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1080/1080,getResources().getDisplayMetrics().heightPixels*160/1920);
        header.setLayoutParams(params);

        back = findViewById(R.id.back);

        // Runs the same path as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The back icon is square because both sides come from the width. On a 720-pixel-wide
        // screen it is 720*90/1080 = 60 px, with a 20 px left margin.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*90/1080,getResources().getDisplayMetrics().widthPixels*90/1080);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.setMargins(getResources().getDisplayMetrics().widthPixels*30/1080,0,0,0);
        back.setLayoutParams(params1);

        // The play button is larger than the other two buttons, which share a 680x197 reference
        // size.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*724/1080,getResources().getDisplayMetrics().heightPixels*255/1920);
        params2.setMargins(0,getResources().getDisplayMetrics().heightPixels*5/1920,0,0);
        play.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*680/1080,getResources().getDisplayMetrics().heightPixels*197/1920);
        // A 40/1920 top margin sets daily reward apart from play, while redeem sits only 5/1920
        // below daily reward.
        params3.setMargins(0,getResources().getDisplayMetrics().heightPixels*40/1920,0,0);
        daily_reward.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*680/1080,getResources().getDisplayMetrics().heightPixels*197/1920);
        params4.setMargins(0,getResources().getDisplayMetrics().heightPixels*5/1920,0,0);
        redeem.setLayoutParams(params4);

        // The container fills the width and wraps its buttons. The BELOW rule depends on the
        // header's id, so renaming that id in the layout breaks this placement.
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params5.setMargins(0,getResources().getDisplayMetrics().heightPixels*300/1920,0,0);
        params5.addRule(RelativeLayout.BELOW,R.id.header);
        params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_container.setLayoutParams(params5);

    }
}
