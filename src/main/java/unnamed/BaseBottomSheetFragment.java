/*
 * A bottom-sheet dialog base that the framework cannot cancel. It makes the window edge-to-edge
 * with transparent system bars and keeps the sheet fully expanded and not draggable. onAttach
 * records the context and whether the device is a tablet. onStart and onConfigurationChanged both
 * call adjustSheetLayout, which sizes the sheet from the current window bounds. Cancel and dismiss
 * both forward to dismissListener, which is cleared on detach and destroy. Subclasses can override
 * getStyleRes and canDismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bg.socialcardmaker.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public ItemEventListener2 dismissListener;
    /**
     * When true (tablet), adjustSheetLayout makes the sheet narrower instead of matching the
     * parent width.
     */
    public boolean fullWidth = false;
    public Context context;
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;

    @Override
    public final boolean isCancelable() {
        return false;
    }

    /**
     * Dismisses only while the fragment is attached and canDismiss agrees. The state-loss variant
     * avoids a throw after state is saved, and any exception is swallowed.
     */
    public final void dismissSafely() {
        try {
            if (isAdded() && canDismiss()) dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Hook for subclasses that must block dismissSafely.
     */
    public boolean canDismiss() {
        return true;
    }

    public int getStyleRes() {
        return R.style.BSDStyle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fullWidth = ActivityUtils.isTablet(context);
        this.context = context;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the Activity context or the listener after detach.
        context = null;
        dismissListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        dismissListener = null;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ItemEventListener2 l = dismissListener;
        if (l != null) l.onDialogClosed();
        super.onCancel(dialog);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ItemEventListener2 l = dismissListener;
        if (l != null) l.onDialogClosed();
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onCreateDialog, because setStyle only affects a dialog that has
        // not been created yet.
        setStyle(STYLE_NORMAL, getStyleRes());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // The dialog cannot be cancelled, so key events are handed to DismissOnBackKeyListener
            // instead.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DismissOnBackKeyListener(this, 0));
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // All window and sheet styling is wrapped so that any failure only prints a stack trace
        // and the sheet still shows.
        try {
            Dialog dialog = getDialog();
            if (dialog == null) return;

            Window window = dialog.getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                // API 29 and up also turn off the contrast scrim behind the navigation bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RenderNodeCompat.disableNavigationBarContrast(window);
                }
                // API 30 and up go through SdkCompat; older versions use the legacy layout flags
                // to draw behind the bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SdkCompat.disableFitsSystemWindows(window);
                } else {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }

                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // Resize mode lets the sheet content shrink when the soft keyboard opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                if (window.getDecorView() != null) {

                    DecorViewProxy proxy = new DecorViewProxy(window.getDecorView());
                    // Picks the controller by API level: 35 and up, then 30 to 34, then the legacy
                    // one for older versions.
                    InsetsController controller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new InsetsControllerApi35(window, proxy) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new InsetsControllerApi30(window, proxy) : new InsetsControllerLegacy(window, proxy);

                    controller.setLightStatusBars(false);
                    // Navigation bar icons are dark, except in TestimonialVideoFragment.
                    controller.setLightNavigationBars(!(this instanceof TestimonialVideoFragment));
                }
            }

            if (dialog instanceof BottomSheetDialog) {
                BottomSheetDialog bsd = (BottomSheetDialog) dialog;
                adjustSheetLayout(bsd);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ActivityUtils.isContextValid(context) && isAdded()) {

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the sheet again after rotation or a size change, using the new window bounds.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog && (BottomSheetDialog) getDialog() != null)
            adjustSheetLayout((BottomSheetDialog) getDialog());
    }

    /**
     * Worked example: a 1080x1920 window on a tablet gives width 1080 / 1.3 = 830 (truncated) and
     * max height 1920 * 95 / 100 = 1824. If there is no WindowManager, both sizes stay 0.
     */
    public final void adjustSheetLayout(BottomSheetDialog bsd) {
        FrameLayout sheet = bsd.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // Returns early when the sheet view is not inflated yet or the fragment has no activity.
        if (sheet == null || !isAdded() || getActivity() == null) return;

        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(sheet);

        WindowManager wm = getActivity().getWindowManager();
        int screenWidth = 0, screenHeight = 0;
        if (wm != null) {
            // API 30 and up read the current window bounds. Older versions read the real display
            // metrics, which include the system decorations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect bounds = wm.getCurrentWindowMetrics().getBounds();
                screenHeight = bounds.height();
                screenWidth = bounds.width();
            } else {
                Display d = wm.getDefaultDisplay();
                DisplayMetrics m = new DisplayMetrics();
                d.getRealMetrics(m);
                screenHeight = m.heightPixels;
                screenWidth = m.widthPixels;
            }
        }

        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        if (fullWidth) {
            params.width = (int) (Math.min(screenWidth, screenHeight) / 1.3f);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        sheet.setLayoutParams(params);

        behavior.setFitToContents(true);
        // Multiplying before dividing keeps integer precision; the sheet can never be taller than
        // 95% of the window.
        behavior.setMaxHeight(screenHeight * 95 / 100);
        behavior.setHideable(true);
        behavior.setDraggable(false);
        behavior.setSkipCollapsed(true);

        behavior.setPeekHeight(0);
        // This method runs on every start and every configuration change, so the single callback
        // is removed before it is added again.
        if (sheetCallback == null) sheetCallback = new SheetStateCallback(this);
        behavior.removeBottomSheetCallback(sheetCallback);
        behavior.addBottomSheetCallback(sheetCallback);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
