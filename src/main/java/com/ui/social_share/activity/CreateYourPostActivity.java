package com.ui.social_share.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppCallbacks;
import unnamed.BaseActivity;
import unnamed.DelayedAction;

/**
 * Screen that starts a new post. All the code knows of it is that its root view keeps clear of
 * the system bars (insets listener kind 6): subclasses or a layout set as content provide the
 * rest.
 */
public class CreateYourPostActivity extends BaseActivity {

    /** The screen's root view; padded by the system bar insets. */
    public View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup content = findViewById(android.R.id.content);
        rootView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        AppCallbacks.setPaddingInsetsListener(rootView, new DelayedAction(this, 6));
    }
}
