package unnamed;

import android.widget.ProgressBar;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

/**
 * One step of the background remover's fake progress, reposted every 30 ms on the screen's
 * handler. Kind 0 (first handler) fills the first third (0 to 33, then the screen queues stage 2)
 * and, after 66, the last third up to 99, where it holds until the result arrives. Kind 2 (second
 * handler) fills the middle third (33 to 66, then the screen shows the stage 3 text and starts kind
 * 0 again). Nothing happens once the screen is gone or has no progress bar.
 */
public final class BgRemoverProgressStep implements Runnable {
    public static final long STEP_DELAY_MS = 30L;

    public final ObBgRemoverMainActivityTab activity;
    public final int kind;

    public BgRemoverProgressStep(ObBgRemoverMainActivityTab activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProgressBar bar = activity.progressBar;
        if (bar == null || !ContextUtils.isAlive(activity)) {
            return;
        }
        int progress = bar.getProgress();
        if (kind == 0) {
            if (progress < 33) {
                bar.setProgress(progress + 1);
                if (progress + 1 == 33) {
                    activity.updateProgress(false);
                } else if (activity.firstHandler != null) {
                    activity.firstHandler.postDelayed(this, STEP_DELAY_MS);
                }
            } else if (progress >= 66 && progress < 99) {
                bar.setProgress(progress + 1);
                if (activity.firstHandler != null) {
                    activity.firstHandler.postDelayed(this, STEP_DELAY_MS);
                }
            }
        } else if (progress >= 33 && progress < 66) {
            bar.setProgress(progress + 1);
            if (progress + 1 == 66) {
                activity.updateProgress(true);
            } else if (activity.secondHandler != null) {
                activity.secondHandler.postDelayed(this, STEP_DELAY_MS);
            }
        }
    }
}
