/*
 * Logs an event through ActivityUtils.logEvent when a background menu tab is selected. The event
 * name depends on the tab position: 0 is color, 1 is gradient and 2 is pattern. The shared
 * AuthSession selectedValue and AppConfig's listener are passed along. Unselect and reselect do
 * nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class BackgroundTabListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Every branch reads the same selectedValue and only the event name differs. A null or
        // empty value logs nothing, and so does any position above 2.
        int position = tab.getPosition();
        if (position == 0) {
            if (AuthSession.getInstance().selectedValue != null && !AuthSession.getInstance().selectedValue.isEmpty()) {
                ActivityUtils.logEvent("cropshape_menu_background_color", AuthSession.getInstance().selectedValue, AppConfig.getInstance().listener);
            }
        } else if (position == 1) {
            String selected_bgColor_gradient = AuthSession.getInstance().selectedValue;
            if (selected_bgColor_gradient != null && !selected_bgColor_gradient.isEmpty()) {
                ActivityUtils.logEvent("cropshape_menu_background_gradient", AuthSession.getInstance().selectedValue, AppConfig.getInstance().listener);
            }
        } else if (position == 2) {
            String selectedPattern = AuthSession.getInstance().selectedValue;
            if (selectedPattern != null && !selectedPattern.isEmpty()) {
                ActivityUtils.logEvent("cropshape_menu_background_pattern", AuthSession.getInstance().selectedValue, AppConfig.getInstance().listener);
            }
        }
    }
}
