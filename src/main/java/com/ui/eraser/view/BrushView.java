package com.ui.eraser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eraser's cursor over the picture: a circle of the brush radius drawn offset pixels above
 * the finger at (centerX, centerY), joined to the finger by a line so the finger does not hide
 * the spot being erased. path is the outline of an auto-erase stroke, drawn as it grows.
 */
public class BrushView extends View {

    public float centerX = -1f;
    public float centerY = -1f;
    public float radius;
    public float offset;
    public final Path path = new Path();

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint spotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setShadowLayer(2f * density, 0f, 0f, Color.BLACK);
        spotPaint.setStyle(Paint.Style.FILL);
        spotPaint.setColor(Color.argb(70, 255, 60, 60));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(2f * density);
        pathPaint.setColor(Color.parseColor("#2196F3"));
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
        float spotY = centerY - offset;
        canvas.drawCircle(centerX, spotY, radius, spotPaint);
        canvas.drawCircle(centerX, spotY, radius, ringPaint);
        if (offset > radius) {
            canvas.drawLine(centerX, spotY + radius, centerX, centerY, ringPaint);
        }
    }
}
