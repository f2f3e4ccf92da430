/*
 * A Robolectric test that the post-scheduler what's-new dialog shows on one home launch and not on
 * the next. It makes the billing bind action unbindable, lets exact alarms be scheduled and seeds
 * shared preferences: open count 5, notification permission already asked, and the what's-new flag
 * removed. The first launch must show the dialog and store false under the flag. After the dialog
 * is closed and the dialog record is reset, a second launch must show no dialog holding the
 * what's-new title. Both launches read the same preferences instance, so the flag written by the
 * first launch carries over to the second.
 */
package com.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.bg.socialcardmaker.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.AppStateStore;

/** J3 startup prompts: the post-scheduler what's-new dialog shows on one launch and not on the next. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardMainActivityWhatsNewTest {

    /** Lets the main looper run 15 s of posted work (billing's connection retries reply on it). */
    private static void idle() throws InterruptedException {
        // Thirty rounds of 500 ms make 15 s of looper time; the short real sleep lets background
        // threads post back between rounds.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    private static BusinessCardMainActivity openHome() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        intent.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, intent).setup().get();
        idle();
        return home;
    }

    @Test
    public void whatsNewShowsOnceAndNotAgain() throws Exception {
        StubServer.startShared();
        // A device without the Play Store: billing can't bind, gives up after its retries, and the
        // home screen's startup prompts run from that failure.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        SharedPreferences prefs = AppStateStore.getInstance().preferences;
        // The flag is removed rather than set, so any value found after the launch was written by
        // it. The check below reads it with a default of true, so only a stored false passes.
        prefs.edit().putInt("app_open_count", 5).putBoolean("is_notification_permission_asked", true)
                .remove("post_scheduler_show_me_dialog").commit();

        openHome();
        // getLatestDialog is the most recent dialog shown, so another prompt opening after
        // what's-new would make the title check fail.
        Dialog whatsNew = ShadowDialog.getLatestDialog();
        assertNotNull(whatsNew);
        assertTrue(whatsNew.isShowing());
        assertTrue(isPostSchedulerNews(whatsNew));
        assertFalse(prefs.getBoolean("post_scheduler_show_me_dialog", true));
        whatsNew.findViewById(R.id.btnClose).performClick();
        assertFalse(whatsNew.isShowing());

        // Resetting clears the record of shown dialogs, so the loop sees only the second launch's
        // dialogs. An empty list passes.
        ShadowDialog.reset();
        openHome();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(isPostSchedulerNews(shown));
        }
    }

    /**
     * Looks for the localized title string anywhere in the dialog's view tree; findViewsWithText
     * matches text that contains the string, ignoring case.
     */
    private static boolean isPostSchedulerNews(Dialog dialog) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found,
                RuntimeEnvironment.getApplication().getString(R.string.whats_new_post_scheduler_title), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
