package com.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchScratchTest {
    static void idle() throws Exception {
        for (int k = 0; k < 20; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(50); }
    }
    @Test
    public void run() throws Exception {
        StubServer.startShared();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, in).setup().get();
        idle();
        System.out.println("TAGS " + a.popularTagList.size() + " " + a.popularTagList);
        a.searchEditText.setText("birthday");
        idle();
        System.out.println("SUGG " + a.tagSuggestions);
        a.findViewById(com.bg.socialcardmaker.R.id.btnSearch).performClick();
        idle();
        System.out.println("RES " + a.searchResults.size() + " tags " + a.tagSuggestions);
        for (Object o : a.searchResults) { unnamed.Card c = (unnamed.Card) o; System.out.println(" card " + (c == null ? null : c.getJsonId() + " " + c.getCategoryName())); }
        a.searchEditText.setText("zzzqqq");
        a.findViewById(com.bg.socialcardmaker.R.id.btnSearch).performClick();
        idle();
        System.out.println("NONE " + a.searchResults.size() + " empty " + a.emptyView.getVisibility() + " text " + a.searchTextView.getText());
    }
}
