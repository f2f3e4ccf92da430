/*
 * Handles clicks for a sticker search fragment; the action number fixed at construction chooses
 * what a click does. Actions 0 and 1 cancel the rewarded ad retry and dismiss the purchase dialog,
 * and 1 then opens the purchase flow with an analytics bundle built from the fragment's search
 * type and reward item. Action 2 shows a rewarded ad, or a retry when none is loaded. Action 3
 * focuses the search box and raises the keyboard, and any other number reruns the last tag search.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.bg.socialcardmaker.R;

public final class ActionClickListener4 implements View.OnClickListener {
    public final StickerSearchFragment fragment;

    /**
     * Branch selector: 0 to 3 pick the matching case, and any other value falls to the default
     * branch that reruns the last tag query.
     */
    public final int action;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                AdManager.getInstance().cancelRetryRewardedAdShowing();
                if (fragment.purchaseDialog != null) {
                    fragment.purchaseDialog.dismiss();
                }
                final int currentSearchType = fragment.searchType;
                final FragmentActivity context = fragment.getActivity();
                // When the activity is gone the keyboard is not hidden and no purchase flow
                // starts, but the dialog has already been dismissed.
                if (AppUtils2.isContextAlive(context)) {
                    KeyboardUtils.hideKeyboard(context);
                    Bundle params = new Bundle();
                    String userPath;
                    String screenName;
                    // Search type 100 maps to patterns, 3 to text arts, 2 to shapes and anything
                    // else to graphics; for example, type 2 sets extra_parameter_2 to
                    // shapes_search, userPath to shapes and screen_name to shapes_search_screen.
                    switch (currentSearchType) {
                        case 100:
                            userPath = "patterns_search";
                            params.putString("extra_parameter_2", userPath);
                            userPath = "pattern";
                            screenName = "patterns_search_screen";
                            break;
                        case 3:
                            userPath = "text_arts_search";
                            params.putString("extra_parameter_2", userPath);
                            userPath = "text_art";
                            screenName = "text_arts_search_screen";
                            break;
                        case 2:
                            userPath = "shapes_search";
                            params.putString("extra_parameter_2", userPath);
                            userPath = "shapes";
                            screenName = "shapes_search_screen";
                            break;
                        default:
                            userPath = "graphics_search";
                            params.putString("extra_parameter_2", userPath);
                            userPath = "graphics";
                            screenName = "graphics_search_screen";
                            break;
                    }
                    // The string returned by putAndCreateBuilder, given the come_from key and the
                    // short name such as shapes, gets the reward item id appended.
                    params.putString("extra_parameter_1", AnalyticsLogger.putAndCreateBuilder("come_from", userPath, params, "") + fragment.rewardItemId);
                    params.putString("screen_name", screenName);
                    final PurchaseScreenManager screenManager = PurchaseScreenManager.getInstance();
                    // The AdLoadCallback receives the same context and bundle as the flow itself,
                    // so both carry identical parameters.
                    screenManager.showOtherPlacementFlow(context, params, new AdLoadCallback(context, params, 4));
                }
                break;
            case 0:
                AdManager.getInstance().cancelRetryRewardedAdShowing();
                if (fragment.purchaseDialog != null) {
                    fragment.purchaseDialog.dismiss();
                }
                break;
            case 2:
                // Returns before any ad call or message when the activity is dead or the fragment
                // is detached, since the offline path reads the activity's resources.
                if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
                    return;
                }
                if (ActivityUtils.isOnline()) {
                    // Any Throwable from the ad calls is printed and swallowed, so a failing ad
                    // call does not propagate out of the click.
                    try {
                        if (AdManager.getInstance().isRewardedAdLoaded()) {
                            AdManager.getInstance().showRewardedAd(fragment, fragment.activity);
                        } else {
                            AdManager.getInstance().showRetryRewardedAd(fragment);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else {
                    fragment.showErrorMessage(fragment.activity.getResources().getString(R.string.err_no_internet_reward_sticker));
                }
                break;
            case 3:
                StickerSearchFragment.focusSearchInput(fragment);
                // The keyboard is requested only when the activity is alive and the search input
                // exists; SHOW_IMPLICIT lets the system decline it.
                if (AppUtils2.isContextAlive(fragment.activity) && fragment.searchInput != null) {
                    InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(fragment.searchInput, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            default:
                // A null or empty last query makes this click do nothing.
                if (fragment.lastTagQuery != null && !fragment.lastTagQuery.isEmpty()) {
                    fragment.hideKeyboard();
                    fragment.searchFor(fragment.lastTagQuery);
                }
                break;
        }
    }

    public ActionClickListener4(StickerSearchFragment fragment, int number) {
        super();
        this.action = number;
        this.fragment = fragment;
    }
}
