/*
 * Handles clicks for a sticker search screen, with one listener class serving several buttons; the
 * action code given at construction picks the behavior. Codes 0 and 1 stop any pending rewarded-ad
 * retry and close the purchase dialog, and code 1 then opens a purchase flow tagged with analytics
 * extras. Code 2 shows a rewarded ad, code 3 focuses the search field and raises the keyboard, and
 * any other code reruns the last search.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.bg.socialcardmaker.R;

public final class FragmentClickHandler implements View.OnClickListener {
        /**
         * Selects the branch in onClick; values other than 0 to 3 fall to the default branch.
         */
        public final int action;
        public final StickerSearchFragment2 fragment;

        public FragmentClickHandler(StickerSearchFragment2 fragment, int action) {
            this.action = action;
            this.fragment = fragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            StickerSearchFragment2 fragment = this.fragment;
            switch (this.action) {
                case 0:
                    // A missing dialog is not an error; in that case only the retry cancel takes
                    // effect.
                    AdManager.getInstance().cancelRetryRewardedAdShowing();
                    DialogWrapper dialogWrapper2 = fragment.purchaseDialog;
                    if (dialogWrapper2 != null) {
                        dialogWrapper2.dismiss();
                        return;
                    }
                    return;
                case 1:
                    AdManager.getInstance().cancelRetryRewardedAdShowing();
                    DialogWrapper dialogWrapper3 = fragment.purchaseDialog;
                    if (dialogWrapper3 != null) {
                        dialogWrapper3.dismiss();
                    }
                    // The sticker type picks the analytics labels: 2 is shapes, 3 text art, 100
                    // patterns, and any other value, including 0, falls to graphics.
                    int i = fragment.stickerType;
                    FragmentActivity activity = fragment.getActivity();
                    // The purchase flow starts only when isContextAlive accepts the activity,
                    // which getActivity may return as null once the fragment is detached.
                    if (AppUtils2.isContextAlive(activity)) {
                        KeyboardUtils.hideKeyboard(activity);
                        Bundle bundle2 = new Bundle();
                        String str;
                        String str2;
                        if (i == 2) {
                            bundle2.putString("extra_parameter_2", "shapes_search");
                            str = "shapes";
                            str2 = "shapes_search_screen";
                        } else if (i == 3) {
                            bundle2.putString("extra_parameter_2", "text_arts_search");
                            str = "text_art";
                            str2 = "text_arts_search_screen";
                        } else if (i != 100) {
                            bundle2.putString("extra_parameter_2", "graphics_search");
                            str = "graphics";
                            str2 = "graphics_search_screen";
                        } else {
                            bundle2.putString("extra_parameter_2", "patterns_search");
                            str = "pattern";
                            str2 = "patterns_search_screen";
                        }
                        StringBuilder sb = new StringBuilder();
                        // extra_parameter_1 is the string buildParameter returns for come_from,
                        // with lastSearchId appended; the same bundle is also handed to the
                        // callback.
                        sb.append(AnalyticsLogger.buildParameter("come_from", str, bundle2, ""));
                        sb.append(fragment.lastSearchId);
                        bundle2.putString("extra_parameter_1", sb.toString());
                        bundle2.putString("screen_name", str2);
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle2, new AdLoadCallback(activity, bundle2, 3));
                        return;
                    }
                    return;
                case 2:
                    // Requires a live activity and an attached fragment; otherwise the click is
                    // ignored.
                    if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        if (ActivityUtils.isNetworkConnected()) {
                            try {
                                // A loaded ad is shown at once, otherwise the retry path is taken;
                                // any exception from either call is printed and swallowed, so the
                                // click cannot crash the screen.
                                if (AdManager.getInstance().isRewardedAdLoaded()) {
                                    AdManager.getInstance().showRewardedAd(fragment, fragment.activity);
                                } else {
                                    AdManager.getInstance().showRetryRewardedAd(fragment);
                                }
                                return;
                            } catch (Throwable th) {
                                th.printStackTrace();
                                return;
                            }
                        }
                        // Reached only when offline.
                        fragment.showErrorSnackBar(fragment.activity.getResources().getString(R.string.err_no_internet_reward_sticker));
                        return;
                    }
                    return;
                case 3:
                    StickerSearchFragment2.focusSearchInput(fragment);
                    if (!AppUtils2.isContextAlive(fragment.activity) || fragment.searchInput == null) {
                        return;
                    }
                    ((InputMethodManager) fragment.activity.getSystemService("input_method")).showSoftInput(fragment.searchInput, 1);
                    return;
                default:
                    StickerSearchFragment2 stickerSearchFragment2 = this.fragment;
                    String lastSearchText = stickerSearchFragment2.lastSearchText;
                    // A null or empty last query makes the click do nothing; otherwise the
                    // keyboard is hidden before the search reruns.
                    if (lastSearchText == null || lastSearchText.isEmpty()) {
                        return;
                    }
                    stickerSearchFragment2.hideSoftKeyboard();
                    stickerSearchFragment2.performSearch(stickerSearchFragment2.lastSearchText);
                    return;
            }
        }
    }
