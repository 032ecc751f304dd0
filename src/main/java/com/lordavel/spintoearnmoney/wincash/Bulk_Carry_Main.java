package com.lordavel.spintoearnmoney.wincash;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

public class Bulk_Carry_Main extends Activity {
    SharedPreferences pre;
    SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "I'm alive", Toast.LENGTH_LONG).show();
        pre = getSharedPreferences("my_sp", MODE_PRIVATE);
        edit = pre.edit();
        edit.putBoolean("btn_visible", true);
        edit.commit();
        // Finishing inside onCreate closes the activity right after the preference is committed.
        finish();
    }

}
