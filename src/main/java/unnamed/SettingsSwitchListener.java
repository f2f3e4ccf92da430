package unnamed;

import android.widget.CompoundButton;

/**
 * Switches of the "about us" settings dialog; {@code kind} 0 turns the API cache on or off, 1 the
 * usage analytics. The choice is stored in the app settings at once.
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final AboutUsFragment fragment;
    public final int kind;

    public SettingsSwitchListener(AboutUsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            AppStateStore.getInstance().setCacheEnabled(checked);
        } else {
            AppStateStore.getInstance().setSmartLookEnabled(checked);
        }
    }
}
