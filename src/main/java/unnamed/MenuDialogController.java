/*
 * Drives a dialog that shows a menu. A dialog item click performs the matching adapter entry,
 * closing the menu dismisses the dialog, and dismissing the dialog tells the presenter the menu
 * closed. dialog, menu and presenter must be set before any callback runs.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogController implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuCallback {
    public AlertDialog2 dialog;
    public MenuBuilder menu;
    public OverflowMenuPresenter presenter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MenuEntry menuEntry;
        OverflowMenuPresenter overflowMenuPresenter = this.presenter;
        // The adapter is created lazily the first time an item is clicked.
        if (overflowMenuPresenter.adapter == null) {
            overflowMenuPresenter.adapter = new OverflowMenuAdapter(overflowMenuPresenter);
        }
        MenuEntry item = overflowMenuPresenter.adapter.getItem(i);
        menuEntry = item;
        this.menu.performItemAction(menuEntry, 0);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // Dismisses when every menu is closing or when this dialog's own menu closes.
        if (z || menuBuilder == this.menu) {
            DialogWrapper dialogWrapper = this.dialog;
            if (dialogWrapper != null) {
                dialogWrapper.dismiss();
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.presenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        MenuBuilder menuBuilder = this.menu;
        // 82 is the Menu key and 4 is Back. A first key down with no repeat starts tracking, and a
        // later tracked, uncancelled key up closes the menu and dismisses the dialog. Any other
        // key, or a failed tracking check, goes to the menu as a shortcut.
        if (i == 82 || i == 4) {
            Window window;
            View decorView;
            KeyEvent.DispatcherState keyDispatcherState;
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                window = this.dialog.getWindow();
                if (!(window == null || (decorView = window.getDecorView()) == null || (keyDispatcherState = decorView.getKeyDispatcherState()) == null)) {
                    keyDispatcherState.startTracking(keyEvent, this);
                    return true;
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                window = this.dialog.getWindow();
                if (!(window == null || (decorView = window.getDecorView()) == null || (keyDispatcherState = decorView.getKeyDispatcherState()) == null || !keyDispatcherState.isTracking(keyEvent))) {
                    menuBuilder.close(true);
                    dialogInterface.dismiss();
                    return true;
                }
            }
        }
        return this.menu.performShortcut(i, keyEvent, 0);
    }

    @Override
    public final boolean onSubMenuSelected(MenuBuilder subMenuBuilder) {
        return false;
    }
}
