/*
 * Runs one of many small UI callbacks picked by an int tag. Cases 0 to 3, 22 and 23 set click
 * flags, cases 4 and 5 log a pictogram_search event, and cases 6, 12 and 13 advance a survey phase
 * or an onboarding question. Cases 15 to 21 are press-and-hold repeaters: each tick does one step,
 * then lazily creates the target's Handler and one cached DispatchRunnable2 with the same tag and
 * posts it again, and nothing in these cases ends the loop. Cases 24 and 25 step a preview zoom by
 * 0.01, set button alpha, repost a stored runnable at once, and clear the handler at a zoom limit.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.bg.socialcardmaker.R;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;
import com.ui.user_onboarding.OnBoardingQuestionsActivity;
import com.ui.user_onboarding.OnBoardingQuestionsActivityTab;
import com.ui.view.zoomview.PreviewZoomLayout;

/**
 * One Runnable whose behaviour is chosen by tag. The target is cast to the type that tag expects,
 * so pairing a tag with any other type throws ClassCastException when run. Any tag outside 0 to 28
 * falls to the default branch.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class DispatchRunnable2 implements Runnable {
   /**
    * Selects the branch in run and is fixed at construction; 7 to 11 and 14 have no case of their
    * own, so, like values outside the listed range, they run the default branch.
    */
   public final int tag;
   /**
    * The object each case casts and changes; while this runnable sits in a Handler queue it keeps
    * that object reachable.
    */
   public final Object target;

   /**
    * Takes the target first and the tag second, the order the repeat cases below use when they
    * build their cached copies.
    */
   public DispatchRunnable2(Object target, int tag) {
      this.tag = tag;
      this.target = target;
   }

   @Override
   public final void run() {
      Object target = this.target;
      switch(this.tag) {
      // Cases 0 to 3 only clear an isClickLocked flag, 0 and 1 on the listener's activity and 2
      // and 3 on its tab; each pair differs by tag alone.
      case 0:
         ((ObFontMenuClickListener)target).activity.isClickLocked = false;
         return;
      case 1:
         ((ObFontMenuClickListener)target).activity.isClickLocked = false;
         return;
      case 2:
         ((TabClickListener2)target).tab.isClickLocked = false;
         return;
      case 3:
         ((TabClickListener2)target).tab.isClickLocked = false;
         return;
      case 4: {
         int defaultId = ObIconsPickerIconsActivity.DEFAULT_ID;
         ObIconsPickerIconsActivity activity = (ObIconsPickerIconsActivity)target;
         // Collects the parameters of the pictogram_search event; name is added only for a
         // non-empty query.
         Bundle bundle = new Bundle();
         String query = activity.searchQuery;
         if (query != null && !query.isEmpty()) {
            bundle.putString("name", activity.searchQuery);
         }

         // getInstance builds the shared IconConfig on first use, so it is not null here; its
         // default clickFrom is empty, which leaves click_from out of the bundle.
         if (IconConfig.getInstance().clickFrom != null && !IconConfig.getInstance().clickFrom.isEmpty()) {
            bundle.putString("click_from", IconConfig.getInstance().clickFrom);
         }

         IconAdapter adapter = activity.iconAdapter;
         IconsPickerData data;
         // A null adapter, null iconList or null list gives "failed", as does an empty list.
         // Only a list with at least one icon gives "success".
         if (adapter != null && (data = adapter.iconList) != null && data.getIconArrayList() != null && activity.iconAdapter.iconList.getIconArrayList().size() > 0) {
            bundle.putString("extra_parameter_2", "success");
         } else {
            bundle.putString("extra_parameter_2", "failed");
         }

         // With no logger attached the bundle is built and then dropped; nothing is logged and no
         // error is raised.
         PictogramIconFragment logger = activity.eventLogger;
         if (logger != null) {
            logger.logEvent(bundle, "pictogram_search");
         }
         return;
      }
      case 5: {
         // Same event as case 4, read from the tab variant's fields; a change to the bundle keys
         // or the success test must be made in both cases.
         int defaultId = ObIconsPickerIconsActivityTab.DEFAULT_ID;
         ObIconsPickerIconsActivityTab tab = (ObIconsPickerIconsActivityTab)target;
         Bundle bundle = new Bundle();
         String query = tab.searchQuery;
         if (query != null && !query.isEmpty()) {
            bundle.putString("name", tab.searchQuery);
         }

         if (IconConfig.getInstance().clickFrom != null && !IconConfig.getInstance().clickFrom.isEmpty()) {
            bundle.putString("click_from", IconConfig.getInstance().clickFrom);
         }

         IconAdapter adapter = tab.iconAdapter;
         IconsPickerData data;
         if (adapter != null && (data = adapter.iconList) != null && data.getIconArrayList() != null && tab.iconAdapter.iconList.getIconArrayList().size() > 0) {
            bundle.putString("extra_parameter_2", "success");
         } else {
            bundle.putString("extra_parameter_2", "failed");
         }

         PictogramIconFragment logger = tab.eventLogger;
         if (logger != null) {
            logger.logEvent(bundle, "pictogram_search");
         }
         return;
      }
      case 6: {
         SurveyBottomSheet sheet = (SurveyBottomSheet)target;
         // The phase is raised before the progress bar and the fragment change, so both read the
         // new number; no upper bound is checked here.
         ++sheet.currentPhase;
         sheet.updateProgressBar();
         FileUtils2.log("SurveyBottomSheet", "run: currentPhaseNo --> " + sheet.currentPhase);
         sheet.changeToFragment();
         return;
      }
      case 12: {
         OnBoardingQuestionsActivity activity = (OnBoardingQuestionsActivity)target;
         // Advances before showing, so showCurrentQuestion renders the next question; the counter
         // is not bounded here.
         ++activity.currentQuestion;
         activity.showCurrentQuestion();
         return;
      }
      case 13: {
         OnBoardingQuestionsActivityTab tab = (OnBoardingQuestionsActivityTab)target;
         ++tab.currentQuestion;
         tab.showCurrentQuestion();
         return;
      }
      case 15: {
         EditControlFragment2 fragment = (EditControlFragment2)target;
         // Press-and-hold step: the pressed direction is matched against the fragment's direction
         // fields, with 0 tested as a literal for left, and a value that matches none moves
         // nothing but still reschedules.
         int direction = fragment.pressedDirection;
         if (direction == fragment.directionRight) {
            EditorFragment listener = fragment.listener;
            if (listener != null) {
               listener.moveRight();
            }
         } else if (direction == 0) {
            EditorFragment listener = fragment.listener;
            if (listener != null) {
               listener.moveLeft();
            }
         } else if (direction == fragment.directionBottom) {
            EditorFragment listener = fragment.listener;
            if (listener != null) {
               listener.moveUp();
            }
         } else if (direction == fragment.directionTop) {
            EditorFragment listener = fragment.listener;
            if (listener != null) {
               listener.nudgeStickerUp();
            }
         }

         // The handler and the repeat task are created once and then reused, so every tick posts
         // the same runnable instance and removing that one instance from the handler stops the
         // loop.
         if (fragment.repeatHandler == null) {
            fragment.repeatHandler = new Handler();
         }

         Handler handler = fragment.repeatHandler;
         if (fragment.repeatTask == null) {
            fragment.repeatTask = new DispatchRunnable2(fragment, 15);
         }

         // The delay comes from the fragment's repeatDelay, while cases 16 to 21 use a fixed 200
         // ms.
         handler.postDelayed(fragment.repeatTask, fragment.repeatDelay);
         return;
      }
      case 16: {
         PictogramControlFragment2 fragment = (PictogramControlFragment2)target;
         // noValue carries the pressed direction here: 1 lowers progress and 0 raises it, the
         // reverse of cases 17 to 21.
         int direction = fragment.noValue;
         if (direction == 1) {
            // Progress changes only while the activity is alive and the fragment is added, but the
            // next tick is posted either way.
            if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
               --fragment.progress;
               fragment.applyProgress(true);
            }
         } else if (direction == 0 && AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            ++fragment.progress;
            fragment.applyProgress(true);
         }

         if (fragment.handler == null) {
            fragment.handler = new Handler();
         }

         Handler handler = fragment.handler;
         if (fragment.repeatRunnable == null) {
            fragment.repeatRunnable = new DispatchRunnable2(fragment, 16);
         }

         // Each tick applies at most one step and queues the next 200 ms later, so a one-second
         // hold gives about five steps.
         handler.postDelayed(fragment.repeatRunnable, 200L);
         return;
      }
      case 17: {
         PictogramControlFragment3 fragment = (PictogramControlFragment3)target;
         // Cases 17 to 20 share one pattern: 1 steps up, 0 steps down, any other value skips the
         // step, then the lazily created handler reposts the same cached task after 200 ms.
         int direction = fragment.pressDirection;
         if (direction == 1) {
            fragment.incrementProgress();
         } else if (direction == 0) {
            fragment.decrementProgress();
         }

         if (fragment.handler == null) {
            fragment.handler = new Handler();
         }

         Handler handler = fragment.handler;
         if (fragment.repeatTask == null) {
            fragment.repeatTask = new DispatchRunnable2(fragment, 17);
         }

         handler.postDelayed(fragment.repeatTask, 200L);
         return;
      }
      case 18: {
         ControlSliderFragment fragment = (ControlSliderFragment)target;
         int direction = fragment.pressDirection;
         if (direction == 1) {
            fragment.stepUp();
         } else if (direction == 0) {
            fragment.stepDown();
         }

         if (fragment.handler == null) {
            fragment.handler = new Handler();
         }

         Handler handler = fragment.handler;
         if (fragment.repeatTask == null) {
            fragment.repeatTask = new DispatchRunnable2(fragment, 18);
         }

         handler.postDelayed(fragment.repeatTask, 200L);
         return;
      }
      case 19: {
         RulerControlFragment6 fragment = (RulerControlFragment6)target;
         int button = fragment.pressedButton;
         if (button == 1) {
            fragment.incrementValue();
         } else if (button == 0) {
            fragment.decrementValue();
         }

         if (fragment.handler == null) {
            fragment.handler = new Handler();
         }

         Handler handler = fragment.handler;
         if (fragment.repeatRunnable == null) {
            fragment.repeatRunnable = new DispatchRunnable2(fragment, 19);
         }

         handler.postDelayed(fragment.repeatRunnable, 200L);
         return;
      }
      case 20: {
         PictogramControlFragment fragment = (PictogramControlFragment)target;
         int direction = fragment.pressDirection;
         if (direction == 1) {
            fragment.incrementValue();
         } else if (direction == 0) {
            fragment.decrementValue();
         }

         if (fragment.repeatHandler == null) {
            fragment.repeatHandler = new Handler();
         }

         Handler handler = fragment.repeatHandler;
         if (fragment.repeatRunnable == null) {
            fragment.repeatRunnable = new DispatchRunnable2(fragment, 20);
         }

         handler.postDelayed(fragment.repeatRunnable, 200L);
         return;
      }
      case 21: {
         EditorControlsFragment fragment = (EditorControlsFragment)target;
         // Scales the sticker in the current editor, 1 up and 0 down, only while the activity is
         // alive, the fragment is added and the presenter has an editor; that editor is cast to
         // CardEditorFragment before scaling.
         int button = fragment.pressedButton;
         if (button == 1) {
            if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
               EditorFragment presenter = fragment.presenter;
               if (presenter != null && presenter.hasCurrentEditor()) {
                  ((CardEditorFragment)presenter.getCurrentEditor()).scaleUpSticker();
               }
            }
         } else if (button == 0 && AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            EditorFragment presenter = fragment.presenter;
            if (presenter != null && presenter.hasCurrentEditor()) {
               ((CardEditorFragment)presenter.getCurrentEditor()).scaleDownSticker();
            }
         }

         if (fragment.repeatHandler == null) {
            fragment.repeatHandler = new Handler();
         }

         Handler handler = fragment.repeatHandler;
         if (fragment.repeatTask == null) {
            fragment.repeatTask = new DispatchRunnable2(fragment, 21);
         }

         handler.postDelayed(fragment.repeatTask, 200L);
         return;
      }
      // Cases 22 and 23 set isEnableClick to true on their trial fragments and post nothing.
      case 22:
         ((PreTrialFragment)target).isEnableClick = true;
         return;
      case 23:
         ((TrialReminderFragment)target).isEnableClick = true;
         return;
      case 24: {
         PreviewImageActivity activity = (PreviewImageActivity)target;
         // pressedViewId chooses the zoom direction; any other id skips the zoom step but still
         // runs the alpha update and the repost below.
         switch(activity.pressedViewId) {
         case R.id.btnCanvasZoomIn: {
            PreviewZoomLayout layout = activity.zoomLayout;
            if (layout != null) {
               layout.setZoomAnimationDuration(1);
               PreviewZoomLayout current = activity.zoomLayout;
               // Steps up by 0.01 and clamps at maxZoom: from 3.995 with a max of 4.0, 4.005 is
               // over, so the scale is set to exactly 4.0.
               float zoom = current.getCurrentZoom() + 0.01F;
               float maxScale = current.maxZoom;
               if (zoom <= maxScale) {
                  current.setScale(current.getCurrentZoom() + 0.01F);
                  break;
               }
               current.setScale(maxScale);
            }
            break;
         }
         case R.id.btnCanvasZoomOut: {
            PreviewZoomLayout layout = activity.zoomLayout;
            if (layout != null) {
               layout.setZoomAnimationDuration(1);
               PreviewZoomLayout current = activity.zoomLayout;
               // Steps down by 0.01 and clamps at minZoom: from 1.005 with a min of 1.0, 0.995 is
               // under, so the scale becomes 1.0.
               float zoom = current.getCurrentZoom() - 0.01F;
               float minScale = current.minZoom;
               if (zoom >= minScale) {
                  current.setScale(current.getCurrentZoom() - 0.01F);
                  break;
               }
               current.setScale(minScale);
            }
            break;
         }
         default:
            break;
         }

         // buttons are dimmed once the zoom limit is reached
         ImageView zoomInButton = activity.zoomInButton;
         // Alpha 152 of 255 is the dimmed look; with no zoom layout the zoom counts as 1.0 against
         // a max of 4.0, so zoom-in stays at 255.
         if (zoomInButton != null) {
            PreviewZoomLayout layout = activity.zoomLayout;
            float zoom = layout != null ? layout.getCurrentZoom() : 1.0F;
            PreviewZoomLayout current = activity.zoomLayout;
            zoomInButton.setImageAlpha(zoom >= (current != null ? current.getMaxZoom() : 4.0F) ? 152 : 255);
         }

         ImageView zoomOutButton = activity.zoomOutButton;
         if (zoomOutButton != null) {
            PreviewZoomLayout layout = activity.zoomLayout;
            // Zoom-out dims by the activity's getMinZoomLevel, not by the layout's minZoom that
            // the clamp above uses.
            zoomOutButton.setImageAlpha((layout != null ? layout.getCurrentZoom() : 1.0F) <= activity.getMinZoomLevel() ? 152 : 255);
         }

         Handler handler = activity.handler;
         // Queues the activity's stored pressRunnable again with no delay; nothing is queued when
         // the handler or that runnable is null.
         if (handler != null) {
            DispatchRunnable2 pressRunnable = activity.pressRunnable;
            if (pressRunnable != null) {
               handler.postDelayed(pressRunnable, 0L);
            }
         }

         PreviewZoomLayout layout = activity.zoomLayout;
         float zoom = layout != null ? layout.getCurrentZoom() : 1.0F;
         PreviewZoomLayout current = activity.zoomLayout;
         // Returns early only while the zoom lies strictly between the two limits; at either limit
         // every callback and message on the handler is removed, including the repost just queued.
         if (!(zoom >= (current != null ? current.getMaxZoom() : 4.0F))) {
            PreviewZoomLayout latest = activity.zoomLayout;
            if (!((latest != null ? latest.getCurrentZoom() : 1.0F) <= activity.getMinZoomLevel())) {
               return;
            }
         }

         Handler stopHandler = activity.handler;
         if (stopHandler != null) {
            stopHandler.removeCallbacksAndMessages(null);
         }
         return;
      }
      case 25: {
         // Tab twin of case 24, keyed on lastTouchedViewId and posting hideControlsTask on
         // uiHandler; a change to one case needs the same change in the other.
         PreviewImageActivityTab tab = (PreviewImageActivityTab)target;
         switch(tab.lastTouchedViewId) {
         case R.id.btnCanvasZoomIn: {
            PreviewZoomLayout layout = tab.zoomLayout;
            if (layout != null) {
               layout.setZoomAnimationDuration(1);
               PreviewZoomLayout current = tab.zoomLayout;
               float zoom = current.getCurrentZoom() + 0.01F;
               float maxScale = current.maxZoom;
               if (zoom <= maxScale) {
                  current.setScale(current.getCurrentZoom() + 0.01F);
                  break;
               }
               current.setScale(maxScale);
            }
            break;
         }
         case R.id.btnCanvasZoomOut: {
            PreviewZoomLayout layout = tab.zoomLayout;
            if (layout != null) {
               layout.setZoomAnimationDuration(1);
               PreviewZoomLayout current = tab.zoomLayout;
               float zoom = current.getCurrentZoom() - 0.01F;
               float minScale = current.minZoom;
               if (zoom >= minScale) {
                  current.setScale(current.getCurrentZoom() - 0.01F);
                  break;
               }
               current.setScale(minScale);
            }
            break;
         }
         default:
            break;
         }

         // buttons are dimmed once the zoom limit is reached
         ImageView zoomInButton = tab.zoomInButton;
         if (zoomInButton != null) {
            PreviewZoomLayout layout = tab.zoomLayout;
            float zoom = layout != null ? layout.getCurrentZoom() : 1.0F;
            PreviewZoomLayout current = tab.zoomLayout;
            zoomInButton.setImageAlpha(zoom >= (current != null ? current.getMaxZoom() : 4.0F) ? 152 : 255);
         }

         ImageView zoomOutButton = tab.zoomOutButton;
         if (zoomOutButton != null) {
            PreviewZoomLayout layout = tab.zoomLayout;
            zoomOutButton.setImageAlpha((layout != null ? layout.getCurrentZoom() : 1.0F) <= tab.getMinZoomLevel() ? 152 : 255);
         }

         Handler handler = tab.uiHandler;
         if (handler != null) {
            DispatchRunnable2 hideTask = tab.hideControlsTask;
            if (hideTask != null) {
               handler.postDelayed(hideTask, 0L);
            }
         }

         PreviewZoomLayout layout = tab.zoomLayout;
         float zoom = layout != null ? layout.getCurrentZoom() : 1.0F;
         PreviewZoomLayout current = tab.zoomLayout;
         if (!(zoom >= (current != null ? current.getMaxZoom() : 4.0F))) {
            PreviewZoomLayout latest = tab.zoomLayout;
            if (!((latest != null ? latest.getCurrentZoom() : 1.0F) <= tab.getMinZoomLevel())) {
               return;
            }
         }

         Handler stopHandler = tab.uiHandler;
         if (stopHandler != null) {
            stopHandler.removeCallbacksAndMessages(null);
         }
         return;
      }
      case 26: {
         PageChangeRouter router = (PageChangeRouter)target;
         // router.target must be a PurchaseFragment; subscription visibility is refreshed whenever
         // the fragment is alive and added, and the purchase button is refreshed only when a
         // presenter also exists.
         if (AppUtils2.isContextAlive(((PurchaseFragment)router.target).activity) && ((PurchaseFragment)router.target).isAdded()) {
            if (((PurchaseFragment)router.target).getPresenter() != null) {
               PurchaseFragment fragment = (PurchaseFragment)router.target;
               fragment.updatePurchaseButton();
            }

            ((PurchaseFragment)router.target).updateSubsVisibility();
         }
         return;
      }
      // Cases 27 and 28 refresh the price views of the two offer dialogs and post nothing.
      case 27:
         ((InstantOfferDialog)target).setupOfferPrices();
         return;
      case 28:
         ((PurchaseOfferDialog)target).updatePriceViews();
         return;
      default: {
         // Whatever tag reaches here, the target must be a TaskRunnable3 whose target is an
         // AnimationHolder owned by a FreeTrialSinglePlanFragment, or the casts throw.
         TaskRunnable3 task = (TaskRunnable3)target;
         if (AppUtils2.isActivityAlive(((FreeTrialSinglePlanFragment)((AnimationHolder)task.target).owner).activity)) {
            AnimationHolder holder = (AnimationHolder)task.target;
            if (((FreeTrialSinglePlanFragment)holder.owner).isAdded()) {
               View scrollView = ((FreeTrialSinglePlanFragment)holder.owner).scrollView;
               if (scrollView != null) {
                  // Hands on to a DispatchTask with tag 18 on the scroll view's queue, given this
                  // runnable rather than the fragment as its target; nothing is posted if the
                  // activity is gone, the fragment is not added or the view is null.
                  scrollView.post(new DispatchTask(this, 18));
               }
            }
         }
         return;
      }
      }
   }
}
