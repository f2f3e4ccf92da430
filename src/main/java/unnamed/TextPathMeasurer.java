/*
 * Visitor that walks text runs and advances cursorX by each run's measured width, working in one
 * of two modes. Mode 0 appends the glyph outlines of visible runs to a caller's Path, and mode 1
 * gathers the union of their bounding boxes in its own RectF. visit decides whether to descend
 * into a node: mode 0 skips textPath nodes, and mode 1 adds the bounds of the path they reference
 * instead of descending.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class TextPathMeasurer extends AppUtils3 {

    /**
     * Supplies visibility, the fill paint and run-width measurement.
     */
    public final ArcConverter textSpan;
    public float cursorX;
    /**
     * Stays fixed; only the x position advances from run to run.
     */
    public final float baselineY;
    // a Path in mode 0, a RectF in mode 1
    public final Object target;
    // 0: collects glyph outlines, 1: collects text bounds
    public final int mode;


    public TextPathMeasurer(ArcConverter textSpan, float cursorX, float baselineY, Path path) {
        super();
        mode = 0;
        this.textSpan = textSpan;
        this.cursorX = cursorX;
        this.baselineY = baselineY;
        this.target = path;
    }

    public TextPathMeasurer(ArcConverter textSpan, float cursorX, float baselineY) {
        super();
        mode = 1;
        this.textSpan = textSpan;
        this.target = new RectF();
        this.cursorX = cursorX;
        this.baselineY = baselineY;
    }

    @Override
    public final boolean visit(TextBase textBase) {
        switch (mode) {
            case 0:
                // Mode 0 descends into every node except textPath nodes.
                return !(textBase instanceof TextPathNode);
            default:
                if (textBase instanceof TextPathNode) {
                    TextPathNode ref = (TextPathNode) textBase;
                    // If the reference does not resolve, nothing is added. A resolved target must
                    // be a PathShape, because the cast throws otherwise.
                    BaseView svgBase = textBase.document.resolveIri(ref.refId);
                    if (svgBase != null) {
                        PathShape path = (PathShape) svgBase;
                        Path generalPath = new SvgPathBuilder(path.shape).path;
                        Matrix matrix = path.transform;
                        if (matrix != null) {
                            // The shape's own transform is applied first, so its bounds are
                            // measured after that transform.
                            generalPath.transform(matrix);
                        }
                        RectF tmpBounds = new RectF();
                        generalPath.computeBounds(tmpBounds, true);
                        ((RectF) this.target).union(tmpBounds);
                    }
                    return false;
                }
                return true;
        }
    }

    @Override
    public final void visitText(String text) {
        switch (mode) {
            case 0: {
                ArcConverter arcConverter = this.textSpan;
                if (arcConverter.isVisible()) {
                    Path glyphPath = new Path();
                    arcConverter.state.fillPaint.getTextPath(text, 0, text.length(), this.cursorX, this.baselineY, glyphPath);
                    ((Path) this.target).addPath(glyphPath);
                }
                // The cursor advances even for invisible runs, so hidden text still takes up
                // horizontal space.
                this.cursorX += ArcConverter.measureText(arcConverter, text, arcConverter.state.fillPaint);
                return;
            }
            default: {
                ArcConverter arcConverter = textSpan;
                if (arcConverter.isVisible()) {
                    Rect bbox = new Rect();
                    arcConverter.state.fillPaint.getTextBounds(text, 0, text.length(), bbox);
                    RectF boundsf = new RectF(bbox);
                    // getTextBounds is relative to an origin on the baseline. For example, a bbox
                    // of (0,-20,50,5) at cursor 10 and baseline 100 becomes (10,80,60,105);
                    // unioning it into the still-empty RectF sets the RectF to that box.
                    boundsf.offset(this.cursorX, this.baselineY);
                    ((RectF) this.target).union(boundsf);
                }
                this.cursorX += ArcConverter.measureText(arcConverter, text, arcConverter.state.fillPaint);
                return;
            }
        }
    }
}
