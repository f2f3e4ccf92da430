/*
 * RecyclerView layout params that also carry an item's span index and span size.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SpanLayoutParams extends RecyclerView.LayoutParams {
  public int spanIndex;
  
  public int spanSize;
  
  public SpanLayoutParams(int width, int height) {
    super(width, height);
    // Only this constructor sets spanIndex to -1 and spanSize to 0. The other constructors leave
    // both at Java's default of 0.
    this.spanIndex = -1;
    this.spanSize = 0;
  }
  
  public SpanLayoutParams(Context c, AttributeSet attrs) {
    super(c, attrs);
  }
  
  public SpanLayoutParams(ViewGroup.MarginLayoutParams source) {
    super(source);
  }
  
  public SpanLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
  }
}
