package com.ui.activity;

import android.content.Intent;

/** The editor test's blank design and intent, for tests in other packages. */
public final class EditorActivityTestAccess {
    public static int storeBlankDesign(float w, float h) {
        return EditorActivityTest.storeBlankDesign(w, h);
    }

    public static Intent editorIntent(int draftId) {
        return EditorActivityTest.editorIntent(draftId);
    }
}
