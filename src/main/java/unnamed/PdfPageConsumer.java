package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.view.View;

/**
 * Main-thread end of CardEditorFragment.drawPdfPageAsync: draws the page bitmap into a new page of
 * the PDF document (numbered after the pages already in it), releases the render canvas and the
 * card view's drawing cache, gives the page its editing chrome back and lets the editor write the
 * next page.
 */
public final class PdfPageConsumer implements SubscriberCallback {
    public final CardEditorFragment fragment;
    public final Canvas canvas;
    public final View view;
    public final PdfDocument document;

    public PdfPageConsumer(CardEditorFragment fragment, Canvas canvas, View view, PdfDocument document) {
        this.fragment = fragment;
        this.canvas = canvas;
        this.view = view;
        this.document = document;
    }

    @Override
    public void onSubscribe(Disposable2 disposable) {
    }

    @Override
    public void onNext(Object item) {
        if (!(item instanceof Bitmap) || document == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) item;
        PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(),
                document.getPages().size() + 1).create();
        PdfDocument.Page page = document.startPage(info);
        page.getCanvas().drawBitmap(bitmap, 0f, 0f, null);
        document.finishPage(page);
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        fragment.dismissProgress();
    }

    @Override
    public void onComplete() {
        if (canvas != null) {
            canvas.setBitmap(null);
        }
        if (view != null) {
            view.destroyDrawingCache();
        }
        if (!fragment.isAdded()) {
            return;
        }
        fragment.updateToolbarVisibility();
        fragment.updateEmptyImagePlaceholders();
        if (fragment.bgTransparentImageView != null) {
            fragment.bgTransparentImageView.setVisibility(View.VISIBLE);
        }
        if (fragment.listener != null) {
            fragment.listener.writePagesToPdf(document);
        }
    }
}
