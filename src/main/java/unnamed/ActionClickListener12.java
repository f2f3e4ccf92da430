package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Buttons of the pro-background dialog that BackgroundListFragment opens on its parent
 * BackgroundMainFragment. kind 0: "go premium" closes the dialog and opens the purchase screen
 * (when it closes, the list is drawn again so the pro badges follow a purchase); 1: "watch video"
 * shows the rewarded ad, whose reward unlocks the card (BackgroundMainFragment.unlockAfterReward);
 * 2: close. Every button first stops a pending rewarded-ad retry.
 */
public final class ActionClickListener12 implements View.OnClickListener, OfferCallback {
    public final BackgroundMainFragment fragment;
    public final int kind;

    public ActionClickListener12(BackgroundMainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                closeDialog();
                FragmentActivity activity = fragment.getActivity();
                if (!ActivityUtils.isContextAlive(activity)) {
                    return;
                }
                BackgroundListFragment list = currentList();
                Bundle bundle = new Bundle();
                bundle.putString("extra_parameter_2", "backgrounds");
                bundle.putString("extra_parameter_1", list != null ? list.itemId : "");
                bundle.putString("come_from", "background");
                bundle.putString("screen_name", "backgrounds_screen");
                PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, this);
                return;
            }
            case 1: {
                if (!fragment.isUiReady()) {
                    return;
                }
                try {
                    if (AdManager.getInstance().isRewardedAdLoaded()) {
                        AdManager.getInstance().showRewardedAd(fragment, fragment.hostActivity);
                    } else {
                        AdManager.getInstance().showRetryRewardedAd(fragment);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            }
            default:
                closeDialog();
        }
    }

    /** The purchase screen closed: the current list is drawn again. */
    @Override
    public void onDismiss() {
        BackgroundListFragment list = currentList();
        if (list != null && list.adapter != null && list.isAdded()) {
            list.adapter.notifyDataSetChanged();
        }
    }

    private void closeDialog() {
        AdManager.getInstance().cancelRetryRewardedAdShowing();
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    private BackgroundListFragment currentList() {
        if (fragment.pagerAdapter == null) {
            return null;
        }
        Fragment current = fragment.pagerAdapter.currentPrimary;
        return current instanceof BackgroundListFragment ? (BackgroundListFragment) current : null;
    }
}
