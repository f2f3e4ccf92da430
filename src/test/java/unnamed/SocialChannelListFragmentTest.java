package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.bg.socialcardmaker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talrono.obsociallogin.linkedin.ui.activity.ObSocialLogin_LinkedInLoginActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.social_share.activity.CreatePostScheduleTest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J15: the Scheduled tab's channel list; connecting a LinkedIn channel through its sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SocialChannelListFragmentTest {

    /** Runs the main looper while the server answers, until the check holds (or the seconds pass). */
    public static boolean waitFor(java.util.function.BooleanSupplier check, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (check.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The controller of the last home started by signedInHome (to pause and resume it around a started screen). */
    public static ActivityController<BusinessCardMainActivity> homeController;

    /** Home from the splash screen, signed in through the app's account sign-in with a Google account. */
    public static BusinessCardMainActivity signedInHome(String email) throws Exception {
        StubServer.startShared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        intent.putExtra("come_from_splash_screen", true);
        homeController = Robolectric.buildActivity(BusinessCardMainActivity.class, intent).setup();
        BusinessCardMainActivity home = homeController.get();
        waitFor(() -> false, 3);
        GoogleSignInData google = new GoogleSignInData();
        google.setAccountId("g-" + email);
        google.setEmailId(email);
        ObSocialLoginResponse login = new ObSocialLoginResponse();
        login.setSignInType(1);
        login.setObSocialSignInGoogle(google);
        AccountVerifier.getInstance().verify(1, 0, login, home);
        assertTrue(waitFor(() -> AppStateStore.getInstance().isLoggedIn(), 15));
        home.findViewById(R.id.home_scheduled).performClick();
        waitFor(() -> false, 3);
        return home;
    }

    static SocialChannelListFragment channels(BusinessCardMainActivity home) {
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        return tab.channelsFragment;
    }

    /** Each test starts signed out: the app's stores are singletons that outlive a test's application. */
    @After
    public void signOut() {
        if (homeController != null) {
            AccountVerifier.clearSession(homeController.get());
        }
    }

    @Test
    public void linkedInChannelIsConnectedAndListed() throws Exception {
        BusinessCardMainActivity home = signedInHome("li@mail.example");
        SocialChannelListFragment list = channels(home);
        assertEquals(0, list.channels.size());

        list.getView().findViewById(R.id.cardViewLinkedInChannelEmpty).performClick();
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(ObSocialLogin_LinkedInLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // The sign-in page (spaces escaped as a browser does): the WebView follows the authorization page's redirect to the app's callback.
        ObSocialLogin_LinkedInLoginActivity login = Robolectric.buildActivity(ObSocialLogin_LinkedInLoginActivity.class, toLogin).setup().get();
        WebView web = login.webView;
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl().replace(" ", "%20")).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));
        assertTrue(waitFor(login::isFinishing, 15));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        HomeFragment tab = list.getHostFragment();
        // The sheet lists the profile behind the token.
        assertTrue(waitFor(() -> tab.linkedInDialog != null && tab.linkedInDialog.layLinkedInProfile != null
                && tab.linkedInDialog.layLinkedInProfile.getVisibility() == View.VISIBLE, 15));
        // The profile not yet added comes ticked.
        assertTrue(tab.linkedInDialog.checkBoxChannel.isChecked());
        tab.linkedInDialog.cardViewAddChannel.performClick();
        // The reloaded list: the channel, then the list's add row (null).
        assertTrue(waitFor(() -> list.channels.size() > 0 && list.channels.get(0) != null, 15));
        assertEquals(View.VISIBLE, list.channelRecyclerView.getVisibility());
        SocialChannel added = (SocialChannel) list.channels.get(0);
        assertEquals("5", added.getChannelType());
    }

    /** A channel that the Remote Config lists with no status stays connectable: its card opens the sign-in. */
    @Test
    public void aChannelListedWithoutAStatusStillConnects() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> saved = new HashMap<>(config.getAll());
        Map<String, Object> values = new HashMap<>(saved);
        values.put("channel_active_status", "{\"channel_statuses\":[{\"channel_type\":5}]}");
        config.setDefaultsAsync(values);
        try {
            BusinessCardMainActivity home = signedInHome("nostatus@mail.example");
            channels(home).getView().findViewById(R.id.cardViewLinkedInChannelEmpty).performClick();
            Intent toLogin = shadowOf(home).getNextStartedActivity();
            assertEquals(ObSocialLogin_LinkedInLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        } finally {
            config.setDefaultsAsync(saved);
        }
    }

    /** With a channel listed, a tap on the list's "+ Add another channel" row opens the channel type sheet. */
    @Test
    public void addAnotherChannelRowOpensTheChannelTypeSheet() throws Exception {
        BusinessCardMainActivity home = signedInHome("add@mail.example");
        SocialChannelListFragment list = channels(home);
        CreatePostScheduleTest.call("/api/add-channel", "{\"user_channels\":[{\"channel_social_id\":\"ann\","
                + "\"channel_social_display_name\":\"Ann\",\"channel_type\":5,\"account_type\":1,\"active_status\":1}]}");
        AppStateStore.getInstance().setRemoveChannelListCache(true);
        list.getHostFragment().loadChannels();
        // The channel, then the list's add row (null).
        assertTrue(waitFor(() -> list.channels.size() == 2 && list.channels.get(1) == null, 15));
        CreatePostScheduleTest.layout(list.channelRecyclerView);
        list.channelRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> false, 1);
        ChannelTypeDialog sheet = (ChannelTypeDialog) list.getChildFragmentManager().findFragmentByTag(ChannelTypeDialog.class.getName());
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
    }

    /** Threads can't be connected from the app: "Connect Threads" opens a sheet that names it. */
    @Test
    public void connectThreadsShowsASheetNamingThreads() throws Exception {
        BusinessCardMainActivity home = signedInHome("threads@mail.example");
        channels(home).getView().findViewById(R.id.cardViewThreadsChannelEmpty).performClick();
        waitFor(() -> false, 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ArrayList<View> named = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(named, "Threads", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(named.isEmpty());
    }

    @Test
    public void linkedInCallbackWithAnotherStateOrNoCodeIsRefused() throws Exception {
        StubServer.startShared();
        String callback = RuntimeEnvironment.getApplication().getString(R.string.obsociallogin_linkedin_redirect_url);
        String state = StateTokenStore.getInstance().stateToken;
        for (String query : new String[]{"?code=abc&state=other", "?error=user_cancelled_login&state=" + state}) {
            ObSocialLogin_LinkedInLoginActivity login = Robolectric.buildActivity(ObSocialLogin_LinkedInLoginActivity.class).setup().get();
            shadowOf(login.webView).getWebViewClient().shouldOverrideUrlLoading(login.webView, callback + query);
            assertTrue(login.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
            assertNotNull(shadowOf(login).getResultIntent().getStringExtra("LOGIN_FAILED"));
        }
    }
}
