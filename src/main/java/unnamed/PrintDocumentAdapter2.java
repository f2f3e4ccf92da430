/*
 * Sends one saved PDF to the Android print framework without re-rendering it. onLayout describes a
 * single document, and onWrite opens the path as a content URI or a file and copies its bytes in
 * 16 KB chunks into the framework's descriptor. Both steps stop and report a cancel when the
 * signal is set.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints a saved PDF as it is: the path is a content URI or a plain file path, and its bytes are
 * copied to the print framework's output.
 */
public class PrintDocumentAdapter2 extends PrintDocumentAdapter {

    public final Context context;
    public final String path;

    public PrintDocumentAdapter2(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // No page count is set, so the framework treats the count as unknown and uses the PDF's
        // own pages.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("Document")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();
        // Passing true marks the content as changed, so the framework goes on to call onWrite.
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // A content URI goes through the content resolver. Anything else is opened as a file
            // path; a missing file throws and ends in the catch as a failed write.
            if (path.startsWith("content://")) {
                in = context.getContentResolver().openInputStream(Uri.parse(path));
            } else {
                in = new FileInputStream(path);
            }
            // openInputStream may return null, for example when the provider yields no stream.
            if (in == null) {
                callback.onWriteFailed("Document not found");
                return;
            }
            out = new FileOutputStream(destination.getFileDescriptor());
            byte[] buffer = new byte[16384];
            int read;
            // read returns -1 at the end of the file. Cancellation is checked before each write,
            // so a cancel takes effect at the next chunk.
            while ((read = in.read(buffer)) >= 0) {
                if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                out.write(buffer, 0, read);
            }
            // The whole file is copied whatever range was asked for, so every page is reported as
            // written.
            callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
        } catch (Exception e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // This runs on every exit, including the early returns, so both streams are closed
            // each time.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
                // nothing left to do
            }
        }
    }
}
