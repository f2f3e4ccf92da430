/*
 * Sticker that draws one drawable repeatedly as a grid of totalItem cells. The first fillItem
 * cells are tinted with color1 and the rest with color2, both through MULTIPLY filters.
 * makeXYPosition lays out the cell offsets from the icon size, the spacing and columnCount.
 * drawItems draws each cell under the sticker matrix and records the grid's extent in viewWidth
 * and viewHeight, which getWidth and getHeight report. CURRENT_TYPE switches between drawing the
 * grid and drawing nothing. The count and spacing setters only change fields, so makeXYPosition
 * must run again before the grid reflects them.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class GridStickerDrawable extends Sticker {


    public static final String TAG = "si0";

    /*===================
     * Fields
     *===================*/
    private Drawable drawable;
    private Drawable originalDrawable;
    /**
     * Top-left offset of each cell in the sticker's local space; built by makeXYPosition.
     */
    private List<PointF> xyDimensionsList;
    /**
     * Bounds given to the drawable for every cell; the intrinsic size until
     * setStickerWidthAndHeight replaces it.
     */
    private Rect realBounds;
    /**
     * Opacity kept as the percentage passed to setAlpha.
     */
    private float mOpacity = AppConstants.DEFAULT_OPACITY;


    /**
     * 1 draws the grid and reports a size; 2 draws nothing and reports 0 by 0; any other value
     * draws like 1 but reports 0.
     */
    private int CURRENT_TYPE = 1;
    private int totalItem = 10;
    private float itemSpacingHorizontal = 0;
    private float itemSpacingVertical = 0;
    /**
     * Cells with an index below this value use color1. With 7 of 10, cells 0 to 6 get color1 and
     * cells 7 to 9 get color2.
     */
    private int fillItem = 7;
    private int columnCount = 10;
    private int rowCount = 1;

    /**
     * Cell size, used both to step from cell to cell and for the extent added in drawItems.
     */
    private float iconWidth, iconHeight;

    private @ColorInt int color1 = Color.parseColor("#03A9F4");
    private @ColorInt int color2 = Color.parseColor("#494F56");

    /**
     * Each filter keeps the color it was built with, so the color setters rebuild them.
     */
    private ColorFilter filterColor1 = new PorterDuffColorFilter(color1, PorterDuff.Mode.MULTIPLY);
    private ColorFilter filterNonColor2 = new PorterDuffColorFilter(color2, PorterDuff.Mode.MULTIPLY);

    /**
     * Scratch extent for drawItems. All four at zero means not yet seeded, and they are zeroed
     * again after each draw.
     */
    private float left = 0f;
    private float top = 0f;
    private float right = 0f;
    private float bottom = 0f;

    /**
     * Grid size in pixels; 0 makes getWidth and getHeight fall back to the drawable's intrinsic
     * size.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    /*===================
     * Init
     *===================*/
    public GridStickerDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        originalDrawable = drawable;
        xyDimensionsList = new ArrayList<>();
        realBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        iconWidth = drawable.getIntrinsicWidth();
        iconHeight = drawable.getIntrinsicHeight();
        CURRENT_TYPE = 1;
        makeXYPosition();
    }

    /**
     * Same as the one-argument form, except that widthZip and heightZip, truncated to int, become
     * the starting view size.
     */
    public GridStickerDrawable(@NonNull Drawable drawable, float widthZip, float heightZip) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        this.viewWidth = (int) widthZip;
        this.viewHeight = (int) heightZip;
        xyDimensionsList = new ArrayList<>();
        realBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        iconWidth = drawable.getIntrinsicWidth();
        iconHeight = drawable.getIntrinsicHeight();
        CURRENT_TYPE = 1;
        makeXYPosition();
    }

    /*===================
     * Methods
     *===================*/

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public final void drawItems(@Nullable Canvas canvas) {
        // Nothing is drawn once the drawable has been released or while the list is empty.
        if (canvas != null && drawable != null && xyDimensionsList != null && xyDimensionsList.isEmpty() == false && filterColor1 != null && filterNonColor2 != null) {
            for (int i = 0; i < xyDimensionsList.size(); i++) {

                if (i < fillItem) {
                    drawable.setColorFilter(filterColor1);
                } else {
                    drawable.setColorFilter(filterNonColor2);
                }
                // Each cell saves and restores the canvas, so the matrix and offset do not build
                // up from cell to cell.
                canvas.save();
                canvas.concat(getMatrix());
                drawable.setBounds(realBounds);
                // The offset is applied after the matrix, so the offsets are transformed along
                // with the sticker.
                canvas.translate(xyDimensionsList.get(i).x, xyDimensionsList.get(i).y);
                drawable.draw(canvas);
                canvas.restore();


                // Seeds the extent from the first cell drawn, because the fields start out at
                // zero.
                if (left == 0f && top == 0f && right == 0f && bottom == 0f) {
                    left = xyDimensionsList.get(i).x;
                    top = xyDimensionsList.get(i).y;

                    right = xyDimensionsList.get(i).x;
                    bottom = xyDimensionsList.get(i).y;
                }

                left = Math.min(left, xyDimensionsList.get(i).x);
                top = Math.min(top, xyDimensionsList.get(i).y);
                right = Math.max(right, xyDimensionsList.get(i).x);
                bottom = Math.max(bottom, xyDimensionsList.get(i).y);


            }




            // Offsets are top-left corners, so one icon size is added. For example, ten 40 by 40
            // cells in ten columns with no spacing reach x = 360, which gives a 400 by 40 view.
            right += iconWidth;
            bottom +=  iconHeight;

            viewWidth = (int) right;
            viewHeight = (int) bottom;

            // Zeroed so that the next draw measures from scratch.
            left = 0f;
            top = 0f;
            right = 0f;
            bottom = 0f;


        }
    }



    @Override
    public void draw(@NonNull Canvas canvas) {
        // Throwables raised while drawing are caught and printed, so a failed draw does not
        // propagate.
        try {

            switch (CURRENT_TYPE) {
                case 1:
                    drawItems(canvas);
                    break;
                // Hidden: only a save and restore, and nothing is drawn.
                case 2:
                    if (canvas != null && drawable != null) {
                        canvas.save();
                        canvas.restore();
                    }
                    break;
                default:
                    drawItems(canvas);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }




    public int getColor1() { return color1; }


    public int getColor2() { return color2; }


    public int getColumnCount() { return columnCount; }

    public int getFillItem() { return fillItem; }

    @Override
    public int getHeight() {
        // While shown, this is the measured height, or the intrinsic height while viewHeight is 0;
        // while hidden, it is 0.
        return CURRENT_TYPE == 1 ? (viewHeight > 0 ? viewHeight : drawable.getIntrinsicHeight()) : 0;
    }

    public float getItemSpacingHorizontal() { return itemSpacingHorizontal; }

    public float getItemSpacingVertical() { return itemSpacingVertical; }

    public float getOpacity() {return mOpacity;}

    @Nullable
    public Drawable getOriginalDrawable() {
        return originalDrawable;
    }

    public int getRowCount() { return rowCount; }

    @Nullable
    @Override
    public String getText() {
        return null;
    }

    @Nullable
    @Override
    public TextPaint getTextPaint() {
        return null;
    }

    public int getTotalItem() { return totalItem; }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public int getWidth() {
        return CURRENT_TYPE == 1 ? (viewWidth > 0 ? viewWidth : drawable.getIntrinsicWidth()) : 0;
    }

    /**
     * Hiding keeps the layout, so showSticker brings back the same cells.
     */
    public void hideSticker() {
        CURRENT_TYPE = 2;
    }

    public void makeXYPosition() {

        // Offsets are rebuilt in place in the current list. rowCount is recomputed here, so any
        // value from setRowCount is overwritten.
        if (xyDimensionsList != null) {
            xyDimensionsList.clear();
            rowCount = 1;

            float x = 0f;
            float y = 0f;
            int xPos = 0;
            for (int i = 1; i <= totalItem; i++) {
                if (i == 1) {
                    x = 0f;
                } else {
                    // Spacing is divided by the current scale; for example, a spacing of 20 at
                    // scale 2 adds 10 local units.
                    x = x + iconWidth + (getItemSpacingHorizontal() / getCurrentScaleX());
                }

                xPos += 1;
                // xPos counts the column, and reaching columnCount + 1 starts a new row. With 10
                // items and 4 columns the rows hold 4, 4 and 2, and rowCount ends at 3. With
                // columnCount 0 every cell, the first one included, opens a new row.
                if (xPos == (columnCount + 1)) {
                    x = 0f;
                    y = y + iconHeight + (getItemSpacingVertical() / getCurrentScaleY());
                    xPos = 1;
                    rowCount += 1;
                }
                xyDimensionsList.add(new PointF(x, y));
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // After release, drawItems sees a null drawable and draws nothing.
        if (drawable != null) {
            drawable = null;
        }
    }

    @Override
    public @NonNull GridStickerDrawable setAlpha(int alpha) {
        // alpha is a percentage: 50 becomes 50*255/100 = 127 for the drawable.
        this.mOpacity = alpha;
        drawable.setAlpha(alpha * 255 / 100);
        return this;
    }

    public void setColor1(@ColorInt int color) {
        this.color1 = color;
        filterColor1 = new PorterDuffColorFilter(color1, PorterDuff.Mode.MULTIPLY);
    }

    public void setColor2(@ColorInt int color) {
        this.color2 = color;
        filterNonColor2 = new PorterDuffColorFilter(color2, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * The layout is not recomputed; call makeXYPosition afterwards.
     */
    public @NonNull GridStickerDrawable setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    @Override
    public @NonNull Sticker setDrawable(@NonNull Drawable drawable, float widthZip, float heightZip) {
        // Replaces the drawable, takes the view size from widthZip and heightZip, rebuilds the
        // layout and shows the sticker again.
        this.drawable = drawable;
        this.originalDrawable = drawable;
        this.viewWidth = (int) widthZip;
        this.viewHeight = (int) heightZip;
        xyDimensionsList = new ArrayList<>();
        realBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        iconWidth = drawable.getIntrinsicWidth();
        iconHeight = drawable.getIntrinsicHeight();
        CURRENT_TYPE = 1;
        makeXYPosition();
        return this;
    }

    @Override
    public @NonNull GridStickerDrawable setDrawable(@NonNull Drawable drawable) {
        // Unlike the three-argument form, this keeps the current viewWidth and viewHeight.
        this.drawable = drawable;
        this.originalDrawable = drawable;
        xyDimensionsList = new ArrayList<>();
        realBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        iconWidth = drawable.getIntrinsicWidth();
        iconHeight = drawable.getIntrinsicHeight();
        CURRENT_TYPE = 1;
        makeXYPosition();
        return this;
    }

    /**
     * Takes effect on the next draw without a relayout, because only the choice of filter depends
     * on it.
     */
    public @NonNull GridStickerDrawable setFillItem(int fillItem) {
        this.fillItem = fillItem;
        return this;
    }

    public @NonNull GridStickerDrawable setItemSpacingHorizontal(float itemSpacingHorizontal) {
        this.itemSpacingHorizontal = itemSpacingHorizontal;
        return this;
    }

    public @NonNull GridStickerDrawable setItemSpacingVertical(float itemSpacingVertical) {
        this.itemSpacingVertical = itemSpacingVertical;
        return this;
    }
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * Rounds to whole pixels. The new bounds come from getWidth and getHeight, which are zero
     * while hidden. Cells are spaced by the new size once makeXYPosition runs again.
     */
    public @NonNull GridStickerDrawable setStickerWidthAndHeight(float widthF, float heightF) {
        this.viewWidth = Math.round(widthF);
        this.viewHeight = Math.round(heightF);
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        iconWidth = realBounds.width();
        iconHeight = realBounds.height();
        return this;
    }

    public @NonNull GridStickerDrawable setTotalItem(int totalItem) {
        this.totalItem = totalItem;
        return this;
    }
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * The given list is used directly, so a later makeXYPosition clears and refills the caller's
     * list.
     */
    public void setXyDimensionsList(List<PointF> list) {
        this.xyDimensionsList = list;
    }




    public void showSticker() {
        CURRENT_TYPE = 1;
    }
}
