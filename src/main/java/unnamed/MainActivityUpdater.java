/*
 * Runnable that drives ObBgRemoverMainActivity's processing screen by type: type 0 starts the
 * animation on animatedView, type 1 switches the status text to the second-stage string and
 * schedules a progress step, and any other type advances the progress bar by one. Null views are
 * skipped, though type 1 schedules the step even without the text view.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;

public final class MainActivityUpdater implements Runnable {
    public final int type;
    public final ObBgRemoverMainActivity activity;

    public MainActivityUpdater(ObBgRemoverMainActivity obBgRemoverMainActivity, int i) {
        this.type = i;
        this.activity = obBgRemoverMainActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ObBgRemoverMainActivity obBgRemoverMainActivity = this.activity;
                View view = obBgRemoverMainActivity.animatedView;
                if (view != null) {
                    view.startAnimation(obBgRemoverMainActivity.viewAnimation);
                    return;
                }
                return;
            case 1:
                ObBgRemoverMainActivity obBgRemoverMainActivity2 = this.activity;
                TextView textView = obBgRemoverMainActivity2.processingStatusText;
                if (textView != null) {
                    textView.setText(BgRemoverStrings.obBgRemoverProcessingStage2Text);
                }
                obBgRemoverMainActivity2.scheduleProgressStep();
                return;
            default:
                ObBgRemoverMainActivity obBgRemoverMainActivity3 = this.activity;
                ProgressBar progressBar = obBgRemoverMainActivity3.processingProgressBar;
                // Without the progress bar the step chain stops here, since nothing is
                // rescheduled.
                if (progressBar != null) {
                    progressBar.incrementProgressBy(1);
                    int progress = obBgRemoverMainActivity3.processingProgressBar.getProgress();
                    // At 33 and 66 the next stage starts instead of another step; for example a
                    // bar at 32 becomes 33 and calls startNextStage(false). Every other value,
                    // including those beyond 66, schedules one more step.
                    if (progress == 33 || progress == 66) {
                        obBgRemoverMainActivity3.startNextStage(false);
                        return;
                    } else {
                        obBgRemoverMainActivity3.scheduleProgressStep();
                        return;
                    }
                }
                return;
        }
    }
}
