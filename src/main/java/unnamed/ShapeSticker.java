/*
 * Base state for a transformable sticker: a transform matrix and scratch arrays for matrix values,
 * corner points and mapped bounds, plus an id, url, type and a fixed color. setDefaultBounds
 * writes the drawable's unscaled corners, getRotationAngle reads a rotation out of a matrix, and
 * toString dumps the arrays and ids.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

public abstract class ShapeSticker {
    public final RectF trappedRect = new RectF();
    /**
     * Scratch buffer reused by getRotationAngle; its 9 entries hold a 3x3 matrix.
     */
    public final float[] matrixValues = new float[9];
    /**
     * 8 floats hold four x,y corner pairs; unrotatedPoint holds a single x,y pair.
     */
    public final float[] unrotatedWrapperCorner = new float[8];
    public final float[] unrotatedPoint = new float[2];
    public final float[] boundPoints = new float[8];
    public final float[] mappedBounds = new float[8];
    public final Matrix matrix = new Matrix();
    public final boolean enabled = true;

    public int stickerId = -1;
    public String url = "";
    public final int color = -9714276;
    public int stickerType = -1;

    /**
     * Writes the corners in order top-left, top-right, bottom-left, bottom-right at the drawable's
     * intrinsic size; for example, a 100x50 drawable gives 0,0 100,0 0,50 100,50. points needs at
     * least 8 entries, and the sticker must be a BitmapScaleItem for the cast below.
     */
    public final void setDefaultBounds(float[] points) {
        points[0] = 0.0f;
        points[1] = 0.0f;
        BitmapScaleItem item = (BitmapScaleItem) this;
        Drawable drawable = item.drawable;
        points[2] = drawable.getIntrinsicWidth();
        points[3] = 0.0f;
        points[4] = 0.0f;
        points[5] = drawable.getIntrinsicHeight();
        points[6] = drawable.getIntrinsicWidth();
        points[7] = drawable.getIntrinsicHeight();
    }

    public final float getRotationAngle(Matrix matrix) {
        float[] values = this.matrixValues;
        matrix.getValues(values);
        // values[0] is MSCALE_X and values[1] is MSKEW_X; for values 0 and 1, atan2 gives 90
        // degrees, which is returned negated as -90.
        double angle = Math.atan2(values[1], values[0]);
        matrix.getValues(values);
        return (float) Math.toDegrees(-angle);
    }

    public final void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    @Override
    public final Object clone() {
        // Returns null when cloning fails, after printing the stack trace.
        ShapeSticker copy = null;
        try {
            copy = (ShapeSticker) super.clone();
            copy.setMatrix(new Matrix());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ObCShapeSticker{matrixValues=");
        sb.append(Arrays.toString(this.matrixValues));
        sb.append(", unrotatedWrapperCorner=");
        sb.append(Arrays.toString(this.unrotatedWrapperCorner));
        sb.append(", unrotatedPoint=");
        sb.append(Arrays.toString(this.unrotatedPoint));
        sb.append(", boundPoints=");
        sb.append(Arrays.toString(this.boundPoints));
        sb.append(", mappedBounds=");
        sb.append(Arrays.toString(this.mappedBounds));
        sb.append(", trappedRect=");
        sb.append(this.trappedRect);
        sb.append(", matrix=");
        sb.append(this.matrix);
        sb.append(", isFlippedHorizontally=false, isFlippedVertically=false, id=");
        sb.append(this.stickerId);
        sb.append(", url='");
        sb.append(this.url);
        sb.append("', isStickerColorChange=false, color=");
        sb.append(this.color);
        sb.append(", stickerType=");
        return ListUtils.buildWithSuffix(sb, this.stickerType, ", isLock=false}");
    }
}
