/*
 * Main menu screen that sizes its buttons from the display size and sends each tap to another
 * screen, an external link or a dialog. On the first launch it creates the database, stores a row
 * holding a score of 0, and saves a user id and a start date in the "my_sp" preferences, so later
 * launches skip that step. Back never closes the screen directly: it opens an exit dialog, and
 * only its yes button finishes the activity. A rate dialog opens the app's store listing with a
 * market: link. At the end of setup it logs a Base64 SHA digest of each signing certificate.
 */
package com.lordavel.spintoearnmoney.wincash;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Bulk_Carry_MainActivity extends Activity {
    /**
     * Preferences file "my_sp": holds the first-run flag "isFirst", the "user" id and the
     * first-launch date "f_date"; edit writes to it.
     */
    SharedPreferences pre;
    /**
     * Nothing in this class changes it, so the first-run row is always seeded with the text "0".
     */
    int total_score = 0;
    SharedPreferences.Editor edit;
    ImageView more_app, rate_app, privacy_app,play,daily_reward,redeem,invite_friends;
    /**
     * Opened in onCreate; createDataBase must run before insertData uses it in the first-run
     * block.
     */
    Bulk_Carry_SqlHelper myDbHelper;

    Typeface face;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulk_carry_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        face = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));

        more_app = findViewById(R.id.more_app);
        more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_app))));
            }
        });

        rate_app = findViewById(R.id.rate_app);
        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_rate_dialog();
            }
        });

        privacy_app = findViewById(R.id.privacy_app);
        privacy_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inn = new Intent(Bulk_Carry_MainActivity.this, Bulk_Carry_Privacy_policy.class);
                startActivity(inn);
            }
        });

        // Sizes are scaled from a 1080×1920 layout and multiplied before dividing so integer
        // division only truncates at the end; on a 720×1280 screen this gives 720*360/1080 = 240
        // by 1280*268/1920 = 178 pixels, shared by the three small buttons.
        LinearLayout.LayoutParams S2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 360 / 1080, getResources().getDisplayMetrics().heightPixels * 268 / 1920);
        S2.gravity = Gravity.CENTER;
        more_app.setLayoutParams(S2);
        rate_app.setLayoutParams(S2);
        privacy_app.setLayoutParams(S2);
        pre = getSharedPreferences("my_sp", Context.MODE_PRIVATE);
        edit = pre.edit();
        long now = System.currentTimeMillis();

        myDbHelper = new Bulk_Carry_SqlHelper(this);
        // An IOException is only printed, and setup goes on, so the first-run insert below may run
        // against a database that failed to be created.
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The key is missing on a fresh install, so the default true runs this block once;
        // committing false below keeps it from running again.
        if (pre.getBoolean("isFirst", true)) {
            Calendar cal = Calendar.getInstance();
            Date d = cal.getTime();
            // HH is the 24-hour clock, so a morning and an evening time format apart.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
            String date = sdf.format(d);

            // The score is stored as a string, built by concatenating "" with the int.
            myDbHelper.insertData("" + total_score);

            edit.putBoolean("isFirst", false);
            // The user id is the device name with the current millis appended directly, with no
            // separator.
            edit.putString("user", getDeviceName() + now);
            edit.putString("f_date", date);
            // commit writes synchronously, so the flag is on disk before the method goes on.
            edit.commit();
        }
        play = findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inn = new Intent(Bulk_Carry_MainActivity.this, Bulk_Carry_SpinStart.class);
                startActivity(inn);
            }
        });
        invite_friends = findViewById(R.id.invite_friends);
        invite_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Bulk_Carry_MainActivity.this, Bulk_Carry_InviteFriends.class);
                startActivity(i);
            }
        });


        // Same 1080×1920 scaling as above, with a larger size shared by the play and invite
        // buttons.
        LinearLayout.LayoutParams S4 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 480 / 1080, getResources().getDisplayMetrics().heightPixels * 298 / 1920);
        S4.gravity = Gravity.CENTER;
        play.setLayoutParams(S4);
        invite_friends.setLayoutParams(S4);

        // For each signing certificate, "SHA" digests its bytes and the result is logged in
        // Base64; any exception is swallowed, so a failure here leaves no log and does not stop
        // the screen.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("hash_key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * If the model already starts with the manufacturer (case-sensitive), only the model is
     * returned, capitalized; for manufacturer "acme" and model "acme x1" that is "Acme X1".
     * Otherwise, with model "z2" the result is "Acme z2", because the model in that branch is not
     * capitalized.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter after each run of whitespace and leaves every other character as
     * it is; null or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // The flag is cleared only by a letter, so leading digits or symbols keep it set:
            // "1abc def" becomes "1Abc Def".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }


    /**
     * Builds a full-screen dialog from the rate layout and sizes its content box and buttons from
     * the display, using the same 1080×1920 scaling as the menu.
     */
    public void show_rate_dialog() {

        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.bulk_carry_rate_dialog, null);

        final Dialog mBottomSheetDialog = new Dialog(this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();
        RelativeLayout main_lay = view.findViewById(R.id.main_lay);
        // The content box is 887/1080 of the width and 1120/1920 of the height, centred in the
        // full-screen window.
        RelativeLayout.LayoutParams S = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 887 / 1080, getResources().getDisplayMetrics().heightPixels * 1120 / 1920);
        S.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_lay.setLayoutParams(S);

        final TextView title = view.findViewById(R.id.title);
        final TextView msg = view.findViewById(R.id.msg);
        Typeface face11 = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        title.setTypeface(face11);
        msg.setTypeface(face11);
        RelativeLayout.LayoutParams S1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        S1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The title sits 300/1920 of the screen height below the top of the box.
        S1.setMargins(0, getResources().getDisplayMetrics().heightPixels * 300 / 1920, 0, 0);
        title.setLayoutParams(S1);


        final ImageView btn1 = view.findViewById(R.id.yes);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The market: scheme needs an app that handles it; without one, a toast says so.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivityForResult(myAppLinkToMarket, 111);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Bulk_Carry_MainActivity.this, "No app can open the store", Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed whether or not the store link could be opened.
                mBottomSheetDialog.dismiss();


            }
        });
        final ImageView btn2 = view.findViewById(R.id.no);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The no button sends the same store link as the yes button, with the same
                // fallback toast.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivityForResult(myAppLinkToMarket, 111);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Bulk_Carry_MainActivity.this, "No app can open the store", Toast.LENGTH_SHORT).show();
                }
                mBottomSheetDialog.dismiss();

            }
        });

        // Both buttons share one size; yes gets a small left margin and no a matching right
        // margin, each 5/1080 of the width.
        LinearLayout.LayoutParams S3 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 416 / 1080, getResources().getDisplayMetrics().heightPixels * 131 / 1920);
        S3.setMargins(getResources().getDisplayMetrics().widthPixels * 5 / 1080, 0, 0, 0);
        btn1.setLayoutParams(S3);

        LinearLayout.LayoutParams S2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 416 / 1080, getResources().getDisplayMetrics().heightPixels * 131 / 1920);
        S2.setMargins(0, 0, getResources().getDisplayMetrics().widthPixels * 5 / 1080, 0);
        btn2.setLayoutParams(S2);

        RelativeLayout.LayoutParams S5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        S5.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 50 / 1920);
        // The message is placed above the ln_btm row and lifted 50/1920 of the height above it.
        S5.addRule(RelativeLayout.ABOVE, R.id.ln_btm);
        S5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        msg.setLayoutParams(S5);



    }
    /**
     * super is not called, so back never closes the screen on its own; it only opens the exit
     * dialog.
     */
    @Override
    public void onBackPressed() {
        show_exit_dialog();
    }

    /**
     * Same dialog setup and scaling as the rate dialog, but with the exit layout and a different
     * button size.
     */
    public void show_exit_dialog() {

        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.bulk_carry_exit_dialog, null);

        final Dialog mBottomSheetDialog = new Dialog(this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();
        RelativeLayout main_lay = view.findViewById(R.id.main_lay);
        RelativeLayout.LayoutParams S = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 887 / 1080, getResources().getDisplayMetrics().heightPixels * 1120 / 1920);
        S.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_lay.setLayoutParams(S);

        final TextView title = view.findViewById(R.id.title);
        final TextView msg = view.findViewById(R.id.msg);
        Typeface face11 = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        title.setTypeface(face11);
        msg.setTypeface(face11);
        RelativeLayout.LayoutParams S1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        S1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        S1.setMargins(0, getResources().getDisplayMetrics().heightPixels * 300 / 1920, 0, 0);
        title.setLayoutParams(S1);


        final ImageView btn1 = view.findViewById(R.id.yes);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();
                // The dialog is dismissed before the activity finishes.
                finish();
            }
        });
        final ImageView btn2 = view.findViewById(R.id.no);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes only the dialog and leaves the menu open.
                mBottomSheetDialog.dismiss();
            }
        });

        // The exit buttons are 344/1080 of the width, with 8/1080 margins on their outer sides.
        LinearLayout.LayoutParams S3 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 344 / 1080, getResources().getDisplayMetrics().heightPixels * 131 / 1920);
        S3.setMargins(getResources().getDisplayMetrics().widthPixels * 8 / 1080, 0, 0, 0);
        btn1.setLayoutParams(S3);

        LinearLayout.LayoutParams S2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 344 / 1080, getResources().getDisplayMetrics().heightPixels * 131 / 1920);
        S2.setMargins(0, 0, getResources().getDisplayMetrics().widthPixels * 8 / 1080, 0);
        btn2.setLayoutParams(S2);

        RelativeLayout.LayoutParams S5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        S5.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 50 / 1920);
        S5.addRule(RelativeLayout.ABOVE, R.id.ln_btm);
        S5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        msg.setLayoutParams(S5);





    }

}
