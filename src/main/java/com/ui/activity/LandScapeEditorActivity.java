package com.ui.activity;

/**
 * The card editor as the landscape pickers name it when they hand back their result: the
 * editor screen, EditorActivityTab, which reads the picked image from the result's extras.
 */
public class LandScapeEditorActivity extends EditorActivityTab {
}
