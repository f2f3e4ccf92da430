package com.ui.activity;

import android.view.View;

import com.bg.socialcardmaker.R;

/**
 * Phone editor screen. It does what {@link EditorActivityTab} does; in addition it keeps the view
 * that is padded by the system-bar insets ({@link #paddedView}), which the insets callback reads.
 */
public class EditorActivity extends EditorActivityTab {

    /** The host view that receives the status/navigation bar padding; null before the layout is set. */
    public View paddedView;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        paddedView = findViewById(R.id.layoutFHostFragment);
    }
}
