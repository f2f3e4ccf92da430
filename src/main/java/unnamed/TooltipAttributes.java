/*
 * Holds a tooltip's look and behaviour, read once from a style resource against Styleables.Tooltip
 * when constructed. buildAndShow fills some unset dimensions and builds a TooltipPopup from these
 * fields. It then attaches that popup's layout and attach-state listeners and posts the actual
 * showing to the anchor's message queue.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bg.socialcardmaker.R;

/**
 * Reads tooltip styling from a style resource. The value -1 marks dimensions left unset so buildAndShow() can
 * fill defaults.
 */
public final class TooltipAttributes {
    public float alpha;
    /**
     * Arrow height and margin are filled by buildAndShow when left at -1; arrowWidth keeps -1 if
     * the style omits it.
     */
    public float arrowHeight;
    public float arrowMargin;
    public float arrowWidth;
    public final int arrowColor;
    public final View anchorView;
    public final Context context;
    public String text;
    public float margin;
    public int padding;
    public int gravity;
    public final float minWidth;
    public final ColorStateList textColors;
    public final int maxWidth;
    public Typeface typeface;
    public final Drawable background;
    public final Drawable drawableLeft;
    public final Drawable drawableTop;
    public final Drawable drawableRight;
    public final Drawable drawableBottom;
    public final int textAppearanceId;
    public final int iconPadding;
    public final int styleId;
    public final float offset;
    public PopupDismissListener textAppearance;
    public boolean hasArrow;
    public boolean hasShadow;
    public boolean clickToHide;
    /** Back press closes the tooltip (the popup takes focus). */
    public boolean cancelable = false;
    /** A touch outside the tooltip closes it. */
    public boolean dismissOnOutsideTouch = true;

    public TooltipAttributes(int defStyle, View anchorView) {
        // alpha gets 1.0F before the styled read below, which falls back to the current value, so
        // a style without alpha keeps 1.0F.
        this.alpha = 1.0F;
        this.typeface = Typeface.DEFAULT;
        // The context comes from the anchor, so the anchor must be non-null or this line throws
        // NullPointerException.
        this.context = anchorView.getContext();
        this.anchorView = anchorView;
        // Every numeric argument below is an index into the Styleables.Tooltip array, and the
        // second argument of each getter is the fallback used when the style omits that attribute.
        TypedArray ta = this.context.obtainStyledAttributes(defStyle, Styleables.Tooltip);
        this.hasArrow = ta.getBoolean(26, false);
        this.hasShadow = ta.getBoolean(28, false);
        this.clickToHide = ta.getBoolean(21, true);
        this.arrowColor = ta.getColor(24, Color.GRAY);
        this.arrowWidth = ta.getDimension(27, -1.0F);
        this.arrowHeight = ta.getDimension(22, -1.0F);
        this.arrowMargin = ta.getDimension(23, -1.0F);
        this.background = ta.getDrawable(20);
        this.margin = ta.getDimension(29, -1.0F);
        this.padding = ta.getDimensionPixelSize(6, -1);
        this.gravity = ta.getInteger(5, 80);
        this.textAppearanceId = ta.getDimensionPixelSize(8, -1);
        this.iconPadding = ta.getDimensionPixelSize(14, 0);
        this.drawableLeft = ta.getDrawable(13);
        this.drawableTop = ta.getDrawable(18);
        this.drawableRight = ta.getDrawable(17);
        this.drawableBottom = ta.getDrawable(12);
        this.styleId = ta.getResourceId(31, -1);
        this.text = ta.getString(11);
        this.minWidth = ta.getDimension(1, -1.0F);
        this.textColors = ta.getColorStateList(4);
        this.maxWidth = ta.getInteger(3, -1);
        this.offset = (float)ta.getDimensionPixelSize(15, 0);
        this.alpha = ta.getFloat(16, this.alpha);
        String typefaceFamily = ta.getString(19);
        int typefaceStyle = ta.getInt(2, -1);
        Typeface type = null;
        // With a family name, Typeface.create supplies the typeface; typefaceStyle is consulted
        // only when no family was given or create returned null.
        if (typefaceFamily != null) {
            type = Typeface.create(typefaceFamily, this.maxWidth);
        }

        // Style code 1 gives sans-serif, 2 serif and 3 monospace; anything else, including the -1
        // fallback, leaves typeface null rather than Typeface.DEFAULT.
        if (type == null) {
            switch (typefaceStyle) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = null;
            }
        } else {
            this.typeface = type;
        }

        // Recycling must come last; the TypedArray may not be read afterwards.
        ta.recycle();
    }

    /** Shows the tooltip; the same as {@link #buildAndShow()}. */
    public final void show() {
        buildAndShow();
    }

    public final void buildAndShow() {
        // Each sentinel check swaps a -1 read from the style for a resource dimension; for
        // example, a style with no padding gets default_tooltip_padding in pixels.
        if (this.arrowHeight == -1.0F) {
            this.arrowHeight = this.context.getResources().getDimension(R.dimen.default_tooltip_arrow_height);
        }

        if (this.arrowMargin == -1.0F) {
            this.arrowMargin = this.context.getResources().getDimension(R.dimen.default_tooltip_arrow_width);
        }

        if (this.margin == -1.0F) {
            this.margin = this.context.getResources().getDimension(R.dimen.default_tooltip_margin);
        }

        if (this.padding == -1) {
            this.padding = this.context.getResources().getDimensionPixelSize(R.dimen.default_tooltip_padding);
        }

        // A new TooltipPopup is constructed from this object on every call.
        TooltipPopup popup = new TooltipPopup(this);
        if (!popup.popupWindow.isShowing()) {
            if(popup.contentView.getViewTreeObserver() != null) {
                popup.contentView.getViewTreeObserver().addOnGlobalLayoutListener(popup.layoutListener);
            }

            popup.anchorView.addOnAttachStateChangeListener(popup.attachStateListener);
            // Showing is posted to the anchor's queue, so it runs after the current UI work;
            // action 11 then shows the popup only if the anchor is visible.
            popup.anchorView.post(new TaskRunnable7(popup, 11));
        }
    }
}
