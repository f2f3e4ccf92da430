/*
 * A RelativeLayout that is always measured as a square whose side is the width it is given. It can
 * also take a full-size photo view inserted beneath its other children. The checkbox text and the
 * minus button are looked up once inflation finishes.
 */
package com.ui.obgallarylib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.R;

public class SquareRelativeLayout extends RelativeLayout {
    public ImageView btm;
    public ImageView photoView;
    public TextView checkboxText;

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.checkboxText = (TextView) findViewById(R.id.checkbox);
        this.btm = (ImageView) findViewById(com.bg.socialcardmaker.R.id.btnMinus);
    }

    @Override
    public void onMeasure(int width, int height) {
        // getDefaultSize returns the spec's size for the AT_MOST and EXACTLY modes and 0 for
        // UNSPECIFIED, so an unconstrained width yields a 0x0 square.
        setMeasuredDimension(RelativeLayout.getDefaultSize(0, width), RelativeLayout.getDefaultSize(0, height));
        int childWidthSize = getMeasuredWidth();
        // Both specs use exact mode with the measured width, so children get a width-by-width box;
        // for example, a 300px wide cell becomes 300x300 whatever the height spec was.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(childWidthSize, 1073741824), View.MeasureSpec.makeMeasureSpec(childWidthSize, 1073741824));
    }

    public void setPhotoView(ImageView iv) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.photoView = iv;
        // Index 0 puts the photo first in drawing order, behind the other children, and -1 for
        // both dimensions makes it fill this layout.
        addView(iv, 0, layoutParams);
    }
}
