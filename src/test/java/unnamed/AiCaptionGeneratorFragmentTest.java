/*
 * Drives the Tools tab's AI caption and hashtag generators end to end under Robolectric, against a
 * shared local server that startServerAndQueue brings up. openTool builds the host activity for a
 * tool code, and the test then types a prompt and clicks Generate. waitForStart pumps the main
 * looper until the result screen's intent appears, and show builds that result screen from the
 * intent. The create-post tests hand results back by hand, from result screen to tool host to
 * post, because each activity is built on its own. The hashtag-list tests skip the server and
 * build the result screen straight from a bundle holding hashtag JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.gson.Gson;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.social_share.activity.CreatePostActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * J22: the Tools tab's AI caption (code 15) and hashtag (code 16) generators send the prompt to the
 * server and open the result screen with what it made of the prompt; an empty prompt sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AiCaptionGeneratorFragmentTest {

    /** The host screen as ToolsListFragment.openTool starts it. */
    private static Activity openTool(int code) {
        // Setting this flag to false gives the tool the Tools-tab path; the create-post tests
        // instead reuse the intent that CreatePostActivity itself starts.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_open_from_create_post_screen", false);
        Intent intent = new Intent().putExtra("EXTRA_FRAGMENT_SIGNUP", code).putExtra("bundle", bundle);
        // setup() runs create, start and resume, and the one-second idle then lets work posted to
        // the main looper run before any view is read.
        Activity activity = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Runs the main looper while the server answers, until a screen is started (or the seconds pass). */
    private static Intent waitForStart(Activity activity, int seconds) throws InterruptedException {
        // Each round idles the main looper for 100 ms of virtual time, checks for a started
        // activity, then sleeps 100 ms of real time so the server's reply, which arrives off the
        // main thread, can land. With seconds = 15 that is 150 rounds, about 15 s of real waiting,
        // and null means nothing was started in that time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The home screen's first requests set up the app's request queue (and with it the network check). */
    private static void startServerAndQueue() throws Exception {
        // The server starts before the queue holder is built on the application; every test that
        // sends a prompt calls this before opening a tool.
        StubServer.startShared();
        TaggedHolder2.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The result screen on the generator's intent. */
    private static Activity show(Intent intent) {
        // This uses the same one-second idle as openTool, so the screen's text and list are filled
        // before the asserts read them.
        Activity activity = Robolectric.buildActivity(ToolsShareImgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void promptGivesCaptionAndHashtagsOnTheResultScreen() throws Exception {
        startServerAndQueue();

        Activity caption = openTool(15);
        ((EditText) caption.findViewById(R.id.aiToolsCaptionEditText)).setText("coffee shop opening");
        caption.findViewById(R.id.aiToolsCaptionCardGenerate).performClick();
        // Fifteen seconds of rounds leave room for the server's reply; a null here means Generate
        // started no screen.
        Intent result = waitForStart(caption, 15);
        assertNotNull(result);
        assertEquals(ToolsShareImgActivity.class.getName(), result.getComponent().getClassName());
        // The caption travels in the intent's "bundle" extra under ai_tools_caption. The check
        // only needs the prompt to appear in it, not any exact wording.
        String text = result.getBundleExtra("bundle").getString("ai_tools_caption");
        assertTrue(text, text.contains("coffee shop opening"));
        Activity shown = show(result);
        assertEquals(text, ((TextView) shown.findViewById(R.id.txtAICaptionGenerator)).getText().toString());
        // The copy icon puts exactly the shown caption on the clipboard, which is checked through
        // the first clip item.
        shown.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) shown.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Activity hashtags = openTool(16);
        ((EditText) hashtags.findViewById(R.id.aiToolsHashTagEditText)).setText("coffee shop opening");
        hashtags.findViewById(R.id.aiToolsHashTagCardGenerate).performClick();
        result = waitForStart(hashtags, 15);
        assertNotNull(result);
        // Hashtags travel as a JSON string and are parsed back with Gson into HashTagResponse. For
        // the prompt "coffee shop opening" the expected list is each word as a tag plus two joined
        // pairs, five in all.
        HashTagResponse tags = new Gson().fromJson(result.getBundleExtra("bundle").getString("ai_tools_hashtags"), HashTagResponse.class);
        assertEquals("[#coffee, #shop, #opening, #coffeeshop, #shopopening]", tags.getHashTags().toString());
        shown = show(result);
        // Every tag starts selected, so the counter reads selected over total: 5 of 5 gives "5/5".
        assertEquals("5/5", ((TextView) shown.findViewById(R.id.txtHashTagCounter)).getText().toString());
    }

    @Test
    public void signedOutTheCaptionsGuestLoginLeavesTheUserSignedOut() throws Exception {
        startServerAndQueue();
        // The sign-in token is removed before the tool opens, so the prompt is sent while signed
        // out.
        AppStateStore.getInstance().preferences.edit().remove("postwizz_user_sign_in_token").commit();

        Activity caption = openTool(15);
        ((EditText) caption.findViewById(R.id.aiToolsCaptionEditText)).setText("night market street food");
        caption.findViewById(R.id.aiToolsCaptionCardGenerate).performClick();
        Intent result = waitForStart(caption, 15);
        assertNotNull(result);
        // After the request the user is still not signed in, and the result screen shows its
        // add-account layout.
        assertFalse(AppStateStore.getInstance().isLoggedIn());
        Activity shown = show(result);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.layAddAccountForSchedule).getVisibility());
    }

    @Test
    public void tappingOneHashtagUnselectsOnlyThatTag() {
        Bundle bundle = new Bundle();
        // No server is used here: the bundle carries three tags in the same JSON form the
        // generator sends.
        bundle.putString("ai_tools_hashtags", "{\"hash_tags\":[\"#coffee\",\"#shop\",\"#opening\"]}");
        ToolsShareImgActivity shown = (ToolsShareImgActivity) show(new Intent().putExtra("bundle", bundle));
        RecyclerView list = shown.findViewById(R.id.listViewSuccessHashTags);
        // Position 1 holds #shop; clicking its row toggles only that tag.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only position 1 should be unchecked, while positions 0 and 2 stay checked.
        for (int i = 0; i < 3; i++) {
            View tag = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(i != 1, ((CompoundButton) tag.findViewById(R.id.checkBoxItemSelectHashTag)).isChecked());
        }
        assertEquals("2/3", ((TextView) shown.findViewById(R.id.txtHashTagCounter)).getText().toString());
        // The select-all box clears as soon as any one tag is unselected, and the counter drops to
        // 2 of 3.
        assertFalse(((CompoundButton) shown.findViewById(R.id.checkBoxSuccessSelectHashTag)).isChecked());
    }

    @Test
    public void tappingAHashtagsTickBoxUnselectsTheTag() {
        Bundle bundle = new Bundle();
        bundle.putString("ai_tools_hashtags", "{\"hash_tags\":[\"#coffee\",\"#shop\",\"#opening\"]}");
        ToolsShareImgActivity shown = (ToolsShareImgActivity) show(new Intent().putExtra("bundle", bundle));
        RecyclerView list = shown.findViewById(R.id.listViewSuccessHashTags);
        View box = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBoxItemSelectHashTag);
        // A finger on the box, as a user taps it.
        int[] at = new int[2];
        // The box's window coordinates are the same space that the activity's dispatchTouchEvent
        // uses. A box at (100, 200) that is 40 by 40 gets the touch at (120, 220), so the tap goes
        // through the row's real touch handling rather than a performClick on the box.
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f, y = at[1] + box.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at one spot make a tap.
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((CompoundButton) box).isChecked());
        assertEquals("2/3", ((TextView) shown.findViewById(R.id.txtHashTagCounter)).getText().toString());
        shown.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) shown.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy joins only the selected tags with single spaces, so the unselected #shop is left
        // out.
        assertEquals("#coffee #opening", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void captionFromCreatePostLandsInThePostText() throws Exception {
        startServerAndQueue();
        // CreatePostActivity's AI caption link starts the tool, and its intent is reused to build
        // the tool's host, so the host sees exactly what create post passes.
        Activity post = Robolectric.buildActivity(CreatePostActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        post.findViewById(R.id.txtAIToolsCaptionGenerator).performClick();
        Intent toTool = shadowOf(post).getNextStartedActivity();
        assertNotNull(toTool);

        Activity caption = Robolectric.buildActivity(BaseFragmentActivity.class, toTool).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) caption.findViewById(R.id.aiToolsCaptionEditText)).setText("coffee shop opening");
        caption.findViewById(R.id.aiToolsCaptionCardGenerate).performClick();
        Intent toResult = waitForStart(caption, 15);
        assertNotNull(toResult);
        String text = toResult.getBundleExtra("bundle").getString("ai_tools_caption");

        // The result screen opened from create post hands the caption back instead of opening a new post.
        ToolsShareImgActivity shown = (ToolsShareImgActivity) show(toResult);
        // Called on a screen opened from create post, proceedWithShare finishes the screen with a
        // result instead of opening a new post.
        shown.proceedWithShare();
        assertTrue(shown.isFinishing());
        // Results are passed on by hand in order: the result screen's result goes to the tool
        // host, and the host's own result then goes to create post. Each idle lets the receiving
        // activity act before the next step.
        shadowOf(caption).receiveResult(toResult, Activity.RESULT_OK, shadowOf(shown).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(caption.isFinishing());
        shadowOf(post).receiveResult(toTool, Activity.RESULT_OK, shadowOf(caption).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The post text ends up exactly equal to the generated caption.
        assertEquals(text, ((EditText) post.findViewById(R.id.txtPostText)).getText().toString());
    }

    @Test
    public void hashtagsFromCreatePostLandInThePostText() throws Exception {
        startServerAndQueue();
        Activity post = Robolectric.buildActivity(CreatePostActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) post.findViewById(R.id.txtPostText)).setText("Grand opening");
        post.findViewById(R.id.txtAIToolsHashTagGenerator).performClick();
        Intent toTool = shadowOf(post).getNextStartedActivity();
        assertNotNull(toTool);
        // The hashtag link opens tool code 16.
        assertEquals(16, toTool.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));

        Activity hashtags = Robolectric.buildActivity(BaseFragmentActivity.class, toTool).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) hashtags.findViewById(R.id.aiToolsHashTagEditText)).setText("coffee shop opening");
        hashtags.findViewById(R.id.aiToolsHashTagCardGenerate).performClick();
        Intent toResult = waitForStart(hashtags, 15);
        assertNotNull(toResult);
        ToolsShareImgActivity shown = (ToolsShareImgActivity) show(toResult);
        shown.proceedWithShare();
        shadowOf(hashtags).receiveResult(toResult, Activity.RESULT_OK, shadowOf(shown).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // This is the same result chain as for the caption: result screen, then tool host, then
        // create post.
        shadowOf(post).receiveResult(toTool, Activity.RESULT_OK, shadowOf(hashtags).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String text = ((EditText) post.findViewById(R.id.txtPostText)).getText().toString();
        // The post keeps "Grand opening" with the first tag after a space, and the last joined tag
        // is also present.
        assertTrue(text, text.startsWith("Grand opening #coffee") && text.contains("#shopopening"));
    }

    @Test
    public void emptyPromptIsNotSent() throws Exception {
        startServerAndQueue();
        // The credits are read before anything runs, so the same string can be compared at the
        // end.
        String creditsBefore = credits();

        Activity caption = openTool(15);
        // With an empty prompt Generate is disabled, and a click on it still starts nothing within
        // three seconds.
        assertFalse(caption.findViewById(R.id.aiToolsCaptionCardGenerate).isEnabled());
        caption.findViewById(R.id.aiToolsCaptionCardGenerate).performClick();
        assertNull(waitForStart(caption, 3));

        Activity hashtags = openTool(16);
        assertFalse(hashtags.findViewById(R.id.aiToolsHashTagCardGenerate).isEnabled());
        hashtags.findViewById(R.id.aiToolsHashTagCardGenerate).performClick();
        assertNull(waitForStart(hashtags, 3));
        // Nothing was generated, so no free use was counted.
        assertEquals(creditsBefore, credits());
    }

    /**
     * Both tools' used free credits go into one "caption/hashtag" string, such as "0/0", so a
     * single equality checks both counters.
     */
    private static String credits() {
        AppStateStore store = AppStateStore.getInstance();
        return store.getAiCaptionToolDetails().getUserUsedFreeCredit() + "/" + store.getAiHashtagToolDetails().getUserUsedFreeCredit();
    }
}
