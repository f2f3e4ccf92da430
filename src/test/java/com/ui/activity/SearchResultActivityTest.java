package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.FrameLayout;

import com.bg.socialcardmaker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;
import unnamed.Card;
import unnamed.ServerConfig;
import unnamed.SuggestionAdapter;

/**
 * J5: the search screen as the home toolbar starts it: suggestions as you type, results from the
 * local server (guest session first), paged; voice input; no match shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /** One server for the class: the app's server addresses are read once. */
    private static StubServer server;

    private static SearchResultActivity open() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(ServerConfig.PROPERTY, server.url());
        }
        // The device is online: the active network offers the internet (the ad step checks it).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        waitForServer();
        return screen;
    }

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

    private static long searchCalls() {
        synchronized (server.log) {
            return server.log.stream().filter("/api/search"::equals).count();
        }
    }

    @Test
    public void typingSuggestsAWordPickingItListsMatchingTemplatesAndOneOpens() throws Exception {
        SearchResultActivity screen = open();
        assertTrue("popular tags from /api/popular-tags", screen.popularTagList.size() > 0);

        // Typing "birt" offers the words that start with it.
        screen.searchEditText.setText("birt");
        waitForServer();
        SuggestionAdapter suggestions = (SuggestionAdapter) screen.searchEditText.getAdapter();
        assertEquals(List.of("birthday"), suggestions.items);

        // Picking the suggestion searches for it: only the matching template is listed.
        suggestions.getView(0, null, new FrameLayout(screen)).findViewById(R.id.suggestion_word).performClick();
        waitForServer();
        assertEquals("birthday", screen.searchEditText.getText().toString());
        assertEquals(View.VISIBLE, screen.searchResultLayout.getVisibility());
        assertEquals(List.of(104), templateIds(screen));

        // Tapping it opens the template preview on that template.
        int at = screen.searchResults.indexOf(screen.searchResults.stream()
                .filter(o -> ((Card) o).getJsonId() == 104).findFirst().get());
        screen.searchedResultRecycler.scrollToPosition(at);
        waitForServer();
        screen.searchedResultRecycler.findViewHolderForAdapterPosition(at).itemView.performClick();
        waitForServer();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(104, preview.getIntExtra("json_id", 0));
    }

    @Test
    public void emptyQueryIsNotSentResultsPageAndVoiceSearchesAndNoMatchShowsTheEmptyView() throws Exception {
        SearchResultActivity screen = open();

        // Blank input is not sent: the popular tags stay.
        long before = searchCalls();
        search(screen, "   ");
        assertEquals(before, searchCalls());
        assertEquals(View.VISIBLE, screen.popularTagLayout.getVisibility());

        // "flyer" matches 22 templates: page 1 holds 20; scrolling to the end loads page 2.
        search(screen, "flyer");
        assertEquals(20, templateIds(screen).size());
        screen.searchedResultRecycler.scrollToPosition(screen.searchResults.size() - 1);
        waitForServer();
        assertEquals(22, templateIds(screen).size());

        // The mic asks the device's speech recognizer; its phrase is searched.
        screen.findViewById(R.id.lay_mice).performClick();
        ShadowActivity.IntentForResult voice = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("birthday")));
        shadowOf(screen).receiveResult(voice.intent, Activity.RESULT_OK, spoken);
        waitForServer();
        assertEquals(List.of(104), templateIds(screen));

        // No match: the empty view names the query.
        search(screen, "zzqx");
        assertEquals(List.of(), templateIds(screen));
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertTrue(screen.searchTextView.getText().toString().endsWith(" zzqx"));
    }

    @Test
    public void aMatchAfterANoMatchSearchShowsItsCard() throws Exception {
        SearchResultActivity screen = open();

        search(screen, "dragonfruit");
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());

        // The next search's card shows: the no-match sentence no longer covers the list.
        search(screen, "birthday");
        assertEquals(List.of(104), templateIds(screen));
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        assertTrue(screen.searchedResultRecycler.getChildCount() > 0);
    }
}
