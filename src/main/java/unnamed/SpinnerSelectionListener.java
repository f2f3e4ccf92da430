/*
 * When a real position (not -1) is selected, calls setListSelectionHidden(false) on the owner's
 * popupWindow if it exists; clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
   public final PopupWindowHolder owner;

   public SpinnerSelectionListener(PopupWindowHolder owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      if(position != -1) {
         bA listView = this.owner.popupWindow;
         if(listView != null) {
            listView.setListSelectionHidden(false);
         }
      }

   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
