package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.user_onboarding.OnBoardingQuestionsActivityTab;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J2 on a tablet: the welcome card (screen code 5) shows and opens the tablet questions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class WelcomeFragmentTabletTest {

    @Test
    public void tabletWelcomeCardOpensTheTabletQuestions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivityTab.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 5);
        Activity welcome = Robolectric.buildActivity(BaseFragmentActivityTab.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View card = welcome.findViewById(R.id.layContainer);
        View cta = welcome.findViewById(R.id.cardViewWelcomeCTA);
        assertTrue(card.isShown() && cta.isShown() && cta.getHeight() > 0);
        cta.performClick();
        assertEquals(OnBoardingQuestionsActivityTab.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
