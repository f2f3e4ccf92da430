package unnamed;

import android.app.Dialog;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.ui.view.zoomview.ZoomLayout;
import java.util.ArrayList;

/**
 * Runnables the editor host (EditorFragment) posts; kind picks the job:
 * 0 next page, 1 previous page, 2 one zoom step while a zoom button is held (repeats until the
 * finger lifts), 3 auto-save of the pages, 4 hide the progress dialog, 5 and 6 end the 100 ms
 * page-button lock, 7 re-enable undo, 8 re-enable redo, 9 zoom buttons after the view is built,
 * 10 end the layer-panel toggle lock, 11 and 12 attach the page adapter once pages are added.
 */
public final class FilterCallback implements Runnable {
    /** Delay between two zoom steps while a zoom button stays pressed. */
    private static final long ZOOM_REPEAT_MS = 50L;
    /** Zoom change per step. */
    private static final float ZOOM_STEP = 0.1F;

    public final EditorFragment fragment;
    public final int kind;

    public FilterCallback(EditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EditorFragment f = fragment;
        switch (kind) {
            case 0:
            case 1: {
                ViewPager2 pager = f.pageViewPager;
                if (pager != null && f.pagerAdapter != null) {
                    int target = f.columnIndex + (kind == 0 ? 1 : -1);
                    if (target >= 0 && target < f.pagerAdapter.getItemCount()) {
                        pager.setCurrentItem(target);
                    }
                }
                break;
            }
            case 2:
                zoomStep(f);
                break;
            case 3: {
                ArrayList pages = f.fragmentList;
                if (pages != null && !pages.isEmpty() && pages.get(0) instanceof SavedProject) {
                    // Republishing page 0 hands the whole list to the session and queues the auto-save.
                    f.setJsonObjectAt(0, (SavedProject) pages.get(0));
                }
                break;
            }
            case 4: {
                Dialog dialog = f.listener;
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 5:
            case 6:
                f.hasChanges = false;
                break;
            case 7:
                if (f.undoButton != null) {
                    f.undoButton.setEnabled(true);
                }
                break;
            case 8:
                if (f.redoButton != null) {
                    f.redoButton.setEnabled(true);
                }
                break;
            case 9:
                if (f.isEditorAttached()) {
                    f.updateZoomButtons();
                }
                break;
            case 10:
                f.isInitialized = false;
                break;
            case 11:
            case 12: {
                ViewPager2 pager = f.pageViewPager;
                EditorPagerAdapter adapter = f.pagerAdapter;
                if (pager != null && adapter != null) {
                    // Every page stays created, so export and thumbnails can reach each page's views.
                    pager.setOffscreenPageLimit(Math.max(1, adapter.getItemCount()));
                    if (pager.getAdapter() != adapter) {
                        pager.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /** One step in or out, chosen by the zoom button being held (its id is in editorMode). */
    private void zoomStep(EditorFragment f) {
        if (!f.isEditorAttached()) {
            return;
        }
        ZoomLayout zoomLayout = ((CardEditorFragment) f.getCurrentEditor()).zoomLayout;
        if (zoomLayout == null) {
            return;
        }
        View zoomIn = f.canvasZoomInButton;
        View zoomOut = f.canvasZoomOutButton;
        float zoom = zoomLayout.getCurrentZoom();
        if (zoomIn != null && f.editorMode == zoomIn.getId()) {
            zoom = Math.min(zoom + ZOOM_STEP, zoomLayout.getMaxZoom());
        } else if (zoomOut != null && f.editorMode == zoomOut.getId()) {
            zoom = Math.max(zoom - ZOOM_STEP, zoomLayout.getMinZoom());
        } else {
            return;
        }
        zoomLayout.zoomTo(zoom, false);
        f.updateZoomButtons(zoomLayout, zoom);
        // Lifting the finger clears the handler (onTouch ACTION_UP), which ends the repeat.
        if (f.handler != null) {
            f.handler.postDelayed(this, ZOOM_REPEAT_MS);
        }
    }
}
