package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eraser's brush cursor, drawn over the image. The brush circle (radius) sits offset pixels
 * above the finger at (centerX, centerY) so the finger does not hide it, with a line down to the
 * touch point; path is the outline of an auto-erase stroke in screen coordinates.
 */
public class BrushView extends View {
    public float centerX = -1f;
    public float centerY = -1f;
    public float radius;
    public float offset;
    public final Path path = new Path();

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2f * density);
        circlePaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(60, 255, 0, 0));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(2f * density);
        pathPaint.setColor(Color.BLUE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!path.isEmpty()) {
            canvas.drawPath(path, pathPaint);
        }
        if (centerX < 0 || centerY < 0 || radius <= 0) {
            return;
        }
        float brushY = centerY - offset;
        canvas.drawCircle(centerX, brushY, radius, fillPaint);
        canvas.drawCircle(centerX, brushY, radius, circlePaint);
        if (offset > radius) {
            canvas.drawLine(centerX, brushY + radius, centerX, centerY, circlePaint);
        }
    }
}
