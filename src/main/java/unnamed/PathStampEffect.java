/*
 * Stamps a pattern path between two points. The constructor normalizes the pattern so that its
 * start lies at the origin and its end at (1, 0). getPath then scales, rotates and translates that
 * unit pattern so it spans any given segment.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

public final class PathStampEffect extends PathProvider {

    public final Path stampPath = new Path();

    public final Matrix matrix = new Matrix();

    public PathStampEffect(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        float[] fArr = new float[2];
        pathMeasure.getPosTan(length, fArr, null);
        float endX = fArr[0];
        float endY = fArr[1];
        pathMeasure.getPosTan(0.0F, fArr, null);
        float startX = fArr[0];
        float startY = fArr[1];
        // Matching start and end points would make the distance zero, and the scale below would
        // then divide by zero.
        if (startX == endX && startY == endY) {
            throw new IllegalArgumentException("pattern must not end at the starting point");
        }
        matrix.setTranslate(-startX, -startY);
        float dx = endX - startX;
        float dy = endY - startY;
        // Example: start (0,0) and end (3,4) give a distance of 5, a scale of 0.2 and a rotation
        // of -53.13 degrees, which moves the end to (1,0).
        float scale = 1.0f / ((float) Math.sqrt((dy * dy) + (dx * dx)));
        matrix.postScale(scale, scale);
        matrix.postRotate((float) Math.toDegrees(-Math.atan2(dy, dx)));
        path.transform(matrix, this.stampPath);
    }

    @Override
    public final Path getPath(float startX, float startY, float endX, float endY) {
        float dx = endX - startX;
        float dy = endY - startY;
        float length = (float) Math.sqrt((dy * dy) + (dx * dx));
        float degrees = (float) Math.toDegrees(Math.atan2(dy, dx));
        // Reuses the instance matrix and overwrites the normalization transform, which is only
        // needed while the constructor builds stampPath.
        Matrix matrix = this.matrix;
        // Scaling by the segment length undoes the unit normalization; for coincident points the
        // length is 0 and the pattern collapses to a point.
        matrix.setScale(length, length);
        matrix.postRotate(degrees);
        matrix.postTranslate(startX, startY);
        Path path = new Path();
        this.stampPath.transform(matrix, path);
        return path;
    }
}
