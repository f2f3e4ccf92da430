/*
 * RecyclerView decoration whose behaviour is picked by type, with primary holding the object that
 * type expects. Types 1 to 4 read a screen size and a scale from an editing or preview activity
 * and pad the first item on the left and the last on the right; type 0 draws a Drawable divider
 * over the list below each visible child but the last. Any other type falls back to the default
 * RecyclerView behaviour for that callback.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;

public final class ListItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 0 selects the divider drawing, 1 to 4 the activity whose fields give the offsets; every
     * other value gets the default offsets and drawing.
     */
    public final int type;
    /**
     * Must match type: a Drawable for 0, an EditActivity, EditActivityTab, PreviewImageActivity or
     * PreviewImageActivityTab for 1 to 4; a mismatch throws ClassCastException when the decoration
     * runs.
     */
    public final Object primary;

    public ListItemDecoration(Object primary, int type) {
        this.type = type;
        this.primary = primary;
    }

    // Pads the first and last items so that a 117-unit wide item can sit in the middle of the screen.
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State recyclerState) {
        switch (this.type) {
            case 1:
                // Only the first and last adapter positions get an offset; middle items leave rect
                // untouched.
                int bindingAdapterPosition = recyclerView.getChildViewHolder(view).getBindingAdapterPosition();
                if (bindingAdapterPosition == 0 || bindingAdapterPosition == recyclerState.getItemCount() - 1) {
                    EditActivity editActivity = (EditActivity) this.primary;
                    float screenSize = editActivity.screenHeightRatio;
                    float ratio = editActivity.screenWidthRatio;
                    float halfScreen = screenSize / 2.0f;
                    // The offset is half of the first field minus half of 117 times the second;
                    // e.g. 1080 and 3 give 540 - 175.5 = 364.5, truncated to 364.
                    int offset = (int) (halfScreen - ((120.0f * ratio - ratio * 3.0f) / 2.0f));
                    // With a single item, position 0 is also the last, but only the left offset is
                    // set.
                    if (bindingAdapterPosition == 0) {
                        rect.left = offset;
                        break;
                    } else {
                        rect.right = offset;
                        break;
                    }
                }
                break;
            case 2:
                int bindingAdapterPosition2 = recyclerView.getChildViewHolder(view).getBindingAdapterPosition();
                if (bindingAdapterPosition2 == 0 || bindingAdapterPosition2 == recyclerState.getItemCount() - 1) {
                    EditActivityTab editActivityTab = (EditActivityTab) this.primary;
                    float screenSize = editActivityTab.screenHeightRatio;
                    float ratio = editActivityTab.screenWidthRatio;
                    float halfScreen = screenSize / 2.0f;
                    int offset = (int) (halfScreen - ((120.0f * ratio - ratio * 3.0f) / 2.0f));
                    if (bindingAdapterPosition2 == 0) {
                        rect.left = offset;
                        break;
                    } else {
                        rect.right = offset;
                        break;
                    }
                }
                break;
            case 3:
                int bindingAdapterPosition3 = recyclerView.getChildViewHolder(view).getBindingAdapterPosition();
                if (bindingAdapterPosition3 == 0 || bindingAdapterPosition3 == recyclerState.getItemCount() - 1) {
                    PreviewImageActivity previewImageActivity = (PreviewImageActivity) this.primary;
                    // Types 3 and 4 use the same formula with the preview activity's display or
                    // screen fields.
                    float screenSize = previewImageActivity.displayHeight;
                    float ratio = previewImageActivity.displayWidth;
                    float halfScreen = screenSize / 2.0f;
                    int offset = (int) (halfScreen - ((120.0f * ratio - ratio * 3.0f) / 2.0f));
                    if (bindingAdapterPosition3 == 0) {
                        rect.left = offset;
                        break;
                    } else {
                        rect.right = offset;
                        break;
                    }
                }
                break;
            case 4:
                int bindingAdapterPosition4 = recyclerView.getChildViewHolder(view).getBindingAdapterPosition();
                if (bindingAdapterPosition4 == 0 || bindingAdapterPosition4 == recyclerState.getItemCount() - 1) {
                    PreviewImageActivityTab previewImageActivityTab = (PreviewImageActivityTab) this.primary;
                    float screenSize = previewImageActivityTab.screenHeight;
                    float ratio = previewImageActivityTab.screenWidth;
                    float halfScreen = screenSize / 2.0f;
                    int offset = (int) (halfScreen - ((120.0f * ratio - ratio * 3.0f) / 2.0f));
                    if (bindingAdapterPosition4 == 0) {
                        rect.left = offset;
                        break;
                    } else {
                        rect.right = offset;
                        break;
                    }
                }
                break;
            default:
                super.getItemOffsets(rect, view, recyclerView, recyclerState);
                break;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State recyclerState) {
        switch (this.type) {
            // Type 0 reserves no space in getItemOffsets, so each divider is painted over the top
            // of the content just below the child.
            case 0:
                int paddingLeft = recyclerView.getPaddingLeft();
                int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int childCount = recyclerView.getChildCount();
                // Stopping at childCount - 2 skips the last visible child; with zero or one child
                // nothing is drawn.
                for (int i = 0; i <= childCount - 2; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    // The divider starts at the child's bottom plus its bottom margin and is as
                    // tall as the drawable's intrinsic height, spanning the width inside the
                    // horizontal padding.
                    int bottom = childAt.getBottom() + ((RecyclerView.LayoutParams) childAt.getLayoutParams()).bottomMargin;
                    Drawable drawable = (Drawable) this.primary;
                    drawable.setBounds(paddingLeft, bottom, width, drawable.getIntrinsicHeight() + bottom);
                    drawable.draw(canvas);
                }
                break;
            default:
                super.onDrawOver(canvas, recyclerView, recyclerState);
                break;
        }
    }
}
