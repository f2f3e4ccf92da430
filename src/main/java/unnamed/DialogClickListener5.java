/*
 * Handles clicks for the sticker screen's rewarded-ad and purchase actions, with the action chosen
 * by kind. Kind 0 cancels any pending rewarded-ad retry, opens the purchase flow with analytics
 * extras taken from the visible sticker list page and closes the progress dialog. Kind 1 shows a
 * rewarded ad, starts the retry path when none is loaded, or shows a no-internet message. Any
 * other kind only cancels the retry and closes the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bg.socialcardmaker.R;

public final class DialogClickListener5 implements View.OnClickListener {
    public final int kind;
    public final StickerMainFragment owner;

    public DialogClickListener5(StickerMainFragment fragment, int type) {
        super();
        this.kind = type;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AdManager.getInstance().cancelRetryRewardedAdShowing();
                StickerMainFragment fragment = owner;
                if (fragment.pagerAdapter != null) {
                    // Only the pager's current primary page is used. When it is not a
                    // StickerListFragment nothing happens, not even the dialog dismissal below.
                    androidx.fragment.app.Fragment slide = fragment.pagerAdapter.currentPrimary;
                    if (slide != null && slide instanceof StickerListFragment) {
                        StickerListFragment listFragment = (StickerListFragment) slide;
                        int stickerType = fragment.stickerType;
                        androidx.fragment.app.FragmentActivity act = listFragment.getActivity();
                        if (AppUtils2.isContextAlive(act)) {
                            KeyboardUtils.hideKeyboard(act);
                            Bundle params = new Bundle();
                            String screenName;
                            String comeFromValue;
                            // Maps the sticker type to analytics values: 2 gives shapes, 3 gives
                            // text_art and anything else gives graphics.
                            if (stickerType != 2) {
                                if (stickerType != 3) {
                                    comeFromValue = "graphics";
                                    screenName = "graphics_screen";
                                } else {
                                    comeFromValue = "text_art";
                                    screenName = "text_arts_screen";
                                }
                            } else {
                                comeFromValue = "shapes";
                                screenName = "shapes_screen";
                            }
                            params.putString("come_from", comeFromValue);
                            String cat = listFragment.categoryName;
                            // The category is sent only when it is non-empty, while the image id
                            // is always sent, converted to text.
                            if (cat != null && !cat.isEmpty()) {
                                params.putString("extra_parameter_2", listFragment.categoryName);
                            }
                            params.putString("extra_parameter_1", listFragment.imgId + "");
                            params.putString("screen_name", screenName);
                            PurchaseScreenManager instance = PurchaseScreenManager.getInstance();
                            // The same bundle goes to the purchase flow and into the follow-up
                            // action built for it.
                            FragmentBundleAction action = new FragmentBundleAction(act, params, 2);
                            instance.showOtherPlacementFlow(act, params, action);
                        }
                        // The progress dialog is closed whether or not the activity was still
                        // alive.
                        DialogWrapper dlg = fragment.progressDialog;
                        if (dlg != null) {
                            dlg.dismiss();
                        }
                    }
                }
                return;
            }
            case 1: {
                StickerMainFragment fragment = owner;
                // Does nothing once the activity is gone or the fragment is detached.
                if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    if (ActivityUtils.isNetworkAvailable()) {
                        try {
                            // A preloaded ad is shown directly; otherwise the retry path takes
                            // over. Errors from these ad calls are printed and ignored.
                            if (AdManager.getInstance().isRewardedAdLoaded()) {
                                AdManager.getInstance().showRewardedAd(fragment, fragment.activity);
                            } else {
                                AdManager.getInstance().showRetryRewardedAd(fragment);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    } else {
                        fragment.showSnackBarWithAnchorView(fragment.activity.getResources().getString(R.string.err_no_internet_reward_sticker));
                    }
                }
                return;
            }
            default: {
                AdManager.getInstance().cancelRetryRewardedAdShowing();
                DialogWrapper dlg = owner.progressDialog;
                if (dlg != null) {
                    dlg.dismiss();
                }
                return;
            }
        }
    }
}
