package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.SplashActivity;
import com.ui.user_onboarding.OnBoardingQuestionsActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J2: a first run goes from the launch screen to the welcome screen, through the questions (the
 * shipped Remote Config defaults) with the "Schedule Post" intention, to the loading and result
 * screens, the intro and the trust screen, where an unpaid user gets the purchase screen and, on
 * closing it, the main screen; an empty free-text answer keeps the CTA off.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest {

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the screen the intent names, as the system would, and lets it settle. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        assertNotNull("no screen was started", intent);
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(3);
        return activity;
    }

    @Test
    public void firstRunWelcomesThenAsksAndSchedulePostLeadsToResultAndIntro() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(20);
        Activity welcome = open(shadowOf(splash).getNextStartedActivity());
        View cta = welcome.findViewById(R.id.cardViewWelcomeCTA);
        assertTrue(cta.isShown() && cta.getHeight() > 0);

        cta.performClick();
        idle(1);
        Activity questions = open(shadowOf(welcome).getNextStartedActivity());
        assertTrue(questions instanceof OnBoardingQuestionsActivity);
        RecyclerView options = questions.findViewById(R.id.recyclerOptionList);
        View schedulePost = null;
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView text = options.getChildAt(i).findViewById(R.id.txtOption);
            if ("Schedule Post".contentEquals(text.getText())) {
                schedulePost = options.getChildAt(i);
            }
        }
        assertNotNull("the intention options are listed", schedulePost);
        schedulePost.performClick();
        questions.findViewById(R.id.cardViewQuestionCTA).performClick();
        idle(2);

        // The goal question is free text: blank input keeps the CTA off, typed text turns it on.
        EditText answer = questions.findViewById(R.id.editTextUserAnswer);
        View next = questions.findViewById(R.id.cardViewQuestionCTA);
        assertTrue(answer.isShown());
        answer.setText("   ");
        assertFalse(next.isEnabled());
        answer.setText("Post to my shop pages every morning");
        assertTrue(next.isEnabled());
        next.performClick();
        idle(1);

        Intent loading = shadowOf(questions).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals(6, loading.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertEquals("Schedule Post", AppStateStore.getInstance().getUserOnboardingIntention());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("onboarding_questionnaires", "").contains("\"option_id\":2"));

        Activity loadingScreen = open(loading);
        idle(20);
        Activity result = open(shadowOf(loadingScreen).getNextStartedActivity());
        assertEquals(7, result.getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        View resultCta = result.findViewById(R.id.cardViewOnBoardingResultCTA);
        assertTrue(resultCta.isShown() && resultCta.getHeight() > 0);
        resultCta.performClick();
        idle(1);
        Intent introIntent = shadowOf(result).getNextStartedActivity();
        assertEquals(18, introIntent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));

        // Intro: the CTA pages through to the last page, then leaves for the trust screen (17).
        Activity intro = open(introIntent);
        Intent trustIntent = null;
        for (int i = 0; i < 4 && trustIntent == null; i++) {
            intro.findViewById(R.id.cardViewIntroCTA).performClick();
            idle(1);
            trustIntent = shadowOf(intro).getNextStartedActivity();
        }
        assertNotNull("the intro leads on", trustIntent);
        assertEquals(17, trustIntent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));

        // Trust: an unpaid user is not let through to the main screen; the purchase screen opens.
        androidx.fragment.app.FragmentActivity trust = (androidx.fragment.app.FragmentActivity) open(trustIntent);
        trust.findViewById(R.id.cardViewUserTrustCTA).performClick();
        idle(2);
        assertEquals(null, shadowOf(trust).getNextStartedActivity());
        androidx.fragment.app.Fragment purchase = trust.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull("the purchase screen is shown", purchase);
        // Closing it without buying ends onboarding on the main screen.
        idle(1);
        purchase.requireView().findViewById(R.id.imgClosePurchase).performClick();
        idle(2);
        Intent main = shadowOf(trust).getNextStartedActivity();
        assertNotNull("closing the purchase screen leads on", main);
        assertEquals(com.ui.activity.BusinessCardMainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** The row of the option list that shows text. */
    private static View option(RecyclerView options, String text) {
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView label = options.getChildAt(i).findViewById(R.id.txtOption);
            if (text.contentEquals(label.getText())) {
                return options.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + text);
    }

    /** A multi-select question (as Remote Config may send one) saves every option picked, not the first only. */
    @Test
    public void aMultiSelectQuestionSavesEveryPickedOption() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> shipped = new HashMap<>(config.getAll());
        Map<String, Object> values = new HashMap<>(shipped);
        values.put("get_onboarding_questions_v2", "{\"app_id\":1,\"phase_list\":[{\"phase_id\":1,\"question_list\":[{\"question_id\":1,"
                + "\"question_text\":\"What will you make in this app?\",\"dependent_phase_id\":0,\"dependent_question_id\":0,\"dependent_option_list\":[],"
                + "\"is_multi_select_enable\":true,\"is_show_search\":false,\"is_answer_type_long\":false,\"is_compulsory_answer\":true,\"options_list\":["
                + "{\"answer_id\":1,\"answer_option_text\":\"Create a Post\",\"is_selected\":false,\"is_show_input_box\":false},"
                + "{\"answer_id\":2,\"answer_option_text\":\"Schedule Post\",\"is_selected\":false,\"is_show_input_box\":false}]}]}]}");
        config.setDefaultsAsync(values);
        try {
            Activity questions = Robolectric.buildActivity(OnBoardingQuestionsActivity.class).setup().get();
            idle(3);
            RecyclerView options = questions.findViewById(R.id.recyclerOptionList);
            option(options, "Schedule Post").performClick();
            idle(1);
            option(options, "Create a Post").performClick();
            idle(1);
            questions.findViewById(R.id.cardViewQuestionCTA).performClick();
            idle(2);
            assertEquals("Create a Post,Schedule Post", AppStateStore.getInstance().getUserOnboardingIntention());
        } finally {
            config.setDefaultsAsync(shipped);
            // AppStateStore keeps the preferences of the first app it met, and each test has its own app.
            java.lang.reflect.Field store = AppStateStore.class.getDeclaredField("instance");
            store.setAccessible(true);
            store.set(null, null);
        }
    }
}
