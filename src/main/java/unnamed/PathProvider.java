/*
 * Declares an abstract source of a Path built from start and end coordinates.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathProvider {
   public abstract Path getPath(float startX, float startY, float endX, float endY);
}
