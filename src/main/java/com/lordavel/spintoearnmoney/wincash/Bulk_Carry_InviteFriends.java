/*
 * Lets the user share a store link to this app through any app that accepts plain text. onCreate
 * applies two asset fonts and scales the header, back button, logo and invite button from a
 * 1080x1920 design. It wires back to onBackPressed and invite to a share chooser.
 */
package com.lordavel.spintoearnmoney.wincash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Bulk_Carry_InviteFriends extends Activity {
    ImageView back, logo;
    RelativeLayout header;
    TextView title, tex_msg, tex_code;
    ImageView invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulk_carry_invite_friends);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        title = findViewById(R.id.title);
        Typeface myfont = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        title.setTypeface(myfont);
        tex_msg = findViewById(R.id.tex_msg);
        tex_code = findViewById(R.id.tex_code);
        Typeface myfont2 = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        tex_msg.setTypeface(myfont2);
        tex_code.setTypeface(myfont2);
        header = findViewById(R.id.header);
        // Full width, with height at 160/1920 of the screen, for example 106 pixels on a 1280-tall
        // display.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1080) / 1080, (getResources().getDisplayMetrics().heightPixels * 160) / 1920);
        header.setLayoutParams(params4);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // A width-based square: 60x60 with a 20-pixel left margin on a 720-wide screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 90) / 1080, (getResources().getDisplayMetrics().widthPixels * 90) / 1080);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins((getResources().getDisplayMetrics().widthPixels * 30) / 1080, 0, 0, 0);
        back.setLayoutParams(params);
        logo = findViewById(R.id.logo);
        // The logo is a square 850/1080 of the width (566 pixels at 720 wide), placed below the
        // header with a margin of 80/1920 of the height.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 850) / 1080, (getResources().getDisplayMetrics().widthPixels * 850) / 1080);
        params1.addRule(RelativeLayout.BELOW, R.id.header);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.setMargins(0, (getResources().getDisplayMetrics().heightPixels * 80) / 1920, 0, 0);
        logo.setLayoutParams(params1);

        invite = findViewById(R.id.invite);
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit ACTION_SEND intent with text/plain lets any matching app receive the
                // subject and text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The store link is built from the running package name, so it follows the
                // installed application id.
                String sAux = "See " + getString(R.string.app_name) + " from - https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                // Wrapping the intent in a chooser shows the app picker on every tap instead of
                // reusing a default.
                startActivity(Intent.createChooser(sendIntent, "Share Application"));
            }
        });
        // The button is 480/1080 of the width and 298/1920 of the height, pinned to the bottom
        // with a margin of 30/1920 of the height.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 480) / 1080, (getResources().getDisplayMetrics().heightPixels * 298) / 1920);
        params2.setMargins(0, 0, 0, (getResources().getDisplayMetrics().heightPixels * 30) / 1920);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        invite.setLayoutParams(params2);

    }
}
