package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

/**
 * StickerSearchFragment's answers to its two lists: a tapped search result is returned to the
 * caller when it is free, bought or unlocked by a reward (else the purchase dialog opens), and a
 * tap on the popular-tag list's retry row loads the tags again.
 */
public final class StickerSearchHelper implements ItemCallback, ErrorCallback {
    public final StickerSearchFragment host;

    public StickerSearchHelper(StickerSearchFragment host) {
        this.host = host;
    }

    /**
     * A search result was tapped. Taps within 500 ms of the last handled one are dropped.
     */
    @Override
    public void onItemClick(int position, String path) {
        StickerSearchFragment host = this.host;
        long now = SystemClock.elapsedRealtime();
        if (now - host.lastActionTime <= 500L) {
            return;
        }
        host.lastActionTime = now;
        if (position < 0 || position >= host.stickerItems.size()) {
            return;
        }
        CatalogImage item = (CatalogImage) host.stickerItems.get(position);
        host.selectedImagePath = path;
        host.rewardItemId = String.valueOf(item.getImgId());
        boolean unlocked = item.getIsFree() == 1
                || UserSession.getInstance().isPurchasedAdFree()
                || StickerSearchFragment.isTagSaved(host.rewardItemId);
        if (unlocked) {
            host.showInterstitialAdOrReturnResult();
        } else {
            host.showPurchaseDialog();
        }
    }

    /**
     * The popular-tag list's retry row was tapped: the tags are requested again, from the given
     * page (page 1 when none is known).
     */
    @Override
    public void onItemClick(int position) {
        host.requestPopularTags(0, position > 0 ? position : 1, Boolean.TRUE, "");
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClick(int position, Bundle extras) {
    }

    @Override
    public void onItemClick(int position, Object item) {
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
    }
}
