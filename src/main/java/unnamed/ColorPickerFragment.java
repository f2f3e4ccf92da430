/*
 * Builds and keeps in step a horizontal colour picker. onViewCreated reads the brand colours
 * stored in AppStateStore and the colors.json asset, merges them after fixed negative values into
 * colorItems, and binds a ColorPickerAdapter. refreshColorList then moves the selection and scroll
 * position based on the shared ViewDefaults.pendingText, and it is re-run on visibility and
 * configuration changes. Lifecycle callbacks drop the adapter and list view references.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Colour picker pane. Builds a horizontal list from the special entries,
 * the saved brand colours and the colours in colors.json.
 */
public class ColorPickerFragment extends BaseFragment3 {
	/**
	 * Found in onCreateView and nulled in onDestroyView; refreshColorList does nothing while it is
	 * null.
	 */
	public RecyclerView fontListView;
	/**
	 * Handed to the adapter as config when the adapter is built, so it must be set before
	 * onViewCreated for the adapter to receive it.
	 */
	public EditorFragment listener;
	public BrandJsonList brandConfig;
	public ColorPickerAdapter adapter = null;
	/**
	 * The adapter's full list: -11, the special entries as they were at build time, the brand
	 * colours, then the colors.json colours.
	 */
	public final ArrayList<Integer> colorItems = new ArrayList<Integer>();
	/**
	 * The adapter's data list. It starts as [-13, -12], and refreshColorList replaces index 1, so
	 * it must hold at least two entries.
	 */
	public final ArrayList<Integer> specialItems = new ArrayList<Integer>();
	/**
	 * Parsed brand colours, followed by one -12 when at least one colour parsed.
	 */
	public final ArrayList<Integer> brandColors = new ArrayList<Integer>();
	/**
	 * One-shot flag: when false, the next refresh with text keeps the current selection and
	 * scroll, then sets the flag back to true.
	 */
	public boolean autoScroll = true;
	public boolean proEnabled = false;
	public boolean isDarkMode = false;

	/**
	 * Needs specialItems, adapter and fontListView; before onViewCreated or after onDestroyView it
	 * returns without effect.
	 */
	public final void refreshColorList() {
		if (specialItems == null) {
		} else if (adapter != null) {
			if (fontListView == null) {
			} else if (ViewDefaults.pendingText != null) {
				// Empty pending text selects -4 and scrolls to the start without touching the
				// special entries.
				if (ViewDefaults.pendingText.isEmpty()) {
					adapter.resolveSelectedIndex(-4);
					fontListView.scrollToPosition(0);
					adapter.notifyDataSetChanged();
				} else {
					if (autoScroll) {
						adapter.resolveSelectedIndex(-5);
						fontListView.scrollToPosition(0);
					} else {
						autoScroll = true;
					}
					// Only specialItems, the adapter's data list, changes here; colorItems copied
					// its entries at build time and keeps the old value.
					specialItems.remove(1);
					specialItems.add(1, Integer.valueOf(Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.pendingText))));
					adapter.notifyDataSetChanged();
				}
			} else {
				// With no pending text, the default colour id is selected.
				adapter.resolveSelectedIndex(AppConstants2.defaultColorId);
				fontListView.scrollToPosition(0);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// This flag decides whether configuration changes refresh the list.
		isDarkMode = AppUtils2.isTablet(context);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (AppUtils2.isContextAlive(activity)) {
			if (!(isAdded())) {
			} else {
				// Refreshes only when isDarkMode was set in onAttach; exceptions from colour
				// parsing are caught and printed.
				if (isDarkMode) {
					try {
						refreshColorList();
					} catch (Throwable th) {
						th.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recorded so that onResume can detect a change in the ad-free purchase state.
		proEnabled = AppStateStore.getInstance().isPurchasedAdFree();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common_editor_color, container, false);
		try {
			fontListView = (RecyclerView) view.findViewById(R.id.listAllFont);
		} catch (Throwable th) {
			th.printStackTrace();
		}
		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter = null;
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (fontListView != null) {
			// Detaching the adapter first keeps the RecyclerView from holding it after the view is
			// gone.
			fontListView.setAdapter(null);
			fontListView = null;
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		if (adapter != null) {
			adapter = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Rebinds the visible rows only when the ad-free state changed since onCreate or the last
		// resume.
		if (proEnabled != AppStateStore.getInstance().isPurchasedAdFree()) {
			proEnabled = AppStateStore.getInstance().isPurchasedAdFree();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		JSONArray menu;
		super.onViewCreated(view, savedInstanceState);
		try {
			if (AppUtils2.isContextAlive(activity)) {
				if (!(isAdded())) {
				} else {
					// A missing asset or malformed JSON throws here and is caught by the outer
					// catch, so no adapter is built.
					menu = new JSONObject(AssetReader.readAsset(activity, "colors.json")).getJSONArray("colors");
					try {
						// Clearing first keeps a repeated view creation from appending duplicates.
						colorItems.clear();
						specialItems.clear();
						brandColors.clear();
						colorItems.add(Integer.valueOf(-11));
						specialItems.add(Integer.valueOf(-13));
						specialItems.add(Integer.valueOf(-12));
						// Copies the two special entries, giving [-11, -13, -12].
						colorItems.addAll(specialItems);
						String brandData = AppStateStore.getInstance().getBrandData();
						// Stored brand JSON is optional; a null or empty string skips the brand
						// block.
						if (brandData != null && !brandData.isEmpty()) {
							brandConfig = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
							if (brandConfig != null && brandConfig.getBrandColors() != null) {
								if (brandConfig.getBrandColors().size() > 0) {
									for (String rgb : brandConfig.getBrandColors()) {
										try {
											// Unparsable brand colours are skipped one at a time.
											// Example: "#ffffff" and "xyz" give one parsed colour,
											// after which -12 is appended.
											brandColors.add(Integer.valueOf(Color.parseColor(AppUtils2.normalizeColorCode(rgb))));
										} catch (RuntimeException e) {
											e.printStackTrace();
										}
									}
									if (!brandColors.isEmpty()) {
										brandColors.add(Integer.valueOf(-12));
									}
								}
							}
						}
						colorItems.addAll(brandColors);
						if (menu != null) {
							if (menu.length() > 0) {
								for (int i = 0; i < menu.length(); i++) {
									// Unlike the brand colours, one unparsable rgb entry here
									// throws to the catch below and leaves the list unbound.
									colorItems.add(Integer.valueOf(Color.parseColor(AppUtils2.normalizeColorCode(menu.getJSONObject(i).getString("rgb")))));
								}
							}
						}
						MultiListener2 itemListener = new MultiListener2(this, 12);
						ResourceCompat.getColor(activity, android.R.color.transparent);
						ResourceCompat.getColor(activity, R.color.color_dark);
						adapter = new ColorPickerAdapter(7);
						adapter.items = new ArrayList();
						adapter.data = new ArrayList();
						// Starts at -5; refreshColorList then picks the actual selection.
						adapter.selectedIndex = -5;
						adapter.source = itemListener;
						adapter.items = colorItems;
						adapter.data = specialItems;
						adapter.config = listener;
						LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
						layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
						// Relies on onCreateView having found the RecyclerView; a null
						// fontListView throws and is caught below.
						fontListView.setLayoutManager(layoutManager);
						fontListView.setAdapter(adapter);
						try {
							// Applies any pending text right after binding.
							refreshColorList();
						} catch (Throwable th) {
							th.printStackTrace();
						}
					} catch (Throwable th) {
						th.printStackTrace();
					}
				}
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		try {
			// Runs whether the fragment becomes visible or hidden; the null checks in
			// refreshColorList make early calls return without effect.
			refreshColorList();
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
}
