package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the placeholder pictures of the Instagram profile sheet: 0 the "update photo" badge,
 * 1 the "add photo" badge (both on the badge view), 2 the empty profile picture.
 */
public final class ProfileActionListener extends CustomTarget<Drawable> {
    public final InstagramProfileBottomSheet sheet;
    public final int kind;

    public ProfileActionListener(InstagramProfileBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (!sheet.isAdded()) return;
        if (kind == 2) {
            if (sheet.profileImage != null) sheet.profileImage.setImageDrawable(resource);
        } else if (sheet.updateImageView != null) {
            sheet.updateImageView.setImageDrawable(resource);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
