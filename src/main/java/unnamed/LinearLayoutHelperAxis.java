/*
 * Maps the generic start, end, size, padding and measure-mode queries of a RecyclerView layout
 * onto one axis of the layout manager, chosen by the orientation value. A value of 0 reads left,
 * right, width and horizontal values, and any other value reads top, bottom, height and vertical
 * ones. Every method switches on that value and delegates to the layoutManager field inherited
 * from AxisHelper. The methods named InOther answer for the cross axis instead. The two
 * transformed-bound methods share the inherited tmpRect as scratch space, so its contents change
 * on each call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearLayoutHelperAxis extends AxisHelper {
    // 0 = horizontal, otherwise vertical
    public final int orientation;

    public LinearLayoutHelperAxis(RecyclerView.LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedRight(view) + layoutParams.rightMargin;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedBottom(view) + layoutParams2.bottomMargin;
        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + layoutParams2.topMargin + layoutParams2.bottomMargin;
        }
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + layoutParams2.leftMargin + layoutParams2.rightMargin;
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedLeft(view) - layoutParams.leftMargin;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedTop(view) - layoutParams2.topMargin;
        }
    }

    @Override
    public final int getEnd() {
        switch (this.orientation) {
            case 0:
                return layoutManager.getWidth();
            default:
                return layoutManager.getHeight();
        }
    }

    @Override
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.layoutManager;
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            default:
                RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
                return layoutManager2.getHeight() - layoutManager2.getPaddingBottom();
        }
    }

    @Override
    public final int getEndPadding() {
        switch (this.orientation) {
            case 0:
                return layoutManager.getPaddingRight();
            default:
                return layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getMode() {
        switch (this.orientation) {
            case 0:
                return layoutManager.getWidthMode();
            default:
                return layoutManager.getHeightMode();
        }
    }

    @Override
    public final int getModeInOther() {
        switch (this.orientation) {
            case 0:
                return layoutManager.getHeightMode();
            default:
                return layoutManager.getWidthMode();
        }
    }

    @Override
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return layoutManager.getPaddingLeft();
            default:
                return layoutManager.getPaddingTop();
        }
    }

    @Override
    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.layoutManager;
                return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            default:
                RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
                return layoutManager2.getHeight() - layoutManager2.getPaddingTop() - layoutManager2.getPaddingBottom();
        }
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.layoutManager;
                Rect rect = this.tmpRect;
                layoutManager.getTransformedBoundingBox(view, true, rect);
                return rect.right;
            default:
                RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
                Rect rect2 = this.tmpRect;
                layoutManager2.getTransformedBoundingBox(view, true, rect2);
                return rect2.bottom;
        }
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.layoutManager;
                Rect rect = this.tmpRect;
                layoutManager.getTransformedBoundingBox(view, true, rect);
                return rect.left;
            default:
                RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
                Rect rect2 = this.tmpRect;
                layoutManager2.getTransformedBoundingBox(view, true, rect2);
                return rect2.top;
        }
    }

    @Override
    public final void offsetChildren(int amount) {
        switch (this.orientation) {
            case 0:
                layoutManager.offsetChildrenHorizontal(amount);
                break;
            default:
                layoutManager.offsetChildrenVertical(amount);
                break;
        }
    }
}
