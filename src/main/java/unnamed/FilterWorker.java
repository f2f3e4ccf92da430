package unnamed;

import android.graphics.Bitmap;

/**
 * Start callback of the editor's filter-preview task: on the task's worker thread it draws the
 * preview image through the custom filter at the editor's filterPosition (full intensity) and keeps
 * the thumbnail in the editor's filterPreviews, under that position.
 */
public final class FilterWorker implements SelectionListener, Runnable {
    public final EditorFragment editor;

    public FilterWorker(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        int position = editor.filterPosition;
        Bitmap source = editor.filterPreviewBitmap;
        CustomFilter filters = editor.bitmapLoader;
        if (source == null || source.isRecycled() || filters == null
                || position < 0 || position >= editor.colorSamples.size()) {
            return;
        }
        Object info = editor.colorSamples.get(position);
        if (info instanceof CustomFilterManager.CustomFilterInfo) {
            Bitmap thumbnail = filters.applyFilter((CustomFilterManager.CustomFilterInfo) info, source, 100);
            editor.filterPreviews.put(position, thumbnail);
        }
    }
}
