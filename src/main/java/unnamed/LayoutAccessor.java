package unnamed;

import android.view.View;

/**
 * Reports each child view's position and offset, plus the child count and limit.
 */
public interface LayoutAccessor {
  public int getPosition(View child);

  public int getLimit();

  public int getCount();

  public View getChildAt2(int lo);

  public int getOffset(View child);
}
