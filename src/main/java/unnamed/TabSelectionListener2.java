/*
 * Tab listener that flips the owner's currentTab between 0 and owner.secondTabType on each
 * selection.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener2 implements TabLayout.OnTabSelectedListener {

    public final TextThemeFragment owner;

    public TabSelectionListener2(TextThemeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The selected tab itself is not read: 0 becomes secondTabType (say 2), and any nonzero
        // value becomes 0.
        int current = owner.currentTab;
        if (current == 0) {
            current  = owner.secondTabType;
        } else {
            current = 0;
        }
        owner.currentTab = current;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
