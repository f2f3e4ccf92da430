/*
 * Click listener whose behaviour is fixed at construction: action 0 ends the given font activity
 * with its exit transition, and any other value opens the font base screen from that activity
 * through ObFontConfigManager.
 */
package unnamed;

import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;

public final class ActivityFinishClickListener implements View.OnClickListener {

    public final int action;
    public final ObFontBaseFragmentActivity activity;

    public ActivityFinishClickListener(ObFontBaseFragmentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finishAfterTransition();
                break;

            default:
                ObFontConfigManager.getInstance();
                ObFontConfigManager.openFontBaseScreen(activity);
                break;
        }
    }
}
