/*
 * A RatingBar created with Bo0.ratingBarStyle, whose drawables are applied through a
 * CompositeHandler. Its width is sized from a star bitmap when the handler holds one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public final class StarRatingBar extends RatingBar {

    public final CompositeHandler helper;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, Bo0.ratingBarStyle);
        NO0.a(getContext(), this);
        helper = new CompositeHandler(this);
        helper.applyDrawables(attrs, Bo0.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        Bitmap bitmap = (Bitmap) helper.extra;
        // Requests the bitmap's width per star, e.g. 24 px × 5 stars = 120, resolved against the
        // width spec; the height stays as measured.
        if (bitmap != null) {
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
        }
    }
}
