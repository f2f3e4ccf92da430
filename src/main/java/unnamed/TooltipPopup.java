/*
 * Builds the tooltip's views and its PopupWindow in the constructor, then places them in two steps
 * once the content has a size. calculateLocation picks the window's screen corner from the
 * anchor's screen rectangle and the content's measured width and height. positionArrow then slides
 * the arrow inside the layout toward the anchor's centre, using the same corner. The layout
 * listener runs these two calls in that order and then unregisters itself. Detaching the anchor
 * calls dismiss, and dismissing unhooks that attach listener and notifies attrs.textAppearance
 * when it is set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The popup of a tooltip: a text bubble, with an arrow pointing at its anchor when the style asks
 * for one, placed on the side of the anchor that {@link TooltipAttributes#gravity} names (bottom
 * by default) and kept inside the screen. It closes when its anchor leaves the window, and on a
 * tap when the style allows it.
 */
public final class TooltipPopup {
    public final TooltipAttributes attrs;
    public final View anchorView;
    public final PopupWindow popupWindow;
    public final View contentView;
    public final TextView textView;
    public final ImageView arrowView;
    public final int gravity;

    /** Places the popup and its arrow once its size is known; runs once per show. */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Nothing is placed for a popup that is not on screen, and the listener stays
            // registered for a later pass.
            if (!popupWindow.isShowing()) {
                return;
            }
            // The listener is removed before anything moves, so later layout passes do not run the
            // placement again.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            PointF location = calculateLocation();
            // A width and height of -1 keep the window's current size, so only its position
            // changes.
            popupWindow.update((int) location.x, (int) location.y, -1, -1);
            // The arrow is placed from the same truncated coordinates the window was moved to, so
            // its offset matches the window.
            positionArrow((int) location.x, (int) location.y);
        }
    };

    /** Closes the popup when its anchor leaves the window. */
    public final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            dismiss();
        }
    };

    public TooltipPopup(TooltipAttributes attrs) {
        this.attrs = attrs;
        this.anchorView = attrs.anchorView;
        // Absolute gravity turns START and END into LEFT or RIGHT according to the anchor's layout
        // direction. The switches below compare only against TOP, BOTTOM, LEFT and RIGHT, so any
        // other value, including a combined one such as TOP|LEFT, falls to the bottom case.
        this.gravity = Gravity.getAbsoluteGravity(attrs.gravity, anchorView.getLayoutDirection());

        textView = new TextView(attrs.context);
        textView.setText(attrs.text);
        textView.setPadding(attrs.padding, attrs.padding, attrs.padding, attrs.padding);
        textView.setLineSpacing(attrs.offset, attrs.alpha);
        if (attrs.styleId != -1) {
            textView.setTextAppearance(attrs.styleId);
        }
        if (attrs.minWidth >= 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrs.minWidth);
        }
        if (attrs.textColors != null) {
            textView.setTextColor(attrs.textColors);
        }
        if (attrs.typeface != null) {
            // Math.max keeps the style argument at 0 or above, so a negative value gives the
            // normal style.
            textView.setTypeface(attrs.typeface, Math.max(attrs.maxWidth, 0));
        }
        if (attrs.textAppearanceId >= 0) {
            textView.setMaxWidth(attrs.textAppearanceId);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(attrs.drawableLeft, attrs.drawableTop,
                attrs.drawableRight, attrs.drawableBottom);
        textView.setCompoundDrawablePadding(attrs.iconPadding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(attrs.arrowColor);
        // A non-negative arrowWidth is the corner radius; otherwise the radius is half the
        // padding, e.g. padding 24 gives radius 12.
        bubble.setCornerRadius(attrs.arrowWidth >= 0 ? attrs.arrowWidth : attrs.padding / 2f);
        textView.setBackground(bubble);
        if (attrs.hasShadow) {
            textView.setElevation(attrs.padding / 2f);
        }

        LinearLayout layout = new LinearLayout(attrs.context);
        // Above or below the anchor, the arrow and bubble are stacked in a column; to either side,
        // they sit in a row.
        boolean vertical = gravity == Gravity.TOP || gravity == Gravity.BOTTOM;
        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int margin = (int) attrs.margin;
        layout.setPadding(margin, margin, margin, margin);

        if (attrs.hasArrow) {
            arrowView = new ImageView(attrs.context);
            // A drawable supplied as attrs.background replaces the drawn triangle.
            arrowView.setImageDrawable(attrs.background != null ? attrs.background
                    : new ArrowDrawable(attrs.arrowColor, gravity));
            int arrowLength = (int) attrs.arrowHeight;
            int arrowBreadth = (int) attrs.arrowMargin;
            // The arrow's length always runs toward the anchor. With arrowHeight 10 and
            // arrowMargin 20, the arrow view is 20 wide and 10 high above or below the anchor, and
            // 10 wide and 20 high beside it.
            LinearLayout.LayoutParams arrowParams = vertical
                    ? new LinearLayout.LayoutParams(arrowBreadth, arrowLength)
                    : new LinearLayout.LayoutParams(arrowLength, arrowBreadth);
            arrowParams.gravity = Gravity.CENTER;
            arrowView.setLayoutParams(arrowParams);
        } else {
            arrowView = null;
        }
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f);
        textParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textParams);
        // The arrow sits between the bubble and the anchor.
        if (arrowView != null && (gravity == Gravity.BOTTOM || gravity == Gravity.RIGHT)) {
            layout.addView(arrowView);
        }
        layout.addView(textView);
        if (arrowView != null && (gravity == Gravity.TOP || gravity == Gravity.LEFT)) {
            layout.addView(arrowView);
        }
        if (attrs.clickToHide) {
            // The listener is on the whole layout, so a tap on the bubble, the arrow or the
            // padding closes the popup.
            layout.setOnClickListener(v -> dismiss());
        }
        contentView = layout;

        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With clipping off, the window stays at the exact corner calculateLocation computed,
        // which does its own clamping to the screen.
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(attrs.dismissOnOutsideTouch);
        popupWindow.setFocusable(attrs.cancelable);
        popupWindow.setOnDismissListener(() -> {
            // Unhooking here means a later detach of the anchor no longer reaches this closed
            // popup.
            anchorView.removeOnAttachStateChangeListener(attachStateListener);
            if (attrs.textAppearance != null) {
                attrs.textAppearance.onDismiss();
            }
        });
    }

    public void dismiss() {
        // The check makes repeated closes harmless, since the tap listener and the attach listener
        // can both call this.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Top-left corner of the popup on screen, next to the anchor and inside the screen. */
    public PointF calculateLocation() {
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        RectF anchor = new RectF(anchorLocation[0], anchorLocation[1],
                anchorLocation[0] + anchorView.getWidth(), anchorLocation[1] + anchorView.getHeight());
        // These sizes are 0 before the content has been laid out, and the corner then lands on the
        // anchor's edge or centre point.
        float width = contentView.getWidth();
        float height = contentView.getHeight();
        PointF location = new PointF();
        // For example, with the bubble below the anchor, an anchor at left 100, top 200, size
        // 80×40 and content 120×60 gives x = 140 − 60 = 80 and y = 240.
        switch (gravity) {
            case Gravity.TOP:
                location.x = anchor.centerX() - width / 2f;
                location.y = anchor.top - height;
                break;
            case Gravity.LEFT:
                location.x = anchor.left - width;
                location.y = anchor.centerY() - height / 2f;
                break;
            case Gravity.RIGHT:
                location.x = anchor.right;
                location.y = anchor.centerY() - height / 2f;
                break;
            default:
                location.x = anchor.centerX() - width / 2f;
                location.y = anchor.bottom;
                break;
        }
        int screenWidth = anchorView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = anchorView.getResources().getDisplayMetrics().heightPixels;
        // Each axis is clamped, not flipped, so near an edge the popup can overlap the anchor. On
        // a 1080-wide screen, x = 1000 with width 120 becomes 960. Content wider than the screen
        // is pinned at 0.
        location.x = Math.max(0f, Math.min(location.x, screenWidth - width));
        location.y = Math.max(0f, Math.min(location.y, screenHeight - height));
        return location;
    }

    /** Moves the arrow along the bubble so that it still points at the anchor's centre. */
    public void positionArrow(int popupX, int popupY) {
        if (arrowView == null) {
            return;
        }
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        // Arrow coordinates are local to the layout, so the popup's corner is subtracted from the
        // anchor's centre. For example, anchor centre 140, popupX 80 and arrow width 20 give x =
        // 50. The result is kept between the bubble's start and its end minus the arrow, so the
        // arrow never leaves the bubble's edge.
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            float anchorCenter = anchorLocation[0] + anchorView.getWidth() / 2f;
            float x = anchorCenter - popupX - arrowView.getWidth() / 2f;
            float min = textView.getLeft();
            float max = textView.getRight() - arrowView.getWidth();
            arrowView.setX(Math.max(min, Math.min(x, max)));
        } else {
            // The same calculation runs along the vertical axis when the bubble sits beside the
            // anchor.
            float anchorCenter = anchorLocation[1] + anchorView.getHeight() / 2f;
            float y = anchorCenter - popupY - arrowView.getHeight() / 2f;
            float min = textView.getTop();
            float max = textView.getBottom() - arrowView.getHeight();
            arrowView.setY(Math.max(min, Math.min(y, max)));
        }
    }

    /** A filled triangle pointing from the bubble towards the anchor. */
    public static final class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int gravity;

        public ArrowDrawable(int color, int gravity) {
            paint.setColor(color);
            this.gravity = gravity;
        }

        @Override
        public void draw(Canvas canvas) {
            // The path is built in coordinates local to the bounds, and the translate below moves
            // it to the bounds' origin.
            float w = getBounds().width();
            float h = getBounds().height();
            // The path field is reused on every draw, so it is cleared first.
            path.reset();
            switch (gravity) {
                case Gravity.TOP: // bubble above the anchor: the arrow points down
                    path.moveTo(0, 0);
                    path.lineTo(w, 0);
                    path.lineTo(w / 2f, h);
                    break;
                case Gravity.LEFT: // points right
                    path.moveTo(0, 0);
                    path.lineTo(w, h / 2f);
                    path.lineTo(0, h);
                    break;
                case Gravity.RIGHT: // points left
                    path.moveTo(w, 0);
                    path.lineTo(0, h / 2f);
                    path.lineTo(w, h);
                    break;
                default: // bubble below the anchor: the arrow points up
                    path.moveTo(0, h);
                    path.lineTo(w / 2f, 0);
                    path.lineTo(w, h);
                    break;
            }
            path.close();
            // Saving and restoring the canvas keeps the translation from affecting anything drawn
            // after the arrow.
            canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The area outside the triangle is transparent, so the drawable reports itself as
            // translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
