package com.ui.social_share.activity;

import android.app.Activity;

/**
 * Tablet variant of the post composer. It is the composer itself (CreatePostActivity); the
 * tablet layouts are picked by the resource qualifiers.
 */
public class CreatePostActivityTab extends CreatePostActivity {
    public static final String TAG = "CreatePostActivityTab";

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
