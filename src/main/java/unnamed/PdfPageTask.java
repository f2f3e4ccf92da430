package unnamed;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.view.View;

/**
 * Posted on a page of the editor while a multi-page PDF is written (kind 0): once the editing
 * chrome of the page is hidden, draws the page's card into a new PDF page of the page's own size,
 * shows the chrome again and asks the editor host to go on with the next page.
 */
public final class PdfPageTask implements Runnable {
    public final CardEditorFragment page;
    public final PdfDocument document;
    public final int pageNumber;
    public final int kind;

    public PdfPageTask(CardEditorFragment page, PdfDocument document, int pageNumber, int kind) {
        this.page = page;
        this.document = document;
        this.pageNumber = pageNumber;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!page.isAdded()) {
            return;
        }
        View card = page.cardView;
        if (card != null && page.backgroundInfo != null && card.getWidth() > 0 && card.getHeight() > 0) {
            int width = Math.max(1, (int) page.backgroundInfo.getWidth());
            int height = Math.max(1, (int) page.backgroundInfo.getHeight());
            PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(width, height, pageNumber).create();
            PdfDocument.Page pdfPage = document.startPage(info);
            Canvas canvas = pdfPage.getCanvas();
            canvas.scale(width / (float) card.getWidth(), height / (float) card.getHeight());
            card.draw(canvas);
            document.finishPage(pdfPage);
        }
        // The page gets its editing chrome back before the host moves on.
        page.updateToolbarVisibility();
        page.updateEmptyImagePlaceholders();
        if (page.bgTransparentImageView != null) {
            page.bgTransparentImageView.setVisibility(View.VISIBLE);
        }
        if (page.listener instanceof EditorFragment) {
            page.listener.writePagesToPdf(document);
        }
    }
}
