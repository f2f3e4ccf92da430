/*
 * Drives the eraser fragment's shared progressDialog field. Kind 1 creates one non-cancelable
 * dialog on first use and reuses it on later shows; any other kind dismisses it if it is showing.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Shows (kind 1) or dismisses (kind 0) the eraser screen's progress dialog; run on the UI thread.
 */
public final class UiAction implements Runnable {
    public final EraserFragment fragment;
    public final int kind;

    public UiAction(EraserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (kind == 1) {
                // Only showing needs a live activity and an attached fragment; dismissing does not
                // check these. Any throwable is printed rather than escaping from run().
                if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
                    return;
                }
                if (fragment.progressDialog == null) {
                    fragment.progressDialog = new ProgressDialog2(fragment.activity, fragment.activity.getString(R.string.please_wait));
                    fragment.progressDialog.setCancelable(false);
                }
                if (!fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.show();
                }
            } else if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
