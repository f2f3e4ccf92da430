/*
 * Holds a kind number, an enabled flag and a target object, and routes a few callbacks to the
 * target depending on them. launchPurchaseFlow treats the target as a PurchaseFragment.
 * logHideProgress and onCompressError pick between the background-remover phone and tab
 * activities, with kind 2 selecting ObBgRemoverMainActivity and any other kind the Tab variant.
 * The enabled flag gates the purchase flow and, for compression errors, chooses between closing
 * the screen and staying on it; enable, disable and reset change it after construction.
 */
package unnamed;

import com.bg.socialcardmaker.R;

import android.app.Activity;
import android.os.Handler;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

/**
 * The meaning of target and enabled depends on kind and on the method called. Each method casts
 * target to the type it expects, so calling one that does not match the construction throws
 * ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public class DelegatingCallback2 {
    /**
     * Selects the branch in logHideProgress and onCompressError; only 2 is tested, and every other
     * value takes the Tab branch.
     */
    public int kind;
    public boolean enabled;
    public Object target;

    public DelegatingCallback2(int kind) {
        this.kind = kind;
    }

    public DelegatingCallback2(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }



    /**
     * Leaves enabled false, so launchPurchaseFlow on such an instance returns at once.
     */
    public DelegatingCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }






    /**
     * Does nothing unless enabled, the fragment's activity is alive and the fragment is attached;
     * attachment is checked first because getChildFragmentManager needs an added fragment.
     */
    public void launchPurchaseFlow() {
        if (!this.enabled) {
            return;
        }
        PurchaseFragment fragment = (PurchaseFragment) this.target;
        if (AppUtils2.isContextAlive(fragment.activity)) {
            if (!fragment.isAdded()) {
                return;
            }
            DialogManager dialogManager = DialogManager.getInstance();
            androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
            Activity activity = fragment.activity;
            DialogCallback callback = new DialogCallback(fragment, 4);
            dialogManager.getClass();
            DialogManager.showDialog(fragmentManager, activity, "purchase", callback);
            // After the dialog is shown, marks the fragment to skip its resume handling, raises
            // the shared lock flag and cancels any pending scroll runnable on the fragment's
            // handler, if it has one.
            fragment.suppressResume = true;
            boolean[] lockFlag = fragment.lockFlag;
            lockFlag[0] = true;
            Handler handler = fragment.handler;
            if (handler != null) {
                Runnable runnable = fragment.scrollRunnable;
                handler.removeCallbacks(runnable);
            }

        }
    }



    public void logHideProgress() {
        switch (this.kind) {
            case 2:
                int tag = ObBgRemoverMainActivity.DEFAULT_ZERO;
                Logger4.log(ObBgRemoverMainActivity.class.getName(), "compressingImageHideProgressBar:  ");
                return;
            default:
                int tag2 = ObBgRemoverMainActivityTab.DEFAULT_ZERO;
                Logger4.log(ObBgRemoverMainActivityTab.class.getName(), "compressingImageHideProgressBar:  ");
                return;
        }
    }

    /**
     * Always dismisses the progress dialog first. When disabled, the result listener, if set, gets
     * the no-image error text and the activity finishes. When enabled, the something-wrong text is
     * shown and the activity returns to its start state.
     */
    public void onCompressError() {
        switch (this.kind) {
            case 2:
                ObBgRemoverMainActivity activity = (ObBgRemoverMainActivity) this.target;
                activity.dismissProgressDialog();
                if (!this.enabled) {
                    NavigationCallbacks listener = activity.resultListener;
                    if (listener != null) {
                        String errorMsg = activity.getResources().getString(StringResources.obBgRemoverErrorNoImage);
                        listener.onNameEvent(errorMsg);
                    }
                    activity.finish();
                } else {
                    String errorMsg = activity.getResources().getString(R.string.obBgRemoverErrorSomethingWrongText);
                    activity.showError(errorMsg);
                    activity.resetToStart();
                }
                return;
            default:
                ObBgRemoverMainActivityTab activityTab = (ObBgRemoverMainActivityTab) this.target;
                activityTab.dismissProgressDialog();
                if (!this.enabled) {
                    NavigationCallbacks listener = activityTab.resultListener;
                    if (listener != null) {
                        String errorMsg = activityTab.getResources().getString(StringResources.obBgRemoverErrorNoImage);
                        listener.onNameEvent(errorMsg);
                    }
                    activityTab.finish();
                } else {
                    String errorMsg = activityTab.getResources().getString(R.string.obBgRemoverErrorSomethingWrongText);
                    activityTab.showError(errorMsg);
                    activityTab.resetToStart();
                }
                return;
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void enable() {
        this.enabled = true;
    }


    public void disable() {
        this.enabled = false;
    }

    /**
     * Same effect as disable.
     */
    public void reset() {
        this.enabled = false;
    }




    public void onStart() {

    }

    public void onStop() {

    }




}
