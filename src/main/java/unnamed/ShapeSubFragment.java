/*
 * Hosts a tabbed pager with a rotate page, a size page and a cancel button. onAttach creates the
 * pager adapter on the child fragment manager, and onCreateView picks a tablet or phone layout and
 * finds the views. onViewCreated fills the adapter, links the tabs to the pager and wires
 * listeners, and onDestroy undoes that wiring. The listener field must be set before
 * onViewCreated, because it is copied into each page as the page is created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.talrono.obshapecrop.ui.view.ObCShapeNonSwipeableViewPager;

import java.util.ArrayList;

public class ShapeSubFragment extends Fragment implements View.OnClickListener {
   public MaterialButton cancelButton;
   public TabLayout tabLayout;
   public ObCShapeNonSwipeableViewPager viewPager;
   public SwitchablePagerAdapter pagerAdapter;
   public BaseActivity listener;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // onViewCreated skips page setup if this is null or if the pager view was not found.
      this.pagerAdapter = new SwitchablePagerAdapter(this.getChildFragmentManager(), 0);
   }

   @Override
   public final void onClick(View view) {
      if (view.getId() == ViewIds.btnCancel) {
         BaseActivity listener = this.listener;
         // listener must also implement ShapeFooter, or the cast throws ClassCastException before
         // the back stack is touched.
         if (listener != null) {
            ((ShapeFooter)listener).onCancel();
         }

         try {
            FragmentManager fragmentManager = this.getFragmentManager();
            // Pops the back stack of the manager holding this fragment only when it has entries;
            // otherwise nothing is popped.
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
               fragmentManager.popBackStack();
               Logger3.log();
            } else {
               this.getChildFragmentManager().getBackStackEntryCount();
               Logger3.log();
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      // Both layouts must contain viewpager, tabLayout and btnCancel; a missing one leaves its
      // field null.
      View view = inflater.inflate(Assertions.isTablet(this.getContext()) ? ObColorLayouts.ob_cs_sub_fragment_new_tab : ObColorLayouts.ob_cs_sub_fragment_new, group, false);
      this.viewPager = (ObCShapeNonSwipeableViewPager)view.findViewById(ViewIds.viewpager);
      this.tabLayout = (TabLayout)view.findViewById(ViewIds.tabLayout);
      this.cancelButton = (MaterialButton)view.findViewById(ViewIds.btnCancel);
      return view;
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (this.pagerAdapter != null) {
         this.pagerAdapter = null;
      }

      if (this.listener != null) {
         this.listener = null;
      }

      // Clears listeners, tabs and the pager's adapter so that no view still refers to this
      // fragment or its pages.
      MaterialButton button = this.cancelButton;
      if (button != null) {
         button.setOnClickListener(null);
         this.cancelButton = null;
      }

      TabLayout tabs = this.tabLayout;
      if (tabs != null) {
         tabs.clearOnTabSelectedListeners();
         this.tabLayout.removeAllTabs();
         this.tabLayout = null;
      }

      ObCShapeNonSwipeableViewPager pager = this.viewPager;
      if (pager != null) {
         pager.removeAllViews();
         this.viewPager.setAdapter(null);
         this.viewPager = null;
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);

      try {
         SwitchablePagerAdapter adapter = this.pagerAdapter;
         if (adapter != null && this.viewPager != null) {
            BaseActivity listener = this.listener;
            RotateControlFragment rotateFragment = new RotateControlFragment();
            rotateFragment.listener = listener;
            // pages and source are parallel lists: index 0 holds the rotate page and its title,
            // index 1 the size page, and the tab titles follow that order.
            String rotateTitle = this.getString(ShapeStrings.ob_cs_rotate);
            ((ArrayList)adapter.pages).add(rotateFragment);
            ((ArrayList)adapter.source).add(rotateTitle);
            SwitchablePagerAdapter sameAdapter = this.pagerAdapter;
            BaseActivity sizeListener = this.listener;
            CropShapeSizeFragment sizeFragment = new CropShapeSizeFragment();
            sizeFragment.callback = sizeListener;
            String sizeTitle = this.getString(ShapeStrings.ob_cs_size);
            ((ArrayList)sameAdapter.pages).add(sizeFragment);
            ((ArrayList)sameAdapter.source).add(sizeTitle);
            this.viewPager.setAdapter(this.pagerAdapter);
            // setupWithViewPager builds the tabs from the adapter, so it must follow setAdapter; a
            // null tabLayout throws here and is only logged.
            this.tabLayout.setupWithViewPager(this.viewPager);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      TabLayout tabs = this.tabLayout;
      if (tabs != null) {
         // Set after the tabs exist; runs even if page setup failed.
         tabs.setOnTabSelectedListener(new TabSelectionListener());
      }

      MaterialButton button = this.cancelButton;
      if (button != null) {
         button.setOnClickListener(this);
      }
   }
}
