package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * A list screen's answers to its adapters: an item tapped (by view, or with a payload of
 * some kind) and an item's checked or empty state changing.
 */
public interface ItemCallback {
    void onItemChecked(int position, Boolean checked);

    void onItemClick(View view, int position);

    void onItemClick(int position, Bundle extras);

    void onItemClick(int position, Object item);

    void onItemClick(int position, String value);
}
