package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the onboarding trust screen (code 17), in its own JVM (the app's singletons keep the first test's settings). */
@RunWith(RobolectricTestRunner.class)
public class UserTrustFragmentTest {

    /** The review cards show the reviews of the app's Remote Config: each card has its review and reviewer. */
    @Test
    public void reviewCardsShowTheReviews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 17);
        BaseFragmentActivity trust = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView cards = (RecyclerView) ((ViewGroup) trust.findViewById(R.id.viewPagerUserTrust)).getChildAt(0);
        assertTrue(cards.getChildCount() > 0);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView name = cards.getChildAt(i).findViewById(R.id.txtTrustReviewUserName);
            assertTrue(Arrays.asList(ReviewCarouselAdapter.reviewerNames).contains(name.getText().toString()));
            assertTrue(((TextView) cards.getChildAt(i).findViewById(R.id.txtTrustReviewUserReviewDetails)).length() > 0);
        }
    }
}
