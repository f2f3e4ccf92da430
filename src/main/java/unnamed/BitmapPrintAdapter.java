/*
 * Renders one bitmap onto a single PDF page for the print framework. onLayout records the page
 * attributes and reports one photo page, and onWrite later builds the page from those attributes.
 * It scales the bitmap, centres it and clips it to the printable area.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints one bitmap as a one-page photo document for {@link MultiTypeHolder#printBitmap}. Scale
 * mode 1 fits the whole bitmap on the page; 2 fills the page and crops the overflow.
 */
public final class BitmapPrintAdapter extends PrintDocumentAdapter {
    public final MultiTypeHolder helper;
    public final String jobName;
    public final int scaleMode;
    public final Bitmap bitmap;
    /**
     * Set by onLayout and read by onWrite, so a write must come after a layout.
     */
    private PrintAttributes attributes;

    public BitmapPrintAdapter(MultiTypeHolder helper, String jobName, int scaleMode, Bitmap bitmap) {
        this.helper = helper;
        this.jobName = jobName;
        this.scaleMode = scaleMode;
        this.bitmap = bitmap;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        this.attributes = newAttributes;
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO)
                .setPageCount(1)
                .build();
        // The second argument reports a changed layout only when the attributes differ, so the
        // framework can skip rewriting an unchanged document.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // helper.payload must be a Context.
        PrintedPdfDocument document = new PrintedPdfDocument((Context) helper.payload, attributes);
        try {
            PdfDocument.Page page = document.startPage(1);
            RectF content = new RectF(page.getInfo().getContentRect());
            float scaleX = content.width() / bitmap.getWidth();
            float scaleY = content.height() / bitmap.getHeight();
            // Example: a 500x700 content area and a 1000x1000 bitmap give scaleX 0.5 and scaleY
            // 0.7. Mode 1 takes 0.5, so the bitmap is drawn 500x500 with 100 spare at top and
            // bottom. Mode 2 takes 0.7, so it is drawn 700x700 and 100 overflows on each side.
            float scale = scaleMode == 2 ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            // The bitmap is centred in the printable area at that scale.
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // In the mode 2 example the left offset is content.left + (500 - 700) / 2, which is
            // content.left - 100, so the overflow is split evenly.
            matrix.postTranslate(content.left + (content.width() - bitmap.getWidth() * scale) / 2.0f,
                    content.top + (content.height() - bitmap.getHeight() * scale) / 2.0f);
            // Clipping cuts off the overflow in fill mode, so nothing is drawn into the margins.
            page.getCanvas().clipRect(content);
            page.getCanvas().drawBitmap(bitmap, matrix, null);
            document.finishPage(page);
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                document.writeTo(out);
            }
            // The document has only one page, so every write reports all pages written, whatever
            // range was requested.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // The document is closed on success and on failure.
            document.close();
        }
    }
}
