/*
 * A single click listener for the search fragment, whose action code picks the behaviour. Action 0
 * cancels the rewarded-ad retry and dismisses the progress dialog. Action 1 does the same, then
 * opens the purchase flow. Action 2 shows a rewarded ad, or its retry if none is loaded. Action 3
 * focuses the search field and shows the keyboard. Any other value re-runs the last query.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bg.socialcardmaker.R;

public final class ClickActionListener implements View.OnClickListener {

    public final SearchFragment fragment;
    /**
     * Fixed at construction; any value other than 0 to 3, negative ones included, takes the
     * default branch.
     */
    public final int action;

    public ClickActionListener(SearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
            {
                AdManager2.getInstance().cancelRetryRewardedAdShowing();
                // The dialog may never have been created, so it is dismissed only if present.
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                return;
            }
            case 1:
            {
                AdManager2.getInstance().cancelRetryRewardedAdShowing();
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                // The purchase flow is skipped when the activity is gone. The selected image id is
                // turned into a string by concatenating it with an empty string.
                if (ActivityUtils.isContextAlive(activity)) {
                    KeyboardUtils.hideKeyboard(activity);
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_parameter_2", "backgrounds_search");
                    bundle.putString("extra_parameter_1", "" + fragment.selectedImageId);
                    bundle.putString("come_from", "background");
                    bundle.putString("screen_name", "backgrounds_search_screen");
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new FragmentBundleAction(activity, bundle, 3));
                }
                return;
            }
            case 2:
            {
                // Does nothing if the activity is not ready, and shows a snackbar when offline.
                // Any throwable from the ad manager is caught and printed, so the click cannot
                // crash the screen.
                if (fragment.isActivityReady()) {
                    if (ActivityUtils.isNetworkAvailable()) {
                        try {
                            if (AdManager2.getInstance().isRewardedAdLoaded()) {
                                AdManager2.getInstance().showRewardedAd(fragment, fragment.activity);
                            } else {
                                AdManager2.getInstance().showRetryRewardedAd(fragment);
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    } else {
                        fragment.showSnackBarMessage(fragment.activity.getResources().getString(R.string.err_no_unable_to_connect));
                    }
                }
                return;
            }
            case 3:
            {
                SearchFragment.requestSearchFocus(fragment);
                // The soft keyboard is requested only after focus is requested, and only while the
                // search input exists.
                if (fragment.isActivityReady() && fragment.searchInput != null) {
                    ((InputMethodManager) fragment.activity.getSystemService("input_method")).showSoftInput(fragment.searchInput, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            default:
            {
                String lastQuery = fragment.lastQuery;
                // A null or empty last query makes the click do nothing.
                if (lastQuery != null && !lastQuery.isEmpty()) {
                    fragment.hideKeyboard();
                    fragment.searchTag(fragment.lastQuery);
                }
                return;
            }
        }
    }
}
