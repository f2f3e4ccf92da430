package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Logs an analytics event when the rotate tab (position 0) or the size tab (position 1) of the
 * crop-shape adjustment menu is selected. Nothing is logged for other positions or while
 * AppConfig's screenName is null or empty; reselecting and unselecting do nothing.
 */
public final class TabSelectionListener implements TabLayout.BaseOnTabSelectedListener {
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position != 0) {
            if (position == 1 && AppConfig.getInstance().screenName != null && !AppConfig.getInstance().screenName.isEmpty()) {
                ActivityUtils.logEvent("cropshape_menu_adjustment_size", AppConfig.getInstance().screenName, AppConfig.getInstance().listener);
                return;
            }
            return;
        }
        if (AppConfig.getInstance().screenName == null || AppConfig.getInstance().screenName.isEmpty()) {
            return;
        }
        ActivityUtils.logEvent("cropshape_menu_adjustment_rotate", AppConfig.getInstance().screenName, AppConfig.getInstance().listener);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
