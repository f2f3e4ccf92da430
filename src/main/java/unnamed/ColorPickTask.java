/*
 * Runs one eraser operation off the main thread and applies its result on the main thread. The
 * fragment supplies the bitmap, the picked point, the tool mode and the similarity test.
 * doInBackground only reads pixels and returns either a saved path (kind 1) or a Vector of Points
 * to clear (kind 0). onPostExecute does every write to the bitmap and to the fragment's stroke
 * state.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.Vector;

/**
 * Background work of the eraser screen. Kind 0 removes the colour under the picked point
 * (pickX, pickY): in COLOR_SAMPLE_MODE every similar pixel of the image, otherwise the similar
 * pixels connected to the point; the cleared pixels become one undoable stroke. Kind 1 saves the
 * erased image as PNG and hands its path back to the calling screen ("img_path").
 */
public final class ColorPickTask extends AsyncTask<Void, Void, Object> {
    public final EraserFragment fragment;
    public final int kind;

    public ColorPickTask(EraserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        // Only the save shows the progress dialog; a pick runs without one.
        if (this.kind == 1 && this.fragment.progressDialog != null) {
            this.fragment.progressDialog.show();
        }
    }

    @Override
    protected Object doInBackground(Void... voids) {
        Bitmap bitmap = this.fragment.workBitmap;
        // A null result covers both kinds: the save then reports an error, and the pick just
        // clears pickPending.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (this.kind == 1) {
            String name = "eraser_" + System.currentTimeMillis();
            return FileUtils.saveBitmapToInternal(this.fragment.activity, bitmap, "eraser", name, Bitmap.CompressFormat.PNG);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int x = this.fragment.pickX;
        int y = this.fragment.pickY;
        // A point outside the bitmap, such as x equal to width, yields null and nothing is erased.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return null;
        }
        int picked = bitmap.getPixel(x, y);
        Vector pixels = new Vector();
        if (this.fragment.toolMode == EraserFragment.COLOR_SAMPLE_MODE) {
            for (int py = 0; py < height; py++) {
                for (int px = 0; px < width; px++) {
                    if (this.fragment.isSimilarColor(picked, bitmap.getPixel(px, py))) {
                        pixels.add(new Point(px, py));
                    }
                }
            }
        } else {
            // Four-way flood fill from the picked point over similar colours.
            boolean[] seen = new boolean[width * height];
            ArrayDeque<Point> queue = new ArrayDeque<>();
            queue.add(new Point(x, y));
            // Pixels are marked seen when queued, not when matched, so each pixel enters the queue
            // at most once; with width 100 the point (3, 2) uses index 2*100+3 = 203.
            seen[y * width + x] = true;
            while (!queue.isEmpty()) {
                Point p = queue.poll();
                // A dissimilar pixel is dropped here and its neighbours are not explored, which
                // keeps the fill inside the connected region of similar colour.
                if (!this.fragment.isSimilarColor(picked, bitmap.getPixel(p.x, p.y))) {
                    continue;
                }
                pixels.add(p);
                int[][] next = {{p.x + 1, p.y}, {p.x - 1, p.y}, {p.x, p.y + 1}, {p.x, p.y - 1}};
                for (int[] n : next) {
                    if (n[0] >= 0 && n[1] >= 0 && n[0] < width && n[1] < height && !seen[n[1] * width + n[0]]) {
                        seen[n[1] * width + n[0]] = true;
                        queue.add(new Point(n[0], n[1]));
                    }
                }
            }
        }
        return pixels;
    }

    @Override
    protected void onPostExecute(Object result) {
        EraserFragment eraser = this.fragment;
        if (this.kind == 1) {
            eraser.dismissDialog();
            Activity activity = eraser.activity;
            if (result instanceof String && AppUtils2.isContextAlive(activity)) {
                Intent data = new Intent();
                data.putExtra("img_path", (String) result);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else if (AppUtils2.isContextAlive(activity) && eraser.isAdded()) {
                eraser.showMessage(eraser.getString(com.bg.socialcardmaker.R.string.err_process_photo));
            }
            return;
        }
        // pickPending is cleared on every pick result, including empty or null ones, before any
        // early return.
        eraser.pickPending = false;
        if (!(result instanceof Vector) || ((Vector) result).isEmpty()) {
            return;
        }
        Vector pixels = (Vector) result;
        Bitmap bitmap = eraser.workBitmap;
        // The bitmap is checked again because it may have been replaced or recycled while the task
        // ran.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        for (Object o : pixels) {
            Point p = (Point) o;
            // Colour 0 is fully transparent, so these pixels are erased.
            bitmap.setPixel(p.x, p.y, 0);
        }
        // The cleared pixels become the current stroke, which history takes over.
        eraser.currentPixels.addAll(pixels);
        // Redo entries are cleared before the new stroke is committed, as after any new edit.
        eraser.clearRedo();
        eraser.commitStroke();
        if (eraser.touchImageView != null) {
            eraser.touchImageView.invalidate();
        }
    }
}
