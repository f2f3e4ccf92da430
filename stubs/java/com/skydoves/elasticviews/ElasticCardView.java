// Stand-in for com.skydoves.elasticviews.ElasticCardView (skydoves ElasticViews, not served by Maven Central).
// A CardView that pulses (shrinks to `scale` and springs back over `duration` ms) when clicked.
// Layout attributes cardView_scale / cardView_duration are read when the app declares them.
package com.skydoves.elasticviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.CycleInterpolator;

import androidx.cardview.widget.CardView;

import java.util.Arrays;

/** Card view with an elastic click effect. */
public class ElasticCardView extends CardView {
    private float scale = 0.9f;
    private int duration = 500;

    public ElasticCardView(Context context) {
        this(context, null);
    }

    public ElasticCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        setClickable(true);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        int scaleId = context.getResources().getIdentifier("cardView_scale", "attr", context.getPackageName());
        int durationId = context.getResources().getIdentifier("cardView_duration", "attr", context.getPackageName());
        int[] ids = {scaleId, durationId};
        if (scaleId == 0 || durationId == 0) {
            return;
        }
        Arrays.sort(ids);
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            scale = a.getFloat(Arrays.binarySearch(ids, scaleId), scale);
            duration = a.getInt(Arrays.binarySearch(ids, durationId), duration);
        } finally {
            a.recycle();
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The listener runs at once; the card pulses alongside unless a pulse is already running. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (listener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(v -> {
            pulse();
            listener.onClick(v);
        });
    }

    private void pulse() {
        if (getScaleX() != 1.0f) {
            return;
        }
        animate().scaleX(scale).scaleY(scale).setDuration(duration)
                .setInterpolator(new CycleInterpolator(0.5f))
                .withEndAction(() -> {
                    setScaleX(1.0f);
                    setScaleY(1.0f);
                })
                .start();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().scaleX(scale).scaleY(scale).setDuration(duration)
                    .setInterpolator(new CycleInterpolator(0.5f))
                    .withEndAction(() -> {
                        child.setScaleX(1.0f);
                        child.setScaleY(1.0f);
                    })
                    .start();
        }
    }
}
