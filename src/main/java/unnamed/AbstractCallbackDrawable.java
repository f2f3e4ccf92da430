/*
 * Abstract drawable that is also a Drawable.Callback and must accept a drawable through
 * setDrawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class AbstractCallbackDrawable extends Drawable implements Drawable.Callback, DrawableWrapperContract {
  public abstract void setDrawable(Drawable drawable);
}
