/*
 * Draws words along a Path and advances a running x offset after each word. drawWord draws with
 * the fill paint and with the stroke paint, each only when enabled. When ArcConverter.flipText is
 * set, both passes shift left by half the measured width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class PathTextSegment extends TextSegment {
    public final ArcConverter textView;
    public final Path path;

    public PathTextSegment(ArcConverter arcConverter, Path path, float xOffset) {
        super(arcConverter, xOffset, 0.0f);
        this.textView = arcConverter;
        this.path = path;
    }

    @Override // unnamed.TextSegment
    public final void drawWord(String word) {
        float hAlignOffset = 0.0f;
        // When the converter is not ready nothing is drawn, but currentX still advances, so later
        // words keep their positions.
        if (this.textView.isReady()) {
            if (ArcConverter.flipText) {
                ArcConverter converter = this.textView;
                // Subtracting half the measured length centres the text on the current offset.
                hAlignOffset = converter.paintConfig.owner.measurer.measure(converter) / 2.0f;
            }
            if (this.textView.paintConfig.fillEnabled) {
                Canvas canvas = this.textView.canvas;
                float x = this.currentX - hAlignOffset;
                float f = this.baselineY;
                Paint paint = this.textView.paintConfig.fillPaint;
                canvas.drawTextOnPath(word, this.path, x, f, paint);
            }
            if (this.textView.paintConfig.strokeEnabled) {
                Canvas canvas2 = this.textView.canvas;
                float x2 = this.currentX - hAlignOffset;
                float f2 = this.baselineY;
                Paint paint2 = this.textView.paintConfig.strokePaint;
                canvas2.drawTextOnPath(word, this.path, x2, f2, paint2);
            }
        }
        ArcConverter arcConverter = this.textView;
        // The advance uses the fill paint for both the fill pass and the stroke pass.
        this.currentX = ArcConverter.advance(arcConverter, word, arcConverter.paintConfig.fillPaint) + this.currentX;
    }
}
