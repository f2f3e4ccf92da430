package unnamed;

import com.ui.social_share.activity.ViewPostActivityTab;

/**
 * One of two UI steps of the tablet view-post screen: mode 0 reports a finished media scan (the
 * Instagram share chain goes on), any other mode closes the progress dialog.
 */
public final class UiActionRunnable implements Runnable {
    public final ViewPostActivityTab activity;
    public final int mode;

    public UiActionRunnable(ViewPostActivityTab activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            activity.handleScanResult(true);
        } else {
            activity.dismissProgress();
        }
    }
}
