/*
 * Plain mutable holder with no behaviour: stack starts empty, packed null, start and end zero, the
 * rest default.
 */
package unnamed;

import java.util.ArrayList;

public final class ParserState {
  public GifFrame order;
  public int depth;
  public int maxDepth;
  public boolean active;
  public int position;
  public final ArrayList stack = new ArrayList<>();
  public int argCount;
  public int index;
  public int[] packed = null;
  public int start = 0;
  public int end = 0;
}
