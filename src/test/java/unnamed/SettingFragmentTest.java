/*
 * Walks the Settings screen that BaseFragmentActivity hosts for code 1, and the screens it opens:
 * feedback (3), about (4) and how-to-use. Tests either click through from home or build the
 * activity straight from an intent carrying the code, then press rows and read the intent started
 * next. The learn-more strip and the tools list are read from the local stub server. Because that
 * data arrives on other threads, they need real waiting as well as looper time. hasText searches a
 * view tree for an exact text, for messages and items that have no fixed id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J17: settings from the home toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private static void idle() {
        // Each call gives five seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * From the toolbar's settings button, Settings opens as BaseFragmentActivity with code 1.
     */
    @Test
    public void homeToolbarOpensSettings() throws Exception {
        StubServer.startShared();
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        idle();
        // getNextStartedActivity removes the intent it returns, so this loop drains the launches
        // made while home started and leaves the click's intent next.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.btnSetting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }

    /**
     * Settings is built from an intent with code 1, and its feedback row starts code 3.
     */
    @Test
    public void settingsListsItsRows() throws Exception {
        StubServer.startShared();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivity settings = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        // Views are looked up on the window's decor view, which holds the hosted fragment's
        // layout.
        View root = settings.getWindow().getDecorView();
        assertNotNull(root.findViewById(R.id.btnFeedBack));
        root.findViewById(R.id.btnFeedBack).performClick();
        Intent fb = shadowOf(settings).getNextStartedActivity();
        assertEquals(3, fb.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }

    /** The "learn more" strip shows the blog's posts read from the local server's feed; a post opens its page. */
    @Test
    public void learnMoreStripShowsTheFeedsPosts() throws Exception {
        StubServer.startShared();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivity settings = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView strip = settings.findViewById(R.id.listLearnMore);
        // Polls up to 50 times, about five seconds, until the strip has an adapter. Each round
        // sleeps real time for the worker thread, then runs what it posted.
        for (int i = 0; i < 50 && strip.getAdapter() == null; i++) {
            Thread.sleep(100);   // the feed is read off the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvLearnMore).getVisibility());
        // The stub feed yields four posts.
        assertEquals(4, strip.getAdapter().getItemCount());
        // The strip is measured 1080 wide and at most 800 high and then laid out, so it creates
        // child views; without layout, getChildAt(0) has nothing to return.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 1080, strip.getMeasuredHeight());
        View first = strip.getChildAt(0);
        assertEquals("Design a grand opening post", ((TextView) first.findViewById(R.id.txtBlogTitle)).getText().toString());
        first.performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // A post opens its link, built on the stub server's base URL, with ACTION_VIEW.
        assertEquals(unnamed.ServerConfig.baseUrl() + "/blog/301", open.getDataString());
    }

    /** Feedback (code 3): blank text is refused with a message; typed text goes out as an e-mail to the app's address. */
    @Test
    public void feedbackRefusesBlankTextAndMailsTypedText() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
        BaseFragmentActivity screen = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        // Registers a handler for a message/rfc822 send to the mail app package, so the app's mail
        // intent resolves.
        Intent send = new Intent(Intent.ACTION_SEND).setType("message/rfc822").setPackage("com.google.android.gm");
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivity";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send, gmail);
        View root = screen.getWindow().getDecorView();
        EditText text = root.findViewById(R.id.feedback);

        // Text of spaces alone counts as blank: nothing starts, and "Write your feedback." appears
        // somewhere in the view tree.
        text.setText("   ");
        root.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(hasText(root, "Write your feedback."));

        text.setText("The fonts list is great");
        root.findViewById(R.id.btnSubmit).performClick();
        // There is no idling here because the mail intent is started during the click itself.
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The fonts list is great"));
    }

    /** An editor switch (haptic, on by default) turned off from its row stays off when Settings opens again. */
    @Test
    public void aSwitchStaysOffAfterARestart() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivity settings = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        android.widget.CompoundButton haptic = settings.findViewById(R.id.switchHaptic);
        // The haptic switch starts out checked.
        assertTrue(haptic.isChecked());
        // Tapping the row, not the switch itself, toggles it.
        settings.findViewById(R.id.layoutHaptic).performClick();
        assertTrue(!haptic.isChecked());
        settings.finish();

        // A new activity from the same intent shows that the value is read back from storage, not
        // kept in the old view.
        BaseFragmentActivity again = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        assertTrue(!((android.widget.CompoundButton) again.findViewById(R.id.switchHaptic)).isChecked());
    }

    /** About (code 4) opens from its row. */
    @Test
    public void aboutRowOpensAbout() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivity settings = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        settings.findViewById(R.id.btnAboutUs).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(4, about.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        BaseFragmentActivity screen = Robolectric.buildActivity(BaseFragmentActivity.class, about).setup().get();
        idle();
        // The first fragment of the new screen is expected to be AboutUsFragment.
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof AboutUsFragment);
    }

    /** How to use (code 8): its tools tab lists the server's learn-tools items; the privacy row opens the app's site. */
    @Test
    public void howToUseListsTheToolsItemsAndPrivacyOpensTheSite() throws Exception {
        StubServer.startShared();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivity settings = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        settings.findViewById(R.id.btnPrivacyPolicy).performClick();
        // The privacy row opens the app's site page.
        assertEquals("https://www.appsite.example/privacy-policy", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btnUserGuide).performClick();
        Intent guide = shadowOf(settings).getNextStartedActivity();
        BaseFragmentActivity screen = Robolectric.buildActivity(BaseFragmentActivity.class, guide).setup().get();
        // Ten rounds of five seconds of looper time plus 100 ms real sleeps give the guide's
        // server request time to arrive and be bound.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
        // The guide screen hosts HowToUseFragment first; its tools tab is the LearnToolsFragment
        // among that fragment's children.
        HowToUseFragment howTo = (HowToUseFragment) screen.getSupportFragmentManager().getFragments().get(0);
        LearnToolsFragment tools = (LearnToolsFragment) howTo.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LearnToolsFragment).findFirst().get();
        // The stub server's learn-tools list gives two items, and one of them shows "Schedule a
        // post".
        assertEquals(2, tools.items.size());
        assertTrue(hasText(tools.requireView(), "Schedule a post"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals s exactly.
     * contentEquals compares characters, so styled text matches on its plain characters. Returns
     * true at the first match and false for a tree with none.
     */
    private static boolean hasText(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
