package unnamed;

import android.app.Activity;

/**
 * Helper of the onboarding question screen ({@code OnBoardingQuestionActivity}), which makes one
 * for itself when it is created and keeps it in its {@code helper} field.
 */
public class OnBoardingHelper {
    public final Activity activity;

    public OnBoardingHelper(Activity activity) {
        this.activity = activity;
    }
}
