/*
 * Routes clicks from many views through one listener. The constructor stores an integer kind and a
 * target object, and onClick switches on kind, casts target to the type that branch needs and acts
 * on it. The branches tear down loading state and cancel requests on the two edit screens, forward
 * events to adapter or fragment callbacks, toggle a checkbox, or open a purchase placement flow.
 * Any kind without its own case falls to the last branch, so target must then be a
 * CompositionFragment.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;

import java.util.Objects;

/**
 * One listener shared by many unrelated views. kind picks the branch, and target must be the type
 * that branch casts to, or onClick throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class ClickDispatcher3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Always sets kind 8 and ignores i, so an OptionAdapter passed here reaches the branch that
     * calls its context's onLoadFinished.
     */
    public ClickDispatcher3(OptionAdapter target, int i) {
        kind = 8;
        this.target = target;
    }

    public ClickDispatcher3(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BrandFrameBottomSheet brandFrameBottomSheet = (BrandFrameBottomSheet) target;
                BrandFrameBottomSheet.hideView(brandFrameBottomSheet.guideContainer);
                BrandFrameBottomSheet.hideView(brandFrameBottomSheet.handContainer);
                BrandFrameBottomSheet.hideView(brandFrameBottomSheet.descriptionText);
                break;

            case 3:
                // Marks the screen cancelled and re-enables clicks first. The loading and disable
                // overlays are hidden only when those two views and editCard are all non-null. The
                // download dialog and the Volley fetch request are then dismissed or cancelled
                // when non-null, and Debug.cancelRequest gets downloadRequestId.
                EditActivity activity = (EditActivity) target;
                activity.cancelRequested = true;
                activity.clickEnabled = true;
                View loadingLayout = activity.loadingLayout;
                if (loadingLayout != null && activity.disableView != null && activity.editCard != null) {
                    loadingLayout.setVisibility(View.GONE);
                    activity.disableView.setVisibility(View.GONE);
                }
                Dialog dialog = activity.downloadDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Request request = activity.fetchRequest;
                if (request != null) {
                    request.cancel();
                }
                Debug.cancelRequest(activity.downloadRequestId);
                break;

            case 4:
                // Same teardown as kind 3 for the tabbed screen, except that clickEnabled returns
                // to true only inside the overlay branch, so a missing overlay view leaves clicks
                // as they were.
                EditActivityTab activityTab = (EditActivityTab) target;
                activityTab.isCancelled = true;
                View loadingLayoutTab = activityTab.loadingLayout;
                if (loadingLayoutTab != null && activityTab.disableView != null && activityTab.editCard != null) {
                    loadingLayoutTab.setVisibility(View.GONE);
                    activityTab.disableView.setVisibility(View.GONE);
                    activityTab.clickEnabled = true;
                }
                Dialog downloadDialog = activityTab.downloadDialog;
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                Request fetchRequest = activityTab.fetchRequest;
                if (fetchRequest != null) {
                    fetchRequest.cancel();
                }
                Debug.cancelRequest(activityTab.downloadRequestId);
                break;

            case 8:
                // The adapter's context must implement LoadCallback2 or this cast throws; a null
                // context is skipped.
                LoadCallback2 loadCallback2 = (LoadCallback2) ((OptionAdapter) target).context;
                if (loadCallback2 != null) {
                    loadCallback2.onLoadFinished();
                }
                break;

            case 14:
                PostCalendarAdapter calendarAdapter = (PostCalendarAdapter) target;
                MultiplexedCallback multiplexedCallback = calendarAdapter.headerItem;
                // Fires only when both headerItem and errorCode are set, passing errorCode as the
                // selected index.
                if (multiplexedCallback != null && calendarAdapter.errorCode != null) {
                    multiplexedCallback.onIndexSelected(calendarAdapter.errorCode);
                }
                break;

            case 15:
                MaterialCheckBox checkBox15 = ((CheckBoxHolder) target).checkBox;
                if (checkBox15 != null) {
                    // Flips the holder's checkbox, so clicking the whole view toggles it.
                    checkBox15.setChecked(!checkBox15.isChecked());
                }
                break;

            case 16:
                PostAdapter postAdapter = (PostAdapter) target;
                SocialPostListFragment socialPostListFragment = postAdapter.fragment;
                if (socialPostListFragment != null) {
                    socialPostListFragment.onItemInserted(postAdapter.selectedPost);
                }
                break;

            default:
                CompositionFragment compositionFragment = (CompositionFragment) target;
                androidx.fragment.app.FragmentActivity activity19 = compositionFragment.getActivity();
                // The activity must be alive and the fragment attached before the keyboard is
                // hidden. The bundle names the entry point as the toolbar on the setting screen,
                // and the same check runs again just before the flow starts with a mode-3
                // FragmentRunnable built from this fragment, activity and bundle.
                if (AppUtils2.isContextAlive(activity19) && compositionFragment.isAdded()) {
                    KeyboardUtils.hideKeyboard(activity19);
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "toolbar");
                    bundle.putString("extra_parameter_2", "setting_opt_why_post_calender");
                    bundle.putString("screen_name", "setting_screen");
                    if (AppUtils2.isContextAlive(activity19) && compositionFragment.isAdded()) {
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity19, bundle, new FragmentRunnable(compositionFragment, activity19, bundle, 3));
                    }
                }
                break;
        }
    }
}
