package unnamed;

import android.os.CountDownTimer;

/**
 * The fill of LoadingResultFragment: one step per loading message (at least one), STEP_MS each.
 * Every tick moves the bar towards 90 and shows the next message (DeferredTask 20 on the UI
 * thread); when the time is up the fragment completes the bar and moves on
 * (continueAfterAnimationComplete). Nothing happens once the fragment's UI is gone.
 */
public final class LoadingFillTimer extends CountDownTimer {
    public static final long STEP_MS = 3000L;
    public final LoadingResultFragment fragment;
    public final long totalMillis;

    public LoadingFillTimer(LoadingResultFragment fragment, long totalMillis) {
        super(totalMillis, STEP_MS);
        this.fragment = fragment;
        this.totalMillis = totalMillis;
    }

    /** A timer with one step per message of the fragment's list. */
    public static LoadingFillTimer forMessages(LoadingResultFragment fragment) {
        int steps = fragment.msgList == null ? 1 : Math.max(1, fragment.msgList.size());
        return new LoadingFillTimer(fragment, steps * STEP_MS);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!fragment.isUiReady()) {
            return;
        }
        long elapsed = totalMillis - millisUntilFinished;
        fragment.progressPercentage = (int) Math.min(90L, (elapsed + STEP_MS) * 90L / totalMillis);
        if (fragment.fillProgress != null) {
            fragment.fillProgress.setProgress(fragment.progressPercentage, true);
        }
        fragment.currentShowingTextCount = (int) (elapsed / STEP_MS);
        fragment.baseActivity.runOnUiThread(new DeferredTask(fragment, 20));
    }

    @Override
    public void onFinish() {
        fragment.continueAfterAnimationComplete();
    }
}
