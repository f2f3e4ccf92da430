package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Font card layout whose height never exceeds a share of the screen width: with screenWidth set
 * (by the font category list), the measured height is capped at half of it, so cards in a row stay
 * square-ish on wide screens. Without a width it measures like a plain LinearLayout.
 */
public class ObFontMaxHeightLinearLayout extends LinearLayout {
    public int screenWidth;
    public Activity activity;

    public ObFontMaxHeightLinearLayout(Context context) {
        super(context);
    }

    public ObFontMaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (screenWidth > 0) {
            int maxHeight = screenWidth / 2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
