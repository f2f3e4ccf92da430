package unnamed;

import android.os.AsyncTask;

/**
 * Background step of the drawing canvas after its erase mode changes (kind 2): the object list
 * used for object-wise erasing is rebuilt off the main thread, then drawing is switched back on
 * and the canvas redrawn.
 */
public final class BitmapTask extends AsyncTask<Void, Void, Void> {
    public final DrawingView view;
    public final int kind;

    public BitmapTask(DrawingView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (isCancelled()) {
            return;
        }
        view.refreshObjectList();
        view.setDrawingEnabled(true);
        view.invalidate();
    }
}
