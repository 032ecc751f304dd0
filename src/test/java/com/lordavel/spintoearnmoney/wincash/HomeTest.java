/*
 * Checks the home screen and the screens it opens: the score row and user name set up on first
 * launch, the store, rate, privacy, exit and invite actions, navigation from the spin start
 * screen, and how the device name is built. Each test starts from a fresh home launch and inspects
 * the intents that clicks queued, launching them only where open is used.
 */
package com.lordavel.spintoearnmoney.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void firstLaunchSeedsTheScoreOnceAndNamesTheUser() {
        // Taken before launch, so the number after the device name in the user name must be a
        // timestamp no earlier than this.
        long before = System.currentTimeMillis();
        home();
        assertEquals("0", scoreRow());
        assertFalse(prefs().getBoolean("isFirst", true));
        String user = prefs().getString("user", null);
        assertTrue(user.startsWith(Bulk_Carry_MainActivity.getDeviceName()));
        // The user name is the device name followed by milliseconds; the suffix is parsed back and
        // compared with the start time.
        assertTrue(Long.parseLong(user.substring(Bulk_Carry_MainActivity.getDeviceName().length())) >= before);
        assertNotNull(prefs().getString("f_date", null));

        // A second launch must neither add a score row nor rename the user, so the first-launch
        // work runs only once.
        home();
        Cursor rows = new Bulk_Carry_SqlHelper(RuntimeEnvironment.getApplication()).getData();
        assertEquals(1, rows.getCount());
        rows.close();
        assertEquals(user, prefs().getString("user", null));
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        Bulk_Carry_MainActivity home = home();
        home.findViewById(R.id.more_app).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(home.getString(R.string.more_app), next.getDataString());
    }

    @Test
    public void rateDialogYesAndNoBothOpenTheMarketAndDismiss() {
        Bulk_Carry_MainActivity home = home();
        Uri market = Uri.parse("market://details?id=" + home.getPackageName());
        // Both buttons must close the dialog and lead to the same market intent; the loop checks
        // each in turn.
        for (int button : new int[]{R.id.yes, R.id.no}) {
            home.findViewById(R.id.rate_app).performClick();
            assertTrue(dialog().isShowing());
            dialog().findViewById(button).performClick();
            assertFalse(dialog().isShowing());
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals(market, next.getData());
        }

        // From here Robolectric throws ActivityNotFoundException when no activity resolves a
        // started intent, so this loop checks that the screen still dismisses the dialog and shows
        // a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int button : new int[]{R.id.yes, R.id.no}) {
            home.findViewById(R.id.rate_app).performClick();
            dialog().findViewById(button).performClick();
            assertFalse(dialog().isShowing());
            assertEquals("No app can open the store", ShadowToast.getTextOfLatestToast());
            // Cleared so the next round cannot pass on the previous toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void privacyPolicyLoadsThePageWithJavaScriptAndBackCloses() {
        Bulk_Carry_Privacy_policy privacy = open(home(), R.id.privacy_app, Bulk_Carry_Privacy_policy.class);
        WebView web = privacy.findViewById(R.id.web);
        assertEquals(privacy.getString(R.string.privacy), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        privacy.findViewById(R.id.back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Bulk_Carry_MainActivity home = home();
        // Back opens a confirm dialog; No must close it and keep the screen, Yes must close it and
        // finish the screen.
        home.onBackPressed();
        assertEquals("Exit", dialogText(R.id.title));
        dialog().findViewById(R.id.no).performClick();
        assertFalse(dialog().isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog().findViewById(R.id.yes).performClick();
        assertFalse(dialog().isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void inviteSharesTheStoreLink() {
        Bulk_Carry_InviteFriends invite = open(home(), R.id.invite_friends, Bulk_Carry_InviteFriends.class);
        invite.findViewById(R.id.invite).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Application", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String name = invite.getString(R.string.app_name);
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("See " + name + " from - https://play.google.com/store/apps/details?id=" + invite.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void spinStartOpensSpinDailyRewardAndRedeem() {
        Bulk_Carry_SpinStart start = open(home(), R.id.play, Bulk_Carry_SpinStart.class);
        // Each open pops one started intent, so the three buttons are checked one after another on
        // the same start screen.
        open(start, R.id.play, Bulk_Carry_SpinActivity.class);
        open(start, R.id.daily_reward, Bulk_Carry_DailyReward.class);
        open(start, R.id.redeem, Bulk_Carry_RegisterActivity.class);
        start.findViewById(R.id.back).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void deviceNameSkipsARepeatedManufacturerAndCapitalisesWords() {
        // Worked cases: model "samsung SM-G9 x" already begins with the manufacturer, so only the
        // model is kept with each word capitalised; model "Pro 1" does not, so the capitalised
        // manufacturer goes in front; a model equal to the manufacturer gives the name once.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("samsung SM-G9 x");
        assertEquals("Samsung SM-G9 X", Bulk_Carry_MainActivity.getDeviceName());
        ShadowBuild.setManufacturer("hewlett packard");
        ShadowBuild.setModel("Pro 1");
        assertEquals("Hewlett Packard Pro 1", Bulk_Carry_MainActivity.getDeviceName());
        ShadowBuild.setModel("hewlett packard");
        assertEquals("Hewlett Packard", Bulk_Carry_MainActivity.getDeviceName());
    }
}
