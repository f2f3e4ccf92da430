package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the pre-trial screen of onboarding (its own class: WelcomeFragmentTest's first run needs a fresh JVM). */
@RunWith(RobolectricTestRunner.class)
public class PreTrialFragmentTest {

    /** The pre-trial screen (code 19, which the trust screen opens for a user offered the free trial) titles the user's goal, then moves on to the trial reminder (20). */
    @Test
    public void preTrialScreenShowsTheGoalsTitleThenTheTrialReminder() throws Exception {
        AppStateStore.getInstance().editor.putString("user_onboarding_goal", "Boost Traffic").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
        BaseFragmentActivity preTrial = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView title = preTrial.findViewById(R.id.txtTitle);
        assertEquals(preTrial.getString(R.string.trial_traffic_title), title.getText().toString());
        assertTrue(title.isShown() && title.getHeight() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent reminder = shadowOf(preTrial).getNextStartedActivity();
        assertEquals(20, reminder.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertTrue(preTrial.isFinishing());
    }

    /** Back on the pre-trial screen moves on to the trial reminder too. */
    @Test
    public void backOnThePreTrialScreenMovesOnToTheTrialReminder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
        BaseFragmentActivity preTrial = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        preTrial.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(20, shadowOf(preTrial).getNextStartedActivity().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertTrue(preTrial.isFinishing());
    }
}
