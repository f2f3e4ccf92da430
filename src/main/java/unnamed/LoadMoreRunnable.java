/*
 * Edits the end of a TextEffectListFragment's item list and tells its adapter, with the branch
 * chosen by the mode passed to the constructor. Mode 0 appends a SavedProject with id -11 unless
 * the last item already has that id. Mode 1 appends a null item, and any other value removes the
 * last item. Each branch catches and prints any Throwable, so a failed edit never reaches the
 * caller.
 */
package unnamed;

import java.util.ArrayList;

// Runnable: adds a footer item (id -11), adds a loading item, or removes the last item, by mode
public final class LoadMoreRunnable implements Runnable {

  public final int mode;

  public final TextEffectListFragment owner;

  public LoadMoreRunnable(TextEffectListFragment listFragment, int i) {
    mode = i;
    this.owner = listFragment;
  }

  @Override
  public final void run() {
    int count;
    switch (mode) {
      case 0:
        TextEffectListFragment fragment1 = owner;
        try {
          // An empty list always gets the footer; a null last item makes the condition false, so
          // nothing is added.
          if (fragment1.items.size() == 0
              || (fragment1.items.get(fragment1.items.size() - 1) != null
              && fragment1.items.get(fragment1.items.size() - 1)
              .getJsonId().intValue() != -11)) {
            fragment1.items.add(new SavedProject(-11));
            fragment1.adapter.notifyItemInserted(fragment1.items.size() - 1);
          }
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
        break;
      case 1:
        TextEffectListFragment fragment2 = owner;
        try {
          fragment2.items.add(null);
          fragment2.adapter.notifyItemInserted(fragment2.items.size() - 1);
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
        break;
      default:
        TextEffectListFragment fragment3 = owner;
        try {
          ArrayList items = fragment3.items;
          count = items.size();
          items.remove(count - 1);
          // After the removal, size() equals the removed item's old index. For example, with 5
          // items, index 4 is removed and position 4 is reported; on an empty list remove(-1)
          // throws and is caught below.
          fragment3.adapter.notifyItemRemoved(fragment3.items.size());
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }
        break;
    }
  }

}
