/*
 * Reacts to typing in the icon picker's search field, and only onTextChanged acts; the before and
 * after callbacks return without effect in every mode. Mode 0 just resets previousQuery when the
 * text becomes blank. Any other mode restyles the search box, debounces a delayed search and
 * filters the full icon list by name. It then pushes that result into the adapter and toggles the
 * empty view.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.bg.socialcardmaker.R;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;

public final class IconSearchWatcher implements TextWatcher {
   public final int mode;
   public final ObIconsPickerIconsActivityTab tab;

   public IconSearchWatcher(ObIconsPickerIconsActivityTab tab, int mode) {
      this.mode = mode;
      this.tab = tab;
   }

   private final void onAfterTextEditable(Editable editable) {
   }

   private final void onAfterTextEvent(Editable editable) {
   }

   private final void onChangedEditable(CharSequence text, int start, int before, int count) {
   }

   private final void onChangedEvent(CharSequence text, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      switch(this.mode) {
      case 0:
         return;
      case 1:
         return;
      default:
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      switch(this.mode) {
      case 0:
         return;
      case 1:
         return;
      default:
      }
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      ObIconsPickerIconsActivityTab tab = this.tab;
      switch(this.mode) {
      case 0:
         // Empty or whitespace-only text resets previousQuery to empty.
         if (text != null) {
            String trimmed = text.toString().trim();
            if (trimmed != null && trimmed.isEmpty()) {
               tab.previousQuery = "";
            }
         }
         return;
      default:
         // Non-empty text shows the selected border and clear button and hides the search icon.
         // This restyle is skipped unless all three views are non-null.
         if (text.length() > 0) {
            View container = tab.searchContainer;
            if (container != null && tab.clearButton != null && tab.searchIcon != null) {
               container.setBackground(ContextCompat.getDrawable(tab, R.drawable.ob_icon_picker_search_square_border_selected));
               tab.clearButton.setVisibility(View.VISIBLE);
               tab.searchIcon.setVisibility(View.GONE);
            }
         } else {
            // Hide the soft keyboard once the query is cleared
            if (AppUtils2.isActivityAlive(tab) && tab.searchEditText != null) {
               ((InputMethodManager)tab.getApplicationContext().getSystemService("input_method"))
                     .hideSoftInputFromWindow(tab.searchEditText.getWindowToken(), 0);
            }

            // Empty text restores the plain border, hides the clear button and shows the search
            // icon again.
            View container = tab.searchContainer;
            if (container != null && tab.clearButton != null && tab.searchIcon != null) {
               container.setBackground(ContextCompat.getDrawable(tab, R.drawable.ob_icon_picker_search_square_border));
               tab.clearButton.setVisibility(View.GONE);
               tab.searchIcon.setVisibility(View.VISIBLE);
            }
         }

         tab.currentQuery = text.toString();
         if (tab.searchHandler == null) {
            tab.searchHandler = new Handler();
         }

         // Removing the pending runnable first debounces the search, so only the last change
         // within 2000 ms runs searchRunnable. skipDelayedSearch suppresses one posting and is
         // reset right after, so it affects a single change.
         tab.searchHandler.removeCallbacks(tab.searchRunnable);
         if (!tab.skipDelayedSearch) {
            if (tab.searchHandler == null) {
               tab.searchHandler = new Handler();
            }

            tab.searchHandler.postDelayed(tab.searchRunnable, 2000L);
         }

         tab.skipDelayedSearch = false;
         String query = text.toString();
         IconsPickerData filtered = new IconsPickerData();
         // Matching is a case-insensitive substring test on the icon name, and null icons or names
         // are skipped. For example, query "Arr" matches "arrow-left".
         for (IconItem icon : tab.allIcons.getIconArrayList()) {
            if (icon != null && icon.getIconName() != null
                  && icon.getIconName().toLowerCase().contains(query.toLowerCase())) {
               filtered.getIconArrayList().add(icon);
            }
         }

         // An empty result shows the not-found string followed by the field text in quotes, for
         // example " 'xyz'.", and swaps the list for the empty view.
         if (filtered.getIconArrayList().isEmpty()) {
            if (tab.emptyMessageText != null) {
               StringBuilder builder = new StringBuilder().append(" '" + tab.searchEditText.getText().toString() + "'.");
               tab.emptyMessageText.setText(tab.getResources().getString(R.string.obIconsPicker_not_find) + builder);
            }

            View emptyView = tab.emptyView;
            if (emptyView != null && tab.iconListView != null) {
               emptyView.setVisibility(View.VISIBLE);
               tab.iconListView.setVisibility(View.GONE);
            }
         } else {
            View emptyView = tab.emptyView;
            if (emptyView != null && tab.iconListView != null) {
               emptyView.setVisibility(View.GONE);
               tab.iconListView.setVisibility(View.VISIBLE);
            }
         }

         // Text made only of spaces, like "  ", is treated as no filter, and the result is
         // replaced by the full icon list. Empty text skips this branch, but every name contains
         // the empty string, so it already yields all named icons.
         if (query.trim().length() == 0 && query.contains(" ")) {
            filtered.getIconArrayList().clear();
            filtered.getIconArrayList().addAll(tab.allIcons.getIconArrayList());
            if (tab.emptyView != null && tab.iconListView != null && !filtered.getIconArrayList().isEmpty()) {
               tab.emptyView.setVisibility(View.GONE);
               tab.iconListView.setVisibility(View.VISIBLE);
            }
            IconAdapter adapter = tab.iconAdapter;
            if (adapter != null) {
               adapter.iconList = filtered;
               adapter.notifyDataSetChanged();
            }
         } else {
            IconAdapter adapter = tab.iconAdapter;
            if (adapter != null) {
               adapter.iconList = filtered;
               adapter.notifyDataSetChanged();
            }
         }

         // previousQuery is cleared after every change in this mode.
         tab.previousQuery = "";
         return;
      }
   }
}
