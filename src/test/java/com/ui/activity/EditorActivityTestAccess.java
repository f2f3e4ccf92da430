package com.ui.activity;

import android.content.Intent;
import android.view.View;

/** The editor test's blank design, intent and touch, for tests in other packages. */
public final class EditorActivityTestAccess {
    public static int storeBlankDesign(float w, float h) {
        return EditorActivityTest.storeBlankDesign(w, h);
    }

    public static unnamed.EditorFragment editorWithText() {
        return EditorActivityTest.editorWithText();
    }

    public static Intent editorIntent(int draftId) {
        return EditorActivityTest.editorIntent(draftId);
    }

    public static void touch(View view, int action, float x, float y) {
        EditorActivityTest.touch(view, action, x, y);
    }
}
