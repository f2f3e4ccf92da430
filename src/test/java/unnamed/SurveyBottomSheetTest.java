package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J17: the survey row of Settings, when Remote Config offers a survey shown in settings. */
@RunWith(RobolectricTestRunner.class)
public class SurveyBottomSheetTest {

    /** Lets the main looper and the server's replies (Volley threads) run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(60);
        }
    }

    private static BaseFragmentActivity settings(BusinessCardMainActivity home) {
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btnSetting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
    }

    /** The row shows the server's survey; answering its one question closes it, the server keeps the answer, and the row is gone next time. */
    @Test
    public void settingsSurveyShowsTheServersQuestionsAndIsNotOfferedAgainOnceAnswered() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.url());
        // The values Remote Config would fetch: surveys on, one survey shown in settings.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> values = new HashMap<>(config.getAll());
        values.put("is_in_app_survey_enable", "1");
        values.put("in_app_survey_list", "{\"surveys\":[{\"survey_id\":\"s1\",\"survey_title\":\"Quick survey\",\"survey_link\":\""
                + ServerConfig.baseUrl() + "/api/in-app-survey\",\"is_active\":1,\"is_show_in_settings\":1,\"user_type\":0,\"rate_type\":0,"
                + "\"country_code\":\"\",\"app_open_count\":0,\"design_count\":0,\"days_gap_between_two_survey\":0,\"show_in_which_screen\":\"1\"}]}");
        config.setDefaultsAsync(values);
        // A launch: the splash counts the saved designs, which the survey's design count is checked against.
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        settle();

        BaseFragmentActivity settings = settings(home);
        settle();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnGiveSurvey).getVisibility());
        settings.findViewById(R.id.btnGiveSurvey).performClick();
        settle();
        SurveyBottomSheet sheet = (SurveyBottomSheet) settings.getSupportFragmentManager().findFragmentByTag("SurveyBottomSheet");
        assertNotNull(sheet);
        assertEquals("Quick survey", sheet.titleView.getText().toString());
        SurveyQuestionFragment page = (SurveyQuestionFragment) sheet.getChildFragmentManager().findFragmentByTag(SurveyQuestionFragment.class.getName());
        assertEquals("What do you design most?", ((TextView) page.requireView().findViewById(R.id.txtQuestionTitle)).getText().toString());

        page.optionList.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.requireView().findViewById(R.id.layBtn).performClick();
        settle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("SurveyBottomSheet"));
        // The answers went to the server, which kept them (only its 200 clears the pending answers).
        synchronized (server.log) {
            assertTrue(server.log.contains("/api/in-app-survey-answer"));
        }
        assertEquals("", SurveyPreferences.getInstance().prefs.getString("survey_user_answers", null));
        assertEquals(View.GONE, settings(home).findViewById(R.id.btnGiveSurvey).getVisibility());
    }
}
