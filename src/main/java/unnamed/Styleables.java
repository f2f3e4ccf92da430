package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Attribute arrays for obtainStyledAttributes. Each array must stay in ascending id order, and
 * its readers use the positions documented here.
 */
public final class Styleables {

    private Styleables() {
    }

    /**
     * The tooltip style: 0 textAppearance, 1 textSize, 2 typeface, 3 textStyle, 4 textColor,
     * 5 gravity, 6 padding, 7 paddingLeft, 8 maxWidth, 9 maxHeight, 10 minWidth, 11 text,
     * 12 drawableTop, 13 drawableBottom, 14 drawablePadding, 15 lineSpacingExtra,
     * 16 lineSpacingMultiplier, 17 drawableStart, 18 drawableEnd, 19 fontFamily, then the
     * tooltip's own attributes 20 to 31 in the order of res/values/attrs_tooltip.xml.
     */
    public static final int[] Tooltip = {
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.gravity,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.minWidth,
            android.R.attr.text,
            android.R.attr.drawableTop,
            android.R.attr.drawableBottom,
            android.R.attr.drawablePadding,
            android.R.attr.lineSpacingExtra,
            android.R.attr.lineSpacingMultiplier,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd,
            android.R.attr.fontFamily,
            R.attr.tooltipBackground,
            R.attr.tooltipClickToHide,
            R.attr.tooltipArrowHeight,
            R.attr.tooltipArrowMargin,
            R.attr.tooltipArrowColor,
            R.attr.tooltipCornerRadius,
            R.attr.tooltipArrowEnabled,
            R.attr.tooltipArrowWidth,
            R.attr.tooltipShadow,
            R.attr.tooltipMargin,
            R.attr.tooltipDismissOnClick,
            R.attr.tooltipTextAppearance,
    };
}
