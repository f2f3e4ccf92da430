/*
 * Renders one bitmap onto a single printed PDF page on a background thread and reports the outcome
 * to the print framework's write callback. doInBackground scales and centers the bitmap into the
 * page's content area, writes the document to the file descriptor, and returns null or the
 * Throwable it caught. onPostExecute turns that result, together with the cancellation signal,
 * into exactly one callback call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

public final class PdfWriteTask extends AsyncTask {

    public final CancellationSignal cancellationSignal;
    public final PrintDocumentAdapter.WriteResultCallback callback;
    public final int scaleMode;
    public final Bitmap bitmap;
    public final PrintAttributes printAttributes;
    public final ParcelFileDescriptor fileDescriptor;
    public final BitmapPrintHelper printHelper;

    public PdfWriteTask(BitmapPrintHelper printHelper, CancellationSignal cancellationSignal, PrintAttributes printAttributes, Bitmap btm, PrintAttributes mediaSize, int scaleMode, ParcelFileDescriptor fileDescriptor, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        this.printHelper = printHelper;
        this.cancellationSignal = cancellationSignal;
        this.printAttributes = printAttributes;
        this.bitmap = btm;
        this.scaleMode = scaleMode;
        this.fileDescriptor = fileDescriptor;
        this.callback = writeResultCallback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] voids = (Void[]) params;
        PrintAttributes printAttributes = this.printAttributes;
        CancellationSignal cancellationSignal = this.cancellationSignal;
        ParcelFileDescriptor fileDescriptor = this.fileDescriptor;
        Bitmap btm = this.bitmap;
        try {
            // Cancellation is checked before the document is created, before drawing and before
            // writing, so a late cancel still skips the write while cleanup runs.
            if (!cancellationSignal.isCanceled()) {
                PrintedPdfDocument pdfDocument = new PrintedPdfDocument((Context) this.printHelper.context, printAttributes);
                // This call may return btm itself or a converted copy; only the copy is recycled
                // afterwards, so the caller's bitmap is never recycled here.
                Bitmap printBitmap = BitmapPrintHelper.convertBitmapForColorMode(btm, printAttributes.getColorMode());
                if (!cancellationSignal.isCanceled()) {
                    try {
                        PdfDocument.Page page = pdfDocument.startPage(1);
                        RectF rectF = new RectF(page.getInfo().getContentRect());
                        int width = printBitmap.getWidth();
                        int height = printBitmap.getHeight();
                        int i = this.scaleMode;
                        Matrix matrix = new Matrix();
                        // Example: a 500 by 700 content rect and a 1000 by 1000 bitmap give ratios
                        // 0.5 and 0.7; mode 2 takes 0.7 and crops the width, while any other mode
                        // takes 0.5 and leaves space above and below.
                        float widthScale = rectF.width() / width;
                        // scale mode 2 fills the page, otherwise the bitmap is fitted inside it
                        float scale = i == 2 ? Math.max(widthScale, rectF.height() / height) : Math.min(widthScale, rectF.height() / height);
                        matrix.postScale(scale, scale);
                        // postTranslate runs after postScale, so these offsets are in page
                        // coordinates; they are computed from each bitmap side, the scale and the
                        // content extent.
                        matrix.postTranslate(ListUtils.centeredOffset(width, scale, rectF.width(), 2.0f), ListUtils.centeredOffset(height, scale, rectF.height(), 2.0f));
                        page.getCanvas().drawBitmap(printBitmap, matrix, null);
                        pdfDocument.finishPage(page);
                        if (!cancellationSignal.isCanceled()) {
                            pdfDocument.writeTo(new FileOutputStream(fileDescriptor.getFileDescriptor()));
                        }
                    } catch (Throwable th) {
                        pdfDocument.close();
                        if (fileDescriptor != null) {
                            try {
                                fileDescriptor.close();
                            } catch (IOException e) {
                            }
                        }
                        if (printBitmap != btm) {
                            printBitmap.recycle();
                        }
                        throw th;
                    }
                    pdfDocument.close();
                    if (fileDescriptor != null) {
                        try {
                            fileDescriptor.close();
                        } catch (IOException e) {
                        }
                    }
                    if (printBitmap != btm) {
                        printBitmap.recycle();
                    }
                }
            }
            return null;
        } catch (Throwable th2) {
            // Any Throwable, errors included, becomes the return value instead of propagating, so
            // onPostExecute on the main thread receives it as a non-null result.
            return th2;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Throwable th = (Throwable) result;
        // Cancellation takes priority: a cancelled task reports onWriteCancelled even if it also
        // failed, and a failure is reported with a null error message.
        if (this.cancellationSignal.isCanceled()) {
            this.callback.onWriteCancelled();
        } else if (th == null) {
            this.callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } else {
            this.callback.onWriteFailed(null);
        }
    }
}
