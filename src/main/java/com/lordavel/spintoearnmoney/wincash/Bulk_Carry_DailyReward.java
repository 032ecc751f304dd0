/*
 * Grants a random coin bonus at most once per calendar day and shows the result in a full-screen
 * dialog. onCreate reads the score from row 1 of the local database and draws a reward. It then
 * checks a SharedPreferences flag keyed by today's formatted date. On the first visit that day it
 * marks the date false, adds the reward, saves the new total locally and writes it with other
 * stored user values to this user's Firebase node, then calls show_reward_dialog. Otherwise it
 * calls show_rewarded_before_dialog. Tapping ok in either dialog dismisses it and finishes the
 * activity.
 */
package com.lordavel.spintoearnmoney.wincash;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.firebase.client.Firebase;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Bulk_Carry_DailyReward extends Activity {
    /**
     * These are the only possible grants: idx picks one of the three at random, so a visit earns
     * 5, 10 or 15 coins.
     */
    int[] rewards = new int[]{5, 10, 15};
    ImageView back;
    RelativeLayout header;
    Bulk_Carry_SqlHelper myDbHelper;
    Typeface face;
    /**
     * Points at users/<user>, but only its parent is written to.
     */
    Firebase ref;
    Button click;
    SharedPreferences pre;
    SharedPreferences.Editor edit;
    /**
     * Set only when today's reward is granted, and read later by the message in
     * show_reward_dialog.
     */
    int coin;
    /**
     * Stays 0 if row 1 is missing; the reward is added to this value.
     */
    int total_score = 0;
    TextView score, title;
    int idx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulk_carry_daily_reward);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Firebase.setAndroidContext(this);
        face = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        myDbHelper = new Bulk_Carry_SqlHelper(this);

        // Prepares the local database before the first query. An IOException is only printed, and
        // getScore still runs afterwards.
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {

            e.printStackTrace();
        }
        score = findViewById(R.id.score);
        // Row 1 holds the single score. Its score column must parse as an integer or parseInt
        // throws. With no row, the label keeps its layout text.
        Cursor cr = myDbHelper.getScore(1);
        if (cr.moveToFirst()) {
            score.setText("Coins " + cr.getString(cr.getColumnIndex("score")));
            total_score = Integer.parseInt(cr.getString(cr.getColumnIndex("score")));
        }
        cr.close();
        Random rand = new Random();
        // nextInt(3) yields 0, 1 or 2. A value is drawn on every onCreate but is used only when
        // today's reward is due.
        idx = rand.nextInt(rewards.length);
        back = findViewById(R.id.back);
        header = findViewById(R.id.header);
        // Sizes scale from a 1080x1920 design. On a 720x1280 screen the header is 720 wide and
        // 1280*160/1920 = 106 pixels tall, because integer division drops the fraction.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1080) / 1080, (getResources().getDisplayMetrics().heightPixels * 160) / 1920);
        header.setLayoutParams(params4);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // The back button is a square sized from width alone. On a 720-wide screen it is 60x60
        // with a 20-pixel left margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 90) / 1080, (getResources().getDisplayMetrics().widthPixels * 90) / 1080);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins((getResources().getDisplayMetrics().widthPixels * 30) / 1080, 0, 0, 0);
        back.setLayoutParams(params);
        title = findViewById(R.id.title);
        title.setTypeface(face);
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        // Day, abbreviated month and year become the preference key. Month names follow the
        // default locale, so changing locale gives a different key for the same day.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());
        // Bulk_Carry_Main also writes to "my_sp". "user" falls back to "me" when unset, and that
        // name forms the Firebase path.
        pre = getSharedPreferences("my_sp", MODE_PRIVATE);
        edit = pre.edit();
        String user = pre.getString("user", "me");
        ref = new Firebase("https://rewards-db.example/users/" + user);
        // The reward is granted once per day, keyed by the formatted date
        boolean isfirst = pre.getBoolean(formattedDate, true);
        // A missing key reads as true, so each new date is rewarded once. Keys for past dates stay
        // in the preferences.
        if (isfirst) {
            coin = rewards[idx];
            // The flag is committed synchronously before the score changes. Reopening the screen
            // on the same day therefore takes the already-rewarded branch.
            edit.putBoolean(formattedDate, false);
            edit.commit();
            total_score = total_score + coin;
            score.setText("Coins " + total_score);
            // Stores the new total in row 1 as a string, so the next visit starts from it.
            myDbHelper.updateRec("" + total_score, "1");
            // Writing to the parent (users) with a map keyed by the same user name puts post1 at
            // users/<user>.
            Firebase postRef = ref.getParent();
            Map<String, String> post1 = new HashMap<String, String>();
            post1.put("score", "" + total_score);
            // rs comes from the stored "redeem" count and days from "days", each 0 when unset.
            // mobile defaults to "0". Every value is sent as a string.
            int value = pre.getInt("redeem", 0);
            post1.put("rs", "" + value);
            post1.put("days", "" + pre.getInt("days", 0));
            post1.put("mobile", pre.getString("mobile", "0"));
            Map<String, Object> post2 = new HashMap<String, Object>();
            post2.put(pre.getString("user", "me"), post1);
            postRef.updateChildren(post2);
            show_reward_dialog();
        } else {
            show_rewarded_before_dialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Shows the repeat-visit notice. It reuses the reward dialog layout, keeps the layout's own
     * title and replaces only the message.
     */
    public void show_rewarded_before_dialog() {

        View view = getLayoutInflater().inflate(R.layout.bulk_carry_dialog, null);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // The dialog window fills the screen, and the inner main_lay panel is then sized
        // separately.
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        RelativeLayout relativeLayout = view.findViewById(R.id.main_lay);
        // The panel is 887/1080 of the width and 1283/1920 of the height. On a 720x1280 screen
        // that is 591x855 pixels, centred.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((887 * getResources().getDisplayMetrics().widthPixels) / 1080, (1283 * getResources().getDisplayMetrics().heightPixels) / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.setLayoutParams(layoutParams);

        TextView title = view.findViewById(R.id.title);
        TextView msg = view.findViewById(R.id.msg);
        Typeface myfont = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        msg.setText("You have already been rewarded coins for cheking");
        msg.setTextSize(20);
        title.setTypeface(myfont);
        msg.setTypeface(myfont);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The title sits 300/1920 of the screen height below the panel top, which is 200 pixels on
        // a 1280-tall screen.
        params.setMargins(0, (300 * getResources().getDisplayMetrics().heightPixels) / 1920, 0, 0);
        title.setLayoutParams(params);
        ImageView mOption2 = view.findViewById(R.id.ok);
        mOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing and finishing returns to the previous screen. The back key only
                // cancels the dialog, because it is cancelable, and leaves this activity open.
                mBottomSheetDialog.dismiss();
                finish();
            }
        });

        // The ok image is pinned to the panel bottom with a margin of 25/1920 of the height. msg
        // is placed above it by id, so the view must keep R.id.ok.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((230 * getResources().getDisplayMetrics().widthPixels) / 1080, (125 * getResources().getDisplayMetrics().heightPixels) / 1920);
        p.setMargins(0, 0, 0, (25 * getResources().getDisplayMetrics().heightPixels) / 1920);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mOption2.setLayoutParams(p);

        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        pa.setMargins(0, 0, 0, (50 * getResources().getDisplayMetrics().heightPixels) / 1920);
        pa.addRule(RelativeLayout.ABOVE, R.id.ok);
        pa.addRule(RelativeLayout.CENTER_HORIZONTAL);
        msg.setLayoutParams(pa);
    }

    /**
     * Announces today's grant. It must run after onCreate sets coin, because the message reads
     * that field.
     */
    public void show_reward_dialog() {

        View view = getLayoutInflater().inflate(R.layout.bulk_carry_dialog, null);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        RelativeLayout relativeLayout = view.findViewById(R.id.main_lay);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((887 * getResources().getDisplayMetrics().widthPixels) / 1080, (1283 * getResources().getDisplayMetrics().heightPixels) / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        Typeface myfont = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        TextView title = view.findViewById(R.id.title);
        title.setText("Congratulations!!!");
        TextView msg = view.findViewById(R.id.msg);
        msg.setTextSize(20);
        // For a draw of idx 1 this reads "You get 10 for cheking".
        msg.setText("You get " + coin + " for cheking");
        title.setTypeface(myfont);
        msg.setTypeface(myfont);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, (300 * getResources().getDisplayMetrics().heightPixels) / 1920, 0, 0);
        title.setLayoutParams(params);
        ImageView mOption2 = view.findViewById(R.id.ok);
        mOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                finish();
            }
        });

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((230 * getResources().getDisplayMetrics().widthPixels) / 1080, (125 * getResources().getDisplayMetrics().heightPixels) / 1920);
        p.setMargins(0, 0, 0, (25 * getResources().getDisplayMetrics().heightPixels) / 1920);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Same geometry as the repeat dialog, so both notices look alike apart from their text.
        mOption2.setLayoutParams(p);

        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        pa.setMargins(0, 0, 0, (50 * getResources().getDisplayMetrics().heightPixels) / 1920);
        pa.addRule(RelativeLayout.ABOVE, R.id.ok);
        pa.addRule(RelativeLayout.CENTER_HORIZONTAL);
        msg.setLayoutParams(pa);
    }
}
