package unnamed;

import android.widget.CompoundButton;

/**
 * Change listener of the editor switches on the settings screen: kind 0 snapping, 1 gridlines,
 * 2 haptic feedback, 3 safe area. Each stores the new state (with the snapping and gridlines
 * coupling) through the fragment's handlers.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment fragment;
    public final int kind;

    public SwitchCheckedListener(SettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                SettingFragment.onSnappingCheckedChanged(fragment);
                break;
            case 1:
                SettingFragment.onGridlinesCheckedChanged(fragment);
                break;
            case 2:
                SettingFragment.onHapticCheckedChanged(fragment);
                break;
            case 3:
                SettingFragment.onSafeAreaCheckedChanged(fragment);
                break;
            default:
                break;
        }
    }
}
