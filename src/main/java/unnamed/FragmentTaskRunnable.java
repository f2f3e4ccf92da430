/*
 * Runs one of three deferred actions on a CanvasResizeFragment3, chosen by mode. Mode 0 calls
 * runPendingUpdate. Mode 1 shows dialog type 4 through DialogManager when the fragment reports
 * isScreenReady. Any other mode calls runDelayedAction.
 */
package unnamed;

import android.app.Activity;

public final class FragmentTaskRunnable implements Runnable {
    public final int mode;
    public final CanvasResizeFragment3 fragment;

    @Override
    public final void run() {
        CanvasResizeFragment3 fragment = this.fragment;
        switch (mode) {
            default:
                fragment.runDelayedAction();
                return;
            case 1:
                // If isScreenReady is false when this runs, nothing happens and nothing is
                // retried.
                if (fragment.isScreenReady()) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Activity activity = fragment.activity;
                    AppCallbacks appCallbacks = new AppCallbacks(8);
                    dialogManager.getClass();
                    DialogManager.showDialog(childFragmentManager, activity, 4, appCallbacks);
                    return;
                }
                return;
            case 0:
                fragment.runPendingUpdate();
                return;
        }
    }

    public FragmentTaskRunnable(CanvasResizeFragment3 canvasResizeFragment3, int i) {
        this.mode = i;
        this.fragment = canvasResizeFragment3;
    }
}
