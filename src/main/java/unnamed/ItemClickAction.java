package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Load target that carries on a tap once its image is in. Kind 0: a pattern found by the sticker
 * search (ItemClickListener3); when the pattern has loaded it becomes the chosen image and goes
 * through the same unlock check as the other search results.
 */
public final class ItemClickAction extends CustomTarget<Object> {

    public final int position;
    public final int type;
    public final Object target;

    public ItemClickAction(int position, int type, Object target) {
        this.position = position;
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        switch (type) {
            case 0: {
                StickerSearchFragment2 host = ((ItemClickListener3) target).host;
                if (!AppUtils2.isActivityAlive(host.activity) || !host.isAdded()
                        || host.searchResultList == null || position < 0 || position >= host.searchResultList.size()) {
                    return;
                }
                CatalogImage image = (CatalogImage) host.searchResultList.get(position);
                host.selectedImagePath = image.getOriginalImg();
                host.lastSearchId = String.valueOf(image.getImgId());
                // Free patterns and ad-free users may use it; so may a pattern unlocked on its own.
                host.pendingFreeFlag = image.getIsFree() == 1 || UserSession.getInstance().isPurchasedAdFree();
                if (host.selectedImagePath == null) {
                    return;
                }
                if (host.pendingFreeFlag || StickerSearchFragment2.isStickerFree(host.lastSearchId)) {
                    host.requestVoiceOrPurchase();
                } else {
                    host.showPurchaseDialog();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (type == 0) {
            StickerSearchFragment2 host = ((ItemClickListener3) target).host;
            if (AppUtils2.isActivityAlive(host.activity) && host.isAdded()) {
                host.hideProgress();
            }
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
