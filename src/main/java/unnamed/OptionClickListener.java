/*
 * Runs one of five actions on a HomeCreateFragment, chosen by the initState given at construction.
 * States 0, 1 and 2 rebuild catalogItems: every entry except catalog id -7 is sorted with
 * IdComparator 7, 8 or 9, a new Category(-7, 0) is placed first, the adapter is refreshed, the
 * matching filter is highlighted and the popup is dismissed. State 3 sets ViewDefaults.endIndex to
 * -1 and calls openSearchResult with an empty string. Any other state builds a unit popup beside
 * txtSelectedUnit whose four options get PopupUnitClickListener instances.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Collections;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of the listener; picks the branch in onClick.
     */
    final public int initState;
    final public HomeCreateFragment mon;

    public OptionClickListener(HomeCreateFragment mon, int initState) {
        this.initState = initState;
        this.mon = mon;
    }

    @Override
    public final void onClick(View view) {
        switch (this . initState) {
            case 0:
                HomeCreateFragment fragment = this.mon;
                int selectedFilterId = fragment.selectedFilterId;
                // The list is rebuilt only when another filter is selected, but the popup is
                // dismissed in both cases.
                if (selectedFilterId != R.id.txt_op_most_popular) {
                    ArrayList changedItems = new ArrayList();
                    ArrayList allCategories = fragment.catalogItems;
                    if (allCategories != null && allCategories.size() > 0) {
                        for(int n = 0; n < fragment.catalogItems.size(); ++n) {
                            // Every -7 entry is dropped, so the result holds exactly one, at index
                            // 0; e.g. ids -7, 12 and 4 become Category(-7, 0) followed by 12 and 4
                            // in IdComparator(7) order.
                            if (((Category) fragment.catalogItems.get(n)).getCatalogId() != -7) {
                                changedItems.add((Category) fragment.catalogItems.get(n));
                            }
                        }

                        // When only -7 entries exist, the list is left untouched.
                        if (changedItems.size() > 0) {
                            Collections.sort(changedItems, new IdComparator(7));
                            fragment.catalogItems.clear();
                            fragment.catalogItems.add(0, new Category(-7, 0));
                            fragment.catalogItems.addAll(changedItems);
                        }
                    }

                    CatalogAdapter tempItems = fragment.categoryAdapter;
                    if (tempItems != null) {
                        // The adapter gets the same list object, and notifyDataSetChanged redraws
                        // every row.
                        tempItems.setItems(fragment.catalogItems, false, false);
                        fragment.categoryAdapter.notifyDataSetChanged();
                    }

                    fragment.highlightFilter(R.id.txt_op_most_popular);
                }

                HomeCreateFragment.dismissPopup(fragment.customRatioDialog);
                break;
            case 1:
                HomeCreateFragment fragment2 = this.mon;
                int i = fragment2.selectedFilterId;
                // Same rebuild as state 0, sorted with IdComparator(8) and highlighting the A–Z
                // filter.
                if (i != R.id.txt_op_sort_AZ) {
                    ArrayList sortedList = new ArrayList();
                    ArrayList originalList = fragment2.catalogItems;
                    if (originalList != null && originalList.size() > 0) {
                        for(int index = 0; index < fragment2.catalogItems.size(); ++index) {
                            if (((Category) fragment2.catalogItems.get(index)).getCatalogId() != -7) {
                                sortedList.add((Category) fragment2.catalogItems.get(index));
                            }
                        }

                        if (sortedList.size() > 0) {
                            Collections.sort(sortedList, new IdComparator(8));
                            fragment2.catalogItems.clear();
                            fragment2.catalogItems.add(0, new Category(-7, 0));
                            fragment2.catalogItems.addAll(sortedList);
                        }
                    }

                    CatalogAdapter next = fragment2.categoryAdapter;
                    if (next != null) {
                        next.setItems(fragment2.catalogItems, false, false);
                        fragment2.categoryAdapter.notifyDataSetChanged();
                    }

                    fragment2.highlightFilter(R.id.txt_op_sort_AZ);
                }

                HomeCreateFragment.dismissPopup(fragment2.customRatioDialog);
                break;
            case 2:
                HomeCreateFragment fragment3 = this.mon;
                int trialsFilterId = fragment3.selectedFilterId;
                // Same rebuild again, sorted with IdComparator(9) and highlighting the Z–A filter.
                if (trialsFilterId != R.id.txt_op_sort_ZA) {
                    ArrayList newList = new ArrayList();
                    ArrayList allTrials = fragment3.catalogItems;
                    if (allTrials != null && allTrials.size() > 0) {
                        for(int index = 0; index < fragment3.catalogItems.size(); ++index) {
                            if (((Category) fragment3.catalogItems.get(index)).getCatalogId() != -7) {
                                newList.add((Category) fragment3.catalogItems.get(index));
                            }
                        }

                        if (newList.size() > 0) {
                            Collections.sort(newList, new IdComparator(9));
                            fragment3.catalogItems.clear();
                            fragment3.catalogItems.add(0, new Category(-7, 0));
                            fragment3.catalogItems.addAll(newList);
                        }
                    }

                    CatalogAdapter adapter = fragment3.categoryAdapter;
                    if (adapter != null) {
                        adapter.setItems(fragment3.catalogItems, false, false);
                        fragment3.categoryAdapter.notifyDataSetChanged();
                    }

                    fragment3.highlightFilter(R.id.txt_op_sort_ZA);
                }

                HomeCreateFragment.dismissPopup(fragment3.customRatioDialog);
                break;
            case 3:
                ViewDefaults.endIndex = -1;

                HomeCreateFragment.openSearchResult(mon, "");
                break;
            default:
                HomeCreateFragment fragment4 = this.mon;
                Activity activity = fragment4.activity;
                // The popup is built only with a live activity, an added fragment and an anchor
                // view to place it by.
                if (activity != null && AppUtils2.isContextAlive(activity) && fragment4.isAdded() && fragment4.txtSelectedUnit != null) {
                    KeyboardUtils.hideKeyboard(fragment4.activity);
                    // The literal is the value of Context.LAYOUT_INFLATER_SERVICE.
                    LayoutInflater inflater = (LayoutInflater) fragment4.activity.getSystemService("layout_inflater");
                    View rootView = inflater.inflate(R.layout.popup_unit_window, null);
                    CardView cardView = rootView.findViewById(R.id.lay_popup_card_view);
                    cardView.setCardElevation(5.0F);
                    // The four unit views are stored on the fragment before
                    // HomeCreateFragment.selectUnit runs, since it receives only the fragment and
                    // selectedUnitId.
                    fragment4.txtPixelUnit = rootView.findViewById(R.id.txt_pixel);
                    fragment4.txtCentimeterUnit = rootView.findViewById(R.id.txt_centimeters);
                    fragment4.txtMillimeterUnit = rootView.findViewById(R.id.txt_millimeters);
                    fragment4.txtInchUnit = rootView.findViewById(R.id.txt_inches);
                    HomeCreateFragment.selectUnit(fragment4, fragment4.selectedUnitId);
                    // -2 is WRAP_CONTENT for width and height; true makes the popup focusable.
                    PopupWindow popupWindow = new PopupWindow(rootView, -2, -2, true);

                    try {
                        // A failure to set elevation is printed and the popup is still shown.
                        popupWindow.setElevation(20.0F);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    int[] locationArray = new int[2];
                    fragment4.txtSelectedUnit.getLocationInWindow(locationArray);
                    int anchorX = locationArray[0];
                    int anchorY = locationArray[1];
                    // The popup opens 105 dp left of and 40 dp below the anchor's window position;
                    // with the anchor at (400, 300) and dpToPx giving 210 and 80, it lands at
                    // (190, 380).
                    int popupX = (int)((float)anchorX - AppUtils.dpToPx(fragment4.activity, 105.0F));
                    int popupY = (int)((float)anchorY + AppUtils.dpToPx(fragment4.activity, 40.0F));
                    popupWindow.showAtLocation(fragment4.txtSelectedUnit, 0, popupX, popupY);
                    // Each option gets this listener, the popup and its own index: 0 pixel, 1
                    // centimeter, 2 millimeter, 3 inch.
                    fragment4.txtPixelUnit.setOnClickListener(new PopupUnitClickListener(this, popupWindow, 0));
                    fragment4.txtCentimeterUnit.setOnClickListener(new PopupUnitClickListener(this, popupWindow, 1));
                    fragment4.txtMillimeterUnit.setOnClickListener(new PopupUnitClickListener(this, popupWindow, 2));
                    fragment4.txtInchUnit.setOnClickListener(new PopupUnitClickListener(this, popupWindow, 3));
                }
        }

    }
}
