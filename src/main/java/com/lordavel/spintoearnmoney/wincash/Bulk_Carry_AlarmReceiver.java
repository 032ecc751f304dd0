/*
 * Shows a long "Alarm received!" toast when its broadcast arrives, then starts Bulk_Carry_Main,
 * which sets a preference flag and closes.
 */
package com.lordavel.spintoearnmoney.wincash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Bulk_Carry_AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Alarm received!", Toast.LENGTH_LONG).show();
        Intent unlock_intent = new Intent(context, Bulk_Carry_Main.class);
        // The receiver's context has no activity task of its own, so starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        unlock_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(unlock_intent);
    }


}
