package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * A listener handed to {@code ViewCompat.setOnApplyWindowInsetsListener}: it pads or moves its
 * view by the system bars' insets.
 */
public interface ChoiceListener extends OnApplyWindowInsetsListener {
}
