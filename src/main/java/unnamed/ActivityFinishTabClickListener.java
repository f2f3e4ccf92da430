package unnamed;

import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivityTab;

/**
 * Toolbar buttons of the tablet font picker host, as ActivityFinishClickListener is for the phone
 * host: action 0 closes the screen with its exit transition, any other value opens the font base
 * screen (the tutorial).
 */
public final class ActivityFinishTabClickListener implements View.OnClickListener {
    public final int action;
    public final ObFontBaseFragmentActivityTab activity;

    public ActivityFinishTabClickListener(ObFontBaseFragmentActivityTab activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            activity.finishAfterTransition();
        } else {
            ObFontConfigManager.getInstance();
            ObFontConfigManager.openFontBaseScreen(activity);
        }
    }
}
