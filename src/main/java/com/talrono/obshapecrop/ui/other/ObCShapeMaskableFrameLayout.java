package com.talrono.obshapecrop.ui.other;

// SKELETON
public class ObCShapeMaskableFrameLayout {
}
