package unnamed;

import android.graphics.Rect;

/**
 * Abstract source of a Rect that subclasses supply through getBounds.
 */
public abstract class RectProvider {
  public abstract Rect getBounds();
}
