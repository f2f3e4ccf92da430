/*
 * Draws a border of borderSize pixels just inside the view's edges, on top of the image, and fills
 * it with a solid colour, a gradient shader or a tiled bitmap chosen by borderType. The setters
 * record the choice and call invalidate. onDraw asks preparePaint to set up the shared paint for
 * the current type and draws nothing when it reports false. The border shape is an even-odd path:
 * the outer rectangle with an inset rectangle cut out of it. Texture bitmaps are decoded only when
 * first drawn and are cached by their texture string, so a new borderTexture is decoded on the
 * next draw.
 */
package com.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import java.io.InputStream;
import unnamed.AppUtils2;
import unnamed.GradientColor;

/**
 * The editor's frame view: an image view that draws a border of borderSize pixels along its
 * edges, filled with a solid colour (borderType 1), a gradient (2) or a texture image (3).
 * The texture fields are set directly by the editor; the texture is decoded when first drawn.
 */
public class CustomBorderImageView extends AppCompatImageView {
    /**
     * Any value other than 1, 2 or 3, including the default 0, makes preparePaint return false, so
     * no border is drawn.
     */
    public int borderType;
    public int borderSize;
    public int borderColor;
    public GradientColor borderGradient;
    public String borderTexture;
    public Integer borderTextureType;
    /**
     * The editor canvas size that the texture scale is measured against; if either side is 0 or
     * less, the texture tiles at its own pixel size.
     */
    public float canvasWidth;
    public float canvasHeight;

    /**
     * Reused on every draw; preparePaint clears its shader and sets its style each time, so
     * nothing carries over from an earlier border type.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    /**
     * The texture string that textureBitmap was decoded from; textureBitmap() compares it with
     * borderTexture to decide whether to decode again.
     */
    private String loadedTexture;
    private Bitmap textureBitmap;

    public CustomBorderImageView(Context context) {
        super(context);
    }

    public CustomBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the border's width in pixels; 0 hides the border. */
    public void setBackgroundBorderSize(int size) {
        this.borderSize = Math.max(0, size);
        invalidate();
    }

    /**
     * A null colour leaves both the type and the colour unchanged.
     */
    public void setBackgroundBorderColor(Integer color) {
        if (color == null) {
            return;
        }
        this.borderType = 1;
        this.borderColor = color;
        invalidate();
    }

    public void setBgBorderObGradientColor(GradientColor gradient) {
        if (gradient == null) {
            return;
        }
        this.borderType = 2;
        this.borderGradient = gradient;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn for a zero border, a view not laid out yet, or a paint that cannot be
        // prepared: an unknown type, a gradient with fewer than two colours, or a texture that is
        // missing or fails to decode.
        if (borderSize <= 0 || width <= 0 || height <= 0 || !preparePaint(width, height)) {
            return;
        }
        // The inset is capped at half the smaller side, so the inner rectangle never turns inside
        // out; for a 100x60 view with borderSize 40, the inset is 30, the inner rectangle shrinks
        // to a line and the whole view is filled.
        float inset = Math.min(borderSize, Math.min(width, height) / 2f);
        borderPath.reset();
        // EVEN_ODD makes the inner rectangle a hole, so only the ring between the two rectangles
        // is painted.
        borderPath.setFillType(Path.FillType.EVEN_ODD);
        borderPath.addRect(0, 0, width, height, Path.Direction.CW);
        borderPath.addRect(inset, inset, width - inset, height - inset, Path.Direction.CW);
        canvas.drawPath(borderPath, borderPaint);
    }

    private boolean preparePaint(int width, int height) {
        borderPaint.setShader(null);
        borderPaint.setStyle(Paint.Style.FILL);
        switch (borderType) {
            case 1:
                borderPaint.setColor(borderColor);
                return true;
            case 2:
                Shader shader = gradientShader(borderGradient, width, height);
                if (shader == null) {
                    return false;
                }
                // The paint's alpha still scales the shader's output, so it is reset to opaque;
                // otherwise a translucent solid colour set earlier would fade the gradient.
                borderPaint.setColor(0xFF000000);
                borderPaint.setShader(shader);
                return true;
            case 3:
                Bitmap texture = textureBitmap();
                if (texture == null) {
                    return false;
                }
                BitmapShader bitmapShader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // The texture is laid out against the canvas size, so it keeps its scale on screen.
                if (canvasWidth > 0 && canvasHeight > 0) {
                    Matrix matrix = new Matrix();
                    // For example, a view 540 pixels wide showing a canvas 1080 wide scales the
                    // texture by 0.5, so a 200-pixel tile repeats every 100 view pixels.
                    matrix.setScale(width / canvasWidth, height / canvasHeight);
                    bitmapShader.setLocalMatrix(matrix);
                }
                borderPaint.setColor(0xFF000000);
                borderPaint.setShader(bitmapShader);
                return true;
            default:
                return false;
        }
    }

    private static Shader gradientShader(GradientColor gradient, int width, int height) {
        if (gradient == null || gradient.getColorList() == null || gradient.getColorList().length < 2) {
            return null;
        }
        int[] colors = AppUtils2.parseColorArray(gradient.getColorList());
        float cx = width / 2f;
        float cy = height / 2f;
        // Type 1 is radial, 2 is sweep, and any other type falls through to linear.
        if (gradient.getGradientType() == 1) {
            float radius = gradient.getGradientRadius() > 0 ? gradient.getGradientRadius() : 100f;
            // The radius is a percentage of the smaller side and defaults to 100; for a 400x300
            // view with radius 50 it is 150 pixels, and it never drops below 1 because
            // RadialGradient rejects a radius that is not positive.
            return new RadialGradient(cx, cy, Math.max(1f, radius * Math.min(width, height) / 100f), colors, null, Shader.TileMode.CLAMP);
        }
        float angle = gradient.getAngle() != null ? gradient.getAngle() : 0f;
        if (gradient.getGradientType() == 2) {
            SweepGradient sweep = new SweepGradient(cx, cy, colors, null);
            Matrix matrix = new Matrix();
            matrix.setRotate(angle, cx, cy);
            sweep.setLocalMatrix(matrix);
            return sweep;
        }
        // The linear gradient runs through the centre in the angle's direction, with its ends half
        // the width and half the height away; at angle 0 on a 400x300 view it goes from (0,150) to
        // (400,150).
        double radians = Math.toRadians(angle);
        float dx = (float) Math.cos(radians) * width / 2f;
        float dy = (float) Math.sin(radians) * height / 2f;
        return new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, colors, null, Shader.TileMode.CLAMP);
    }

    private Bitmap textureBitmap() {
        if (borderTexture == null || borderTexture.isEmpty()) {
            return null;
        }
        // A decode happens only when the string changes, and a failed decode is cached as null, so
        // the same string is not retried on every draw.
        if (!borderTexture.equals(loadedTexture)) {
            loadedTexture = borderTexture;
            textureBitmap = decode(borderTexture);
        }
        return textureBitmap;
    }

    /** A texture is a file path, or else an asset name. */
    private Bitmap decode(String texture) {
        // decodeFile returns null when the path is missing or unreadable, and then the string is
        // tried as an asset name; any failure there also gives null.
        Bitmap bitmap = BitmapFactory.decodeFile(texture);
        if (bitmap != null) {
            return bitmap;
        }
        try (InputStream in = getContext().getAssets().open(texture)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
