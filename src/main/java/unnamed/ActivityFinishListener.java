package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of an information screen (kind 4): closes the screen it belongs to.
 */
public final class ActivityFinishListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityFinishListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
