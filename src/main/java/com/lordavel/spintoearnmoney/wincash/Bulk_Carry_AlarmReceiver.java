package com.lordavel.spintoearnmoney.wincash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Bulk_Carry_AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Alarm received!", Toast.LENGTH_LONG).show();
        Intent start_gamintent = new Intent(context, Bulk_Carry_Main.class);
        start_gamintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start_gamintent);
    }


}
