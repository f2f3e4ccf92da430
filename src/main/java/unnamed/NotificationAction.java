/*
 * Notification action built from a drawable resource id, a title and a pending intent, with an
 * empty extras bundle, enabled and allowing generated replies.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
   
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final boolean enabled;
    public final Bundle extras;
    public boolean allowGeneratedReplies = true;

    public IconCompat icon;

    public int iconResId;

    public NotificationAction(int icon, String title, PendingIntent intent) {
        IconCompat compat;
        // A resource id of 0 means no icon, leaving icon null and iconResId 0.
        if (icon == 0) {
            compat = null;
        } else {
            compat = IconCompat.a(icon);
        }
        Bundle bundle = new Bundle();
        this.icon = compat;
        // iconResId is filled only when the created icon reports type 2; otherwise it stays 0.
        if (compat != null && compat.getType() == 2) {
            this.iconResId = compat.getResId();
        }
        this.title = ItemBinding.limitLength(title);
        this.actionIntent = intent;
        this.extras = bundle;
        this.enabled = true;
        this.allowGeneratedReplies = true;
    }
}
