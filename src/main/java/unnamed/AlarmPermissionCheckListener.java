/*
 * Saves a checkbox's checked state as the "is_alarm_permission_dialog_show" boolean through the
 * SharedPreferences editor held by AppStateStore. Both branches of the switch write the same key
 * in the same way, so the stored result is the same whatever mode the constructor was given.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

public final class AlarmPermissionCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the switch branch: 0 takes the first case and any other value takes the default.
     */
    public final int mode;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                int i = BusinessCardMainActivity.DEFAULT_FLAG;
                AppStateStore appStateStore = AppStateStore.getInstance();
                ((SharedPreferences.Editor) appStateStore.sink).putBoolean("is_alarm_permission_dialog_show", isChecked);
                ((SharedPreferences.Editor) appStateStore.sink).apply();
                return;
            default:
                int i2 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                AppStateStore appStateStore2 = AppStateStore.getInstance();
                ((SharedPreferences.Editor) appStateStore2.sink).putBoolean("is_alarm_permission_dialog_show", isChecked);
                ((SharedPreferences.Editor) appStateStore2.sink).apply();
                return;
        }
    }

    public AlarmPermissionCheckListener(int mode) {
        this.mode = mode;
    }
}
