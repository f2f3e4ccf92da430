/*
 * Holds shared values for text and drawing code as interface fields, which Java makes public,
 * static and final and sets once, top to bottom, when the interface is first initialized. The
 * PointF and Path fields are single mutable objects shared by every user, so a change through one
 * caller is seen by all.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DynamicTextDefaults {
    PointF scratchPointA = new PointF();
    PointF scratchPointB = new PointF();
    Float defaultSize15 = Float.valueOf(15.0f);
    Float defaultSize16 = Float.valueOf(16.0f);
    Float defaultSize17 = Float.valueOf(17.0f);
    PointF scratchPointF = new PointF();
    PointF scratchPointG = new PointF();
    Float defaultZero = Float.valueOf(0.0f);
    PointF scratchPointI = new PointF();
    ValueHolder emptyHolder = new ValueHolder();
    Float defaultScale = Float.valueOf(1.0f);
    /**
     * These aliases point to the same Float objects as the fields they read. Those fields must
     * stay declared above them, or the read would see null during initialization.
     */
    Float defaultFallback = DynamicTextDefaults.defaultZero;
    Float defaultFallbackAlias = DynamicTextDefaults.defaultFallback;
    Float value2 = Float.valueOf(2.0f);
    Float value3 = Float.valueOf(3.0f);
    Float value4 = Float.valueOf(4.0f);
    Float value5 = Float.valueOf(5.0f);
    Float value6 = Float.valueOf(6.0f);
    Float value7 = Float.valueOf(7.0f);
    Float value8 = Float.valueOf(8.0f);
    Float value9 = Float.valueOf(9.0f);
    Float value10 = Float.valueOf(10.0f);
    Float value11 = Float.valueOf(11.0f);
    Float value12 = Float.valueOf(12.0f);
    Float value12Point1 = Float.valueOf(12.1f);
    Float value13 = Float.valueOf(13.0f);
    Float value14 = Float.valueOf(14.0f);
    Float defaultSizeAlias15 = DynamicTextDefaults.defaultSize15;
    Float defaultSizeAlias16 = DynamicTextDefaults.defaultSize16;
    Float defaultSizeAlias17 = DynamicTextDefaults.defaultSize17;
    Float value18 = Float.valueOf(18.0f);
    ColorFilter emptyColorFilter = new ColorFilter();
    Integer[] emptyIntegerArray = new Integer[0];
    Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * A one-pixel, alpha-only bitmap made when the interface initializes.
     */
    Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    /**
     * Calling the static method declared below is allowed here, because method calls do not depend
     * on declaration order.
     */
    String dynamicTextKey = dynamicTextKeyValue();

    static String dynamicTextKeyValue() {
        return "dynamic_text";
    }

    Path emptyPath = new Path();
}
