/*
 * Tests the last-edit dialog on a later home launch. The @Before method starts the shared server,
 * blocks the billing service and writes preferences that mark this as a repeat launch. Each test
 * stores a blank design and opens home. The tests then check that the positive button reopens that
 * design by id, and that the negative button clears the design's flag so the next launch shows no
 * dialog.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.bg.socialcardmaker.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.AppStateStore;
import unnamed.DesignDataSource;
import unnamed.ServiceLocator;

/** J7: a design left in the editor is offered back on the next home launch (the last-edit dialog). */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardMainActivityLastEditTest {

    /**
     * Each of the 30 rounds moves the main looper on 500 ms, then sleeps 20 ms of real time. This
     * lets background threads post work before the next round runs it.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    private static BusinessCardMainActivity openHome() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        // Opens home as if coming from the splash screen.
        intent.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, intent).setup().get();
        idle();
        return home;
    }

    /**
     * Fails if the latest dialog is missing or hidden. The cast throws if that dialog is not an
     * AlertDialog.
     */
    private static AlertDialog lastEditDialog() {
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
        return (AlertDialog) shown;
    }

    @Before
    public void secondLaunch() throws Exception {
        StubServer.startShared();
        // No Play Store: billing gives up, and the home screen's startup prompts run from that failure.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        // Exact alarms are allowed, so scheduling them on the home screen does not fail.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // commit() writes synchronously, so the open count and the permission flag are stored
        // before the home screen reads them.
        AppStateStore.getInstance().preferences.edit().putInt("app_open_count", 1)
                .putBoolean("is_notification_permission_asked", true).commit();
    }

    @Test
    public void yesReopensTheLastDesign() throws Exception {
        // The stored design's id must reach EditActivity as "re_edit_id". The -1 default makes a
        // missing extra fail.
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        BusinessCardMainActivity home = openHome();
        AlertDialog dialog = lastEditDialog();
        assertEquals(home.getString(R.string.dialog_last_edit_body),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent reEdit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), reEdit.getComponent().getClassName());
        assertEquals(id, reEdit.getIntExtra("re_edit_id", -1));
    }

    @Test
    public void notNowStopsTheOfferForThatDesign() throws Exception {
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        openHome();
        lastEditDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button must clear the flag on the latest design in the data source.
        DesignDataSource designs = (DesignDataSource) ServiceLocator.getLocator().designDataSource;
        assertFalse(designs.loadLatestDesign().getShowLastEditDialog());

        // Reset drops dialogs from the first launch. The loop then checks that no AlertDialog is
        // showing after the second launch.
        ShadowDialog.reset();
        openHome();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof AlertDialog && ((AlertDialog) shown).isShowing());
        }
    }
}
