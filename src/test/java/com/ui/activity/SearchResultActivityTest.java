package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bg.socialcardmaker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.Card;

/** J5: the search screen asks the local server (guest session first) and lists what matches; no match shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private static void waitForServer() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
    }

    /** json ids of the template cards listed (header rows such as the improved-query row have negative ids). */
    private static List<Integer> templateIds(SearchResultActivityTab screen) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : screen.searchResults) {
            if (o instanceof Card && ((Card) o).getJsonId() != null && ((Card) o).getJsonId() > 0) {
                ids.add(((Card) o).getJsonId());
            }
        }
        return ids;
    }

    private static void search(SearchResultActivity screen, String text) throws InterruptedException {
        screen.searchEditText.setText(text);
        screen.findViewById(R.id.btnSearch).performClick();
        waitForServer();
    }

    @Test
    public void queryListsTheServersMatchingTemplatesAndNoMatchShowsTheEmptyView() throws Exception {
        StubServer.startShared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        waitForServer();
        assertTrue("popular tags from /api/popular-tags", screen.popularTagList.size() > 0);

        search(screen, "birthday");
        assertEquals(View.VISIBLE, screen.searchResultLayout.getVisibility());
        assertEquals(List.of(104), templateIds(screen));

        search(screen, "zzqx");
        assertEquals(List.of(), templateIds(screen));
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertTrue(screen.searchTextView.getText().toString().endsWith(" zzqx"));
    }
}
