package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures the children of a RecyclerView along one axis of its layout manager (start and end
 * positions with decorations, sizes, padding). {@link LinearLayoutHelperAxis} implements it for a
 * horizontal or vertical linear layout.
 */
public abstract class AxisHelper {
    public final RecyclerView.LayoutManager layoutManager;
    /** Scratch rectangle for bounding-box queries; read it right after the call that fills it. */
    protected final Rect tmpRect = new Rect();

    protected AxisHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Start of the child along the axis, including its decoration and margin. */
    public int getStart(View view) {
        return getDecoratedStart(view);
    }

    /** Size of the child along the axis, including its decoration and margins. */
    public int getMeasurement(View view) {
        return getDecoratedMeasurement(view);
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    /** Space between the start and end padding. */
    public abstract int getTotalSpace();

    /** Same as {@link #getTotalSpace()}: the space along the axis less the padding on both ends. */
    public int getSpaceWithoutPadding() {
        return getTotalSpace();
    }

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract void offsetChildren(int amount);
}
