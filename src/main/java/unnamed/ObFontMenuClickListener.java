/*
 * Routes clicks from the font screen's menu to ObFontMainActivity according to the action code
 * fixed at construction. Code 0 shows tab 0, code 1 checks storage permission or opens the file
 * picker, code 2 opens the font base screen, and any other code starts the base fragment activity
 * with a signup extra. Codes 2 and above use the activity's isClickLocked flag to drop repeat taps
 * and post a DispatchRunnable2 after 500 ms. They close the menu whether or not the tap was
 * accepted.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivityTab;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

public final class ObFontMenuClickListener implements View.OnClickListener {
    public final int actionType;
    public final ObFontMainActivity activity;

    public ObFontMenuClickListener(ObFontMainActivity obFontMainActivity, int actionType) {
        this.actionType = actionType;
        this.activity = obFontMainActivity;
    }

    @Override
    public final void onClick(View view) {
        ObFontMainActivity mainActivity = this.activity;
        switch (this.actionType) {
            case 0:
                mainActivity.selectedTab = 0;
                mainActivity.showSelectedTab();
                return;
            case 1:
                // Below Android 13 the tap goes through the storage permission check. From Android
                // 13 on, it hides the permission view and opens the picker directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    String str = ObFontMainActivity.TAG;
                    mainActivity.checkStoragePermission();
                    return;
                }
                View permissionView = mainActivity.permissionView;
                if (permissionView != null) {
                    permissionView.setVisibility(View.GONE);
                }
                mainActivity.openFilePicker(mainActivity.filePickerLauncher);
                return;
            case 2:
                if (!mainActivity.isClickLocked) {
                    // The flag is set before the screen opens, so a second tap within the delay
                    // finds it set and only closes the menu.
                    mainActivity.isClickLocked = true;
                    ObFontConfigManager.getInstance().getClass();
                    ObFontConfigManager.openFontBaseScreen(mainActivity);
                    new Handler().postDelayed(new DispatchRunnable2(this, 0), 500L);
                }
                ObFontMainActivity.closeMenu(mainActivity);
                return;
            default:
                if (!mainActivity.isClickLocked) {
                    mainActivity.isClickLocked = true;
                    try {
                        // Tablets get the tab variant of the base activity. A failed start is only
                        // logged, and the delayed runnable is still posted.
                        Intent intent = new Intent(mainActivity, ActivityUtils.isTablet(mainActivity) ? ObFontBaseFragmentActivityTab.class : ObFontBaseFragmentActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
                        mainActivity.startActivity(intent);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    new Handler().postDelayed(new DispatchRunnable2(this, 1), 500L);
                }
                ObFontMainActivity.closeMenu(mainActivity);
                return;
        }
    }
}
