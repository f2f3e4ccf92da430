/*
 * Click listener bound to a StickerView, a CustomImageView and an action type from the
 * constructor's int. Every case of the switch, 0 to 4 and default, does the same thing: when both
 * the view's stickerListener and the image view are set, it reports the image's id through
 * onPageChanged, and otherwise the click does nothing. The action type therefore does not change
 * the outcome; the clicked View argument is not read.
 */
package unnamed;

import android.view.View;

import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

public final class StickerClickListener implements View.OnClickListener {
    public final int actionType;
    public final StickerView stickerView;
    public final CustomImageView imageView;

    public StickerClickListener(StickerView stickerView, CustomImageView imageView, int i) {
        this.actionType = i;
        this.stickerView = stickerView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.actionType) {
            case 0:
                // Both null checks are needed before the call; either value being null makes the
                // click a no-op instead of throwing.
                if (this.stickerView.stickerListener != null && this.imageView != null) {
                    this.stickerView.stickerListener.onPageChanged(this.imageView.getImgId());
                    return;
                }
                return;

            case 1:
                if (this.stickerView.stickerListener != null && this.imageView != null) {
                    this.stickerView.stickerListener.onPageChanged(this.imageView.getImgId());
                    return;
                }
                return;

            case 2:
                if (this.stickerView.stickerListener != null && this.imageView != null) {
                    this.stickerView.stickerListener.onPageChanged(this.imageView.getImgId());
                    return;
                }
                return;

            case 3:
                if (this.stickerView.stickerListener != null && this.imageView != null) {
                    this.stickerView.stickerListener.onPageChanged(this.imageView.getImgId());
                    return;
                }
                return;

            case 4:
                if (this.stickerView.stickerListener != null && this.imageView != null) {
                    this.stickerView.stickerListener.onPageChanged(this.imageView.getImgId());
                    return;
                }
                return;

            // Action types below 0 or above 4 land here and behave like the numbered cases.
            default:
                if (this.stickerView.stickerListener != null && this.imageView != null) {
                    this.stickerView.stickerListener.onPageChanged(this.imageView.getImgId());
                    return;
                }
                return;
        }
    }
}
