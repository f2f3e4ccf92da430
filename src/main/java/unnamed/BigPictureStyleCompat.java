/*
 * Static pass-throughs that apply an icon, a content description and the collapsed-preview flag to
 * a Notification.BigPictureStyle supplied by the caller.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

import androidx.annotation.Nullable;

public abstract class BigPictureStyleCompat {
    /**
     * A null icon is forwarded to the platform call unchanged, and the style object is changed in
     * place.
     */
    public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, @Nullable Icon icon) {
        bigPictureStyle.bigPicture(icon);
    }

    public static void setBigPictureDescription(
            Notification.BigPictureStyle bigPictureStyle, @Nullable CharSequence charSequence) {
        bigPictureStyle.setContentDescription(charSequence);
    }

    public static void setShowBigPictureWhenCollapsed(
            Notification.BigPictureStyle bigPictureStyle, boolean showBigPictureWhenCollapsed) {
        bigPictureStyle.showBigPictureWhenCollapsed(showBigPictureWhenCollapsed);
    }
}
