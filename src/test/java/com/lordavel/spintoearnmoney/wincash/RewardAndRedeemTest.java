/*
 * Covers the daily reward and redeem screens reached from the spin start screen, checking the
 * score row, the dialog texts and the user record each writes to Firebase.
 */
package com.lordavel.spintoearnmoney.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

public class RewardAndRedeemTest extends AppTest {

    /**
     * Launches home first so the score row and user name exist before the start screen opens.
     */
    static Bulk_Carry_SpinStart spinStart() {
        return open(home(), R.id.play, Bulk_Carry_SpinStart.class);
    }

    @Test
    public void dailyRewardPaysOncePerDay() throws Exception {
        Bulk_Carry_SpinStart start = spinStart();
        Bulk_Carry_DailyReward reward = open(start, R.id.daily_reward, Bulk_Carry_DailyReward.class);
        // The reward is random, so the amount is read back from the score row, which starts at 0,
        // and must be one of three values.
        String coins = scoreRow();
        assertTrue(Arrays.asList("5", "10", "15").contains(coins));
        assertEquals("You get " + coins + " for cheking", dialogText(R.id.msg));
        assertEquals("Coins " + coins, text(reward, R.id.score));
        Map<?, ?> record = (Map<?, ?>) record("https://rewards-db.example/users/");
        assertEquals(coins, record.get("score"));
        assertEquals("0", record.get("mobile"));
        dialog().findViewById(R.id.ok).performClick();
        assertTrue(reward.isFinishing());

        // A second visit the same day must show the already-rewarded message and leave the score
        // unchanged.
        open(start, R.id.daily_reward, Bulk_Carry_DailyReward.class);
        assertEquals("You have already been rewarded coins for cheking", dialogText(R.id.msg));
        assertEquals(coins, scoreRow());
    }

    @Test
    public void redeemSendsThePayNumberWithTheScore() throws Exception {
        Bulk_Carry_RegisterActivity redeem = open(spinStart(), R.id.redeem, Bulk_Carry_RegisterActivity.class);
        ((EditText) redeem.findViewById(R.id.pay_no)).setText("9876543210");
        redeem.findViewById(R.id.register).performClick();
        // The typed number is kept in preferences and sent in the record; score, rs and days stay
        // "0" because nothing was won first.
        assertEquals("9876543210", prefs().getString("mobile", null));
        assertEquals("Your request proceed in 7 working days!", dialogText(R.id.msg));
        Map<?, ?> record = (Map<?, ?>) record("https://app-project.example/users/");
        assertEquals("0", record.get("score"));
        assertEquals("0", record.get("rs"));
        assertEquals("0", record.get("days"));
        assertEquals("9876543210", record.get("mobile"));
        dialog().findViewById(R.id.ok).performClick();
        assertTrue(redeem.isFinishing());
    }
}
