/*
 * Robolectric tests that run with the sw600dp qualifier, so the tablet resources are chosen, and
 * walk the tablet onboarding screens. Each test starts a screen with an EXTRA_FRAGMENT_SIGNUP code
 * or a captured intent, advances the main looper for a fixed time and presses the call-to-action.
 * It then builds the next activity from the intent that screen started. The first test follows the
 * welcome card into the questions; the second answers both questions and steps the intro to the
 * trust screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    public void tabletWelcomeCardOpensTheTabletQuestionsAndTheFirstNextAsksTheGoal() {
        // Code 5 in EXTRA_FRAGMENT_SIGNUP opens the welcome card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivityTab.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 5);
        Activity welcome = Robolectric.buildActivity(BaseFragmentActivityTab.class, intent).setup().get();
        // Runs the main looper's tasks, including delayed ones, due within the next three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View card = welcome.findViewById(R.id.layContainer);
        View cta = welcome.findViewById(R.id.cardViewWelcomeCTA);
        // A positive height shows the button has been laid out, not just added.
        assertTrue(card.isShown() && cta.isShown() && cta.getHeight() > 0);
        cta.performClick();
        // getNextStartedActivity returns the intent started by the click and removes it from the
        // shadow's queue.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(OnBoardingQuestionsActivityTab.class.getName(), next.getComponent().getClassName());

        // The first answer's Next moves the tablet screen on to the free-text goal question.
        Activity questions = Robolectric.buildActivity(OnBoardingQuestionsActivityTab.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The title is coloured over its closing words, from a word's first letter.
        Spanned title = (Spanned) ((TextView) questions.findViewById(R.id.txtQuestionTitle)).getText();
        // The first colour span is taken; a title with no such span makes this index throw.
        ForegroundColorSpan colour = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals("in this app", title.subSequence(title.getSpanStart(colour), title.getSpanEnd(colour)).toString());
        RecyclerView options = questions.findViewById(R.id.recyclerOptionList);
        // Only children that are laid out are searched, so an option scrolled off screen would not
        // be clicked.
        for (int i = 0; i < options.getChildCount(); i++) {
            // contentEquals compares the characters of the styled text with the plain string.
            if ("Schedule Post".contentEquals(((TextView) options.getChildAt(i).findViewById(R.id.txtOption)).getText())) {
                options.getChildAt(i).performClick();
            }
        }
        questions.findViewById(R.id.cardViewQuestionCTA).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After Next, the free-text answer field must be shown.
        assertTrue(questions.findViewById(R.id.editTextUserAnswer).isShown());
    }

    /** The last question's Next on a tablet opens the intro, whose Next steps through its pages to the trust screen. */
    @Test
    public void tabletLastQuestionLeadsToTheIntroWhoseNextReachesTheTrustScreen() throws Exception {
        // Started with no extras, this opens the tablet questions at the first question.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingQuestionsActivityTab.class);
        Activity questions = Robolectric.buildActivity(OnBoardingQuestionsActivityTab.class, intent).setup().get();
        // Each answer idles first, so the current question's options are laid out before they are
        // searched.
        for (String answer : new String[] {"Create a Post", "Quotes"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            RecyclerView options = questions.findViewById(R.id.recyclerOptionList);
            for (int i = 0; i < options.getChildCount(); i++) {
                if (answer.contentEquals(((TextView) options.getChildAt(i).findViewById(R.id.txtOption)).getText())) {
                    options.getChildAt(i).performClick();
                }
            }
            questions.findViewById(R.id.cardViewQuestionCTA).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only one intent is read after both answers; it must carry code 18 for the intro.
        Intent introIntent = shadowOf(questions).getNextStartedActivity();
        assertEquals(18, introIntent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));

        Activity intro = Robolectric.buildActivity(BaseFragmentActivityTab.class, introIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View skip = intro.findViewById(R.id.cardViewSkipIntro);
        // The intro's pager must have height and its skip button must be shown before Next is
        // pressed.
        assertTrue(intro.findViewById(R.id.viewPagerStartUpIntro).getHeight() > 0 && skip.isShown());
        Intent trustIntent = null;
        // Next is pressed up to four times and the loop stops at the first started activity. If
        // none starts, the code check below fails on null.
        for (int i = 0; i < 4 && trustIntent == null; i++) {
            intro.findViewById(R.id.cardViewIntroCTA).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            trustIntent = shadowOf(intro).getNextStartedActivity();
        }
        // Code 17 opens the trust screen, which is then built from the same intent.
        assertEquals(17, trustIntent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        Activity trust = Robolectric.buildActivity(BaseFragmentActivityTab.class, trustIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The trust screen's call-to-action must be shown once it has idled.
        assertTrue(trust.findViewById(R.id.cardViewUserTrustCTA).isShown());
    }
}
