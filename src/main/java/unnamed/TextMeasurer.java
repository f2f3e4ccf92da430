/*
 * Each instance holds its own TextPaint with text size 10, and the class has one static
 * ThreadLocal.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer {
    public static final ThreadLocal localPaint = new ThreadLocal();
    public final TextPaint paint;

    {
        this.paint = new TextPaint();
        paint.setTextSize(10);
    }
}
