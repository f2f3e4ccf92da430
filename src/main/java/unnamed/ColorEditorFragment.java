/*
 * Shows a row of colour swatches for the editor. onViewCreated builds two lists, colorItems (fixed
 * leading values, the custom pair, brand colours from stored brand data, then colours from the
 * colors.json asset) and customColors, and hands both to a ColorPickerAdapter that keeps the same
 * list objects. refreshColorPanel later rewrites the second custom entry from
 * ViewDefaults.nameText or resets the adapter's selection. showColorPanel makes the panel visible
 * and then refreshes. View references are dropped in onDestroyView and rebuilt on the next
 * onViewCreated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorEditorFragment extends BaseFragment3 {
   public static final int DEFAULT_TYPE = 0;
   public RecyclerView fontList;
   public LinearLayout tintContainer;

   public BrandJsonList brandConfig;
   public EditorFragment colorPicker;
   public boolean premium;

   /**
    * Created in onViewCreated and nulled in onDestroyView; refresh does nothing while it is null.
    */
   public ColorPickerAdapter adapter = null;
   public final ArrayList colorItems = new ArrayList<>();
   /**
    * Shared with the adapter as its data; refreshColorPanel overwrites index 1, so the list must
    * hold at least two entries, which onViewCreated ensures.
    */
   public final ArrayList customColors = new ArrayList<>();
   public final ArrayList brandColorItems = new ArrayList<>();
   /**
    * While true, each refresh with text resets the selection and scrolls to the start; a false
    * value skips that once and is then set back to true.
    */
   public boolean skipScroll = true;
   public boolean tablet = false;

   public final void refreshColorPanel() {
      if (customColors != null && adapter != null && fontList != null) {
         // Null and empty text both reset the selection with -4 and scroll to the first item.
         if (ViewDefaults.nameText != null) {
            if (ViewDefaults.nameText.isEmpty()) {
               adapter.resolveSelectedIndex(-4);
               fontList.scrollToPosition(0);
               adapter.notifyDataSetChanged();
            } else {
               if (skipScroll) {
                  adapter.resolveSelectedIndex(-5);
                  fontList.scrollToPosition(0);
               } else {
                  skipScroll = true;
               }

               // A valid colour string replaces customColors[1], and colorItems keeps its earlier
               // copy; an unparsable one makes Color.parseColor throw IllegalArgumentException,
               // which showColorPanel catches.
               this.customColors.set(1, Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.nameText)));
               adapter.notifyDataSetChanged();
            }
         } else {
            adapter.resolveSelectedIndex(-4);
            fontList.scrollToPosition(0);
            adapter.notifyDataSetChanged();
         }
      }

   }

   public final void showColorPanel() {
      // Catches every Throwable, so a failure during refresh is only logged.
      try {
         int selectedPosition = ViewDefaults.selectedPosition;
         LinearLayout container = this.tintContainer;
         if (container != null) {
            container.setVisibility(View.VISIBLE);
         }

         this.refreshColorPanel();
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      tablet = AppUtils2.isTablet(context);
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
      if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.tablet) {
         this.showColorPanel();
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      premium = AppStateStore.getInstance().isPurchasedAdFree();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
      View view = inflater.inflate(R.layout.fragment_common_editor_color, viewGroup, false);

      try {
         this.tintContainer = (LinearLayout)view.findViewById(R.id.tintColorMain);
         this.fontList = (RecyclerView)view.findViewById(R.id.listAllFont);
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return view;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      RecyclerView list = this.fontList;
      if (list != null) {
         // Detaching the adapter and clearing the fields leaves the fragment holding no old views;
         // onViewCreated builds a fresh adapter for the next view.
         list.setAdapter(null);
         this.fontList = null;
      }

      LinearLayout linearLayout = this.tintContainer;
      if (linearLayout != null) {
         linearLayout.removeAllViews();
         this.tintContainer = null;
      }

      if (this.adapter != null) {
         this.adapter = null;
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // Only when the stored ad-free flag differs from the cached one does it set premium to true
      // and redraw every item.
      if (this.premium != AppStateStore.getInstance().isPurchasedAdFree()) {
         this.premium = true;
         ColorPickerAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
         }
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      ArrayList customColors = this.customColors;
      ArrayList colorItems = this.colorItems;
      if (AppUtils2.isContextAlive(this.activity)) {
         try {
            // The asset is read and parsed before any list is cleared, so a read or JSON failure
            // keeps the previous contents.
            String json = AssetReader.readAsset(this.activity, "colors.json");
            JSONArray colors = (new JSONObject(json)).getJSONArray("colors");
            colorItems.clear();
            customColors.clear();
            ArrayList brandColors = this.brandColorItems;
            brandColors.clear();
            // Resulting order with two valid brand colours and three asset colours: [-11, -13,
            // -12, b1, b2, -12, c1, c2, c3].
            colorItems.add(-11);
            customColors.add(-13);
            customColors.add(-12);
            // Copies the two custom entries as they are now; later changes to customColors do not
            // alter colorItems.
            colorItems.addAll(customColors);
            String brandData = AppStateStore.getInstance().getBrandData();
            if (brandData != null && !brandData.isEmpty()) {
               // Any exception in this block, such as bad JSON, stops further additions; an
               // unparsable colour is skipped. The adapter is still built from whatever was collected.
               BrandJsonList brand = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
               this.brandConfig = brand;
               if (brand != null && brand.getBrandColors() != null && this.brandConfig.getBrandColors().size() > 0) {
                  for (String brandColor : this.brandConfig.getBrandColors()) {
                     try {
                        brandColors.add(Color.parseColor(AppUtils2.normalizeColorCode(brandColor)));
                     } catch (RuntimeException e) {
                        e.printStackTrace();
                     }
                  }

                  // The trailing -12 is added only when at least one brand colour parsed.
                  if (!brandColors.isEmpty()) {
                     brandColors.add(-12);
                  }
               }
            }

            colorItems.addAll(brandColors);
            if (colors != null && colors.length() > 0) {
               for(int index = 0; index < colors.length(); ++index) {
                  // An asset colour that fails to parse throws and ends the loop, which drops the
                  // remaining asset colours; the adapter is still built below.
                  colorItems.add(Color.parseColor(AppUtils2.normalizeColorCode(colors.getJSONObject(index).getString("rgb"))));
               }
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }

         Activity activity = this.activity;
         TaggedHolder2 clickHandler = new TaggedHolder2(this, 6);
         ResourceCompat.getColor(activity, android.R.color.transparent);
         ResourceCompat.getColor(this.activity, R.color.color_dark);
         // The adapter gets the fragment's own lists, not copies, so refreshColorPanel's changes
         // appear on the next notifyDataSetChanged.
         ColorPickerAdapter colorAdapter = new ColorPickerAdapter(2);
         colorAdapter.items = new ArrayList<>();
         colorAdapter.data = new ArrayList<>();
         colorAdapter.selectedIndex = -2;
         colorAdapter.source = clickHandler;
         colorAdapter.items = colorItems;
         colorAdapter.data = customColors;
         this.adapter = colorAdapter;
         colorAdapter.config = this.colorPicker;
         LinearLayoutManager manager = LayoutUtils.createLayoutManager(0);
         RecyclerView list = this.fontList;
         if (list != null) {
            list.setLayoutManager(manager);
            this.fontList.setAdapter(this.adapter);
         }

         this.showColorPanel();
      }
   }

   @Override
   public final void setUserVisibleHint(boolean visible) {
      super.setUserVisibleHint(visible);
      // Runs on every visibility change, visible or not, and sets the parent's showExtraTabs when
      // the parent is an EditorMainFragment2.
      if (this.getParentFragment() != null && this.getParentFragment() instanceof EditorMainFragment2 && (EditorMainFragment2)this.getParentFragment() != null) {
         EditorMainFragment2 parentFragment = (EditorMainFragment2)this.getParentFragment();

         try {
            parentFragment.showExtraTabs = true;
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

      this.showColorPanel();
   }
}
