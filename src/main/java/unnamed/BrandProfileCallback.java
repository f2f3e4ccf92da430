/*
 * Binds one callback object to a brand-profile activity and gives it two roles. As a dialog click
 * handler, a positive button sends the user to this app's system settings page. As an insets
 * listener, it fits the activity's container, top view and bottom view around the system bars and
 * the keyboard. Both methods work only through the shared activity reference and the views it
 * holds.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.ui.fragment.brand_kit.BrandProfileActivity;
import androidx.core.view.WindowInsetsCompat;

public final class BrandProfileCallback implements DialogClickListener, ChoiceListener {
    public final BrandProfileActivity activity;

    public BrandProfileCallback(BrandProfileActivity brandProfileActivity) {
        this.activity = brandProfileActivity;
    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int n, Integer value) {
        // The dialog is cancelled for every button first, and only the positive button, which has
        // the value -1, goes on to open settings.
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
        if (n != -1) {
            return;
        }
        BrandProfileActivity brandProfileActivity = this.activity;
        // Open the system settings page of this app
        try {
            // Nothing opens once the activity is gone, and any failure while starting the settings
            // screen is only printed.
            if (AppUtils2.isContextAlive(brandProfileActivity)) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", brandProfileActivity.getPackageName(), null));
                // The return from settings reaches the activity's result handler under request
                // code 123.
                brandProfileActivity.startActivityForResult(intent, 123);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // For the bottom edge, the largest of the navigation bar, keyboard and cutout insets is
        // used. For example, a 48 px bar with a 300 px keyboard gives 300.
        androidx.core.graphics.Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.displayCutout());
        androidx.core.graphics.Insets insets22 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());
        int n = Math.max(insets2.bottom, 0);
        BrandProfileActivity brandProfileActivity = activity;
        View view2 = brandProfileActivity.container;
        if (view2 != null) {
            view2.setPadding(0, 0, 0, n);
        }
        // The top view's margin, rather than its padding, is set to the status bar height, so it
        // sits below the bar.
        if ((view2 = brandProfileActivity.topView) != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view2.getLayoutParams();
            marginLayoutParams.topMargin = Math.max(insets22.top, 0);
            brandProfileActivity.topView.setLayoutParams(marginLayoutParams);
        }
        if ((view2 = brandProfileActivity.bottomView) != null) {
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            layoutParams.height = n;
            brandProfileActivity.bottomView.setLayoutParams(layoutParams);
        }
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
