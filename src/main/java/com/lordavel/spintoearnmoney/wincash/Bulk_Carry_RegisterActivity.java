/*
 * Collects a payment number and submits the user's redeem request. In onCreate, views are sized
 * against a 1080x1920 reference screen. The local score database is prepared, the score is read,
 * and a Firebase reference is pointed at the current user's node. Tapping register saves the
 * number to preferences and writes score, redeemed amount, days and number under that user. It
 * then opens a full-screen dialog whose OK button closes both the dialog and the activity.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.firebase.client.Firebase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Bulk_Carry_RegisterActivity extends Activity {

    ImageView logo,register,paytm;
    RelativeLayout header;
    ImageView back;
    TextView title,tex_msg;
    EditText pay_no;
    /**
     * total_score holds the score read from row 1 in onCreate and stays 0 when that row is
     * missing.
     */
    int total_score=0,no;

    SharedPreferences pre;
    SharedPreferences.Editor edit;
    Firebase ref;
    Bulk_Carry_SqlHelper myDbHelper;
    Typeface face;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulk_carry_register);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The Firebase client needs its Android context set before the Firebase reference below is
        // created.
        Firebase.setAndroidContext(this);
        pay_no=findViewById(R.id.pay_no);

        logo=findViewById(R.id.logo);
        // Sizes multiply before dividing so integer truncation happens once, e.g. on a
        // 720-pixel-wide screen the logo width is 368*720/1080 = 245 px.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(368*getResources().getDisplayMetrics().widthPixels/1080,431*getResources().getDisplayMetrics().heightPixels/1920);
        lp1.addRule(RelativeLayout.BELOW,R.id.header);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp1.setMargins(0,80*getResources().getDisplayMetrics().heightPixels/1920,0,0);
        logo.setLayoutParams(lp1);


        paytm=findViewById(R.id.paytm);
        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(518*getResources().getDisplayMetrics().widthPixels/1080,142*getResources().getDisplayMetrics().heightPixels/1920);
        lp8.addRule(RelativeLayout.BELOW,R.id.logo);
        lp8.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp8.setMargins(0,120*getResources().getDisplayMetrics().heightPixels/1920,0,0);
        paytm.setLayoutParams(lp8);

        // Preferences supply the user key, redeem amount and days, and receive the entered mobile
        // number.
        pre=getSharedPreferences("my_sp", MODE_PRIVATE);
        edit=pre.edit();
        myDbHelper = new Bulk_Carry_SqlHelper(this);
        // A failed database setup is only printed, and getScore is still queried afterwards.
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Without a stored user, the name falls back to "me", so the reference and the later write
        // both target that key.
        String user= pre.getString("user","me");
        ref = new Firebase("https://app-project.example/users/"+user);


        // The score is stored as a string and parsed, so a non-numeric value throws
        // NumberFormatException here.
        Cursor c = myDbHelper.getScore(1);
        if (c.moveToFirst()) {
            total_score= Integer.parseInt(c.getString(c.getColumnIndex("score")));
        }
        c.close();


        register=findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing through the parent with a map keyed by the user name makes
                // updateChildren replace that user's whole node with post1, dropping any other
                // fields stored there.
                Firebase postRef = ref.getParent();
                Map<String, String> post1 = new HashMap<String, String>();
                // All values are sent as strings, e.g. a score of 250 becomes "250".
                post1.put("score",total_score+"");
                int redeem= pre.getInt("redeem",0);
                post1.put("rs",redeem+"");

                post1.put("days",pre.getInt("days",0)+"");

                // commit writes synchronously, and the number is saved as typed with no check,
                // even when empty.
                edit.putString("mobile",pay_no.getText().toString());
                edit.commit();
                post1.put("mobile",pay_no.getText().toString());


                Map<String, Object> post2 = new HashMap<String, Object>();
                post2.put(pre.getString("user","me"), post1);
                // No completion listener is attached, so the dialog below appears whether or not
                // the write succeeds.
                postRef.updateChildren(post2);

                show_last_dialog();
            }
        });


        // The input spans 850/1080 of the width and sits below the message with equal top and
        // bottom margins.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(850*getResources().getDisplayMetrics().widthPixels/1080,150*getResources().getDisplayMetrics().heightPixels/1920);
        lp2.addRule(RelativeLayout.BELOW,R.id.tex_msg);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.setMargins(0,80*getResources().getDisplayMetrics().heightPixels/1920,0,80*getResources().getDisplayMetrics().heightPixels/1920);
        pay_no.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(482*getResources().getDisplayMetrics().widthPixels/1080,138*getResources().getDisplayMetrics().heightPixels/1920);
        lp3.addRule(RelativeLayout.BELOW,R.id.pay_no);
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The register button has no margin, so it sits directly under the input field.
        register.setLayoutParams(lp3);


        title=findViewById(R.id.title);
        tex_msg=findViewById(R.id.tex_msg);
        face = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        title.setTypeface(face);
        Typeface face1 = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));

        tex_msg.setTypeface(face1);
        pay_no.setTypeface(face1);


        header=findViewById(R.id.header);
        // The width factor 1080/1080 gives the full screen width, while the height scales
        // 160/1920, e.g. 120 px on a 1440-pixel-tall screen.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080,160*getResources().getDisplayMetrics().heightPixels/1920);
        header.setLayoutParams(lp);

        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both sides derive from the width, keeping the back button square at 90/1080 of the
        // screen width.
        RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(90*getResources().getDisplayMetrics().widthPixels/1080,90*getResources().getDisplayMetrics().widthPixels/1080);
        lp11.addRule(RelativeLayout.CENTER_VERTICAL);
        lp11.setMargins(30*getResources().getDisplayMetrics().widthPixels/1080,0,0,0);
        back.setLayoutParams(lp11);

    }

    /**
     * Builds the confirmation dialog from bulk_carry_dialog. Its views are resized after show(),
     * and the new sizes take effect on the next layout pass.
     */
    public void show_last_dialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.bulk_carry_dialog, null);

        final Dialog mBottomSheetDialog = new Dialog(Bulk_Carry_RegisterActivity.this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(dialogView);
        mBottomSheetDialog.setCancelable(true);

        // The window is stretched to fill the screen, and main_lay is then centered inside it at a
        // scaled size.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        RelativeLayout main_lay = dialogView.findViewById(R.id.main_lay);
        // On a 1080x1920 screen the panel is exactly 887x1283 px; other screens scale each side
        // independently.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(887 * getResources().getDisplayMetrics().widthPixels / 1080,1283 * getResources().getDisplayMetrics().heightPixels / 1920);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_lay.setLayoutParams(lp);

        Typeface face=Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));

        final TextView dialog_title=dialogView.findViewById(R.id.title);
        dialog_title.setText("Congratulation!!!");
        TextView dialog_msg=dialogView.findViewById(R.id.msg);
        dialog_msg.setText("Your request proceed in 7 working days!");
        dialog_title.setTypeface(face);
        dialog_msg.setTypeface(face);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The title is pushed down 300/1920 of the screen height from the panel top.
        params.setMargins(0,300*getResources().getDisplayMetrics().heightPixels/1920,0,0);
        dialog_title.setLayoutParams(params);
        final ImageView ok=dialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // finish() runs after dismissing, so OK also closes this screen; cancelling the
                // dialog leaves the screen open.
                finish();
            }
        });

        RelativeLayout.LayoutParams params3=new RelativeLayout.LayoutParams(230*getResources().getDisplayMetrics().widthPixels/1080, 125*getResources().getDisplayMetrics().heightPixels/1920);
        params3.setMargins(0,0,0,25*getResources().getDisplayMetrics().heightPixels/1920);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ok.setLayoutParams(params3);

        // The message is anchored above the OK button with a 50/1920 gap, so its position follows
        // the button's bottom alignment.
        RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0,0,0,50*getResources().getDisplayMetrics().heightPixels/1920);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.ABOVE,R.id.ok);
        dialog_msg.setLayoutParams(params2);

    }


}
