/*
 * Shows the why-post-calendar layout and wires its back and pro buttons to ActivityFinishListener
 * and ProButtonListener, each built with this activity and the code 4.
 */
package com.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;

import unnamed.ActivityFinishListener;
import unnamed.BaseActivity;
import unnamed.ProButtonListener;

public class WhyPostCalActivity extends BaseActivity{
    public ImageView backButton,proButton;
    public static final int DEFAULT_INDEX=0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.why_post_calendar_activity);
        backButton = findViewById (R.id.btnBackInfo);
        proButton=findViewById (R.id.btnPro);
        // Each listener is attached only if the layout has the matching id; when findViewById
        // returns null, that button's click setup is skipped.
        if (backButton != null) backButton.setOnClickListener (new ActivityFinishListener (this,4));
        if (proButton != null) proButton.setOnClickListener (new ProButtonListener (this,4));

    }
}
