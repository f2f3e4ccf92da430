/*
 * Opens the editor for a chosen template from a search results screen. run picks EditActivityTab
 * or EditActivity by the host's isTabLayout, copies the template values captured at construction
 * into Intent extras, and, when the host's sharedCardView has a transition name, adds a
 * shared-element scene transition. Launching goes through the host's editLauncher when set,
 * otherwise through startActivity after isCardClickInProgress is cleared. Any Throwable raised
 * along the way is printed and run returns.
 */
package unnamed;

import androidx.core.app.ActivityOptionsCompat;
import android.app.ActivityOptions;
import android.content.Intent;
import android.transition.TransitionInflater;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.view.MyCardView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class StartActivityRunnable implements Runnable {

   // 0 launches from SearchResultActivity, anything else from SearchResultActivityTab
   public final int variant;
   public final SearchResultActivityTab host;
   public final String jsonObj;
   public final int isOffline;
   public final int jsonId;
   public final String sampleImg;
   public final float sampleWidth;
   public final float sampleHeight;
   public final String multipleImagesObj;
   public final ArrayList multipleImgSequence;
   public final int isFreeTemplate;


   /**
    * Every argument is kept in a final field; multipleImgSequence is held by reference, so later
    * changes to that list still reach the Intent.
    */
   public StartActivityRunnable(SearchResultActivityTab activity, String jsonObj, int isOffline, int jsonId, String sampleImg, float sampleWidth, float sampleHeight, String multipleImagesObj, ArrayList multipleImgSequence, int isFreeTemplate, int variant) {
      this.variant = variant;
      this.host = activity;
      this.jsonObj = jsonObj;
      this.isOffline = isOffline;
      this.jsonId = jsonId;
      this.sampleImg = sampleImg;
      this.sampleWidth = sampleWidth;
      this.sampleHeight = sampleHeight;
      this.multipleImagesObj = multipleImagesObj;
      this.multipleImgSequence = multipleImgSequence;
      this.isFreeTemplate = isFreeTemplate;
   }

   @Override
   public final void run() {
      // The default branch and case 0 run identical steps, differing only in whether host is
      // treated as SearchResultActivityTab or SearchResultActivity.
      switch (variant) {

         default: {
            SearchResultActivityTab stab = (SearchResultActivityTab) host;
            ActivityOptionsCompat options = null;
            try {
               // If AppUtils2.isActivityAlive reports false, the flag is cleared and break leaves
               // the switch, so run ends without launching anything.
               if (!AppUtils2.isActivityAlive(stab)) {
                  stab.isCardClickInProgress = false;
                  break;
               }
               Intent intent;
               if (stab.isTabLayout) {
                  intent = new Intent(stab.activity, EditActivityTab.class);
               } else {
                  intent = new Intent(stab.activity, EditActivity.class);
               }

               // These extra keys are what the editor receives; orientation is always 1 here.
               intent.putExtra("orientation", 1);
               intent.putExtra("json_obj", jsonObj);
               intent.putExtra("is_offline", isOffline);
               intent.putExtra("json_id", jsonId);
               intent.putExtra("sample_img", sampleImg);
               intent.putExtra("sample_width", sampleWidth);
               intent.putExtra("sample_height", sampleHeight);
               intent.putExtra("multiple_images_obj", multipleImagesObj);
               // A raw ArrayList binds to the putExtra(String, Serializable) overload, so its
               // elements must be serializable for the Intent to be delivered.
               intent.putExtra("multiple_img_sequence", multipleImgSequence);
               intent.putExtra("is_free_template", isFreeTemplate);
               if (stab.sharedCardView != null) {
                  // hasTransition stays false when the card has no transition name, which drops
                  // through to the plain launch below.
                  Boolean hasTransition = false;
                  if (androidx.core.view.ViewCompat.getTransitionName(stab.sharedCardView) != null) {
                     // The enter transition is inflated from R.transition.change_image_transform
                     // and set on the source window before the options are built.
                     stab.activity.getWindow().setSharedElementEnterTransition(TransitionInflater.from(stab.activity).inflateTransition(R.transition.change_image_transform));
                     android.app.Activity stab1 = stab.activity;
                     MyCardView cv = stab.sharedCardView;
                     String transitionName = androidx.core.view.ViewCompat.getTransitionName(stab.sharedCardView);
                     // The card view is paired with its transition name; the opened screen
                     // animates from it only if one of its views carries the same name.
                     options = ActivityOptionsCompat.makeSceneTransitionAnimation(stab1, cv, transitionName);
                     hasTransition = true;
                  }

                  if (hasTransition) {
                     ActivityOptionsCompat activityOptions = options;
                     // If toBundle yields null the transition is abandoned and control falls to
                     // the plain launch below.
                     if (activityOptions.toBundle() != null) {
                        if (stab.editLauncher != null) {
                           // Through editLauncher the options go along and isCardClickInProgress
                           // is left unchanged; only the startActivity paths clear it.
                           stab.editLauncher.launch(intent, options);
                           return;
                        }

                        stab.isCardClickInProgress = false;
                        stab.startActivity(intent, activityOptions.toBundle());
                        return;
                     }
                  }
               }

               // Without a usable transition the launcher gets null options, so the editor opens
               // with the default window animation.
               if (stab.editLauncher != null) {
                  stab.editLauncher.launch(intent, (ActivityOptionsCompat) null);
                  return;
               }

               stab.isCardClickInProgress = false;
               stab.startActivity(intent);
               return;
            } catch (Throwable t) {
               t.printStackTrace();
               return;
            }
         }
         case 0: {
            // Here host is read as SearchResultActivity; the steps mirror the default branch,
            // including the liveness check, extras and transition setup.
            SearchResultActivity act = (SearchResultActivity) host;
            ActivityOptionsCompat options = null;
            try {
               if (!AppUtils2.isActivityAlive(act)) {
                  act.isCardClickInProgress = false;
                  break;
               }

               Intent intent;
               if (act.isTabLayout) {
                  intent = new Intent(act.activity, EditActivityTab.class);
               } else {
                  intent = new Intent(act.activity, EditActivity.class);
               }

               intent.putExtra("orientation", 1);
               intent.putExtra("json_obj", jsonObj);
               intent.putExtra("is_offline", isOffline);
               intent.putExtra("json_id", jsonId);
               intent.putExtra("sample_img", sampleImg);
               intent.putExtra("sample_width", sampleWidth);
               intent.putExtra("sample_height", sampleHeight);
               intent.putExtra("multiple_images_obj", multipleImagesObj);
               intent.putExtra("multiple_img_sequence", multipleImgSequence);
               intent.putExtra("is_free_template", isFreeTemplate);
               // A null sharedCardView skips the transition block entirely.
               if (act.sharedCardView != null) {
                  Boolean hasTransition = false;
                  if (androidx.core.view.ViewCompat.getTransitionName(act.sharedCardView) != null) {
                     act.activity.getWindow().setSharedElementEnterTransition(TransitionInflater.from(act.activity).inflateTransition(R.transition.change_image_transform));
                     android.app.Activity source = act.activity;
                     MyCardView cv1 = act.sharedCardView;
                     String transitionName = androidx.core.view.ViewCompat.getTransitionName(act.sharedCardView);
                     options = ActivityOptionsCompat.makeSceneTransitionAnimation(source, cv1, transitionName);
                     hasTransition = true;
                  }

                  if (hasTransition) {
                     ActivityOptionsCompat activityOptions = options;
                     if (activityOptions.toBundle() != null) {
                        if (act.editLauncher != null) {
                           act.editLauncher.launch(intent, options);
                           return;
                        }

                        act.isCardClickInProgress = false;
                        act.startActivity(intent, activityOptions.toBundle());
                        return;
                     }
                  }
               }

               if (act.editLauncher != null) {
                  act.editLauncher.launch(intent, (ActivityOptionsCompat) null);
                  return;
               }

               // As in the default branch, the flag is cleared before the plain startActivity.
               act.isCardClickInProgress = false;
               act.startActivity(intent);
               return;
            } catch (Throwable t) {
               t.printStackTrace();
               return;
            }
         }
      }

   }
}
