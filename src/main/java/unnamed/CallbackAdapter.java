/*
 * Routes callbacks from lists, image pickers, a rotation control, window insets, a Play review
 * request, social sign-in and font downloads to whichever screen or helper object was handed in,
 * with the constructor's kind choosing the branch inside methods that serve several screens. Each
 * method casts target, reads or writes that object's fields, and either acts at once or posts a
 * runnable to the UI thread. The font branches read the cached font-list JSON from
 * ObFontSessionManager, merge one catalog into it and write it back. The review branch launches
 * the review flow only after the ReviewInfo request succeeds and stores the result on the dialog
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.bg.socialcardmaker.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.post_calender.IndustryPreferenceActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single adapter serves many callbacks. kind picks the branch, and target is cast to the type
 * that branch expects, so a kind paired with the wrong target fails with ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class CallbackAdapter implements ItemCallback, ErrorCallback, ItemListener, ChoiceListener, InsetsListener, ItemChangeListener, SelectionListener, CheckListener, ProgressListener, OnCompleteListener, ResultListener, Clearable, ColorPickerOverlay.OnOutsideTouchListener {
   /**
    * Fixed for the object's lifetime; methods that switch on it treat one listed value specially
    * and send every other value to the default branch, e.g. in onItemChecked 0 means
    * HomeCreateFragment and any other value means IndustryPreferenceActivity.
    */
   public final int kind;
   /**
    * Not final, so it can be replaced after construction; whatever it holds must have the runtime
    * type that every branch reachable for this kind casts it to, or the callback throws
    * ClassCastException when it fires.
    */
   public Object target;

   /**
    * No pairing check is done here, so a wrong kind/target combination surfaces only when the
    * first callback arrives.
    */
   public CallbackAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   private final void resetStateA() {
   }

   private final void handleBundleEvent(int n, Bundle bundle) {
   }

   private final void handleStringEvent(int n, String string) {
   }

   private final void handleViewEvent(int n, View view) {
   }

   private final void handleNamedEvent(int n, String string) {
   }

   public void onToggled(boolean bl) {
   }

   @Override
   public void onError2(Object object) {
      // The argument is cast before anything is logged, so a non-Throwable argument throws
      // ClassCastException and none of the steps below run.
      Throwable error = (Throwable) object;
      AppLog.log("SocialLoginHelper", "onError:  --> ");
      // There is no kind switch here: any adapter receiving this callback must hold a
      // SocialLoginHelper, whose loginListener may be null when no sign-in fragment is attached.
      SocialSignInFragment signInFragment = ((SocialLoginHelper) this.target).loginListener;
      if (signInFragment != null) {
         // Only listeners that implement AdListener2 hear about the failure, as code 404 with the
         // error's message; a listener of another type is left untouched.
         if (signInFragment.listener instanceof AdListener2) {
            ((AdListener2) signInFragment.listener).userLogout(404, error.getMessage());
         }
         // Runs whenever the fragment exists, whether or not the listener was told, so the
         // spinners stop even for listeners that are not AdListener2.
         signInFragment.hideProgressBars();
      }
   }

   /** Kind 4: the list asks for page n again; the fragment shows its loading row and fetches it. */
   public void onDelayedStep(int n) {
      ((LearnDesignFragment) this.target).onLoadMore(n, Boolean.TRUE);
   }

   /** Kind 29: the trial welcome dialog was closed after the purchase; the paywall closes too. */
   @Override
   public void clear() {
      ((FreeTrialOfferFragment) this.target).dismissPaywall();
   }

   @Override
   public void onItemMoved(int fromPosition, int toPosition) {
   }

   /** Kind 14: a press outside the shape screen's colour picker closes the picker. */
   @Override
   public void onOutsideTouch() {
      // Other kinds ignore outside touches even though the adapter implements this listener for
      // all of them.
      if (kind == 14) {
         onRefreshRequested();
      }
   }

   /**
    * Public and unguarded by kind, so calling it directly on an adapter whose target is not
    * ObCShapeMainActivityTab throws ClassCastException.
    */
   public void onRefreshRequested() {
      int tool = ObCShapeMainActivityTab.DEFAULT_TOOL;
      ((ObCShapeMainActivityTab) this.target).removeColorPicker();
   }

   @Override
   public void onItemRenamed(int n, String string) {
      // Casts to ObCShapeMainActivity, the non-tab shape screen, unlike the kind 14 path which
      // expects the tab variant.
      ObCShapeMainActivity activity = (ObCShapeMainActivity) this.target;
      // Reports the colour (-11: no list to scroll), then refreshes the open background tool.
      activity.reportResult(null, -11, n);
      // Runs after reportResult so the colour n has already been delivered when the static helper
      // acts on the same activity.
      ObCShapeMainActivity.closeScreen(activity);
   }

   @Override
   public void onImagesPicked(ArrayList list) {
      // Kind 7 serves MyArtFragment; every other kind is assumed to belong to
      // ObIconsPickerIconsActivityTab.
      switch (kind) {
         case 7:
            {
               MyArtFragment fragment = (MyArtFragment) this.target;
               try {
                  // The result is discarded, but a null list throws NullPointerException here,
                  // which the catch below swallows, so a null list ends the call with only a stack
                  // trace.
                  list.size();
                  // Posts only while the host activity is valid and the fragment is attached;
                  // otherwise the picked list is dropped without notice.
                  if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
                     // DispatchRunnable with code 27 carries this adapter and the list to the UI
                     // thread, where the fragment's views can be touched.
                     fragment.activity.runOnUiThread(new DispatchRunnable(27, this, list));
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }
               return;
            }
         default:
            {
               ObIconsPickerIconsActivityTab activity = (ObIconsPickerIconsActivityTab) this.target;
               try {
                  int id = ObIconsPickerIconsActivityTab.DEFAULT_ID;
                  Preconditions2.info("ObIconsPickerIconsActivityTab", "onImagesChosen() " + list.size());
                  // An empty pick and a dead activity both end the same way: hide the progress bar
                  // and show the failed-to-pick string.
                  if (list.size() == 0) {
                     activity.hideProgressBar();
                     activity.showError(activity.getString(IconPickerStrings.obIconsPicker_err_failed_to_pick_img));
                  } else {
                     // Only the first picked item is used; any further items are ignored.
                     MediaItem iconItem = (MediaItem) list.get(0);
                     if (AppUtils2.isActivityAlive(activity)) {
                        // Handing the item to TaskRunnable (code 9, flag false) on the UI thread
                        // keeps the view work off the picker's callback thread.
                        activity.runOnUiThread(new TaskRunnable(this, 9, iconItem, false));
                     } else {
                        activity.hideProgressBar();
                        activity.showError(activity.getString(IconPickerStrings.obIconsPicker_err_failed_to_pick_img));
                        Preconditions2.error("ObIconsPickerIconsActivityTab", "activity Null");
                     }
                  }
               } catch (Throwable e) {
                  // A failure while handling the pick hides the progress bar so it does not keep
                  // spinning, but shows no error text.
                  activity.hideProgressBar();
                  e.printStackTrace();
               }
               return;
            }
      }
   }

   public void onRotationSelected(int n, Object object) {
      int mode = ImageRotateEditor.ANGLE_MODE;
      ImageRotateEditor imageEditorView = (ImageRotateEditor) this.target;
      // Positions 0 to 7 map to n × 45 degrees (0 → 0, 3 → 135, 7 → 315); any other n leaves
      // rotationAngle at its previous value and only re-applies it.
      switch (n) {
         case 0:
            imageEditorView.rotationAngle = 0;
            break;
         case 1:
            imageEditorView.rotationAngle = 45;
            break;
         case 2:
            imageEditorView.rotationAngle = 90;
            break;
         case 3:
            imageEditorView.rotationAngle = 135;
            break;
         case 4:
            imageEditorView.rotationAngle = 180;
            break;
         case 5:
            imageEditorView.rotationAngle = 225;
            break;
         case 6:
            imageEditorView.rotationAngle = 270;
            break;
         case 7:
            imageEditorView.rotationAngle = 315;
            break;
         default:
            break;
      }
      // lastRotation holds 360 minus the previous angle, so this delta equals new angle minus
      // previous angle: previous 90 (lastRotation 270), pick 4 → 180 gives 270 − 180 = 90 degrees
      // of extra rotation.
      ImageRotateEditor.rotateBy(imageEditorView, imageEditorView.lastRotation - (360 - imageEditorView.rotationAngle));
      int angle = imageEditorView.rotationAngle;
      // Stores the complement of the new angle so the next call can compute its delta from it,
      // e.g. 180 → 180, 45 → 315.
      imageEditorView.lastRotation = 360 - angle;
      TextView view = imageEditorView.txtAngle;
      if (view != null) {
         // Shows the chosen angle with a degree sign, e.g. "135°"; a missing label is skipped but
         // the rotation above still happens.
         view.setText(String.valueOf(angle) + "\u00b0");
      }
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // 130 = navigation bars + display cutout, 129 = status bar + display cutout.
      Insets navigationInsets = insets.getInsets(130);
      // Uses the top of the status-bar mask and the bottom of the navigation mask, so the cutout
      // adds to whichever edge it sits on.
      Insets statusInsets = insets.getInsets(129);
      // Clamps negatives to 0 so padding and margins computed from these values are never
      // negative.
      int topSpace = Math.max(statusInsets.top, 0);
      int bottomSpace = Math.max(navigationInsets.bottom, 0);
      ((InsetsListener) target).systemBarSpacing(topSpace, bottomSpace);
      // Kinds 10 and 11 pass the insets on unconsumed so child views still receive them; every
      // other kind returns CONSUMED, which stops dispatch to children. Kind 10 logs through
      // DebugLog, the default through Logger2.
      switch (this.kind) {
         case 10:
            DebugLog.log("GQ", ">>> systemBarSpacing : topSpace <<< " + topSpace);
            DebugLog.log("GQ", ">>> systemBarSpacing : bottomSpace <<< " + bottomSpace);
            return insets;
         case 11:
            return insets;
         default:
            Logger2.log("GQ", ">>> systemBarSpacing : topSpace <<< " + topSpace);
            Logger2.log("GQ", ">>> systemBarSpacing : bottomSpace <<< " + bottomSpace);
            return WindowInsetsCompat.CONSUMED;
      }
   }

   @Override
   public void onComplete(Task task) {
      boolean successful = task.isSuccessful();
      // No kind switch: any adapter registered on the review-info task must hold a RateUsDialog.
      RateUsDialog rateUsDialog = (RateUsDialog) this.target;
      if (successful) {
         // getResult is read only after isSuccessful, because on a failed task it throws instead
         // of returning.
         rateUsDialog.reviewInfo = (ReviewInfo) task.getResult();
         ReviewInfo reviewInfo = rateUsDialog.reviewInfo;
         if (reviewInfo != null) {
            ReviewManager reviewManager = rateUsDialog.reviewManager;
            if (reviewManager != null) {
               // The flow starts only when both the ReviewInfo and the ReviewManager exist; three
               // MultiCallbackAdapter instances (kinds 11, 10, 9) observe completion, success and
               // failure respectively.
               reviewManager.launchReviewFlow(rateUsDialog.activity, reviewInfo).addOnCompleteListener(new MultiCallbackAdapter(11)).addOnSuccessListener(new MultiCallbackAdapter(10))
                       .addOnFailureListener(new MultiCallbackAdapter(9));
            }
         }
      } else {
         // Clearing the stored info on failure keeps a stale ReviewInfo from a previous request
         // from being reused.
         rateUsDialog.reviewInfo = null;
         int n = RateUsDialog.DEFAULT_ZERO;
      }
   }

   @Override
   public void onError() {
      // Kind 7 (the MyArtFragment picker) ignores errors; every other kind hides the icon picker's
      // progress bar, matching the pairing in onImagesPicked.
      switch (kind) {
         case 7:
            break;
         default:
            {
               int id = ObIconsPickerIconsActivityTab.DEFAULT_ID;
               ((ObIconsPickerIconsActivityTab) target).hideProgressBar();
               break;
            }
      }
   }

   @Override
   public void onItemChecked(int n, Boolean bl) {
      // bl is unboxed in both branches, so a null Boolean throws NullPointerException.
      switch (kind) {
         case 0:
            {
               HomeCreateFragment fragment = (HomeCreateFragment) this.target;
               String logTag = fragment.logTag;
               // true means the custom-ratio list is the one in view; it is refetched only when it
               // is null or empty.
               if (bl) {
                  ArrayList templateList = fragment.customRatioList;
                  if (templateList == null || templateList.size() == 0) {
                     CatalogAdapter adapter = fragment.categoryAdapter;
                     if (adapter != null) {
                        // Refreshes the adapter with the current, possibly empty, list and redraws
                        // positions 0 and 1 before fetchTemplates(1) starts loading page 1.
                        adapter.updateCustomRatios(fragment.customRatioList, false, true);
                        fragment.categoryAdapter.notifyItemRangeChanged(0, 2);
                     }
                     fragment.fetchTemplates(1);
                  }
               } else {
                  ArrayList categoryList = fragment.catalogItems;
                  // A category list with one item or fewer counts as empty here, matching the size
                  // > 1 test used for the sort popup.
                  if (categoryList == null || categoryList.size() <= 1) {
                     CatalogAdapter adapter = fragment.categoryAdapter;
                     if (adapter != null) {
                        adapter.updateCategories(fragment.catalogItems, false, true);
                        fragment.categoryAdapter.notifyItemRangeChanged(0, 2);
                     }
                     // Passing null makes the fragment handle the categories as if no response had
                     // arrived.
                     fragment.handleCategoryResponse(null);
                  }
               }
               return;
            }
         default:
            {
               IndustryPreferenceActivity activity = (IndustryPreferenceActivity) this.target;
               // Without both views nothing changes, so a call made before the views exist is
               // ignored.
               if (activity.emptyLayout != null && activity.categoriesRecyclerView != null) {
                  if (bl) {
                     if (activity.searchTextView != null) {
                        // true means no match: the text reads the not-found string followed by the
                        // quoted query, e.g. query bakery gives "… 'bakery'.".
                        StringBuilder builder = new StringBuilder().append(" '" + activity.searchQuery + "'.");
                        activity.searchTextView.setText(activity.getString(R.string.search_not_find_result_industry) + builder);
                     }
                     activity.emptyLayout.setVisibility(View.VISIBLE);
                     activity.categoriesRecyclerView.setVisibility(View.GONE);
                  } else {
                     activity.emptyLayout.setVisibility(View.GONE);
                     activity.categoriesRecyclerView.setVisibility(View.VISIBLE);
                  }
               }
               return;
            }
      }
   }

   @Override
   public void onItemClick(int n, Bundle bundle) {
      // Kind 0 ignores this overload; any other kind treats it as the request to add an industry.
      switch (kind) {
         case 0:
            break;
         default:
            {
               int value = IndustryPreferenceActivity.BASE_VALUE;
               IndustryPreferenceActivity activity = (IndustryPreferenceActivity) this.target;
               // The analytics event and the email are sent only while the activity is valid; the
               // position and bundle are not read.
               if (ActivityUtils.isActivityValid(activity.activity)) {
                  TypedHolder.getSharedInstance().logEventFrom("add_industry", "setting");
                  AppUtils2.sendContentRequestEmail(activity.activity, "");
               }
               break;
            }
      }
   }

   @Override
   public void onItemClick(int n, Object object) {
      switch (kind) {
         case 0:
            {
               // The cast sits outside the try, so a wrong target throws to the caller; the catch
               // below covers only the item handling.
               HomeCreateFragment fragment = (HomeCreateFragment) this.target;
               try {
                  // Item types are checked in order Category, CustomRatioItem, TagModel; any other
                  // object falls through and does nothing.
                  if (object instanceof Category) {
                     String logTag = fragment.logTag;
                     Category category = (Category) object;
                     if (category != null && category.getCatalogId() != null) {
                        int catalogId = category.getCatalogId();
                        // Categories with a null or negative catalog id are ignored.
                        if (catalogId >= 0) {
                           HomeCreateFragment.logCategoryClick(fragment, category);
                           if (AppUtils2.isActivityAlive(fragment.activity)) {
                              // A tablet whose host is not the tab activity falls through to the
                              // phone check, so a phone host still opens the template list there.
                              if (fragment.isTablet) {
                                 Activity activity = fragment.activity;
                                 if (activity instanceof BusinessCardMainActivityTab) {
                                    ((BusinessCardMainActivityTab) activity).showTemplateFragment(catalogId, true);
                                    return;
                                 }
                              }
                              Activity activity = fragment.activity;
                              if (activity instanceof BusinessCardMainActivity) {
                                 ((BusinessCardMainActivity) activity).showTemplateFragment(catalogId, true);
                                 return;
                              }
                           }
                           return;
                        }
                     }
                     return;
                  }
                  boolean isRatioItem = object instanceof CustomRatioItem;
                  String emptyTag = "";
                  if (isRatioItem) {
                     String logTag = fragment.logTag;
                     // Positions 0 or below open the custom-ratio dialog instead of an editor, at
                     // most once per 500 ms: last open at 10,000 ms, a tap at 10,300 is ignored
                     // and a tap at 10,600 opens it.
                     if (n <= 0) {
                        if (SystemClock.elapsedRealtime() - fragment.lastClickTime > 500L) {
                           fragment.lastClickTime = SystemClock.elapsedRealtime();
                           fragment.showCustomRatioDialog();
                        }
                        return;
                     }
                     CustomRatioItem ratioItem = (CustomRatioItem) object;
                     if (ratioItem != null) {
                        ratioItem.toString();
                        // Builds a one-page blank design sized from the ratio, with a transparent
                        // background colour and empty layer lists, flagged as offline and free.
                        SavedProject savedProject = new SavedProject();
                        savedProject.setWidth(ratioItem.getWidth().intValue());
                        savedProject.setHeight(ratioItem.getHeight().intValue());
                        savedProject.setPreviewOriginall(Boolean.FALSE);
                        savedProject.setShowLastEditDialog(true);
                        savedProject.setIsOffline(1);
                        savedProject.setIsFree(1);
                        BackgroundJson backgroundJson = new BackgroundJson();
                        backgroundJson.setBackgroundColor("#00000000");
                        backgroundJson.setBackgroundFilterName("");
                        backgroundJson.setBackgroundBlendName("");
                        savedProject.setBackgroundJson(backgroundJson);
                        savedProject.setFrameJson(new FrameJson());
                        savedProject.setTextJson(new ArrayList<>());
                        savedProject.setImageStickerJson(new ArrayList<>());
                        savedProject.setStickerJson(new ArrayList<>());
                        savedProject.setPictogramStickerJson(new ArrayList<>());
                        savedProject.setFrameImageStickerJson(new ArrayList<>());
                        savedProject.setResizeRatioItem(new CanvasResizeRatioItem());
                        ArrayList<SavedProject> list = new ArrayList<>();
                        list.add(savedProject);
                        if (list.size() > 0) {
                           MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
                           multiPageJsonList.setJsonListObjArrayList(list);
                           multiPageJsonList.setShowLastEditDialog(true);
                           // The editor title is the ratio's name and the subtitle joins width and
                           // height with " * ", e.g. 1080 and 1920 give "1080 * 1920".
                           fragment.openEditor(ratioItem.getName(),
                                   String.valueOf(ratioItem.getWidth()).concat(" * ")
                                   .concat(String.valueOf(ratioItem.getHeight())), multiPageJsonList);
                           return;
                        }
                     }
                     return;
                  }
                  if (object instanceof TagModel) {
                     String logTag = fragment.logTag;
                     TagModel tagModel = (TagModel) object;
                     String tagName;
                     // A missing or empty tag name becomes an empty string, which is what
                     // openSearchResult then receives.
                     if (tagModel != null && tagModel.getTagName() != null && !tagModel.getTagName().isEmpty()) {
                        tagName = tagModel.getTagName();
                     } else {
                        tagName = "";
                     }
                     HomeCreateFragment.openSearchResult(fragment, tagName != null && !tagName.isEmpty() ? tagName : emptyTag);
                  }
                  return;
               } catch (Throwable e) {
                  e.printStackTrace();
               }
               return;
            }
         default:
            {
               int value = IndustryPreferenceActivity.BASE_VALUE;
               // The result is discarded; non-FeedItem objects are ignored by the check below.
               Objects.toString(object);
               if (object instanceof FeedItem) {
                  FeedItem industry = (FeedItem) object;
                  AppStateStore prefsStore = AppStateStore.getInstance();
                  // The chosen industry is saved as JSON under "post_calendar_industry"; apply
                  // queues the write to disk without blocking.
                  String json = TypedHolder.getMainInstance().getPlainGson().toJson(industry, FeedItem.class);
                  ((SharedPreferences.Editor) prefsStore.editor).putString("post_calendar_industry", json);
                  ((SharedPreferences.Editor) prefsStore.editor).apply();
                  Bundle bundle = new Bundle();
                  // The event carries id only when present and extra_parameter_2 only when the
                  // name is non-empty; click_from is always "setting".
                  if (industry.getId() != null) {
                     bundle.putString("id", industry.getId().toString());
                  }
                  bundle.putString("click_from", "setting");
                  if (industry.getName() != null && !industry.getName().isEmpty()) {
                     bundle.putString("extra_parameter_2", industry.getName());
                  }
                  TypedHolder.getSharedInstance().sendAnalyticsEvent("industry_click", bundle);
               }
               return;
            }
      }
   }

   @Override
   public void onItemClick(int n, String string) {
      // Reads kind but performs no action for any kind.
      int kind = this.kind;
   }

   @Override
   public void onItemClick(View view, int n) {
      switch (kind) {
         case 0:
            {
               HomeCreateFragment fragment = (HomeCreateFragment) this.target;
               ArrayList categoryList = fragment.catalogItems;
               // The sort popup needs more than one category; with fewer, the category list is
               // reloaded through handleCategoryResponse(null) instead.
               if (categoryList != null && categoryList.size() > 1) {
                  if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
                     // The popup layout is inflated without a parent because PopupWindow supplies
                     // its own container.
                     View popupView = ((LayoutInflater) fragment.activity.getSystemService("layout_inflater"))
                             .inflate(R.layout.popup_filter_window, null);
                     ((CardView) popupView.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0F);
                     fragment.txtMostPopular = (TextView) popupView.findViewById(R.id.txt_op_most_popular);
                     fragment.txtSortAZ = (TextView) popupView.findViewById(R.id.txt_op_sort_AZ);
                     fragment.txtSortZA = (TextView) popupView.findViewById(R.id.txt_op_sort_ZA);
                     // Highlights the current sort choice before the popup is shown so it opens
                     // with the active option marked.
                     fragment.highlightFilter(fragment.selectedFilterId);
                     (fragment.customRatioDialog = new PopupWindow(popupView, -2, -2, true)).setElevation(20.0F);
                     int[] location = new int[2];
                     view.getLocationInWindow(location);
                     int x = location[0];
                     int y = location[1];
                     // Places the popup 120 dp left of and 30 dp below the anchor's window
                     // position: anchor at (800, 200) on a density-2 screen gives (560, 260).
                     int popupX = (int) (x - DisplayUtils.dpToPx(fragment.activity, 120.0F));
                     int popupY = (int) (DisplayUtils.dpToPx(fragment.activity, 30.0F) + y);
                     fragment.customRatioDialog.showAtLocation(view, 0, popupX, popupY);
                     // Option codes 0, 1 and 2 match the most-popular, A–Z and Z–A rows, so the
                     // popup's listener knows which sort to apply.
                     fragment.txtMostPopular.setOnClickListener(new OptionClickListener(fragment, 0));
                     fragment.txtSortAZ.setOnClickListener(new OptionClickListener(fragment, 1));
                     fragment.txtSortZA.setOnClickListener(new OptionClickListener(fragment, 2));
                  }
               } else {
                  fragment.handleCategoryResponse(null);
               }
               return;
            }
         default:
            return;
      }
   }

   @Override
   public void onResult(Object object) {
      switch (kind) {
         case 18:
            {
               // Kind 18 expects a Boolean result and refreshes the font list with false only
               // while the activity is available.
               Boolean result = (Boolean) object;
               Logger2.log(FontCatalogFragment.TAG, "Result was: " + result);
               FontCatalogFragment fragment = (FontCatalogFragment) this.target;
               if (ActivityUtils.isActivityAvailable(fragment.activity)) {
                  fragment.refreshList(false);
               }
               return;
            }
         default:
            {
               // The Void cast means only null passes; any other value throws ClassCastException
               // before the sign-out steps run.
               AppLog.log("SocialLoginHelper", "onResult: unused --> " + (Void) object);
               SocialLoginHelper helper = (SocialLoginHelper) this.target;
               AppLog.log("SocialLoginHelper", "userSignOutSetToNull:  --> ");
               AppLog.log("SocialLoginHelper", " >>> setGoogleIdTokenCredential <<< :  -> ");
               // Drops the held credential and stores an empty sign-in record, so later reads see
               // the user as signed out.
               helper.googleCredential = null;
               ActionHelper.getInstance().setSocialSignInInfo("");
               SocialSignInFragment signInFragment = helper.loginListener;
               if (signInFragment != null) {
                  ProgressAware listener = signInFragment.listener;
                  if (listener != null) {
                     // AdListener2 listeners get code 200 with no message; every non-null listener
                     // then closes the login sheet.
                     if (listener instanceof AdListener2) {
                        ((AdListener2) listener).userLogout(200, null);
                     }
                     listener.closeLoginBSD();
                  }
                  // Spinners are hidden and the login UI reset whenever the fragment exists, even
                  // with no listener.
                  signInFragment.hideProgressBars();
                  signInFragment.resetLoginUi();
               }
               return;
            }
      }
   }

   public void doInBackground() {
      switch (kind) {
         case 17:
            {
               FontCatalogFragment task = (FontCatalogFragment) this.target;
               // Needs a catalog and a non-empty font list; otherwise the cached JSON is left
               // unchanged.
               if (task.catalog != null) {
                  ArrayList fontList = task.fontList;
                  if (fontList != null && fontList.size() > 0) {
                     FontFamily2 fontFamily = task.catalog;
                     int catalogId = fontFamily.getCatalogId();
                     ArrayList<FontInfo> downloadedFonts = new ArrayList<>();
                     for (FontInfo fontItem : (ArrayList<FontInfo>) task.fontList) {
                        // Fonts with a null or empty URL are dropped; the rest point at the local
                        // cache, e.g. catalog 42 and file a.ttf become fontCachePath + "/42/a.ttf"
                        // after resolvePath.
                        if (fontItem.getFontUrl() != null && !fontItem.getFontUrl().equals("")) {
                           String fontFile = fontItem.getFontFile();
                           fontItem.setFontUrl(ActivityUtils.resolvePath(ObFontConfigManager.fontCachePath + "/" + catalogId + "/" + fontFile));
                           downloadedFonts.add(fontItem);
                        }
                     }
                     fontFamily.setFontList(downloadedFonts);
                     String json = ObFontSessionManager.getSecondaryInstance().getFontListJson();
                     FontResponse response = ObFontConfigManager.getInstance().getGson().fromJson(json, FontResponse.class);
                     // Continues only when the cached JSON parses to at least one font family;
                     // otherwise nothing is written back.
                     if (response != null && response.getData() != null && response.getData().getFontFamily() != null
                             && LayoutUtils.getFamilyCount(response) > 0) {
                        try {
                           // Each moved URL removes at most one matching font from the first misc
                           // catalog found; the inner break stops after the first match.
                           ArrayList moveFiles = task.movedFiles;
                           if (moveFiles != null && moveFiles.size() > 0) {
                              Logger2.log(FontCatalogFragment.TAG, "updateFontFamilyJson: moveFiles size :" + task.movedFiles.size());
                              // 17122018 is the catalog id of the "misc" font catalog
                              for (FontFamily2 family : response.getData().getFontFamily()) {
                                 if (family.getCatalogId().intValue() != 17122018) {
                                    continue;
                                 }
                                 Logger2.log(FontCatalogFragment.TAG, "updateFontFamilyJson: Is Misc Found :true");
                                 if (family.getFontList() != null && family.getFontList().size() > 0) {
                                    for (String movedUrl : (ArrayList<String>) task.movedFiles) {
                                       Logger2.log(FontCatalogFragment.TAG, "updateFontFamilyJson: moved url :" + movedUrl);
                                       for (int i = 0; i < family.getFontList().size(); i++) {
                                          Logger2.log(FontCatalogFragment.TAG,
                                                  "updateFontFamilyJson: Misc url :"
                                                  + ((FontInfo) family.getFontList().get(i)).getFontUrl());
                                          if (((FontInfo) family.getFontList().get(i)).getFontUrl().equals(movedUrl)) {
                                             family.getFontList().remove(i);
                                             Logger2.log(FontCatalogFragment.TAG,
                                                     "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                             break;
                                          }
                                       }
                                    }
                                 }
                                 break;
                              }
                              // If that misc catalog ends up with a null or empty font list it is
                              // removed from the response; only its first occurrence is checked.
                              for (int i = 0; i < response.getData().getFontFamily().size(); i++) {
                                 if (((FontFamily2) response.getData().getFontFamily().get(i)).getCatalogId().intValue()
                                         == 17122018) {
                                    if (((FontFamily2) response.getData().getFontFamily().get(i)).getFontList() != null
                                            && ((FontFamily2) response.getData().getFontFamily().get(i)).getFontList()
                                            .size() != 0) {
                                       break;
                                    }
                                    response.getData().getFontFamily().remove(i);
                                    Logger2.log(FontCatalogFragment.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                    break;
                                 }
                              }
                           }
                        } catch (Throwable e) {
                           // A failure during misc cleanup is printed and the merge below still
                           // runs, so the downloaded catalog is saved anyway.
                           e.printStackTrace();
                        }
                        // An existing family with the same catalog id gets all values copied from
                        // the download and its corrupted flag cleared; if none matches, the
                        // catalog is inserted at index 0 as-is.
                        Iterator<FontFamily2> iterator = response.getData().getFontFamily().iterator();
                        while (true) {
                           if (!iterator.hasNext()) {
                              response.getData().getFontFamily().add(0, task.catalog);
                              break;
                           }
                           FontFamily2 family = iterator.next();
                           if (family != null && family.getCatalogId().equals(task.catalog.getCatalogId())) {
                              Logger2.log(FontCatalogFragment.TAG, "doAsync: *********** isMatch!! ");
                              task.catalog.setCorruptedCatalog(Boolean.FALSE);
                              family.setAllValues(task.catalog);
                              break;
                           }
                        }
                        // Writes the whole merged response back as JSON, replacing the cached list
                        // read above.
                        ObFontSessionManager.getSecondaryInstance().setFontListJson(ObFontConfigManager.getInstance().getGson().toJson(response));
                        return;
                     }
                  }
               }
               return;
            }
         default:
            {
               // Same steps as kind 17, but the downloaded list comes from getDownloadedFontList
               // and parsing and saving go through the fragment's own helpers.
               FontSearchFragment fragment = (FontSearchFragment) this.target;
               // Requires a selected family and a non-empty selected list; otherwise nothing is
               // saved.
               if (fragment.selectedFontFamily != null && fragment.selectedFontList != null && fragment.selectedFontList.size() > 0) {
                  fragment.selectedFontFamily.setFontList(fragment.getDownloadedFontList(fragment.selectedFontFamily.getCatalogId()));
                  FontResponse response = fragment.parseFontResponse(ObFontSessionManager.getSecondaryInstance().getFontListJson());
                  if (response != null && response.getData() != null && response.getData().getFontFamily() != null && LayoutUtils.getFamilyCount(response) > 0) {
                     try {
                        // Moved files are pruned from the misc catalog exactly as in kind 17, one
                        // removal per URL.
                        if (fragment.moveFiles != null && fragment.moveFiles.size() > 0) {
                           Logger2.log(FontSearchFragment.getLogTag(),
                                   "updateFontFamilyJson: moveFiles size :" + fragment.moveFiles.size());
                           for (FontFamily2 family : response.getData().getFontFamily()) {
                              if (family.getCatalogId().intValue() != 17122018) {
                                 continue;
                              }
                              Logger2.log(FontSearchFragment.getLogTag(), "updateFontFamilyJson: Is Misc Found :true");
                              if (family.getFontList() != null && family.getFontList().size() > 0) {
                                 for (String movedUrl : fragment.moveFiles) {
                                    Logger2.log(FontSearchFragment.getLogTag(), "updateFontFamilyJson: moved url :" + movedUrl);
                                    for (int i = 0; i < family.getFontList().size(); i++) {
                                       Logger2.log(FontSearchFragment.getLogTag(),
                                               "updateFontFamilyJson: Misc url :"
                                               + ((FontInfo) family.getFontList().get(i)).getFontUrl());
                                       if (((FontInfo) family.getFontList().get(i)).getFontUrl().equals(movedUrl)) {
                                          family.getFontList().remove(i);
                                          Logger2.log(FontSearchFragment.getLogTag(),
                                                  "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                          break;
                                       }
                                    }
                                 }
                              }
                              break;
                           }
                           for (int i = 0; i < response.getData().getFontFamily().size(); i++) {
                              if (((FontFamily2) response.getData().getFontFamily().get(i)).getCatalogId().intValue()
                                      == 17122018) {
                                 if (((FontFamily2) response.getData().getFontFamily().get(i)).getFontList() != null
                                         && ((FontFamily2) response.getData().getFontFamily().get(i)).getFontList().size()
                                         != 0) {
                                    break;
                                 }
                                 response.getData().getFontFamily().remove(i);
                                 Logger2.log(FontSearchFragment.getLogTag(),
                                         "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                 break;
                              }
                           }
                        }
                     } catch (Throwable e) {
                        e.printStackTrace();
                     }
                     Iterator<FontFamily2> iterator = response.getData().getFontFamily().iterator();
                     while (true) {
                        if (!iterator.hasNext()) {
                           // A family not yet in the cache is placed first in the list.
                           response.getData().getFontFamily().add(0, fragment.selectedFontFamily);
                           break;
                        }
                        FontFamily2 family = iterator.next();
                        if (family != null && family.getCatalogId().equals(fragment.selectedFontFamily.getCatalogId())) {
                           fragment.selectedFontFamily.setCorruptedCatalog(Boolean.FALSE);
                           family.setAllValues(fragment.selectedFontFamily);
                           break;
                        }
                     }
                     // saveFontResponse stores the merged response in place of the cached list
                     // read at the start.
                     fragment.saveFontResponse(response);
                     return;
                  }
               }
               return;
            }
      }
   }

   @Override
   public void systemBarSpacing(int topSpace, int bottomMargin) {
      // Receives the clamped values from onApplyWindowInsets, so both arguments are zero or more.
      ObCShapeListActivityTab activity = (ObCShapeListActivityTab) this.target;
      View toolbarLayout = activity.toolbarView;
      if (toolbarLayout != null) {
         // setPadding replaces all four sides, so any left, right or bottom padding on the toolbar
         // becomes 0: topSpace 63 gives (0, 63, 0, 0).
         toolbarLayout.setPadding(0, topSpace, 0, 0);
      }
      // With navigation padding enabled, the bottom bar is padded and the banner lifted by the
      // inset; otherwise only the shape list's bottom margin changes.
      if (AppConfig.getInstance().useNavigationPadding) {
         View bottomLayout = activity.anchorView;
         if (bottomLayout != null) {
            bottomLayout.setPadding(0, 0, 0, bottomMargin);
         }
         View adLayout = activity.bannerContainer;
         if (adLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adLayout.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            // Setting the edited params again makes the new bottom margin take effect on the next
            // layout pass.
            activity.bannerContainer.setLayoutParams(layoutParams);
         }
      } else {
         View containerLayout = activity.shapeList;
         if (containerLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            activity.shapeList.setLayoutParams(layoutParams);
         }
      }
   }

}
