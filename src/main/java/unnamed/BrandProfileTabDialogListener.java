/*
 * Serves two callbacks of the tablet brand profile screen. A dialog click can open this app's
 * details page in system settings, and an insets listener pads the layout around the system bars,
 * keyboard and cutout. Both use the screen only through its public fields and methods.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.ui.fragment.brand_kit.BrandProfileActivityTab;
import androidx.core.view.WindowInsetsCompat;

/**
 * The tablet brand profile's twin of {@link BrandProfileCallback}: answers the dialog that sends
 * the user to this app's system settings (after storage access was denied for good), and fits the
 * screen to the window insets.
 */
public final class BrandProfileTabDialogListener implements DialogClickListener, ChoiceListener {
    public final BrandProfileActivityTab tab;

    public BrandProfileTabDialogListener(BrandProfileActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer value) {
        // The dialog is cancelled on every button, so answers other than positive need no further
        // handling.
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // Any throwable raised while starting settings is printed and swallowed, so the dialog
        // answer cannot crash the screen.
        try {
            if (AppUtils2.isContextAlive(tab)) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", tab.getPackageName(), null));
                // The screen gets request code 123 back in onActivityResult when the user returns
                // from settings.
                tab.startActivityForResult(intent, 123);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        androidx.core.graphics.Insets bars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.displayCutout());
        androidx.core.graphics.Insets top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());
        // One bottom value covers the navigation bar, keyboard and cutout together, so the content
        // sits above an open keyboard.
        int bottom = Math.max(bars.bottom, 0);
        if (tab.rootView != null) {
            tab.rootView.setPadding(0, 0, 0, bottom);
        }
        if (tab.toolbarView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.toolbarView.getLayoutParams();
            // This pushes the toolbar below the status bar or cutout.
            params.topMargin = Math.max(top.top, 0);
            tab.toolbarView.setLayoutParams(params);
        }
        if (tab.bottomInsetView != null) {
            ViewGroup.LayoutParams params = tab.bottomInsetView.getLayoutParams();
            // The spacer takes the same height as the root's bottom padding.
            params.height = bottom;
            tab.bottomInsetView.setLayoutParams(params);
        }
        // Returning CONSUMED stops child views from applying these insets again.
        return WindowInsetsCompat.CONSUMED;
    }
}
