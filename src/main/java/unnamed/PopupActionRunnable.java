/*
 * Runs one deferred action on a StickerLinkDialog, chosen by actionType, and only when canShowUi
 * holds at run time. 0 shows the link-type popup, 1 applies the link, 2 dismisses the popup and
 * then the dialog, 3 opens the link, and any other value shows a dialog through DialogManager.
 */
package unnamed;

import android.app.Activity;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

public final class PopupActionRunnable implements Runnable {
  public final int actionType;
  
  public final StickerLinkDialog owner;
  
  public PopupActionRunnable(StickerLinkDialog owner, int actionType) {
    this.actionType = actionType;
    this.owner = owner;
  }
  
  @Override
  public final void run() {
    StickerLinkDialog stickerLinkDialog = this.owner;
    switch (this.actionType) {
      case 0:
        if (stickerLinkDialog.canShowUi())
          stickerLinkDialog.showLinkTypePopup(); 
        return;
      case 1:
        if (stickerLinkDialog.canShowUi())
          stickerLinkDialog.applyLink(); 
        return;
      case 2:
        if (stickerLinkDialog.canShowUi()) {
          // The popup is dismissed before the dialog itself, and only when it exists.
          PopupWindow popupWindow = stickerLinkDialog.popupWindow;
          if (popupWindow != null)
            StickerLinkDialog.dismissPopup(popupWindow); 
          stickerLinkDialog.dismissSafely();
        } 
        return;
      case 3:
        if (stickerLinkDialog.canShowUi())
          stickerLinkDialog.openLink(); 
        return;
      default:
        if (stickerLinkDialog.canShowUi() && stickerLinkDialog.canShowUi()) {
          DialogManager dialogManager = DialogManager.getInstance();
          FragmentManager fragmentManager = stickerLinkDialog.getChildFragmentManager();
          Activity activity = stickerLinkDialog.activity;
          CacheLock cacheLock = new CacheLock(25);
          DialogManager.showDialog(fragmentManager, activity, 1, cacheLock);
        } 
        return;
    } 
  }
}
