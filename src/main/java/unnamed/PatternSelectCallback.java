package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bg.socialcardmaker.R;

/**
 * Receives the full image of a tapped pattern. Once it has loaded, a pattern the user may use (a
 * free pattern, a free catalog or an ad-free purchase) is handed back to the caller screen; a
 * locked one opens the purchase screen instead. A failed load tells the user.
 */
public final class PatternSelectCallback extends CustomTarget<Drawable> {
    public final PatternListFragment fragment;
    public final int position;
    public final String path;

    public PatternSelectCallback(PatternListFragment fragment, int position, String path) {
        this.fragment = fragment;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        PatternListFragment f = this.fragment;
        if (!AppUtils2.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        boolean itemFree = position >= 0 && position < f.patternItems.size()
                && f.patternItems.get(position) != null && f.patternItems.get(position).getIsFree() == 1;
        if (itemFree || f.isFree || AppStateStore.getInstance().isPurchasedAdFree()) {
            f.selectedPatternPath = path;
            f.returnSelectedPattern();
            return;
        }
        if (position >= 0 && position < f.patternItems.size() && f.patternItems.get(position) != null
                && f.patternItems.get(position).getImgId() != null) {
            f.selectedImageId = f.patternItems.get(position).getImgId();
        }
        if (f.activity instanceof FragmentActivity) {
            FragmentActivity host = (FragmentActivity) f.activity;
            Bundle bundle = new Bundle();
            bundle.putString("come_from", "pattern");
            PurchaseScreenManager.getInstance().showOtherPlacementFlow(host, bundle,
                    new ProActivityCallback(host, bundle, 3));
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        PatternListFragment f = this.fragment;
        if (AppUtils2.isContextAlive(f.activity) && f.isAdded()) {
            f.showSnackBarWithAnchorView(f.getString(R.string.err_no_internet_patterns));
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
