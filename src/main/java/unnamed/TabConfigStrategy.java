package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Sets up the tabs a TabLayoutMediator creates for the pages of a ViewPager2. Kind 16: the tabs
 * are the dots of a page indicator, so they get no text or icon.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabConfigStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            case 16:
                // A dot: the tab's indicator drawable comes from the TabLayout's style.
                tab.setContentDescription(String.valueOf(position + 1));
                break;
            default:
                tab.setText(String.valueOf(position + 1));
                break;
        }
    }
}
