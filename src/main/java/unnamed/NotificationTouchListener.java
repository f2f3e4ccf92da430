package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the settings screen's notification row (kind 0) and its switch (kind 1). The
 * switch only mirrors the system setting, so a finished tap opens the app's notification settings
 * instead of toggling it; every touch on the switch is consumed.
 */
public final class NotificationTouchListener implements View.OnTouchListener {
    public final SettingFragment fragment;
    public final int kind;

    public NotificationTouchListener(SettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            SettingFragment.openNotificationSettings(fragment);
        }
        return true;
    }
}
