/*
 * Key listener for bottom sheet dialogs that dismisses the owning fragment when the back key is
 * released. The kind number fixed at construction decides which fragment class the stored fragment
 * is cast to before dismissSafely is called: 0 for BaseBottomSheetFragment, 1 for
 * BaseHelpSheetFragment, and any other value for BaseBottomSheetFragment2.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final BottomSheetDialogFragment fragment;
    /**
     * Must match the fragment's real class, otherwise the cast in onKey throws ClassCastException
     * on the first key event.
     */
    public final int kind;

    public DismissOnBackKeyListener(BottomSheetDialogFragment baseBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = baseBottomSheetFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        BottomSheetDialogFragment baseBottomSheetFragment = this.fragment;
        switch (this.kind) {
            case 0:
                BaseBottomSheetFragment bottomSheetFragment = (BaseBottomSheetFragment) baseBottomSheetFragment;
                // getClass() throws NullPointerException here if no fragment was given.
                bottomSheetFragment.getClass();
                // Only the back key's ACTION_UP counts; the matching ACTION_DOWN and every other
                // key return false and go to default handling.
                handled = keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
                if (handled) {
                    bottomSheetFragment.dismissSafely();
                }
                return handled;
            case 1:
                BaseHelpSheetFragment helpFragment = (BaseHelpSheetFragment) baseBottomSheetFragment;
                helpFragment.getClass();
                handled = keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
                if (handled) {
                    helpFragment.dismissSafely();
                }
                return handled;
            default:
                BaseBottomSheetFragment2 fragment = (BaseBottomSheetFragment2) baseBottomSheetFragment;
                fragment.getClass();

                handled = keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
                if (handled) {
                    fragment.dismissSafely();
                }
                return handled;
        }
    }
}
