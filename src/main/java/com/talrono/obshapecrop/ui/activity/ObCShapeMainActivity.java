package com.talrono.obshapecrop.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shape crop screen on a phone. The screen is the same as on a tablet (the layouts differ by
 * resource qualifier), so it is {@link ObCShapeMainActivityTab}, plus the entry points the
 * image-size and dialog callbacks use under these names.
 */
public class ObCShapeMainActivity extends ObCShapeMainActivityTab {
    public static final int SCREEN_ID = 0;
    public static final int DEFAULT_INT = 0;
    /** Sessions of this screen started while the app runs. */
    public static int sessionCount = 0;

    /**
     * The colour dialog's choice was applied: the open background tool is refreshed, as the
     * tablet's colour callback does (the screen stays open).
     */
    public static void closeScreen(ObCShapeMainActivity activity) {
        refreshBackgroundFragment(activity);
    }

    /** The colour dialog's choice under the name its phone callback uses (-11: no list to scroll). */
    public final void reportResult(RecyclerView parent, int position, int color) {
        onColorSelected(parent, position, color);
    }

    /** Refreshes the open background tool after the shape changed. */
    public final void refreshPreview() {
        refreshBackgroundFragment(this);
    }

    /** The picked image could not be read: the waiting dialog closes. */
    public final void onImageLoadFailed() {
        dismissProgressDialog();
    }

    /** Loads the picked image at the given size (at most 1920 per side) for cropping. */
    public final void openCropScreen(int width, int height, String path) {
        loadShapeFromUrl(height, width, path);
    }
}
