package com.talrono.obfontpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card that keeps a width:height ratio (aspectRatio): its height follows the width it is
 * given. cardWidth and cardHeight are the design size the ratio came from.
 */
public class ObFontMyCardView extends CardView {

    public double aspectRatio = 1.0;
    public float cardWidth;
    public float cardHeight;

    public ObFontMyCardView(Context context) {
        super(context);
    }

    public ObFontMyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObFontMyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            int height = (int) Math.round(width / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
