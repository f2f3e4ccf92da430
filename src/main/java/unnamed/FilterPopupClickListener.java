/*
 * Click handler for FontDownloadFragment: mode 0 shows the error progress bar and refetches
 * downloaded families, and any other mode opens the sort popup next to the filter list. The popup
 * path fills the fragment's three option TextViews and sortPopup, then gives each option a
 * SortOptionClickListener that receives this listener and the option index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class FilterPopupClickListener implements View.OnClickListener {
    public final int mode;
    public final FontDownloadFragment host;

    public FilterPopupClickListener(FontDownloadFragment fontDownloadFragment, int i) {
        this.mode = i;
        this.host = fontDownloadFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FontDownloadFragment fontDownloadFragment = host;
                fontDownloadFragment.errorProgressBar.setVisibility(View.VISIBLE);
                fontDownloadFragment.fetchDownloadedFamilies();
                return;
            default:
                final FontDownloadFragment fontDownloadFragment2 = host;
                // Stops when the activity is gone, before any view is inflated from it.
                if (fontDownloadFragment2.activity == null || !ActivityUtils.isAlive(fontDownloadFragment2.activity)) {
                    return;
                }
                FontDownloadFragment.hideKeyboard(fontDownloadFragment2);
                // Inflated with no parent because the PopupWindow, not a layout, hosts the view.
                View inflate = ((LayoutInflater) fontDownloadFragment2.activity.getSystemService("layout_inflater")).inflate(LayoutIds.ob_font_popup_filter_window, null);
                ((CardView) inflate.findViewById(ViewIds.lay_popup_card_view)).setCardElevation(5.0f);
                fontDownloadFragment2.txtOpDefault = (TextView) inflate.findViewById(ViewIds.txt_op_default);
                fontDownloadFragment2.txtOpSortAZ = (TextView) inflate.findViewById(ViewIds.txt_op_sort_AZ);
                fontDownloadFragment2.txtOpSortZA = (TextView) inflate.findViewById(ViewIds.txt_op_sort_ZA);
                // Marks the current filter before the popup appears.
                fontDownloadFragment2.highlightSortOption(fontDownloadFragment2.mSelectedFilter);
                // -2 is WRAP_CONTENT for width and height; focusable true lets the popup take
                // focus.
                fontDownloadFragment2.sortPopup = new PopupWindow(inflate, -2, -2, true);
                // A failure setting elevation is only printed, so the popup still shows.
                try {
                    fontDownloadFragment2.sortPopup.setElevation(20.0f);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                int[] iArr = new int[2];
                fontDownloadFragment2.layFilterList.getLocationInWindow(iArr);
                int x = iArr[0];
                int y = iArr[1];
                // Gravity 0 places the popup at window coordinates, 160 px left of the list's left
                // edge; a list at (500, 300) gives (340, 300).
                fontDownloadFragment2.sortPopup.showAtLocation(fontDownloadFragment2.layFilterList, 0, x - 160, y);
                View txtOpDefault = fontDownloadFragment2.txtOpDefault;
                if (txtOpDefault != null) {
                    // Indexes 0, 1 and 2 go to the default, A–Z and Z–A option views.
                    txtOpDefault.setOnClickListener(new SortOptionClickListener(this, 0));
                }
                View txtOpSortAZ = fontDownloadFragment2.txtOpSortAZ;
                if (txtOpSortAZ != null) {
                    txtOpSortAZ.setOnClickListener(new SortOptionClickListener(this, 1));
                }
                View txtOpSortZA = fontDownloadFragment2.txtOpSortZA;
                if (txtOpSortZA != null) {
                    txtOpSortZA.setOnClickListener(new SortOptionClickListener(this, 2));
                    return;
                }
                return;
        }
    }
}
