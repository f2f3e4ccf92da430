package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    public static float DIFF_TEXT_EFFECT_SPLICE_SHADOW = 1f;

    public static float DEFAULT_TEXT_ECHO_SHADOW_DIFF = 1f;
    public static float DEFAULT_TEXT_GLITCH_SHADOW_DIFF = 1f;

    public static int STOP_ECHO = 15;
    public static int STOP_GLITCH = 8;
    public static int STOP_SPLICE = 15;

    public float mShadowDxSplice = DEFAULT_TEXT_SPLICE_SHADOW;
    public float mShadowDySplice = DEFAULT_TEXT_SPLICE_SHADOW;

    public float mShadowDxEcho = DEFAULT_TEXT_ECHO_SHADOW;
    public float mShadowDyEcho = DEFAULT_TEXT_ECHO_SHADOW;

    public float mShadowDxGlitch = DEFAULT_TEXT_GLITCH_X_SHADOW;
    public float mShadowDyGlitch = DEFAULT_TEXT_GLITCH_Y_SHADOW;

    private final TextPaint textPaint;

    private String text;

    private Drawable drawable;
    private boolean isLinkAdded;

    private boolean isJustified = false;
    private boolean isBold = false;
    private boolean isItalic = false;

    private boolean isStrike = false;
    private int borderPd = 10;

    private boolean isCapsOn = false;

    private int CURRANT_TEXT_TYPE = 0;

    private float CURRENT_WIDTH = ViewDefaults.translateY;
    private float autoAlignmentProgress = 0f;

    private float DEFAULT_TEXT_SHADOW = 5f;

    private float mShadowDx = DEFAULT_TEXT_SHADOW;
    private float mShadowDy = DEFAULT_TEXT_SHADOW;

    private boolean isStrokeEnable = false;
    private boolean isShadowEnable = false;

    private boolean isUpdatedTextSize = false;

    private boolean brand_header_font = false;
    private boolean brand_subHeader_font = false;
    private boolean brand_body_font = false;
    private StaticLayout staticLayout;

    public TextSticker hideSticker(){
        // The previous text size is not kept, so the size must be set again to show the text.
        textPaint.setTextSize(0);
        return this;
    }

    // width of the longest line
    public final float measureMaxLineWidth() {
        String text = getText();
        if (text == null || text.isEmpty()) {
            return 0;
        } else {
            // split drops trailing empty strings, so a trailing newline adds no line.
            String[] lines = text.split("\n");
            float maxLineWidth = 0;
            for (String line : lines) {
                float lineWidth = Math.abs(Math.round(textPaint.measureText(line)));
                if (lineWidth > maxLineWidth) {
                    maxLineWidth = lineWidth;
                }
            }
            return maxLineWidth;
        }
    }

    /**
     * The offset this moves depends on CURRANT_TEXT_TYPE: type 2 adds to dy, type 1 subtracts from
     * dy, and any other type adds to dx. Steps are DEFAULT_TEXT_SHADOW and have no bound.
     */
    public TextSticker incX() {
        if (CURRANT_TEXT_TYPE == 2) {
            mShadowDy += DEFAULT_TEXT_SHADOW;
        } else if (CURRANT_TEXT_TYPE == 1) {
            mShadowDy -= DEFAULT_TEXT_SHADOW;
        } else {
            mShadowDx += DEFAULT_TEXT_SHADOW;
        }
        return this;
    }

    /**
     * Same axis mapping as incX, but the offset of the active effect moves by its own step and
     * stops at plus or minus its STOP value. Any effect other than "Echo" or "Glitch" moves the
     * splice offset.
     */
    public TextSticker incX_new() {
        if (CURRANT_TEXT_TYPE == 2) {
            if (getTextEffectType().equals("Echo")) {
                // The limit is checked before stepping, so a value just inside it can end up to
                // one step past it, e.g. 14.5 becomes 15.5.
                if (mShadowDyEcho < STOP_ECHO)
                    mShadowDyEcho += DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch < STOP_GLITCH)
                    mShadowDyGlitch += DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice < STOP_SPLICE)
                    mShadowDySplice += DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else if (CURRANT_TEXT_TYPE == 1) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho > -STOP_ECHO)
                    mShadowDyEcho -= DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch > -STOP_GLITCH)
                    mShadowDyGlitch -= DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice > -STOP_SPLICE)
                    mShadowDySplice -= DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho < STOP_ECHO)
                    mShadowDxEcho += DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch < STOP_GLITCH)
                    mShadowDxGlitch += DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice < STOP_SPLICE)
                    mShadowDxSplice += DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        }
        return this;
    }

    /**
     * Type 2 subtracts from dx, type 1 adds to dx, and any other type adds to dy, in unbounded
     * steps.
     */
    public TextSticker incY() {
        if (CURRANT_TEXT_TYPE == 2) {
            mShadowDx -= DEFAULT_TEXT_SHADOW;
        } else if (CURRANT_TEXT_TYPE == 1) {
            mShadowDx += DEFAULT_TEXT_SHADOW;
        } else {
            mShadowDy += DEFAULT_TEXT_SHADOW;
        }
        return this;
    }

    /**
     * Same axis mapping as incY, bounded the same way as incX_new.
     */
    public TextSticker incY_new() {
        if (CURRANT_TEXT_TYPE == 2) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho > -STOP_ECHO)
                    mShadowDxEcho -= DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch > -STOP_GLITCH)
                    mShadowDxGlitch -= DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice > -STOP_SPLICE)
                    mShadowDxSplice -= DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else if (CURRANT_TEXT_TYPE == 1) {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDxEcho < STOP_ECHO)
                    mShadowDxEcho += DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDxGlitch < STOP_GLITCH)
                    mShadowDxGlitch += DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDxSplice < STOP_SPLICE)
                    mShadowDxSplice += DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        } else {
            if (getTextEffectType().equals("Echo")) {
                if (mShadowDyEcho < STOP_ECHO)
                    mShadowDyEcho += DEFAULT_TEXT_ECHO_SHADOW_DIFF;
            } else if (getTextEffectType().equals("Glitch")) {
                if (mShadowDyGlitch < STOP_GLITCH)
                    mShadowDyGlitch += DEFAULT_TEXT_GLITCH_SHADOW_DIFF;
            } else {
                if (mShadowDySplice < STOP_SPLICE)
                    mShadowDySplice += DIFF_TEXT_EFFECT_SPLICE_SHADOW;
            }
        }
        return this;
    }

    public boolean isUpdatedTextSize() {
        return isUpdatedTextSize;
    }

    public boolean isJustified() {
        return isJustified;
    }

    public boolean isCapsOn() {
        return isCapsOn;
    }

    @Override
    public Boolean isStickerLinkAdded() {
        return isLinkAdded;
    }

    public final int measureTextHeight() {
        int height;
        if (text != null && text.length() > 0) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            height = (int) (fm.bottom - fm.top + fm.leading);
            textPaint.measureText(text);

            // A layout's height covers every line and wins over the single-line font metrics; only
            // the single-line height gets borderPd.
            Layout layout = staticLayout;
            if (layout != null) return layout.getHeight();
            else height += borderPd;
        } else {
            // Null or empty text measures the drawable's intrinsic size instead.
            height = drawable.getIntrinsicHeight();
        }

        return height;
    }

    public final int measureTextWidth3() {
        int width;
        if (text != null && text.length() > 0) {
            Rect bounds = new Rect();
            int count = text.length();
            float[] widths = new float[count];

            int textWidth = textPaint.getTextWidths(text, 0, count, widths);
            textPaint.getTextBounds(text, 0, text.length(), bounds);

            bounds.height();
            bounds.width();

            // With a layout the width is the widest line and borderPd is not added.
            if (staticLayout != null)
                width = (int) measureMaxLineWidth();
            else {
                int sum = 0;
                for (int i = 0; i < textWidth; i++) {
                    // Each glyph width is rounded after adding 0.5, so 3.2 counts as 4 and the sum
                    // runs slightly wider than the raw total.
                    sum += Math.round((widths[i] + 0.5f));
                }
                width = borderPd + sum;
            }

            float actualWidth = getActualTextWidth();

            // Clamping applies only when CURRENT_WIDTH is nonzero, the width reaches within 100 of
            // it, and the type is 1 or 2 or the shared animated flag is set; the null check keeps
            // the Integer comparisons from unboxing null.
            if (CURRENT_WIDTH != 0f && width >= CURRENT_WIDTH - 100f && getCurrentType() != null && (getCurrentType() == 2 || getCurrentType() == 1 || ViewDefaults.isAnimated)) {
                setCurrentType(2);
                width = (int) (CURRENT_WIDTH - 100f);
                // Percentage of the actual text width that the clamped width covers: width 500
                // with actual width 2000 gives 25, stored as 25 or as 100 - 25 = 75 depending on
                // the angle.
                float autoAlignmentOneProgress = width / (actualWidth / 100f);

                if (getCurrentAngle() < -45 || getCurrentAngle() >= 135) {
                    autoAlignmentProgress = Math.round(autoAlignmentOneProgress);
                } else {
                    autoAlignmentProgress = Math.round(100 - autoAlignmentOneProgress);
                }
                // Keeps progress in 0..100 when the actual width is smaller than the clamped
                // width, or zero, which makes the float division infinite.
                if (autoAlignmentProgress < 0) {
                    autoAlignmentProgress = 0;
                } else if (autoAlignmentProgress > 100f) {
                    autoAlignmentProgress = 100f;
                }

            } else {
                // Measuring also has side effects: it clears the stored width, the progress and
                // the global ViewDefaults.isAnimated flag, so clamping stays off until
                // CURRENT_WIDTH becomes nonzero again.
                CURRENT_WIDTH = 0f;
                autoAlignmentProgress = 0f;
                ViewDefaults.isAnimated = false;
            }

        } else {
            width = drawable.getIntrinsicWidth();
        }
        return width;
    }

    @Override
    public Boolean isShadowEnable() {
        return isShadowEnable;
    }

    public boolean isBoldText() {
        return isBold;
    }

    public boolean isItalicText() {
        return isItalic;
    }

    public boolean isStrikeText() {
        return isStrike;
    }

    public Boolean isStrokeEnable() {
        return isStrokeEnable;
    }

    public boolean isBrand_header_font() {
        return brand_header_font;
    }

    public boolean isBrand_subHeader_font() {
        return brand_subHeader_font;
    }

    public boolean isBrand_body_font() {
        return brand_body_font;
    }
}
