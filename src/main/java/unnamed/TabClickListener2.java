/*
 * Click handler for the font picker's main tab screen, where mode picks one of four actions on the
 * shared ObFontMainActivityTab. It can select the first tab, open a file picker or ask for storage
 * permission, open the font base screen, or launch the fragment activity with
 * EXTRA_FRAGMENT_SIGNUP set to 3. The last two guard their launch with the activity's
 * isClickLocked flag, post a DispatchRunnable2 with their own mode 500 ms later, and close the
 * menu.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivityTab;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivityTab;

public final class TabClickListener2 implements View.OnClickListener {
    public final ObFontMainActivityTab tab;
    public final int mode;

    public TabClickListener2(ObFontMainActivityTab obFontMainActivityTab, int mode) {
        this.mode = mode;
        this.tab = obFontMainActivityTab;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ObFontMainActivityTab obFontMainActivityTab = this.tab;
        switch (i) {
            case 0:
                // The selection is stored on the activity first, and showSelectedTab is then
                // called to display it.
                obFontMainActivityTab.selectedTab = 0;
                obFontMainActivityTab.showSelectedTab();
                return;
            case 1:
                int sdkInt = Build.VERSION.SDK_INT;
                // API 33 and above takes this path; older versions call checkStoragePermission instead.
                if (sdkInt >= 33) {
                    // The permission prompt view is hidden before the picker opens through the
                    // activity's filePickerLauncher.
                    View permissionView = obFontMainActivityTab.permissionView;
                    if (permissionView != null) {
                        permissionView.setVisibility(View.GONE);
                    }
                    obFontMainActivityTab.openFilePicker(obFontMainActivityTab.filePickerLauncher);
                    return;
                }
                String tag = ObFontMainActivityTab.TAG;
                obFontMainActivityTab.checkStoragePermission();
                return;
            case 2:
                // The launch step runs only while isClickLocked is false and sets it first, so repeat taps
                // skip it; closeMenu still runs on every tap.
                if (!obFontMainActivityTab.isClickLocked) {
                    obFontMainActivityTab.isClickLocked = true;
                    ObFontConfigManager.getInstance().getClass();
                    ObFontConfigManager.openFontBaseScreen(obFontMainActivityTab);
                    // new Handler() uses the looper of the calling thread, which is the main
                    // thread for click callbacks, so DispatchRunnable2 runs there after 500 ms.
                    new Handler().postDelayed(new DispatchRunnable2(this, 2), 500L);
                }
                ObFontMainActivityTab.closeMenu(obFontMainActivityTab);
                return;
            default:
                if (!obFontMainActivityTab.isClickLocked) {
                    obFontMainActivityTab.isClickLocked = true;
                    try {
                        // ActivityUtils.useTabLayout decides between the tab and the plain
                        // fragment activity; a failed start is only printed.
                        Intent intent = new Intent(obFontMainActivityTab, ActivityUtils.useTabLayout(obFontMainActivityTab) ? ObFontBaseFragmentActivityTab.class : ObFontBaseFragmentActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
                        obFontMainActivityTab.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Posted whether or not startActivity threw, so the follow-up runnable runs in
                    // both cases.
                    new Handler().postDelayed(new DispatchRunnable2(this, 3), 500L);
                }
                ObFontMainActivityTab.closeMenu(obFontMainActivityTab);
                return;
        }
    }
}
