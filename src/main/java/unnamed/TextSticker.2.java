package unnamed;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.IOException;
import java.io.InputStream;

/**
 * {@link Sticker} implementation that draws text.
 */
public class TextSticker extends Sticker {

    public static float DEFAULT_TEXT_ECHO_SHADOW_DIFF = 1F;

    public static float DEFAULT_TEXT_GLITCH_SHADOW_DIFF = 1F;

    public static float DIFF_TEXT_EFFECT_SPLICE_SHADOW = 1f;

    public static int STOP_ECHO = 15;
    public static int STOP_SPLICE = 15;
    public static int STOP_GLITCH = 8;


    private final Context context;
    private final TextPaint textPaint;//text color text size font..
    private final Rect textRect;
    private final Paint bgPaint;//paint for the background rect..
    private final Rect textBackground;
    private int[] textGradientColorList;
    private TextPaint newTextPaint;
    /**
     * Padding added on each side of the curved text segment, in both height and width.
     */
    private int borderPd = 10;

    private String text;
    private StaticLayout staticLayout;
    private int mAlign = 2;
    private float mTextCurve = 0;

    /*If CURRANT_TEXT_TYPE is 0 it gives normal text view
     * if CURRANT_TEXT_TYPE is 1 it gives clockwise view
     * if CURRANT_TEXT_TYPE is 2 it gives anticlockwise view
     * */
    private int CURRANT_TEXT_TYPE = 0;
    /**
     * Separate from CURRANT_TEXT_TYPE, which is the only value draw() switches on.
     */
    private int currentType = 3;
    private float curve_radius = 0f;
    private double sagment_height = 0;
    private double sagment_width = 0;
    private Rect boundsForTextSize = new Rect();

    private float mTextProgress = 0;

    private int initialTextWidth = 0;
    private int newTextWidth = 0;
    private float MAX_MULTILINE_TX_WIDTH = 0f;
    private float DEFAULT_TEXT_SHADOW = 5f;
    private float mShadowDx = 5;
    private float mShadowDy = 5;

    public float mShadowDxSplice = DEFAULT_TEXT_SPLICE_SHADOW;
    public float mShadowDySplice = DEFAULT_TEXT_SPLICE_SHADOW;

    public float mShadowDxEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDyEcho = DEFAULT_TEXT_ECHO_SHADOW;

    public float mShadowDxGlitch = DEFAULT_TEXT_GLITCH_X_SHADOW;
    public float mShadowDyGlitch = DEFAULT_TEXT_GLITCH_Y_SHADOW;

    private float strokeSizeByTextSize = 0f;

    private String bgTextureImage = "";
    private String bgImage = "";
    private Matrix shaderMatrix = new Matrix();
    private int textureType = 3;//selects the texture scale in getBitmapShader
    private int mAlignment;


    //brand item flags..
    private boolean brand_company_name = false;
    private boolean brand_slogan = false;
    private boolean brand_website = false;
    private boolean brand_email = false;
    private boolean brand_phone = false;
    private boolean brand_address = false;
    private boolean brand_contact_person = false;

    //draw ccw curved text to canvas, rotated by 270..
    public final void drawTextCurvedCcw(final Canvas canvas) {
        final PointF centerPoint = getCenterPoint();

        Path path = new Path();
        // A copy, so the centering and effect settings below never change textPaint, which the
        // straight layout still uses.
        newTextPaint = new TextPaint(textPaint);

        // drawTextOnPath draws a single line, so line breaks become a zero-width space plus a
        // space before the bounds are measured.
        if (hasNewLine(getText()) && getText().contains("\n")) {//if text is muliple line then remove line breaks..
            setText(getText().replace("\n", "\u200B "));
        }
        //draw text with semi angle..
        textPaint.getTextBounds(text.toString(), 0, text.length(), boundsForTextSize);
        //calculate width to text angle..
        double mInitialAngleAdjustment = Math.round(360 * boundsForTextSize.width()) / (curve_radius * 2 * Math.PI);//get text_angle..
        // Half the arc angle, so the cosine and sine below describe one side of the symmetric
        // segment.
        double _radians = Math.toRadians(mInitialAngleAdjustment) / 2;// convert text_angle to radians..
        double mInitialTextDrawingSx = Math.cos(_radians);//calculate cosine of text_angle..
        double mInitialTextDrawingSy = Math.sin(_radians);//calculate sin of text_angle..
        double extra_height_on_y_axis = 0;

        //define extra height for angles above 180..
        double mExtraPixcelYRequired = (boundsForTextSize.height() / 180.0);
        if (mInitialAngleAdjustment > 180) {
            // Past 180 degrees the height grows by height/180 per degree. A 270 degree arc with
            // text height 36 adds 90 * 0.2 = 18.
            extra_height_on_y_axis = (mInitialAngleAdjustment - 180) * mExtraPixcelYRequired;
        }
        // calculate height of text to render on circle..
        sagment_height = boundsForTextSize.height() + borderPd + extra_height_on_y_axis + borderPd + Math.round(strokeSizeByTextSize);

        // Adds the sagitta r * (1 - cos(half angle)). For radius 100 and a 120 degree arc this is
        // 100 * (1 - 0.5) = 50.
        sagment_height = sagment_height + curve_radius * (1.0 - mInitialTextDrawingSx);

        // text sagment width, calculated differently for angles above 180..
        double mExtraPixcelXRequired = (boundsForTextSize.height() / 180.0) * 2;// twice the extra height..
        double mInitialAngleAdjustment2 = mInitialAngleAdjustment <= 180 ? (mInitialAngleAdjustment * mExtraPixcelXRequired) : boundsForTextSize.height() * 2;
        mInitialAngleAdjustment2 += borderPd * 2;// include border on both side.

        //similarly add side for angles above 180..
        if (mInitialAngleAdjustment < 180)
            mInitialAngleAdjustment2 += curve_radius * 2 * mInitialTextDrawingSy;
        else
            mInitialAngleAdjustment2 += curve_radius * 2 + Math.sin(Math.toRadians(180) / 2);

        sagment_width = mInitialAngleAdjustment2;

        //rotation origin..
        final float tempCenterX = centerPoint.x;
        final float tempCenterY = centerPoint.y;

        float dx = 0;
        float dy = 0;
        double dif = curve_radius * (1.0 - mInitialTextDrawingSx);
        // With the center at y 0 the offset is derived from the segment height and sagitta instead
        // of from the center.
        if (centerPoint.y == 0) {
            dy = curve_radius - (float) sagment_height / 2 + boundsForTextSize.height() - (float) dif / 2;
        } else {
            dy = curve_radius - centerPoint.y + boundsForTextSize.height();
        }

        // The translate must come before the rotate. The 270 degree turn swaps the axes, so this
        // vertical shift places the circle against the segment edge.
        canvas.translate(dx, -dy);//set default translation of canvas on circle side..
        canvas.rotate(270, tempCenterX, tempCenterY);

        path.addCircle(centerPoint.x, centerPoint.y, curve_radius, Path.Direction.CCW);
        newTextPaint.setTextAlign(Paint.Align.CENTER);
        if (text != null) {
            // vOffset of half the text height matches the drawTextOnPath call below, so the effect
            // lines up with the text.
            drawTextEffectOnPath(canvas, path, boundsForTextSize.height() / 2f);
            canvas.drawTextOnPath(text.toString(), path, 0, boundsForTextSize.height() / 2f, newTextPaint);
            //restores the state saved in draw()..
            canvas.restore();
        }
    }

    //draw cw curved text to canvas, rotated by 90..
    public final void drawTextCurvedCw(final Canvas canvas) {
        final PointF centerPoint = getCenterPoint();
        Path path = new Path();
        newTextPaint = new TextPaint(textPaint);
        // Only the copy is forced to FILL, so a stroke style on textPaint does not apply to
        // clockwise curved text.
        newTextPaint.setStyle(Paint.Style.FILL);
        if (hasNewLine(getText()) && getText().contains("\n")) {//if text is muliple line then remove line breaks..
            setText(getText().replace("\n", "\u200B "));
        }
        //draw text with semi angle..
        textPaint.getTextBounds(text.toString(), 0, text.length(), boundsForTextSize);
        //calculate width to text angle..
        double mInitialAngleAdjustment = Math.round(360 * boundsForTextSize.width()) / (curve_radius * 2 * Math.PI);//get text_angle..
        double _radians = Math.toRadians(mInitialAngleAdjustment) / 2;// convert text_angle to radians..
        double mInitialTextDrawingSx = Math.cos(_radians);//calculate cosine of text_angle..
        double mInitialTextDrawingSy = Math.sin(_radians);//calculate sin of text_angle..
        double extra_height_on_y_axis = 0;

        //define extra height for angles above 180..
        double mExtraPixcelYRequired = (boundsForTextSize.height() / 180.0);
        if (mInitialAngleAdjustment > 180) {
            extra_height_on_y_axis = (mInitialAngleAdjustment - 180) * mExtraPixcelYRequired;
        }
        // calculate height of text to render on circle..
        sagment_height = boundsForTextSize.height() + borderPd + extra_height_on_y_axis + borderPd + Math.round(strokeSizeByTextSize);

        sagment_height = sagment_height + curve_radius * (1.0 - mInitialTextDrawingSx);

        // text sagment width, calculated differently for angles above 180..
        double mExtraPixcelXRequired = (boundsForTextSize.height() / 180.0) * 2;// twice the extra height..
        double mInitialAngleAdjustment2 = mInitialAngleAdjustment <= 180 ? (mInitialAngleAdjustment * mExtraPixcelXRequired) : boundsForTextSize.height() * 2;
        mInitialAngleAdjustment2 += borderPd * 2;// include border on both side.

        //similarly add side for angles above 180..
        if (mInitialAngleAdjustment < 180)
            mInitialAngleAdjustment2 += curve_radius * 2 * mInitialTextDrawingSy;
        else
            mInitialAngleAdjustment2 += curve_radius * 2 + Math.sin(Math.toRadians(180) / 2);

        sagment_width = mInitialAngleAdjustment2;

        //rotation origin..
        final float tempCenterX = centerPoint.x;
        final float tempCenterY = centerPoint.y;

        float dx = 0;
        float dy = 0;
        dy = curve_radius - centerPoint.y + boundsForTextSize.height();
        canvas.translate(dx, dy);//set default translation of canvas on circle side..

        // Turns the circle's start point, which Path.addCircle puts at the rightmost point, to
        // where the clockwise text should sit.
        canvas.rotate(90, tempCenterX, tempCenterY);

        path.addCircle(centerPoint.x, centerPoint.y, curve_radius, Path.Direction.CW);
        newTextPaint.setTextAlign(Paint.Align.CENTER);
        if (text != null) {
            drawTextEffectOnPath(canvas, path, 0);
            canvas.drawTextOnPath(text.toString(), path, 0, 0, newTextPaint);
            //restores the state saved in draw()..
            canvas.restore();
        }
    }

    /*set gradient shader to text..*/
    public Shader getCurveLinerShaderByAngle(float angle, int[] colors) {
        // shaderMatrix is shared with getBitmapShader, so it is reset before each use.
        shaderMatrix.reset();
        // The gradient runs vertically over one text size of newTextPaint and mirrors beyond it.
        // newTextPaint is replaced on every curved draw.
        Shader shader = new LinearGradient(0, 0, 0, newTextPaint.getTextSize(), textGradientColorList, null, Shader.TileMode.MIRROR);
        shaderMatrix.setRotate(angle);
        shader.setLocalMatrix(shaderMatrix);
        return shader;
    }

    public boolean getBrand_address() {
        return brand_address;
    }

    public boolean getBrand_company_name() {
        return brand_company_name;
    }

    public boolean getBrand_contact_person() {
        return brand_contact_person;
    }

    public boolean getBrand_email() {
        return brand_email;
    }

    public boolean getBrand_phone() {
        return brand_phone;
    }

    public boolean getBrand_slogan() {
        return brand_slogan;
    }

    public boolean getBrand_website() {
        return brand_website;
    }

    public Integer getCurrentType() {
        return currentType;
    }

    //text decrement in y direction..
    public TextSticker decX() {
        if (CURRANT_TEXT_TYPE == 2) {
            mShadowDy = mShadowDy - DEFAULT_TEXT_SHADOW;
        } else if (CURRANT_TEXT_TYPE == 1) {
            mShadowDy = mShadowDy + DEFAULT_TEXT_SHADOW;
        } else {
            mShadowDx = mShadowDx - DEFAULT_TEXT_SHADOW;
        }
        return this;
    }

    //decrease y coordinate in x direction..
    public TextSticker decX_new() {
        if (CURRANT_TEXT_TYPE == 2) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho > -STOP_ECHO)
                    mShadowDyEcho = mShadowDyEcho - DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch > -STOP_GLITCH)
                    mShadowDyGlitch = mShadowDyGlitch - DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice > -STOP_SPLICE)
                    mShadowDySplice = mShadowDySplice - DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else if (CURRANT_TEXT_TYPE == 1) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho < STOP_ECHO)
                    mShadowDyEcho = mShadowDyEcho + DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch < STOP_GLITCH)
                    mShadowDyGlitch = mShadowDyGlitch + DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice < STOP_SPLICE)
                    mShadowDySplice = mShadowDySplice + DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho > -STOP_ECHO)
                    mShadowDxEcho = mShadowDxEcho - DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch > -STOP_GLITCH)
                    mShadowDxGlitch = mShadowDxGlitch - DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice > -STOP_SPLICE)
                    mShadowDxSplice = mShadowDxSplice - DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        }
        return this;
    }

    //decrease text in x coordinate..
    public TextSticker decY() {
        if (CURRANT_TEXT_TYPE == 2) {
            mShadowDx = mShadowDx + DEFAULT_TEXT_SHADOW;
        } else if (CURRANT_TEXT_TYPE == 1) {
            mShadowDx = mShadowDx - DEFAULT_TEXT_SHADOW;
        } else {
            mShadowDy = mShadowDy - DEFAULT_TEXT_SHADOW;
        }
        return this;
    }


    /**
     * Vertical counterpart of decX_new, with the same clamps and the same swapped axes in the
     * curved modes.
     */
    public TextSticker decY_new() {
        if (CURRANT_TEXT_TYPE == 2) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho < STOP_ECHO)
                    mShadowDxEcho = mShadowDxEcho + DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch < STOP_GLITCH)
                    mShadowDxGlitch = mShadowDxGlitch + DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice < STOP_SPLICE)
                    mShadowDxSplice = mShadowDxSplice + DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else if (CURRANT_TEXT_TYPE == 1) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho > -STOP_ECHO)
                    mShadowDxEcho = mShadowDxEcho - DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch > -STOP_GLITCH)
                    mShadowDxGlitch = mShadowDxGlitch - DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice > -STOP_SPLICE)
                    mShadowDxSplice = mShadowDxSplice - DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho > -STOP_ECHO)
                    mShadowDyEcho = mShadowDyEcho - DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch > -STOP_GLITCH)
                    mShadowDyGlitch = mShadowDyGlitch - DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice > -STOP_SPLICE)
                    mShadowDySplice = mShadowDySplice - DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        }
        return this;
    }

    @Override
    public void draw(final Canvas canvas) {
        try {
            // Paired with the restore() in the switch branches, so the sticker matrix and camera
            // rotation do not leak into later drawing.
            canvas.save();
            canvas.concat(getMatrix());
            int width = getWidth();
            int height = getHeight();

            textBackground.set(0, 0, width, height);
            canvas.drawRect(textBackground, bgPaint);

            // Applied after the background rect, so the background is drawn with the sticker
            // matrix but without the camera rotation.
            applyCameraRotation(canvas);

            // Case 0 and default restore the save() above themselves, and the curved methods
            // restore it only when text is non-null, so every branch must keep save/restore
            // paired.
            switch (CURRANT_TEXT_TYPE) {

                // Normal text...
                case 0:
                    drawTextEffect(canvas);
                    int offsetX = textRect.left;

                    if (staticLayout != null) {
                        staticLayout.draw(canvas);
                    }

                    canvas.restore();
                    break;
                case 1:
                    drawTextCurvedCw(canvas);
                    break;
                case 2:
                    drawTextCurvedCcw(canvas);
                    break;
                case 3:
                    drawTextEffect(canvas);
                    drawText(canvas);
                    break;
                default:
                    drawTextEffect(canvas);
                    offsetX = textRect.left;

                    if (staticLayout != null) {
                        staticLayout.draw(canvas);
                    }
                    canvas.restore();
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Also resets mTextCurve and turns on subpixel text on textPaint as side effects.
     */
    public final int measureTextWidth() {
        mTextCurve = 0;
        textPaint.setSubpixelText(true);
        Rect boundsForText = new Rect();
        final String text = getText();
        int txHgt = 0;
        // For null or empty text, initialTextWidth keeps its previous value and the lower bound is
        // 0.
        if (text != null && !getText().isEmpty()) {
            textPaint.getTextBounds(getText(), 0, getText().length(), boundsForText);
            txHgt = boundsForText.height() / 2;

            if (!hasNewLine(getText()))
                initialTextWidth = (int) Math.abs(Math.round(textPaint.measureText(getText())));
            else
                initialTextWidth = (int) (MAX_MULTILINE_TX_WIDTH = measureMaxLineWidth());
        }

        newTextWidth = Math.round(initialTextWidth - mTextProgress);

        // Returns the initial width minus progress, but never less than half the text height. For
        // width 200 and half height 20: progress 50 gives 150, progress 190 gives 20. Negative
        // progress also gives 20.
        return (mTextProgress > 0 && newTextWidth <= initialTextWidth && newTextWidth > txHgt) ? newTextWidth : ((mTextProgress == 0) ? initialTextWidth : txHgt);
    }


    /**
     * Returns null if the asset cannot be opened or decoded. The stream is closed in every case.
     */
    public final Bitmap loadAssetBitmap(String _fileLoc) {
        InputStream istream = null;
        Bitmap bitmap = null;
        try {
            try {
                istream = context.getAssets().open(_fileLoc);
                bitmap = BitmapFactory.decodeStream(istream);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } finally {
            if (istream != null) {
                try {
                    istream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public float getActualTextWidth() {
        final String text = getText();
        return (text != null && !getText().isEmpty()) ? (hasNewLine(getText()) ? (MAX_MULTILINE_TX_WIDTH = measureMaxLineWidth()) : (float) Math.abs(Math.round(textPaint.measureText(getText())))) : 0;
    }

    public int getAlign() {
        return mAlign;
    }

    public int getAlignment() {
        return mAlignment;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBgTextureImage() {
        return bgTextureImage;
    }

    public Bitmap getBitmap(String filePath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath.replace("file://", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //repeating texture shader from a file or an asset, scaled by textureType..
    public Shader getBitmapShader(String filePath) {
        Bitmap bitmap = null;
        if (filePath.startsWith("file://")) bitmap = getBitmap(filePath);
        else bitmap = loadAssetBitmap(filePath);

        Shader shader = null;
        // Returns null when the image cannot be loaded, so callers must handle a missing shader.
        if (bitmap != null) {
            shaderMatrix.reset();
            // textureType 1 to 5 scales the tile from 0.7 to 1.6. Any other value leaves the tile
            // unscaled.
            switch (textureType) {
                case 1:
                    shaderMatrix.postScale(0.7f, 0.7f);
                    break;
                case 2:
                    shaderMatrix.postScale(0.9f, 0.9f);
                    break;
                case 3:
                    shaderMatrix.postScale(1.1f, 1.1f);
                    break;
                case 4:
                    shaderMatrix.postScale(1.3f, 1.3f);
                    break;
                case 5:
                    shaderMatrix.postScale(1.6f, 1.6f);
                    break;
            }
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            shader.setLocalMatrix(shaderMatrix);
        }

        return shader;
    }

}
