/*
 * Builds a big-text notification style on the builder held in the load context, and adds the
 * subtitle as summary text only when enabled is set.
 */
package unnamed;

import android.app.Notification;

public final class BigTextStyler extends ContentItem {
    public CharSequence bigText;

    @Override
    public final void bind(LoadContext loadContext) {
        Notification.BigTextStyle bigText2 = new Notification.BigTextStyle((Notification.Builder) loadContext.target).setBigContentTitle(this.title).bigText(this.bigText);
        if (this.enabled) {
            bigText2.setSummaryText(this.subtitle);
        }
    }

    @Override
    public final String getLabel() {
        return "J50";
    }
}
