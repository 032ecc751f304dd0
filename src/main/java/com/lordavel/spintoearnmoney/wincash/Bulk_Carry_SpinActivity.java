/*
 * Runs a prize wheel with a daily spin limit. Each stop adds the number on the landed slice to a
 * locally stored score, uses up one of the day's spins and copies the totals to a Firebase user
 * node. onCreate sizes views against a 1080x1920 reference, resets the spin count once per
 * calendar day through SharedPreferences, builds 35 wheel slices and loads the score from row 1 of
 * the SQLite helper. The play button and the wheel's stop listener share the "btn_visible" and
 * "done" preferences and the spin and total_score fields: a press picks a random slice, and the
 * listener applies the result. At fixed remaining-spin counts a press locks the button instead and
 * calls just_wait, which schedules a broadcast to Bulk_Carry_AlarmReceiver ten minutes later.
 */
package com.lordavel.spintoearnmoney.wincash;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.Firebase;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class Bulk_Carry_SpinActivity extends Activity {

    LuckyWheelView luckyWheelView;
    /**
     * Slices in wheel order. The index chosen by getRandomIndex and reported back to the stop
     * listener refers to this list, and each topText is both the label shown and the number of
     * coins added.
     */
    List<LuckyItem> data = new ArrayList<>();
    RelativeLayout header;
    Typeface face;
    TextView title, txt1, txt2, spins, score;
    SharedPreferences pre;
    SharedPreferences.Editor edit;
    Bulk_Carry_SqlHelper myDbHelper;
    String coin;
    ImageView back, play, acc;
    /**
     * In-memory copy of the score in database row 1. It stays 0 if that row is absent, and each
     * win adds to it and writes it back.
     */
    int total_score = 0;
    /**
     * Points at the database root during onCreate and is reassigned at the end of onCreate to
     * users/<user>; the stop listener writes through its parent.
     */
    Firebase ref;
    /**
     * Remaining spins for today, mirrored to the "spins" preference after every win.
     */
    int spin;
    LinearLayout im_spin, im_coin;
    /**
     * Daily spin allowance, written to "spins" on the first launch of each day and used as the
     * default when that key is missing.
     */
    int counter = 36;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulk_carry_spin);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Firebase.setAndroidContext(this);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        play = findViewById(R.id.play);

        im_spin = findViewById(R.id.im_spin);
        im_coin = findViewById(R.id.im_coin);

        // Sizes are scaled from a 1080x1920 reference, and the multiply comes before the divide so
        // integer division does not truncate to 0. On a 720x1280 screen this box is 720*476/1080 =
        // 317 px wide and 1280*163/1920 = 108 px high.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 476 / 1080, getResources().getDisplayMetrics().heightPixels * 163 / 1920);
        lp.setMargins(getResources().getDisplayMetrics().widthPixels * 5 / 1080, 0, 0, 0);
        im_coin.setLayoutParams(lp);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 476 / 1080, getResources().getDisplayMetrics().heightPixels * 163 / 1920);
        lp1.setMargins(0, 0, getResources().getDisplayMetrics().widthPixels * 5 / 1080, 0);
        im_spin.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 724 / 1080, getResources().getDisplayMetrics().heightPixels * 255 / 1920);
        lp2.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 90 / 1920);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        play.setLayoutParams(lp2);

        acc = findViewById(R.id.acc);
        // Returning false leaves each touch unconsumed, so it passes on to any other handler.
        acc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        spins = findViewById(R.id.spins);
        ref = new Firebase("https://demo-project.example/");
        pre = getSharedPreferences("my_sp", MODE_PRIVATE);
        edit = pre.edit();
        myDbHelper = new Bulk_Carry_SqlHelper(Bulk_Carry_SpinActivity.this);
        // If this throws, the exception is only printed and onCreate carries on to the later
        // getScore call.
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reset the spin count on the first launch of each day
        Date currentTime = Calendar.getInstance().getTime();
        // MMM follows the default locale, so the key text depends on it. Each day produces a new
        // key, and earlier keys stay in the preferences.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String today_date = df.format(currentTime);

        // The key defaults to true, so the first run on a new day reads true, marks the day as
        // used and resets "spins" to 36, whatever was left before. Later launches on the same day
        // skip this block.
        if (pre.getBoolean("spin" + today_date, true)) {
            edit.putBoolean("spin" + today_date, false);
            edit.putInt("spins", counter);
            edit.commit();
        }
        // Read after the possible reset, so the field matches what was just committed.
        spin = pre.getInt("spins", counter);
        spins.setText(spin + "");


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header = findViewById(R.id.header);
        // Full screen width; the height is 160/1920 of the screen height.
        RelativeLayout.LayoutParams lp_header1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 160 / 1920);
        header.setLayoutParams(lp_header1);
        // Both sides are computed from screen width, so the back button stays square at 90/1080 of
        // the width.
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90 / 1080, getResources().getDisplayMetrics().widthPixels * 90 / 1080);
        lp4.addRule(RelativeLayout.CENTER_VERTICAL);
        lp4.setMargins(getResources().getDisplayMetrics().widthPixels * 30 / 1080, 0, 0, 0);
        back.setLayoutParams(lp4);

        title = findViewById(R.id.title);
        face = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        title.setTypeface(face);
        txt1.setTypeface(face);
        txt2.setTypeface(face);
        score = findViewById(R.id.score);
        score.setTypeface(face);
        spins.setTypeface(face);

        luckyWheelView = findViewById(R.id.luckyWheel);

        // There are 35 slices, numbered 0 to 36 without 3 and 26, each value appearing once. Five
        // colours repeat in the same order around the wheel.
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.topText = "0";
        luckyItem.icon = R.drawable.ic_cursor;
        luckyItem.color = Color.parseColor("#ff0000");
        data.add(luckyItem);

        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.topText = "32";
        luckyItem1.icon = R.drawable.ic_cursor;
        luckyItem1.color = Color.parseColor("#ffcc00");
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.topText = "15";
        luckyItem2.icon = R.drawable.ic_cursor;
        luckyItem2.color = Color.parseColor("#007d3d");
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.topText = "19";
        luckyItem3.icon = R.drawable.ic_cursor;
        luckyItem3.color = Color.parseColor("#0090ff");
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.topText = "4";
        luckyItem4.icon = R.drawable.ic_cursor;
        luckyItem4.color = Color.parseColor("#a600ca");
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.topText = "21";
        luckyItem5.icon = R.drawable.ic_cursor;
        luckyItem5.color = Color.parseColor("#ff0000");
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.topText = "2";
        luckyItem6.icon = R.drawable.ic_cursor;
        luckyItem6.color = Color.parseColor("#ffcc00");
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.topText = "25";
        luckyItem7.icon = R.drawable.ic_cursor;
        luckyItem7.color = Color.parseColor("#007d3d");
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.topText = "17";
        luckyItem8.icon = R.drawable.ic_cursor;
        luckyItem8.color = Color.parseColor("#0090ff");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.topText = "34";
        luckyItem9.icon = R.drawable.ic_cursor;
        luckyItem9.color = Color.parseColor("#a600ca");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.topText = "6";
        luckyItem10.icon = R.drawable.ic_cursor;
        luckyItem10.color = Color.parseColor("#ff0000");
        data.add(luckyItem10);

        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.topText = "27";
        luckyItem11.icon = R.drawable.ic_cursor;
        luckyItem11.color = Color.parseColor("#ffcc00");
        data.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.topText = "13";
        luckyItem12.icon = R.drawable.ic_cursor;
        luckyItem12.color = Color.parseColor("#007d3d");
        data.add(luckyItem12);

        LuckyItem luckyItem13 = new LuckyItem();
        luckyItem13.topText = "36";
        luckyItem13.icon = R.drawable.ic_cursor;
        luckyItem13.color = Color.parseColor("#0090ff");
        data.add(luckyItem13);

        LuckyItem luckyItem14 = new LuckyItem();
        luckyItem14.topText = "11";
        luckyItem14.icon = R.drawable.ic_cursor;
        luckyItem14.color = Color.parseColor("#a600ca");
        data.add(luckyItem14);

        LuckyItem luckyItem15 = new LuckyItem();
        luckyItem15.topText = "30";
        luckyItem15.icon = R.drawable.ic_cursor;
        luckyItem15.color = Color.parseColor("#ff0000");
        data.add(luckyItem15);

        LuckyItem luckyItem16 = new LuckyItem();
        luckyItem16.topText = "8";
        luckyItem16.icon = R.drawable.ic_cursor;
        luckyItem16.color = Color.parseColor("#ffcc00");
        data.add(luckyItem16);

        LuckyItem luckyItem17 = new LuckyItem();
        luckyItem17.topText = "23";
        luckyItem17.icon = R.drawable.ic_cursor;
        luckyItem17.color = Color.parseColor("#007d3d");
        data.add(luckyItem17);

        LuckyItem luckyItem18 = new LuckyItem();
        luckyItem18.topText = "10";
        luckyItem18.icon = R.drawable.ic_cursor;
        luckyItem18.color = Color.parseColor("#0090ff");
        data.add(luckyItem18);

        LuckyItem luckyItem19 = new LuckyItem();
        luckyItem19.topText = "5";
        luckyItem19.icon = R.drawable.ic_cursor;
        luckyItem19.color = Color.parseColor("#a600ca");
        data.add(luckyItem19);

        LuckyItem luckyItem20 = new LuckyItem();
        luckyItem20.topText = "24";
        luckyItem20.icon = R.drawable.ic_cursor;
        luckyItem20.color = Color.parseColor("#ff0000");
        data.add(luckyItem20);

        LuckyItem luckyItem21 = new LuckyItem();
        luckyItem21.topText = "16";
        luckyItem21.icon = R.drawable.ic_cursor;
        luckyItem21.color = Color.parseColor("#ffcc00");
        data.add(luckyItem21);

        LuckyItem luckyItem22 = new LuckyItem();
        luckyItem22.topText = "33";
        luckyItem22.icon = R.drawable.ic_cursor;
        luckyItem22.color = Color.parseColor("#007d3d");
        data.add(luckyItem22);

        LuckyItem luckyItem23 = new LuckyItem();
        luckyItem23.topText = "1";
        luckyItem23.icon = R.drawable.ic_cursor;
        luckyItem23.color = Color.parseColor("#0090ff");
        data.add(luckyItem23);

        LuckyItem luckyItem24 = new LuckyItem();
        luckyItem24.topText = "20";
        luckyItem24.icon = R.drawable.ic_cursor;
        luckyItem24.color = Color.parseColor("#a600ca");
        data.add(luckyItem24);

        LuckyItem luckyItem25 = new LuckyItem();
        luckyItem25.topText = "14";
        luckyItem25.icon = R.drawable.ic_cursor;
        luckyItem25.color = Color.parseColor("#ff0000");
        data.add(luckyItem25);

        LuckyItem luckyItem26 = new LuckyItem();
        luckyItem26.topText = "31";
        luckyItem26.icon = R.drawable.ic_cursor;
        luckyItem26.color = Color.parseColor("#ffcc00");
        data.add(luckyItem26);

        LuckyItem luckyItem27 = new LuckyItem();
        luckyItem27.topText = "9";
        luckyItem27.icon = R.drawable.ic_cursor;
        luckyItem27.color = Color.parseColor("#007d3d");
        data.add(luckyItem27);

        LuckyItem luckyItem28 = new LuckyItem();
        luckyItem28.topText = "22";
        luckyItem28.icon = R.drawable.ic_cursor;
        luckyItem28.color = Color.parseColor("#0090ff");
        data.add(luckyItem28);

        LuckyItem luckyItem29 = new LuckyItem();
        luckyItem29.topText = "18";
        luckyItem29.icon = R.drawable.ic_cursor;
        luckyItem29.color = Color.parseColor("#a600ca");
        data.add(luckyItem29);

        LuckyItem luckyItem30 = new LuckyItem();
        luckyItem30.topText = "29";
        luckyItem30.icon = R.drawable.ic_cursor;
        luckyItem30.color = Color.parseColor("#ff0000");
        data.add(luckyItem30);

        LuckyItem luckyItem31 = new LuckyItem();
        luckyItem31.topText = "7";
        luckyItem31.icon = R.drawable.ic_cursor;
        luckyItem31.color = Color.parseColor("#ffcc00");
        data.add(luckyItem31);

        LuckyItem luckyItem32 = new LuckyItem();
        luckyItem32.topText = "28";
        luckyItem32.icon = R.drawable.ic_cursor;
        luckyItem32.color = Color.parseColor("#007d3d");
        data.add(luckyItem32);

        LuckyItem luckyItem33 = new LuckyItem();
        luckyItem33.topText = "12";
        luckyItem33.icon = R.drawable.ic_cursor;
        luckyItem33.color = Color.parseColor("#0090ff");
        data.add(luckyItem33);

        LuckyItem luckyItem34 = new LuckyItem();
        luckyItem34.topText = "35";
        luckyItem34.icon = R.drawable.ic_cursor;
        luckyItem34.color = Color.parseColor("#a600ca");
        data.add(luckyItem34);

        luckyWheelView.setData(data);
        luckyWheelView.setRound(5);
        luckyWheelView.setFocusable(false);
        luckyWheelView.setFocusableInTouchMode(false);

        // Row 1 holds the score as text, and Integer.parseInt throws NumberFormatException on
        // non-numeric text. With no row, the TextView keeps its layout text and total_score stays
        // 0.
        Cursor cursor = myDbHelper.getScore(1);
        if (cursor.moveToFirst()) {
            score.setText("" + cursor.getString(cursor.getColumnIndex("score")));
            total_score = Integer.parseInt(cursor.getString(cursor.getColumnIndex("score")));
        }
        cursor.close();

        // The check against fixed counts runs before the spin. With 36 daily spins, the presses at
        // 36 down to 31 spin the wheel, and the press that finds 30 locks instead. The lock then
        // recurs at 25, 20, 15, 10 and 5.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Lock the wheel and schedule the alarm after every fifth spin
                if (pre.getBoolean("done", true)) {
                    if (spin == 30) {
                        edit.putBoolean("btn_visible", false);
                        edit.putBoolean("done", false);
                        edit.commit();
                        just_wait();
                    } else if (spin == 25) {
                        edit.putBoolean("btn_visible", false);
                        edit.putBoolean("done", false);
                        edit.commit();
                        just_wait();
                    } else if (spin == 20) {
                        edit.putBoolean("btn_visible", false);
                        edit.putBoolean("done", false);
                        edit.commit();
                        just_wait();
                    } else if (spin == 15) {
                        edit.putBoolean("btn_visible", false);
                        edit.putBoolean("done", false);
                        edit.commit();
                        just_wait();
                    } else if (spin == 10) {
                        edit.putBoolean("btn_visible", false);
                        edit.putBoolean("done", false);
                        edit.commit();
                        just_wait();
                    } else if (spin == 5) {
                        edit.putBoolean("btn_visible", false);
                        edit.putBoolean("done", false);
                        edit.commit();
                        just_wait();
                    }
                }

                // On the press that just locked, the committed false is read back here, so that
                // same press shows the wait message rather than spinning.
                if (pre.getBoolean("btn_visible", true)) {
                    edit.putBoolean("done", true);
                    edit.commit();
                    // At zero a press only shows the daily-limit message. The listener also checks
                    // spin > 0, so spin is never decremented below zero.
                    if (spin > 0) {
                        int index = getRandomIndex();
                        luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    } else {
                        Toast.makeText(Bulk_Carry_SpinActivity.this, "You complete task for today!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Bulk_Carry_SpinActivity.this, "Try after 10 minutes!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs when the wheel stops on index. The win is applied only while btn_visible is still
        // true and spins remain.
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                if (pre.getBoolean("btn_visible", true)) {
                    if (spin > 0) {
                        // coin has to be set before show_win_dialog, which reads it into the
                        // message.
                        coin = data.get(index).topText;
                        show_win_dialog();

                        int star = Integer.parseInt(data.get(index).topText);
                        total_score += star;
                        score.setText("" + total_score);
                        // Stores the new total as text in row "1" right after the display update,
                        // so the database, the TextView and total_score agree.
                        myDbHelper.updateRec(total_score + "", "1");

                        // With spin 31, a stop on the slice "19" raises the score by 19, sets spin
                        // to 30 and stores 30 under "spins". The next press then meets the lock at
                        // 30.
                        spin--;
                        spins.setText("" + spin);
                        edit.putInt("spins", spin);
                        edit.commit();

                        // By now ref is users/<user>, so its parent is users. updateChildren keyed
                        // by the user name sets that child to four string fields: score, rs, days
                        // and mobile. rs and days default to 0 and mobile to "0".
                        Firebase firebase = ref.getParent();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("score", "" + total_score);

                        int redeem = pre.getInt("redeem", 0);
                        map.put("rs", "" + redeem);

                        map.put("days", "" + pre.getInt("days", 0));
                        map.put("mobile", pre.getString("mobile", "0"));

                        Map<String, Object> map1 = new HashMap<String, Object>();
                        map1.put(pre.getString("user", "me"), map);
                        firebase.updateChildren(map1);
                    } else {
                        Toast.makeText(Bulk_Carry_SpinActivity.this, "You complete task for today!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Bulk_Carry_SpinActivity.this, "Try after 10 minutes!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This runs at the end of onCreate, before any press can fire the listener, so the
        // listener's ref.getParent() resolves to the users node and not to the parent of the root.
        String us = pre.getString("user", "me");
        ref = new Firebase("https://demo-project.example/users/" + us);
    }


    /**
     * Stores a Bulk_Carry_Post built from email at user/<username> below ref, which is the
     * users/<user> node once onCreate has finished.
     */
    private void writeNewUser(String username, String email) {
        Bulk_Carry_Post user = new Bulk_Carry_Post(email);
        ref.child("user").child(username).setValue(user);

    }

    /**
     * Uniform over the 35 slices, so each value is equally likely. The values sum to 637, so the
     * average win is 637/35 = 18.2 coins.
     */
    private int getRandomIndex() {
        return new Random().nextInt(data.size());
    }

    /**
     * Returns 15 to 24 inclusive, since nextInt(10) gives 0 to 9.
     */
    private int getRandomRound() {
        return new Random().nextInt(10) + 15;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    /**
     * Sets the first trigger to now plus ten minutes of wall-clock time using RTC, which does not
     * wake a sleeping device. Request code 0 with FLAG_UPDATE_CURRENT gives every call the same
     * PendingIntent, so a new call replaces the pending alarm rather than adding a second one.
     */
    public void just_wait() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MINUTE, 10);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, Bulk_Carry_AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), calendar.getTimeInMillis(), pendingIntent);

    }

    /**
     * Shows a full-screen dialog announcing coin, with the inner panel sized to 887/1080 by
     * 1283/1920 of the screen. It loads font_file1 on every call, separately from the face field
     * used elsewhere.
     */
    public void show_win_dialog() {
        View v = getLayoutInflater().inflate(R.layout.bulk_carry_win_dialog, null);

        final Dialog mBottomSheetDialog = new Dialog(Bulk_Carry_SpinActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(v);
        mBottomSheetDialog.setCancelable(true);
        // The window fills the screen. setCancelable(true) also lets the back key close it,
        // besides the OK button.
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();


        RelativeLayout main_lay = v.findViewById(R.id.main_lay);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 887 / 1080, getResources().getDisplayMetrics().heightPixels * 1283 / 1920);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_lay.setLayoutParams(lp);

        Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));

        TextView title = v.findViewById(R.id.title);
        TextView msg = v.findViewById(R.id.msg);

        msg.setText("You win " + coin + " Coins");
        msg.setTextSize(20);

        title.setTypeface(face);
        msg.setTypeface(face);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The title sits 300/1920 of the screen height below the top of its panel.
        lp1.setMargins(0, getResources().getDisplayMetrics().heightPixels * 300 / 1920, 0, 0);
        title.setLayoutParams(lp1);

        ImageView ok = v.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK only closes the dialog; the score and spin count were already updated by the
                // listener before this dialog opened.
                mBottomSheetDialog.dismiss();
            }
        });

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 230 / 1080, getResources().getDisplayMetrics().heightPixels * 125 / 1920);
        lp2.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 25 / 1920);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ok.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 50 / 1920);
        // ABOVE refers to R.id.ok, the id of the OK view in the inflated layout, so the message
        // sits 50/1920 of the height above that button.
        lp3.addRule(RelativeLayout.ABOVE, R.id.ok);
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        msg.setLayoutParams(lp3);
    }


}
