package unnamed;

import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Main-thread end of CardEditorFragment.saveImage: once the public save location is made (the
 * fragment's imagePath, a file path or a content URI), the sink writes the card image into it; the
 * render canvas and the card view's drawing cache are released and the progress is closed.
 */
public final class SavedImageConsumer implements SubscriberCallback {
    public final CardEditorFragment fragment;
    public final Canvas canvas;
    public final View view;
    public final ImageSink sink;

    public SavedImageConsumer(CardEditorFragment fragment, Canvas canvas, View view, ImageSink sink) {
        this.fragment = fragment;
        this.canvas = canvas;
        this.view = view;
        this.sink = sink;
    }

    @Override
    public void onSubscribe(Disposable2 disposable) {
    }

    @Override
    public void onNext(Object item) {
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        release();
    }

    @Override
    public void onComplete() {
        String path = fragment.imagePath;
        if (sink != null && path != null && !path.isEmpty() && fragment.activity != null) {
            try (OutputStream out = path.startsWith("content://")
                    ? fragment.activity.getContentResolver().openOutputStream(Uri.parse(path))
                    : new FileOutputStream(new File(path))) {
                if (out != null) {
                    sink.writeTo(out);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        release();
    }

    private void release() {
        if (canvas != null) {
            canvas.setBitmap(null);
        }
        if (view != null) {
            view.destroyDrawingCache();
        }
        fragment.dismissProgress();
    }
}
