/*
 * The constructor copies touch position, progress and swipe edge out of a platform BackEvent into
 * immutable fields after a null check. The event is not kept, and toString formats all four
 * values.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        // Rejects null before any of the getters below read the event.
        Preconditions2.checkNotNull(backEvent, "backEvent");
        float touchX = BackEventAccess.getTouchX(backEvent);
        float touchY = BackEventAccess.getTouchY(backEvent);
        float progress = BackEventAccess.getProgress(backEvent);
        int swipeEdge = BackEventAccess.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY +
            ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }
}
