/*
 * Holds text and shadow styling read from a ticker view's styled attributes. readFromTypedArray
 * overwrites each field and keeps the field's current value as the fallback when an attribute is
 * absent.
 */
package unnamed;

import android.content.res.TypedArray;
import com.robinhood.ticker.R;

public final class TextStyleAttributes {
    public int gravity;

    public int shadowColor;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;

    public String text;

    public int textColor;
    public float textSize;
    public int textStyle;

    /**
     * Set fields to their defaults before calling this, because their current values serve as the
     * fallbacks.
     */
    public final void readFromTypedArray(TypedArray typedArray) {
        gravity = typedArray.getInt(
                R.styleable.TickerView_android_gravity, gravity);

        shadowColor = typedArray.getColor(R.styleable.TickerView_android_shadowColor, shadowColor);
        shadowDx = typedArray.getFloat(R.styleable.TickerView_android_shadowDx, shadowDx);
        shadowDy = typedArray.getFloat(R.styleable.TickerView_android_shadowDy, shadowDy);
        shadowRadius = typedArray.getFloat(R.styleable.TickerView_android_shadowRadius, shadowRadius);

        // Unlike the other fields, text has no fallback: getString returns null when the attribute
        // is missing, which replaces any earlier text.
        text = typedArray.getString(R.styleable.TickerView_android_text);

        textColor = typedArray.getColor(R.styleable.TickerView_android_textColor, textColor);
        textSize = typedArray.getDimension(R.styleable.TickerView_android_textSize, textSize);
        textStyle = typedArray.getInt(R.styleable.TickerView_android_textStyle, textStyle);
    }
}
