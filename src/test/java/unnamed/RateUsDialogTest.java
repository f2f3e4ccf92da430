/*
 * Opens Settings from home and then its "Rate us" row, and drives the rate sheet, which
 * Robolectric records as the latest dialog. High stars lead to the app's store page; low stars
 * lead to a feedback box whose text is mailed to the app's address. Started activities are read
 * from the Settings shadow. For the mail path, a resolve entry for a mail compose activity is
 * registered first, so the package manager reports a handler for the send intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J17: Settings' "Rate us" row shows the rate sheet; the stars decide between the store and feedback. */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    private static void idle() {
        // Three seconds of looper time after each step let posted work and dialog changes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Settings, then its "Rate us" row: the rate sheet (the latest dialog). */
    private static Dialog rateSheet(BaseFragmentActivity settings) {
        settings.findViewById(R.id.btnRateUs).performClick();
        idle();
        // Returns the most recent dialog shown in the test, which right after the click is
        // expected to be the rate sheet.
        return ShadowDialog.getLatestDialog();
    }

    /** Home, then Settings from its toolbar. */
    private static BaseFragmentActivity settings() throws Exception {
        StubServer.startShared();
        // Home is built without the splash extra here.
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        idle();
        // Clears the launches made while home started, so the next intent is the Settings one.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btnSetting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        BaseFragmentActivity settings = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /** Five stars and submit: no in-app review here, so the sheet asks to rate on the store, and "Rate" opens the app's store page. */
    @Test
    public void fiveStarsLeadToTheStorePage() throws Exception {
        BaseFragmentActivity settings = settings();
        Dialog sheet = rateSheet(settings);
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.fiveStar).performClick();
        sheet.findViewById(R.id.btn_submit_feedback).performClick();
        idle();
        // After a five-star submit, lay_rate becomes visible in the sheet.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lay_rate).getVisibility());
        // Submitting five stars only changes the sheet's view; nothing is launched yet.
        assertNull(shadowOf(settings).getNextStartedActivity());
        // "Rate" launches ACTION_VIEW for the store's details page of this package and closes the
        // sheet.
        sheet.findViewById(R.id.lay_thumb_up).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + settings.getPackageName()), store.getData());
        assertTrue(!sheet.isShowing());
    }

    /** Two stars: the feedback box shows; empty feedback is not sent; typed feedback goes out as an e-mail to the app's address. */
    @Test
    public void twoStarsAskForFeedbackAndMailIt() throws Exception {
        BaseFragmentActivity settings = settings();
        // A message/rfc822 send intent aimed at the mail app's package, together with a resolve
        // entry for its compose activity.
        Intent send = new Intent(Intent.ACTION_SEND).setType("message/rfc822").setPackage("com.google.android.gm");
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivity";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(send, gmail);
        Dialog sheet = rateSheet(settings);
        sheet.findViewById(R.id.twoStar).performClick();
        // Two stars show the feedback box at once, before any submit.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.et_bottom_feedback).getVisibility());
        sheet.findViewById(R.id.btn_submit_feedback).performClick();
        idle();
        // Submitting with the box empty starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());

        ((EditText) sheet.findViewById(R.id.edit_text_feedback)).setText("Too few fonts");
        sheet.findViewById(R.id.btn_submit_feedback).performClick();
        idle();
        // Typed feedback goes out as ACTION_SEND. The first recipient is the app's address, and
        // the body begins with the typed text, which may be followed by more.
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Too few fonts"));
        // The sheet then shows its thank-you view.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lay_thank_feedback).getVisibility());
    }
}
