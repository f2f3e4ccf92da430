package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Stretches a template path between any two points. Example: a path from (2,3) to (5,7) has a
 * chord of (3,4) with length 5. It is shifted to the origin, scaled by 0.2, and rotated so its end
 * lands on (1,0).
 */
public final class PathStampEffect extends PathProvider {

    public final Path stampPath = new Path();

    public final Matrix matrix = new Matrix();

    public PathStampEffect(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        float[] fArr = new float[2];
        pathMeasure.getPosTan(length, fArr, null);
        float t1 = fArr[0];
        float t2 = fArr[1];
        pathMeasure.getPosTan(0.0F, fArr, null);
        float t3 = fArr[0];
        float t4 = fArr[1];
        // A path that ends where it starts has zero chord length and cannot be scaled, so it is
        // rejected.
        if (t3 == t1 && t4 == t2) {
            throw new IllegalArgumentException("pattern must not end at the starting point");
        }
        matrix.setTranslate(-t3, -t4);
        float t5 = t1 - t3;
        float t6 = t2 - t4;
        float t7 = 1.0f / ((float) Math.sqrt((t6 * t6) + (t5 * t5)));
        matrix.postScale(t7, t7);
        matrix.postRotate((float) Math.toDegrees(-Math.atan2(t6, t5)));
        path.transform(matrix, this.stampPath);
    }

    @Override
    public final Path getPath(float t1, float t2, float t3, float t4) {
        float t5 = t3 - t1;
        float t6 = t4 - t2;
        float t7 = (float) Math.sqrt((t6 * t6) + (t5 * t5));
        float degrees = (float) Math.toDegrees(Math.atan2(t6, t5));
        Matrix matrix = this.matrix;
        matrix.setScale(t7, t7);
        matrix.postRotate(degrees);
        matrix.postTranslate(t1, t2);
        Path path = new Path();
        this.stampPath.transform(matrix, path);
        return path;
    }
}
