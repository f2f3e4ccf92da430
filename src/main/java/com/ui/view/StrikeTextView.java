/*
 * Shows text in which chosen words are struck by a slanted line, with their first and last
 * characters recoloured. setStrikeWords finds every non-overlapping match, recolours the two end
 * characters with spans and stores each inner character range in ranges. onDraw reads that list
 * and draws one line per range over the laid-out text.
 */
package com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

import unnamed.IntPair;
import unnamed.ResourceCompat;
import unnamed.StyleableAttrs;

public class StrikeTextView extends AppCompatTextView {

    public final Paint strikePaint = new Paint();
    public int highlightColor = Color.WHITE;

    public final ArrayList<IntPair> ranges = new ArrayList<>();

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getLayout() == null) return;
        float fontSize = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
        for (IntPair triple : ranges) {
            int startPositionLine = getLayout().getLineForOffset(triple.first);
            float startPositionX = getLayout().getPrimaryHorizontal(triple.first);
            float endPositionX = getLayout().getPrimaryHorizontal(triple.second);
            float startPositionY = getLayout().getLineBaseline(startPositionLine);
            float startY = startPositionY + getPaint().getFontMetrics().ascent;
            float endY = startPositionY + getPaint().getFontMetrics().descent;
            // The line rises left to right and overhangs 15 px on each side. With ascent -40,
            // descent 10 (fontSize 50) and baseline 100, it runs from y 105 to y 80. Its height
            // comes only from the line that holds the range start.
            canvas.drawLine(startPositionX - 15, endY - 0.1f * fontSize, endPositionX + 15, startY + 0.4f * fontSize, strikePaint);
        }
    }

    public StrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strikePaint.setColor(Color.RED);
        if (attrs != null) {
            try {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.StrikeTextView);
                // Index 1 gives the strike colour and index 0 the highlight colour. On any failure
                // the strike colour falls back to the resource colour and highlightColor stays
                // white.
                int linesColor = typedArray.getColor(
                        1,
                        ResourceCompat.getColor(context, R.color.color_purchase_strike_text));
                highlightColor = typedArray.getColor(
                        0,
                        ResourceCompat.getColor(context, R.color.white));
                strikePaint.setColor(linesColor);
                typedArray.recycle();
            } catch (Throwable e) {
                e.printStackTrace();
                strikePaint.setColor(ResourceCompat.getColor(context, R.color.color_purchase_strike_text));
            }
        } else {
            strikePaint.setColor(ResourceCompat.getColor(context, R.color.color_purchase_strike_text));
        }

        strikePaint.setStrokeWidth(2);
    }

    public void setStrikeWords(String words) {
        if (TextUtils.isEmpty(getText()) || TextUtils.isEmpty(words)) {
            return;
        }

        Spannable spannable;
        if (getText() instanceof Spannable) {
            spannable = (Spannable) getText();
        } else {
            spannable = new SpannableString(getText());
        }
        // Earlier ranges are dropped, but spans already on a Spannable text are kept.
        ranges.clear();
        String source = getText().toString();
        int length = words.length();
        int fork = source.indexOf(words);
        while (fork >= 0) {
            if (fork + length > source.length()) {
                break;
            }
            spannable.setSpan(
                    new ForegroundColorSpan(highlightColor),
                    fork,
                    fork + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(highlightColor),
                    fork + length - 1,
                    fork + length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (length > 2) {
                // For "$9.99" found at index 6, characters 6 and 10 get the highlight and the
                // range (7, 10) is struck. Words of one or two characters only have their ends
                // recoloured.
                ranges.add(new IntPair(fork + 1, fork + length - 1));
            }

            // The search resumes after the whole match, so overlapping matches are skipped.
            fork = source.indexOf(words, fork + length);
        }
        setText(spannable);
    }
}
