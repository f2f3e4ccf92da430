/*
 * Runs tablet screens under a sw800dp configuration, building each Tab activity that a phone-sized
 * step starts and driving it with clicks. The tests cover the AI caption tool up to its result
 * screen, the eraser guide's pages with its Done and Skip exits, and the post calendar's industry
 * ideas. They also cover the industry search filter with its Clear button, and the editor's
 * pictogram panel opening the icon picker. Tests that need server replies start the shared stub
 * server and poll the main looper, because those replies arrive on other threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.activity.EditorActivityTab;
import com.ui.activity.EditorActivityTest;
import com.ui.activity.ToolsShareImgActivityTab;
import com.ui.eraser.EraserActivityTab;
import com.ui.eraser.eraser_user_guide.EraserUserGuideActivityTab;
import com.ui.post_calender.IndustryPreferenceActivityTab;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The jobs whose tablet screens (XxxTab classes, *_tab layouts) crashed or could not be reached at a tablet size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-xhdpi")
public class TabletScreensTest {

    // AI result and eraser guide

    /** Tools -> AI caption (the tablet host, as ToolsListFragment.openTool starts it) -> Generate opens the tablet result. */
    @Test
    public void aiResultOpens() throws Exception {
        StubServer.startShared();
        TaggedHolder2.getInstance(RuntimeEnvironment.getApplication());
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_open_from_create_post_screen", false);
        Intent intent = new Intent().putExtra("EXTRA_FRAGMENT_SIGNUP", 15).putExtra("bundle", bundle);
        // The intent has no component; buildActivity sets it to the tablet host, which gets the
        // fragment extra and the bundle.
        Activity caption = Robolectric.buildActivity(BaseFragmentActivityTab.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) caption.findViewById(R.id.aiToolsCaptionEditText)).setText("harbour kayak tours");
        caption.findViewById(R.id.aiToolsCaptionCardGenerate).performClick();
        // Polls up to 150 times, each round 100 ms of looper time plus 100 ms of real sleep (about
        // 15 s in all). The result screen is started only once the caption comes back from the
        // server on another thread.
        Intent result = null;
        for (int i = 0; i < 150 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            result = shadowOf(caption).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull(result);
        assertEquals(ToolsShareImgActivityTab.class.getName(), result.getComponent().getClassName());

        Activity shown = Robolectric.buildActivity(ToolsShareImgActivityTab.class, result).setup().get();
        TextView text = shown.findViewById(R.id.txtAICaptionGenerator);
        // The result screen shows exactly the caption handed over in the intent's bundle, and that
        // caption contains the typed subject.
        assertEquals(result.getBundleExtra("bundle").getString("ai_tools_caption"), text.getText().toString());
        assertTrue(text.getText().toString().contains("harbour kayak tours"));
    }

    /** Eraser -> Info opens the tablet guide: Next turns the page and its title, Done closes it on the last page, Skip closes it. */
    @Test
    public void eraserGuideOpensAndNextTurnsAPage() {
        EraserActivityTab eraser = Robolectric.buildActivity(EraserActivityTab.class).setup().get();
        eraser.findViewById(R.id.img_info).performClick();
        Intent guideIntent = shadowOf(eraser).getNextStartedActivity();
        assertEquals(EraserUserGuideActivityTab.class.getName(), guideIntent.getComponent().getClassName());
        EraserUserGuideActivityTab guide = Robolectric.buildActivity(EraserUserGuideActivityTab.class, guideIntent).setup().get();
        TextView title = guide.findViewById(R.id.tvTitle);
        View next = guide.findViewById(R.id.btnNextArrow);
        // Kept so the test can show that the first Next changes the title as well as the page.
        String firstTitle = title.getText().toString();

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, guide.viewPager.getCurrentItem());
        assertNotEquals(firstTitle, title.getText().toString());
        // Five more clicks move the pager from item 1 to item 6, where Next is expected to be
        // hidden and Done is used.
        for (int page = 2; page < 7; page++) {
            next.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(next.isShown());
        guide.findViewById(R.id.btnDone).performClick();
        assertTrue(guide.isFinishing());

        // A fresh guide built from the same intent checks that Skip closes it from the first page.
        guide = Robolectric.buildActivity(EraserUserGuideActivityTab.class, guideIntent).setup().get();
        guide.findViewById(R.id.btnSkip).performClick();
        assertTrue(guide.isFinishing());
    }

    // Post calendar ideas and the industry search

    /** Runs the main looper until done holds (the server's replies come on other threads), for up to about 25 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Stops as soon as done holds, or else after 100 rounds of 200 ms of looper time and 50 ms
        // of sleep (about 25 s of real time). The final second of looper time always runs, so
        // waitFor(() -> true) is just a one-second idle.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Tools -> Post calendar, no industry kept yet: the first industry (Retail) tapped shows its ideas, the first on the tablet's first-idea card. */
    @Test
    public void anIndustryTappedShowsItsIdeas() throws Exception {
        StubServer.startShared();
        // Clears any industry kept by an earlier test, so the run starts with none kept.
        AppStateStore.getInstance().preferences.edit().remove("post_calendar_industry").commit();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_open_from_create_post_screen", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivityTab.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 14).putExtra("bundle", bundle);
        BaseFragmentActivityTab tool = Robolectric.buildActivity(BaseFragmentActivityTab.class, intent).setup().get();
        // Only the closing one-second idle runs here, which lets the calendar fragment attach.
        waitFor(() -> true);
        PostCalendarFragment2 calendar = (PostCalendarFragment2) tool.getSupportFragmentManager().findFragmentByTag(PostCalendarFragment2.class.getName());
        // findViewHolderForAdapterPosition returns null until the list is filled and laid out, so
        // the wait comes before the click.
        waitFor(() -> calendar.listBgImg.findViewHolderForAdapterPosition(0) != null);
        calendar.listBgImg.findViewHolderForAdapterPosition(0).itemView.performClick();
        String ideasTag = PostCalendarFragment.class.getName();
        waitFor(() -> calendar.getChildFragmentManager().findFragmentByTag(ideasTag) != null);
        PostCalendarFragment ideas = (PostCalendarFragment) calendar.getChildFragmentManager().findFragmentByTag(ideasTag);
        // A BalloonHolder at position 1 marks the ideas list as filled; position 0 is then the
        // first-idea card with its image and recommendation card.
        waitFor(() -> ideas.rvCalPost.findViewHolderForAdapterPosition(1) instanceof BalloonHolder);
        PostCardViewHolder first = (PostCardViewHolder) ideas.rvCalPost.findViewHolderForAdapterPosition(0);
        assertTrue(first.postImage.isShown() && first.postImage.getWidth() > 0);
        assertEquals(View.VISIBLE, first.recommendationCard.getVisibility());
        assertTrue(ideas.rvCalPost.findViewHolderForAdapterPosition(1) instanceof BalloonHolder);
    }

    /** The names the industry list shows, top to bottom. */
    private static List<String> shownIndustries(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads only the attached children, so it names just the rows that are laid out, in child
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtIndustryName)).getText().toString());
        }
        return names;
    }

    /** Settings -> Industry, signed out: the industries are listed; "rest" leaves Restaurant and the request row, and Clear lists all again with one request row. */
    @Test
    public void typingInTheIndustrySearchFiltersAndClearListsTheRequestRowOnce() throws Exception {
        StubServer.startShared();
        // Removing the sign-in token makes the screen run signed out.
        AppStateStore.getInstance().preferences.edit().remove("postwizz_user_sign_in_token").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivityTab.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivityTab settings = Robolectric.buildActivity(BaseFragmentActivityTab.class, intent).setup().get();
        waitFor(() -> true);
        settings.findViewById(R.id.btnIndustryPref).performClick();
        IndustryPreferenceActivityTab screen = Robolectric.buildActivity(IndustryPreferenceActivityTab.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Waits for rows built from the server's list before their names are read.
        waitFor(() -> screen.categoryRecyclerView.getChildCount() > 0);
        List<String> all = List.of("Retail", "Restaurant", "Fitness", "Events", "Request an industry");
        assertEquals(all, shownIndustries(screen.categoryRecyclerView));

        // Setting the text runs the search filter; the one-second idle lets the list rebind to
        // Restaurant and the request row.
        screen.searchIndustryInput.setText("rest");
        waitFor(() -> true);
        assertEquals(List.of("Restaurant", "Request an industry"), shownIndustries(screen.categoryRecyclerView));
        screen.clearSearchButton.performClick();
        waitFor(() -> true);
        // Matching the full list shows that Clear brings back every industry with the request row
        // exactly once.
        assertEquals(all, shownIndustries(screen.categoryRecyclerView));
    }

    // Icon picker

    @Test
    public void thePictogramPanelOpensTheIconPicker() {
        // A blank 1080 by 1080 design is opened in the tablet editor class instead of the phone
        // one.
        Intent toEditor = EditorActivityTest.editorIntent(EditorActivityTest.storeBlankDesign(1080f, 1080f)).setClass(RuntimeEnvironment.getApplication(), EditorActivityTab.class);
        EditorActivityTab editor = Robolectric.buildActivity(EditorActivityTab.class, toEditor).setup().get();
        // Five seconds of looper time let the editor load the design before its panel is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((EditorFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName())).getView().findViewById(R.id.btnPictogram).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView cells = ((PictogramOptionsFragment) editor.getSupportFragmentManager().findFragmentByTag(PictogramOptionsFragment.class.getName())).iconsFragment.recyclerView;
        // The last cell, named plus here, is scrolled to first, because a position that is not
        // laid out has no view holder to click.
        int plus = cells.getAdapter().getItemCount() - 1;
        cells.scrollToPosition(plus);
        shadowOf(Looper.getMainLooper()).idle();
        cells.findViewHolderForAdapterPosition(plus).itemView.performClick();
        assertEquals(ObIconsPickerIconsActivityTab.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
