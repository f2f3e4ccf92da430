/*
 * Checks that when the device is online but the app's server refuses connections, a search shows
 * exactly one snackbar: the no-connection string. The test starts a local stub server and points
 * ServerConfig's system property at its URL. It marks the active network as internet-capable and
 * builds the search screen. It drains the startup messages, stops the server and clicks Search.
 * shownMessages advances the main looper in rounds and scans the window for snackbar text,
 * collecting each distinct string it sees.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;
import unnamed.ServerConfig;

/** The search screen when the app's server can't be reached for a step: the user reads a sentence, not the exception's text. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultOfflineTest {

    @Test
    public void searchWithTheServerUnreachableShowsTheNoConnectionSentence() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.url());
        // The device itself is online: the active network offers the internet.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // With the internet capability present, a failure can only come from the refused
        // connection, not from the device looking offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)).setup().get();
        // This call's result is thrown away; it runs the looper long enough for the screen's
        // startup requests to finish while the server is still up.
        shownMessages(screen);

        // The server stops answering (the connection is refused); the user searches.
        server.stop();
        screen.searchEditText.setText("flyer");
        screen.findViewById(R.id.btnSearch).performClick();
        // Set.of with one element makes the assertion fail if any other snackbar text appears
        // alongside the sentence, such as an exception message.
        assertEquals(Set.of(screen.getString(R.string.err_no_unable_to_connect)), shownMessages(screen));
    }

    /** The snackbar messages a screen shows while its requests run. */
    public static Set<String> shownMessages(android.app.Activity screen) throws InterruptedException {
        // LinkedHashSet keeps each message once, in the order first seen, so a snackbar that stays
        // up over many rounds counts once.
        Set<String> shown = new LinkedHashSet<>();
        // There are 30 rounds, each giving 300 ms of looper time and 50 ms of real sleep: 9 s of
        // simulated main-thread time and about 1.5 s of wall time. This lets background request
        // threads post their results back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
            ArrayList<View> views = new ArrayList<>();
            // findViewsWithText matches views whose text contains the given string, ignoring case,
            // so only texts containing a space are collected.
            screen.getWindow().getDecorView().findViewsWithText(views, " ", View.FIND_VIEWS_WITH_TEXT);
            for (View view : views) {
                // Of those matches, only the Material snackbar's text view is kept.
                if (view.getId() == com.google.android.material.R.id.snackbar_text) {
                    shown.add(((TextView) view).getText().toString());
                }
            }
        }
        return shown;
    }
}
