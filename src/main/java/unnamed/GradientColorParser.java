package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Page transformer of the preview pagers: pages shrink and slide in by pageOffset as they leave
 * the centre.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class GradientColorParser implements PageTransformer, ViewPager2.PageTransformer {

    /**
     * Shared state: the page translation distance, the number of color stops, or the current
     * position while parsing a number, depending on which method uses it.
     */
    public int pageOffset;

    /**
     * Sets pageOffset to 180 dp in pixels, rounded to nearest. A density of 2.0 gives 360; without
     * a live context it falls back to 180.
     */
    public GradientColorParser(Context context) {
        if (AppUtils2.isContextAlive(context) && context != null) {
            float density = context.getResources().getDisplayMetrics().density;
            this.pageOffset = (int) ((density * 180.0F) + 0.5F);
        }else {
            this.pageOffset = (int) (180.5f);
        }
    }

    /** ViewPager2 hands the page first; same transform. */
    @Override
    public void transformPage(View page, float position) {
        transformPage(position, page);
    }

    @Override
    public void transformPage(float position, View view) {
        // position only feeds alpha, which is always 1. Scale and shift follow the view's left edge minus
        // its scroll. A left of 500 on a 1000-wide view gives 0.19, a scale of 0.81 and, with
        // pageOffset 360, a shift of about -68 pixels.
        int direction = position < 0.0F ? -1 : position == 0.0F ? 0 : 1;
        float alpha = position * 0.0F + 1.0F;
        int left = view.getLeft() - view.getScrollX();
        int centerX = left + view.getMeasuredWidth() / 2;
        float heightMeasuredDiv2 =
                (centerX - (view.getMeasuredWidth() / 2)) * 0.38f / view.getMeasuredWidth();
        float abs = 1.0f - Math.abs(heightMeasuredDiv2);
        // Views about 2.6 widths or more away fail this check and keep their previous scale, alpha
        // and shift. So do zero-width views, where the division yields infinity or NaN.
        if (abs > 0) {
            view.setScaleX(abs);
            view.setScaleY(abs);
            view.setAlpha(Math.abs(alpha));
            view.setTranslationX(-pageOffset * heightMeasuredDiv2);
        }
    }

    /**
     * Powers of ten from 10^0 to 10^38.
     */
    public static final float[] powersOfTen = {1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1E06F, 1E07F,
            1E08F, 1E09F, 1E10F, 1E11F, 1E12F, 1E13F, 1E14F, 1E15F, 1E16F, 1E17F, 1E18F, 1E19F, 1E20F, 1E21F, 1E22F,
            1E23F, 1E24F, 1E25F, 1E26F, 1E27F, 1E28F, 1E29F, 1E30F, 1E31F, 1E32F, 1E33F, 1E34F, 1E35F, 1E36F, 1E37F,
            1E38F};

    /**
     * Inverse powers of ten from 10^-0 to 10^-38.
     */
    public static final float[] inversePowersOfTen = {1.0F, 0.1F, 0.01F, 0.001F, 0.0001F, 1e-05F, 1e-06F, 1e-07F,
            1e-08F, 1e-09F, 1e-10F, 1e-11F, 1e-12F, 1e-13F, 1e-14F, 1e-15F, 1e-16F, 1e-17F, 1e-18F, 1e-19F, 1e-20F,
            1e-21F, 1e-22F, 1e-23F, 1e-24F, 1e-25F, 1e-26F, 1e-27F, 1e-28F, 1e-29F, 1e-30F, 1e-31F, 1e-32F, 1e-33F,
            1e-34F, 1e-35F, 1e-36F, 1e-37F, 1e-38F};


    /**
     * Parses a float from {@code text} between {@code start} and {@code end}, leaving the position
     * after the number in {@link #pageOffset}. Returns NaN for malformed or out-of-range input.
     */
    public float parseNumber(int start, int end, String text) {
        float result = Float.NaN;
        // pageOffset is an absolute index into text. After a successful parse it points just past
        // the number; after NaN it may stop partway.
        this.pageOffset = start;
        if (start >= end) return result;
        char c = text.charAt(start);
        boolean negative = false;
        switch (c) {
            // '-' falls through, so either sign is skipped.
            case '-':
                negative = true;
            case '+':
                this.pageOffset++;
                break;
        }
        int digitsStart = this.pageOffset;
        long mantissa = 0L;
        int numDigits = 0;
        int exponent = 0;
        int leadingZeros = 0;
        int decimalPos = -1;
        while (this.pageOffset < end) {
            char ch = text.charAt(this.pageOffset);
            // Zeros before the first nonzero digit count only as leading. Later zeros wait in
            // exponent and enter the mantissa only when another nonzero digit follows, so "1200"
            // ends with mantissa 12 and exponent 2.
            if (ch == '0') {
                if (numDigits == 0) leadingZeros++;
                else exponent++;
            } else if ((ch < '1') || (ch > '9')) {
                if (ch == '.' && decimalPos < 0) {
                    decimalPos = this.pageOffset - digitsStart;
                } else {
                    break;
                }
            } else {
                int digitCount = numDigits + exponent;
                while (exponent > 0) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so multiplying past it would
                    // overflow. A mantissa that does not fit a long gives NaN rather than a
                    // rounded value.
                    if (mantissa > 922337203685477580L) return Float.NaN
                            ;
                    mantissa *= 10L;
                    exponent--;
                }
                if (mantissa > 922337203685477580L) return Float.NaN
                        ;
                mantissa = mantissa * 10L + (ch - '0');
                numDigits = digitCount + 1;
                // Catches a wrap caused by the last added digit.
                if (mantissa < 0L) {
                    return Float.NaN;
                }
            }
            this.pageOffset += 1;
        }
        if ((decimalPos >= 0) && (this.pageOffset == decimalPos + 1)) {
            return Float.NaN;
        }
        // Only zeros, as in "000", parse as 0; no digits at all gives NaN.
        if (numDigits == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            numDigits = 1;
        }
        // With a decimal point, the exponent is rebuilt from its place. "0.05" has decimalPos 1,
        // two leading zeros and one digit, giving 5 × 10^-2. Trailing zeros drop out the same way:
        // "12.50" gives 125 × 10^-1.
        if (decimalPos >= 0) exponent = decimalPos - leadingZeros - numDigits;
        int expValue = 0;
        if ((this.pageOffset < end)
                && ((text.charAt(this.pageOffset) == 'E') || (text.charAt(this.pageOffset) == 'e'))) {
            this.pageOffset += 1;
            // An 'e' at the end of the range, or a sign with no digits after it, makes the whole
            // number NaN.
            if (this.pageOffset == end) return Float.NaN;
            int expNegative = 0;
            int noExponent = 0;
            switch (text.charAt(this.pageOffset)) {
                case '-':
                    expNegative = 1;
                case '+':
                    this.pageOffset += 1;
                    break;
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    break;
                default:
                    // Not an exponent: step back so the 'E' is left unparsed
                    this.pageOffset -= 1;
                    noExponent = 1;
            }
            if (noExponent == 0) {
                int expStart = this.pageOffset;
                while (this.pageOffset < end) {
                    int digit = text.charAt(this.pageOffset);
                    if ((digit < 48) || (digit > 57)) break;
                    // 214748364 is Integer.MAX_VALUE / 10, the same overflow guard applied to the
                    // exponent.
                    if (expValue > 214748364) return Float.NaN
                            ;
                    digit -= 48;
                    expValue = expValue * 10 + digit;
                    this.pageOffset += 1;
                }
                if (this.pageOffset == expStart) return Float.NaN
                        ;
                if (expNegative != 0) exponent -= expValue;
                else exponent += expValue;
            }
        }
        // numDigits + exponent is the count of digits before the point. Outside 39 and -44 the
        // value lies beyond float's range (about 3.4e38 down to 1.4e-45), so NaN is returned
        // instead of infinity or zero.
        int totalDigits = numDigits + exponent;
        if ((totalDigits > 39) || (totalDigits < -44)) return Float.NaN
                ;
        result = mantissa;
        if (mantissa != 0L) {
            if (exponent > 0) {
                result *= powersOfTen[exponent];
            } else if (exponent < 0) {
                // The table stops at 1e-38, so smaller scales first apply 1e-20 in double. 5e-40
                // has exponent -40; it is multiplied by 1e-20, then by the table's 1e-20.
                boolean b = exponent < -38;
                if (b) {
                    result = (float) (result * 1.0E-20D);
                    exponent += 20;
                }
                result *= inversePowersOfTen[(-exponent)];
            }
        }
        // A zero mantissa skips scaling; with a minus sign the result is -0.0.
        if (negative) result = -result;
        return result;
    }

    public GradientColorParser() {}
}
