package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Posted on a page of the editor while the pages of a multi-page design are prepared one after
 * another (kind 15): once the page's panels are hidden, draws its card into a preview bitmap kept
 * in PagePreviewHolder at the page's index, and asks the editor to prepare the next page.
 */
public final class ToggleRunnable implements Runnable {
    public final CardEditorFragment page;
    public final int kind;

    public ToggleRunnable(CardEditorFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 15 || !page.isAdded()) {
            return;
        }
        Bitmap preview = null;
        View card = page.cardView;
        if (card != null && card.getWidth() > 0 && card.getHeight() > 0) {
            preview = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
            card.draw(new Canvas(preview));
        }
        java.util.ArrayList previews = PagePreviewHolder.instance.previews;
        int index = Math.max(0, Math.min(page.pageNumber, previews.size()));
        previews.add(index, preview);
        if (page.listener != null) {
            page.listener.applyPagesSequentially();
        }
    }
}
