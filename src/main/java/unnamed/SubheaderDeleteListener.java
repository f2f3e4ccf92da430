package unnamed;

import com.ui.fragment.brand_kit.BrandProfileActivityTab;

/**
 * Tablet brand profile: the colour picker's choice (onItemRenamed(color, hex)) is added to the
 * brand colours unless it is already there; the tablet twin of {@link BrandProfileCallbacks}.
 */
public final class SubheaderDeleteListener implements ItemChangeListener {
    public final BrandProfileActivityTab activity;

    public SubheaderDeleteListener(BrandProfileActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
    }

    @Override
    public void onItemRenamed(int color, String hex) {
        ActivityUtils.hideKeyboard(activity);
        String value = AppUtils2.addHashPrefix(hex);
        if (activity.colorList.contains(value)) {
            return;
        }
        activity.colorList.add(value);
        if (activity.colorsAdapter != null) {
            activity.colorsAdapter.notifyDataSetChanged();
        }
        activity.enableSaveButton();
    }
}
