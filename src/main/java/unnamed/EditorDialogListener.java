package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

/**
 * Editor callbacks, one class for several roles picked by kind:
 * 0 - a press outside the colour picker overlay closes the overlay of the CardEditorFragment;
 * 1 - the "stop editing?" confirmation of the EditorFragment: yes leaves the editor screen;
 * 2 - end of the background job started by CardEditorFragment.runWithCallbacks: the page is
 *     marked changed and undo/redo refreshed;
 * 3 - the "edit profile?" question of the CardEditorFragment when a brand kit field is empty:
 *     yes opens the brand profile screen.
 */
public final class EditorDialogListener implements ColorPickerOverlay.OnOutsideTouchListener, DialogClickListener, CheckListener {

    public final Object target;
    public final int kind;

    public EditorDialogListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onOutsideTouch() {
        if (kind != 0) {
            return;
        }
        CardEditorFragment fragment = (CardEditorFragment) target;
        ColorPickerOverlay picker = fragment.colorPicker3;
        if (picker != null) {
            if (fragment.frameContainer != null) {
                fragment.frameContainer.removeView(picker);
            }
            picker.release();
            fragment.colorPicker3 = null;
        }
        // The editor was disabled while the overlay was up.
        fragment.enabled = true;
        if (fragment.listener != null) {
            fragment.listener.setPagerUserInput(true);
        }
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer fromAlertDialog) {
        if (dialog != null) {
            dialog.cancel();
        }
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        switch (kind) {
            case 1: {
                Activity activity = ((EditorFragment) target).hostActivity;
                if (AppUtils2.isContextAlive(activity)) {
                    activity.finish();
                }
                return;
            }
            case 3: {
                CardEditorFragment fragment = (CardEditorFragment) target;
                Activity activity = fragment.activity;
                if (AppUtils2.isContextAlive(activity) && fragment.isAdded()) {
                    Class<?> screen = AppUtils2.isTablet(activity) ? BrandProfileActivityTab.class : BrandProfileActivity.class;
                    fragment.startActivity(new Intent(activity, screen));
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onResult(Object result) {
        if (kind != 2) {
            return;
        }
        CardEditorFragment fragment = (CardEditorFragment) target;
        if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            fragment.hasChanges = true;
            fragment.updateUndoRedoButtons();
        }
    }
}
