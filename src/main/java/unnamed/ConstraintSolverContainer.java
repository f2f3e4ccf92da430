/*
 * Builds solver constraints for child widgets, either from chain lines or as a grid, and measures
 * children whose size depends on the container. layout first runs the parent's layout. It then
 * either asks the ChainLine entries to create their constraints or wires grid column and row heads
 * to the container and each cell to its heads, choosing by mChainMode. measureWidth and
 * measureHeight resolve match-constraint sizes and call measureWidget when a size changes.
 * measureWidget fills the shared mMeasure, runs the measurer and copies the result back into the
 * widget.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintSolverContainer extends CompositeNode {
    /**
     * Margin used when the first grid column head is connected to the container's left side.
     */
    public int mWrapVertical;
    /**
     * Margin used when the first grid row head is connected to the container's top.
     */
    public int mWrapContent;
    /**
     * Measurer used by measureWidget; while it is null, measureWidget copies it from the parent
     * container.
     */
    public Measurer mMeasurer;
    /**
     * Scratch input and output for measureWidget, reused on every call, so its values hold only
     * until the next measure.
     */
    public Measure mMeasure;
    public int mHorizontalGravity;
    public int mVerticalGravity;
    public int mHorizontalSpread;
    public int mVerticalSpread;
    public float mHorizontalBias;
    public float mVerticalBias;
    public float mHorizontalWeight;
    /**
     * Margin used when the last grid row head is connected to the container's bottom.
     */
    public int mVerticalWeight;
    public float mResolvedHorizontalBias;
    public float mHorizontalOffset;
    public float mVerticalOffset;
    public int mHorizontalGap;
    public int mVerticalGap;
    public int mHorizontalPadding;
    public int mMaxColumns;
    public int mMaxRows;
    public int mVerticalChainStyle;
    public int mHorizontalChainStyle;
    public int mWrapHorizontal;
    public int mOrientation;
    /**
     * Chain lines that build constraints in modes 0, 1 and 3; mode 0 uses only the first entry.
     */
    public ArrayList<ChainLine> mChainListeners;
    /**
     * Grid row heads; each visible cell's top and bottom are tied to the head of its row.
     */
    public Layer[] mRowHeads;
    /**
     * Grid column heads, indexed by column; in right-to-left layout they are chained starting from
     * the last index.
     */
    public Layer[] mColumnHeads;
    /**
     * Grid size: entry 0 is the column count and entry 1 the row count.
     */
    public int[] mColumnChainCounts;
    /**
     * Grid cells, read row-major, or column-major when mOrientation is 1.
     */
    public Layer[] mColumnWidgets;
    /**
     * Number of leading cells in mColumnWidgets whose anchors are reset before the grid is
     * rewired.
     */
    public int mGridSize;
    public int mPaddingLeft;
    public int mPaddingRight;
    /**
     * Picks how layout builds constraints: 0, 1 and 3 use chain lines, 2 builds the grid, and any
     * other value adds nothing.
     */
    public int mChainMode;
    /**
     * Cleared at the end of every layout call.
     */
    public boolean mNeedsLayout;
    public int mResolvedLayoutDirection;
    /**
     * Margin used when the last grid column head is connected to the container's right side.
     */
    public int mPaddingEndVerticalical;

    @Override
    public final void onReset() {
        // Flags each non-null widget among the first mWidgetsCount entries for update; null slots
        // are skipped.
        for (int i = 0; i < this.mWidgetsCount; i++) {
            Layer widget = this.mWidgets[i];
            if (widget != null) {
                widget.needsUpdate = true;
            }
        }
    }

    /**
     * Returns the height a child should take when count is available. A MATCH_CONSTRAINT height
     * follows its match mode, where mode 0 gives 0 and mode 1 keeps the current height. Any other
     * behaviour returns the current height, and a null widget gives 0.
     */
    public final int measureHeight(Layer widget, int count) {
        if (widget == null) {
            return 0;
        } else {
            if (widget.dimensionBehaviors[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                if (widget.verticalMatchMode == 0) {
                    return 0;
                }

                if (widget.verticalMatchMode == 2) {
                    // Percent mode: count 400 with percent 0.25 gives 100. If the widget is not
                    // already 100 tall, it is remeasured at a fixed height of 100 with its width
                    // and horizontal behaviour kept.
                    count = (int) (count * widget.verticalPercent);
                    if (count != widget.getHeight()) {
                        widget.measureRequested = true;
                        this.measureWidget(widget, widget.dimensionBehaviors[0], widget.getWidth(), DimensionBehaviour.FIXED, count);
                    }

                    return count;
                }

                if (widget.verticalMatchMode == 1) {
                    return widget.getHeight();
                }

                if (widget.verticalMatchMode == 3) {
                    // Ratio mode derives the height from the current width, adding 0.5 before
                    // truncating: width 101 and ratio 0.5 give 50.5 + 0.5 = 51.
                    return (int) (widget.getWidth() * widget.dimensionRatio + 0.5F);
                }
            }

            return widget.getHeight();
        }
    }

    /**
     * Horizontal counterpart of measureHeight: percent mode scales the given width and remeasures
     * at that fixed width, and ratio mode uses height times dimensionRatio.
     */
    public final int measureWidth(Layer widget, int width) {
        if (widget == null) {
            return 0;
        } else {
            if (widget.dimensionBehaviors[0] == DimensionBehaviour.MATCH_CONSTRAINT) {
                if (widget.horizontalMatchMode == 0) {
                    return 0;
                }

                if (widget.horizontalMatchMode == 2) {
                    // Example: width 300 with percent 0.5 gives 150, and a remeasure follows only
                    // if the current width differs.
                    width = (int) (width * widget.horizontalPercent);
                    if (width != widget.getWidth()) {
                        widget.measureRequested = true;
                        this.measureWidget(widget, DimensionBehaviour.FIXED, width, widget.dimensionBehaviors[1], widget.getHeight());
                    }

                    return width;
                }

                if (widget.horizontalMatchMode == 1) {
                    return widget.getWidth();
                }

                if (widget.horizontalMatchMode == 3) {
                    return (int) (widget.getHeight() * widget.dimensionRatio + 0.5F);
                }
            }

            return widget.getWidth();
        }
    }

    public final void measureWidget(Layer widget, DimensionBehaviour horizontalBehavior, int width, DimensionBehaviour verticalBehavior, int height) {
        Measurer measurer;
        // Borrow the measurer of the enclosing container when none is set yet.
        for (measurer = this.mMeasurer; measurer == null; measurer = this.mMeasurer) {
            if (this.parent == null) {
                break;
            }

            this.mMeasurer = ((ContainerWidget) this.parent).measurer;
        }

        // The shared mMeasure is filled with both behaviours and sizes, then handed to the
        // measurer, which writes the measured values into it.
        Measure measure = this.mMeasure;
        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.horizontalDimension = width;
        measure.verticalDimension = height;
        measurer.measure(widget, measure);
        // The results are copied out at once because the next measureWidget call overwrites
        // mMeasure.
        widget.setWidth(this.mMeasure.measuredWidth);
        widget.setHeight(this.mMeasure.measuredHeight);
        widget.hasBaseline = this.mMeasure.measuredHasBaseline;
        widget.setBaselineDistance(this.mMeasure.measuredBaseline);
    }

    @Override
    public final void layout(LinearSystem system, boolean b) {
        super.layout(system, b);
        // Without a parent, isRtl is false, so the grid and chains are built left to right.
        boolean isRtl = this.parent != null && ((ContainerWidget) this.parent).rtl;
        switch (this.mChainMode) {
            case 0:
                // Mode 0 builds one chain from the first line only, passing index 0 and marking it
                // as last; an empty list adds nothing.
                if (this.mChainListeners.size() > 0) {
                    ((ChainLine) this.mChainListeners.get(0)).createConstraints(0, isRtl, true);
                }
                break;
            case 1: {
                // Each line gets its own index, and only the line at size - 1 is passed true for
                // last.
                int size = this.mChainListeners.size();

                for (int i = 0; i < size; i++) {
                    ((ChainLine) this.mChainListeners.get(i)).createConstraints(i, isRtl, i == size - 1);
                }
                break;
            }
            case 2:

                // The grid is wired only when the counts, column heads and row heads all exist;
                // otherwise mode 2 adds no constraints.
                if (this.mColumnChainCounts != null && this.mColumnHeads != null && this.mRowHeads != null) {
                    for (int c = 0; c < this.mGridSize; ++c) {
                        this.mColumnWidgets[c].resetAnchors();
                    }

                    int columns = this.mColumnChainCounts[0];
                    int rows = this.mColumnChainCounts[1];
                    float bias = this.mHorizontalBias;
                    Layer previous = null;

                    for (int col = 0; col < columns; ++col) {
                        int index;
                        // In right-to-left layout, position 0 takes the last column head and the
                        // bias is mirrored: an mHorizontalBias of 0.3 becomes 0.7.
                        if (isRtl) {
                            index = columns - col - 1;
                            bias = 1.0F - this.mHorizontalBias;
                        } else {
                            index = col;
                        }

                        Layer head = this.mColumnHeads[index];
                        // visibility 8 marks a gone widget
                        if (head != null && head.visibility != 8) {
                            ConstraintAnchor anchor = head.left;
                            // Only the head at position 0 takes the chain style and bias; if that
                            // head is gone, no head is tied to the container's left.
                            if (col == 0) {
                                head.connect(anchor, this.left, this.mWrapVertical);
                                head.horizontalChainStyle = this.mHorizontalChainStyle;
                                head.horizontalBias = bias;
                            }

                            if (col == columns - 1) {
                                head.connect(head.right, this.right, this.mPaddingEndVerticalical);
                            }

                            // Two-way link: this head's left goes to the previous head's right
                            // with mHorizontalGap, and the previous right goes back to this left
                            // with 0. Gone heads are skipped because previous only moves to
                            // visible heads.
                            if (col > 0 && previous != null) {
                                head.connect(anchor, previous.right, this.mHorizontalGap);
                                previous.connect(previous.right, anchor, 0);
                            }

                            previous = head;
                        }
                    }

                    // Rows are chained the same way, using mWrapContent at the top,
                    // mVerticalWeight at the bottom and mVerticalGap between heads.
                    for (int row = 0; row < rows; ++row) {
                        Layer head = this.mRowHeads[row];
                        if (head != null && head.visibility != 8) {
                            ConstraintAnchor anchor = head.top;
                            if (row == 0) {
                                head.connect(anchor, this.top, this.mWrapContent);
                                head.verticalChainStyle = this.mVerticalChainStyle;
                                head.verticalBias = this.mVerticalBias;
                            }

                            if (row == rows - 1) {
                                head.connect(head.bottom, this.bottom, this.mVerticalWeight);
                            }

                            if (row > 0 && previous != null) {
                                head.connect(anchor, previous.bottom, this.mVerticalGap);
                                previous.connect(previous.bottom, anchor, 0);
                            }

                            previous = head;
                        }
                    }

                    int k;
                    for (k = 0; k < columns; ++k) {
                        for (int row = 0; row < rows; ++row) {
                            // Cell index example: with 3 columns and 2 rows, column 1 and row 1
                            // give 1*3+1 = 4 row-major, or 1*2+1 = 3 when mOrientation is 1.
                            int pos = row * columns + k;
                            if (this.mOrientation == 1) {
                                pos = k * rows + row;
                            }

                            // Positions past the end of the array are skipped, so a partly filled
                            // last row or column needs no entries.
                            if (pos < this.mColumnWidgets.length) {
                                Layer widget = this.mColumnWidgets[pos];
                                if (widget != null && widget.visibility != 8) {
                                    Layer columnHead = this.mColumnHeads[k];
                                    Layer rowHead = this.mRowHeads[row];
                                    // A head is not tied to itself. Every other visible cell takes
                                    // its column head's left and right and its row head's top and
                                    // bottom.
                                    if (widget != columnHead) {
                                        widget.connect(widget.left, columnHead.left, 0);
                                        widget.connect(widget.right, columnHead.right, 0);
                                    }

                                    if (widget != rowHead) {
                                        widget.connect(widget.top, rowHead.top, 0);
                                        widget.connect(widget.bottom, rowHead.bottom, 0);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 3: {
                int size = this.mChainListeners.size();

                for (int i = 0; i < size; i++) {
                    ((ChainLine) this.mChainListeners.get(i)).createConstraints(i, isRtl, i == size - 1);
                }
                break;
            }
        }

        // Cleared whichever mode ran, including a grid that was skipped for missing arrays.
        this.mNeedsLayout = false;
    }
}
