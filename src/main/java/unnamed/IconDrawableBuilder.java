/*
 * Builds a text-based icon drawable. The constructor prepares an antialiased, centered
 * fill-and-stroke paint that uses an icon font cached in a static field on InsetsController, then
 * applies a 24 dp size and opaque black. The setters change size and color, and build needs an
 * icon assigned first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

public final class IconDrawableBuilder {
    public final Rect bounds;
    public final Context context;
    public final TextPaint paint;
    public PictogramType icon = null;
    public int iconSize = -1;
    public int alpha = 255;

    public IconDrawableBuilder(Context context) {
        this.bounds = new Rect();
        this.context = context;
        TextPaint textPaint = new TextPaint();
        this.paint = textPaint;
        // The font is loaded from assets only by the first builder; later builders reuse the
        // shared static typeface.
        if (InsetsController.iconTypeface == null) {
            InsetsController.iconTypeface = Typeface.createFromAsset(context.getAssets(), "obiconspicker_materialdesignicons-webfont.ttf");
        }
        textPaint.setTypeface(InsetsController.iconTypeface);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setUnderlineText(false);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        // Runs after context is stored because setIconSize reads display metrics from it.
        setIconSize(24);
        setColor(Color.BLACK);
    }

    public TextIconDrawable build() {
        if (this.icon == null) {
            // Throws when icon is still null, its initial value.
            throw new IconsPickerException(this);
        }
        return new TextIconDrawable(this.icon, this.paint, this.iconSize, this.alpha);
    }

    public void setColor(int i) {
        this.paint.setColor(i);
        // Alpha is taken from the color's top byte, e.g. 0x80FF0000 gives 128. It is kept in its
        // own field because build passes it to the drawable separately.
        this.alpha = Color.alpha(i);
        this.paint.setAlpha(this.alpha);
    }

    public void setIconSize(int i) {
        // Converts dp to pixels and truncates, e.g. 24 dp at density 2.0 gives 48 px. The bounds
        // become a square of that side.
        int iApplyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, this.context.getResources().getDisplayMetrics());
        this.iconSize = iApplyDimension;
        this.bounds.set(0, 0, iApplyDimension, iApplyDimension);
    }
}
