/*
 * Tests connecting a channel from the home screen's channel list through the sign-in activity's
 * web view. The activity's result is then fed back to the home screen, which shows a select sheet
 * whose add button lists the channel. Each asynchronous step is polled with
 * SocialChannelListFragmentTest.waitFor before the next one runs.
 */
package com.talrono.obsociallogin.twitter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeFragment;
import unnamed.SocialChannel;
import unnamed.SocialChannelListFragment;
import unnamed.SocialChannelListFragmentTest;

/** J15: connecting a Twitter/X channel from the Scheduled tab through its OAuth 1.0a sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class ObSocialLoginTwitterLoginActivityTest {

    @Test
    public void twitterChannelIsConnectedAndListed() throws Exception {
        // Starts from a signed-in home screen built by the shared helper, using a test mail
        // address.
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("x@mail.example");
        SocialChannelListFragment list = ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())).channelsFragment;
        // The empty-state card starts the sign-in flow. The activity start is polled for because
        // the request token is fetched first.
        list.getView().findViewById(R.id.cardViewTwitterChannelEmpty).performClick();
        // The signed request token opens the sign-in screen on the authorize page.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 15));
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(ObSocialLoginTwitterLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        ObSocialLoginTwitterLoginActivity login = Robolectric.buildActivity(ObSocialLoginTwitterLoginActivity.class, toLogin).setup().get();
        WebView web = login.webView;
        // Fetches the authorize URL directly with redirects turned off, so the 302's Location
        // header can be read.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        // That Location is handed to the WebViewClient as if the web view had navigated there.
        // This is the step that lets the activity finish with RESULT_OK.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));
        assertTrue(SocialChannelListFragmentTest.waitFor(login::isFinishing, 15));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // The account's sheet: added, it is listed.
        shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        HomeFragment tab = list.getHostFragment();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> tab.channelSelectDialog != null && tab.channelSelectDialog.isAdded(), 5));
        // A new account comes ticked.
        assertTrue(tab.channelSelectDialog.channelCheckBox.isChecked());
        tab.channelSelectDialog.getView().findViewById(R.id.cardViewAddChannel).performClick();
        // Adding the channel fills the list asynchronously, so the test polls until the first
        // entry is present and not null. It must then carry channel type "4".
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.channels.size() > 0 && list.channels.get(0) != null, 15));
        assertEquals("4", ((SocialChannel) list.channels.get(0)).getChannelType());
    }
}
