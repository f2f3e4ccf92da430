package unnamed;

import android.view.View;

/**
 * One option of the downloaded-fonts sort popup: 0 default order, 1 A to Z, 2 Z to A. A click
 * stores the choice, closes the popup and re-sorts the list.
 */
public final class SortOptionClickListener implements View.OnClickListener {
    public final FilterPopupClickListener popup;
    public final int option;

    public SortOptionClickListener(FilterPopupClickListener popup, int option) {
        this.popup = popup;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        FontDownloadFragment fragment = popup.host;
        ObFontSessionManager.getSecondaryInstance().setSearchFilter(option);
        if (fragment.sortPopup != null && fragment.sortPopup.isShowing()) {
            fragment.sortPopup.dismiss();
        }
        fragment.applySavedFilter();
    }
}
