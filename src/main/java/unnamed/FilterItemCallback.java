package unnamed;

import android.view.View;

/**
 * Told which card of a filter strip ({@link FilterAdapter}) was tapped: the card's view and its
 * adapter position. Position 0 is the "none" card.
 */
public interface FilterItemCallback {
    void onItemClick(View view, int position);
}
