/*
 * Draws outlined text by rendering it twice: first a stroked pass in the outline colour, then a
 * filled pass in the text colour that carries an optional shadow. Outline and shadow values are
 * read once from attributes. Before each pass they are switched into the inherited paint and text
 * colour.
 */
package com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.StyleableAttrs;

/**
 * Tạo Viền cho TextView
 */
public class TextViewOutline extends AppCompatTextView {

    public int textColor;
    public int outlineSize;
    public int outlineColor;

    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {
        try {
            // initiate defaults
            outlineSize = 0;
            outlineColor = Color.BLACK;
            // The fill colour starts as whatever the base constructor applied, and the
            // setTextColor override keeps it current afterwards.
            textColor = getCurrentTextColor();

            // get any applied attributes
            if (attrs != null) {
                TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.TextViewOutline);
                if (ta.hasValue(5)) {
                    outlineSize = (int) ta.getDimension(5, 0);
                }
                if (ta.hasValue(4)) {
                    outlineColor = ta.getColor(4, Color.BLACK);
                }
                // Shadow values are read only when at least one is set, and they are raw floats,
                // not dimensions. Otherwise all stay zero, which gives a transparent shadow that
                // draws nothing.
                if (ta.hasValue(3) || ta.hasValue(1) ||
                        ta.hasValue(2) || ta.hasValue(0)) {
                    shadowRadius = ta.getFloat(3, 0);
                    shadowDx = ta.getFloat(1, 0);
                    shadowDy = ta.getFloat(2, 0);
                    shadowColor = ta.getColor(0, Color.TRANSPARENT);
                }

                ta.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint mPaint = getPaint();

        // Draw outline
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outlineSize);
        // super.setTextColor bypasses the override, so switching to the outline colour never
        // overwrites textColor.
        super.setTextColor(outlineColor);
        super.setShadowLayer(0, 0, 0, Color.TRANSPARENT);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint mPaint = getPaint();

        // Draw outline
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outlineSize);
        super.setTextColor(outlineColor);
        super.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        // The stroke pass has its shadow cleared, so only the filled pass on top casts one.
        super.onDraw(canvas);

        // Draw text
        mPaint = getPaint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        super.setTextColor(textColor);
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        super.onDraw(canvas);
    }

    public void setOutlineColor(int c) {
        this.outlineColor = c;
    }

    public void setOutlineSize(int outlineSize) {
        // Takes effect on the next measure or draw, since nothing here requests one.
        this.outlineSize = outlineSize;
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        this.textColor = textColor;
    }
}
