/*
 * Routes callbacks from UI, billing, ad, login, dialog and insets sources into one class: the int
 * kind, fixed at construction, picks the branch, and the target field holds the screen, fragment,
 * dialog or pool acted on. Static getters create shared holder instances on first use; one wraps a
 * Glide LruBitmapPool of 6291456 bytes (6 MiB) that putBitmap, getBitmap and clearPool all reach
 * through getPoolHolder. Handlers cast target to the type they expect, so an instance must be
 * built with a target that matches the callbacks it will receive, or the cast throws
 * ClassCastException. showConfirmDialog overwrites target with the dialog it builds, and
 * isDialogShowing then reads it. Several handlers ignore kind and assume a single target type.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.Purchase;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.bg.socialcardmaker.R;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * Shared callback implementation; {@code kind} selects which behaviour a callback runs
 * and {@code target} holds the object it works on.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class CallbackDispatcher implements
		ErrorCallback,
		ChoiceListener,
		ItemCallback,
		OnUserEarnedRewardListener,
		DialogClickListener4,
		ItemChangeListener,
		DialogClickCallback,
		FontListCallback,
		ItemListener,
		FacebookCallback,
		BillingListener,
		InsetsListener,
		OnSelectionListener {

	/**
	 * Created by getPoolHolder with a 6 MiB LruBitmapPool as target; being static, every bitmap
	 * helper in the process shares this one pool.
	 */
	public static CallbackDispatcher poolHolder;
	/**
	 * Passed to DialogButtonClickListener for the negative button; the positive button passes 1,
	 * so one listener class serves both and tells them apart by this argument.
	 */
	public static final int DEFAULT_FLAG = 0;
	/**
	 * Created by getSecondaryHolder with kind 19 and a null target.
	 */
	public static CallbackDispatcher secondaryHolder;
	/** The rate-us dialog's analytics holder, made on first use by getInstance. */
	public static CallbackDispatcher analyticsHolder;
	/** The FirebaseAnalytics instance logAnalyticsEvent logs to; null logs nothing. */
	public Object analytics;
	/**
	 * Fixed at construction; read by the switch in onPositionSelected, onClick, onItemChecked, the
	 * onItemClick overloads and systemBarSpacing.
	 */
	public final int kind;
	/**
	 * Object every handler casts to its expected type; it is not final, and showConfirmDialog
	 * replaces it with an AlertDialog2.
	 */
	public Object target;

	/**
	 * Kind 23 with a DelegatingCallback2(1) as target.
	 */
	public CallbackDispatcher() {
		this.kind = 23;
		target = new DelegatingCallback2(1);
	}

	/**
	 * Kind 1; flag becomes the pool's maximum size in bytes, so getPoolHolder's 6291456 gives a 6
	 * MiB pool.
	 */
	public CallbackDispatcher(int flag) {
		this.kind = 1;
		target = new LruBitmapPool(flag);
	}

	/**
	 * Sets only kind and leaves target null; the byte parameter only tells this overload apart
	 * from the (int) one.
	 */
	public CallbackDispatcher(int flag, byte statement){
		this.kind = flag;
	}

	/**
	 * General form: the caller supplies both the target and the kind that decides which branches
	 * run against it.
	 */
	public CallbackDispatcher(Object emptyPoint, int j) {
		this.kind = j;
		this.target = emptyPoint;
	}

	private void placeholderInit(int i, Object pool) {}
	private void applyBundle(int i, Bundle bundle) {}
	private void applyFlag(int i, Boolean aBoolean) {}
	private void applyText(int i, String s) {}
	private void applyView(int i, View textView) {}
	private void applyViewState(int i, View v) {}
	private void setVisible(boolean b) {}
	private void setPaused(boolean b) {}

	/**
	 * Goes through getPoolHolder, so the first call creates the shared pool.
	 */
	public static void putBitmap(final Bitmap bitmap) {
		// Glide's pool keeps mutable bitmaps of an allowed config that fit, and recycles the rest;
		// it throws on a null or recycled bitmap.
		((LruBitmapPool) CallbackDispatcher.getPoolHolder().target).put(bitmap);
	}

	/**
	 * Evicts every bitmap held by the shared pool, creating the pool first if no earlier call did.
	 */
	public static void clearPool() {
		((LruBitmapPool) CallbackDispatcher.getPoolHolder().target).clearMemory();
	}

	/**
	 * Returns a w × h bitmap that the caller owns and may later hand back through putBitmap: a
	 * pooled one erased to transparent, or a new one. A null config means ARGB_8888.
	 */
	public static Bitmap getBitmap(final int w, final int h, final Bitmap.Config config) {
		return ((LruBitmapPool) CallbackDispatcher.getPoolHolder().target).get(w, h, config != null ? config : Bitmap.Config.ARGB_8888);
	}

	/**
	 * Builds a kind-0 instance with null target and null analytics; logAnalyticsEvent on it logs
	 * nothing until analytics is assigned.
	 */
	public static CallbackDispatcher getInstance() {
		if (analyticsHolder == null) {
			analyticsHolder = new CallbackDispatcher(0, (byte) 0);
		}
		return analyticsHolder;
	}

	/**
	 * Lazy creation; two threads calling this before it is set could each build a pool, and the
	 * later assignment wins.
	 */
	public static CallbackDispatcher getPoolHolder() {
		if (CallbackDispatcher.poolHolder == null) {
			CallbackDispatcher.poolHolder = new CallbackDispatcher(6291456);
		}
		return CallbackDispatcher.poolHolder;
	}

	public static CallbackDispatcher getSecondaryHolder() {
		if (CallbackDispatcher.secondaryHolder == null) {
			CallbackDispatcher.secondaryHolder = new CallbackDispatcher(19, (byte)0);
		}
		return CallbackDispatcher.secondaryHolder;
	}

	/**
	 * The switch has no cases, so this returns without effect for every kind.
	 */
	public void onVisibilityChanged(boolean activateResources) {
		switch (this.kind) {
		}
	}

	@Override
	public void onConnectionStateChanged(final boolean connected) {
		// Only a true value acts; target must then be a PurchaseFragment, which is asked to show
		// the purchased state.
		if (connected) {
			((PurchaseFragment) this.target).showPurchasedState();
		}
	}

	/**
	 * Inflates the confirm layout, builds a non-cancelable dialog, stores it in target, fills
	 * title, description and both buttons from the arguments or from string resources when an
	 * argument is null or empty, then shows and resizes it. Nothing happens when
	 * AppUtils2.isContextAlive rejects the activity, and any Throwable inside is only printed.
	 */
	public void showConfirmDialog(final String title, final String desc, final String colorTitle, final String txtPostive, final String txtNegative, final Activity activity, AppUtils3 confirmInterface) {
		try {
			if(AppUtils2.isContextAlive(activity)) {
				LayoutInflater inflater = LayoutInflater.from(activity);
				View dialogView = inflater.inflate(R.layout.dialog_confirm_highlight, null);
				TextView alertTitle = dialogView.findViewById(R.id.txtTitleHighLightConfirm);
				TextView mAlertDescription = dialogView.findViewById(R.id.txtDescHighLightConfirm);
				TextView mBtnNegative = dialogView.findViewById(R.id.txtNegativeHighLightConfirm);
				TextView mBtnPostive = dialogView.findViewById(R.id.txtPositiveHighLightConfirm);
				AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
				builder.setView(dialogView);
				builder.setCancelable(false);
				// Storing the dialog in target is what lets isDialogShowing report on it later;
				// whatever target held before is dropped.
				this.target = builder.create();
				// getWindow can return null, so the transparent background is set only when a
				// window exists; it replaces the dialog window's default background.
				if (((AlertDialog2) this.target).getWindow() != null) {
					((AlertDialog2) this.target).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				}
				if (alertTitle != null) {
					if (title != null && !title.isEmpty()) {
						alertTitle.setText(title);
					} else {
						alertTitle.setText(activity.getResources().getString(R.string.txt_confirm_title));
					}
				}

				if (mAlertDescription != null) {
					if (desc != null && !desc.isEmpty()) {
						// With a non-empty colorTitle, the description is built by
						// AppUtils2.colorizeText from R.color.black, desc and colorTitle;
						// otherwise desc is shown as given.
						if (colorTitle != null && !colorTitle.isEmpty()) {
							mAlertDescription.setText(AppUtils2.colorizeText(R.color.black, activity, desc, colorTitle));
						} else {
							mAlertDescription.setText(desc);
						}
					} else {
						mAlertDescription.setText(activity.getResources().getString(R.string.txt_confirm_desc));
					}
				}

				if (mBtnNegative != null) {
					if (txtNegative != null && !txtNegative.isEmpty()) {
						mBtnNegative.setText(txtNegative);
					} else {
						mBtnNegative.setText(activity.getResources().getString(R.string.txt_confirm_negative));
					}
					// The listener receives this dispatcher, the caller's callback and flag 0, so
					// the button's click handling can reach back to the dialog held in target.
					mBtnNegative.setOnClickListener(new DialogButtonClickListener(this, confirmInterface, DEFAULT_FLAG));
				}

				if (mBtnPostive != null) {
					if (txtPostive != null && !txtPostive.isEmpty()) {
						mBtnPostive.setText(txtPostive);
					} else {
						mBtnPostive.setText(activity.getResources().getString(R.string.txt_confirm_positive));
					}
					mBtnPostive.setOnClickListener(new DialogButtonClickListener(this, confirmInterface, 1));
				}

				// Fractions of the activity's size handed to AppUtils2.resizeDialog, which runs
				// after show() and setCanceledOnTouchOutside.
				float mWidth = 0.7f;
				float mHeight = 0.7f;
				((AlertDialog2) this.target).show();
				((AlertDialog2) this.target).setCanceledOnTouchOutside(false);
				AppUtils2.resizeDialog(activity, (AlertDialog2) this.target, mWidth, mHeight);
				AlertDialog2 dialog = (AlertDialog2) this.target;
				if (dialog != null) {
					// Key presses on the dialog go to DialogKeyListener with the same callback and
					// the value 1.
					dialog.setOnKeyListener(new DialogKeyListener(confirmInterface, 1));
				}
			}
		} catch (Throwable ex) {
			// Failures anywhere in building or showing the dialog end here, so the caller gets no
			// dialog and no exception.
			ex.printStackTrace();
		}
	}

	/**
	 * Kind 3 targets a HomeCreateFragment; every other kind assumes an IndustryPreferenceActivity.
	 * post() queues the UiTaskRunnable on the UI thread's message queue, so it runs after this
	 * callback returns rather than inline.
	 */
	public void onPositionSelected(int position) {
		switch (this.kind) {
			case 3:
				((HomeCreateFragment) this.target).recyclerView.post(new UiTaskRunnable(position, 12, this));
				break;
			default:
				((IndustryPreferenceActivity) this.target).categoriesRecyclerView
						.post(new UiTaskRunnable(position, 13, this));
		}
	}

	@Override
	public void filterFonts(ArrayList list) {
		onFontsLoaded(list);
	}

	/**
	 * Appends loaded fonts to downloadedFontItems, sorts them, then rebuilds downloadedFamilies:
	 * every item when textSearched is null or empty, otherwise only name matches. Example with
	 * query "open sans": split gives ["open","sans"]; "Open Sans Bold" and "Sans Serif" each
	 * contain a word and are kept in sorted order; the whole-query pass then moves "Open Sans
	 * Bold" ahead, leaving "Sans Serif" after it.
	 */
	public void onFontsLoaded(ArrayList autofitTextView) {
		// Nothing here clears downloadedFontItems, so each call adds to what earlier calls left.
		if (!autofitTextView.isEmpty()) {
			((FontDownloadFragment) this.target).downloadedFontItems.addAll(autofitTextView);
		}
		FontDownloadFragment fontDownloadFragment = (FontDownloadFragment) this.target;
		// With no items at all, downloadedFamilies and the adapter are left untouched.
		if (fontDownloadFragment.downloadedFontItems == null || fontDownloadFragment.downloadedFontItems.isEmpty()) {
			return;
		}
		// Sorted by IdComparator(11) before filtering, so filtered results keep this relative
		// order within each group.
		Collections.sort(((FontDownloadFragment) this.target).downloadedFontItems, new IdComparator(11));
		FontDownloadFragment fontDownloadFragment2 = (FontDownloadFragment) this.target;
		// When downloadedFamilies is null nothing is rebuilt and the adapter is not notified.
		if (fontDownloadFragment2.downloadedFamilies != null) {
			fontDownloadFragment2.downloadedFamilies.clear();
			ArrayList arrayList = new ArrayList();
			FontDownloadFragment fontDownloadFragment3 = (FontDownloadFragment) this.target;
			if (fontDownloadFragment3.textSearched != null) {
				FontDownloadFragment fontDownloadFragment4 = (FontDownloadFragment) this.target;
				// A null or empty search skips the filter and falls through to copying every item
				// into downloadedFamilies.
				if (!fontDownloadFragment4.textSearched.equals("")) {
					FontDownloadFragment fontDownloadFragment5 = (FontDownloadFragment) this.target;
					int hasResults = 1;
					String string = fontDownloadFragment5.textSearched.toLowerCase();
					FontDownloadFragment fontDownloadFragment6 = (FontDownloadFragment) this.target;
					String[] split;
					// Only a query containing a space is split into words; a single word such as
					// "Serif" is matched as a lowercase substring of the lowercased name.
					if (fontDownloadFragment6.textSearched.contains(" ")) {
						split = string.split(" ");
					} else {
						split = null;
					}
					FontDownloadFragment fontDownloadFragment7 = (FontDownloadFragment) this.target;
					if (fontDownloadFragment7.textSearched.length() == 0) {
						((FontDownloadFragment) this.target).downloadedFamilies.addAll((Collection)((FontDownloadFragment) this.target).downloadedFontItems);
					} else {
						FontDownloadFragment fontDownloadFragment8 = (FontDownloadFragment) this.target;
						Iterator iterator = fontDownloadFragment8.downloadedFontItems.iterator();
						while (iterator.hasNext()) {
							FontFamily2 fontFamily = (FontFamily2) iterator.next();
							if (fontFamily != null) {
								// Multi-word queries match on any single word
								if (split != null && split.length > 0) {
									for (String word : split) {
										// Runs of spaces produce empty words after split, which
										// the isEmpty test skips; the first matching word adds the
										// family once and breaks.
										if (!word.isEmpty() && fontFamily.getName() != null && fontFamily.getName().toLowerCase().contains(word.trim())) {
											arrayList.add(fontFamily);
											break;
										}
									}
								} else if (fontFamily.getName() != null && !fontFamily.getName().isEmpty() && string != null && !string.isEmpty() && fontFamily.getName().toLowerCase().contains(string)) {

									arrayList.add(fontFamily);
								}
							}
						}
						// Entries matching the whole query go first
						if (split != null && arrayList.size() > 0) {
							for (int j = 0; j < arrayList.size(); j++) {
								if (arrayList.get(j) != null) {
									// Names are non-null here because only named families entered
									// arrayList; after remove(j), j-- keeps the index on the
									// element that shifted into slot j.
									if (((FontFamily2) arrayList.get(j)).getName().toLowerCase().contains(string)) {
										((FontDownloadFragment) this.target).downloadedFamilies.add((FontFamily2) arrayList.get(j));
										arrayList.remove(j);
										j--;
									}
								}
							}
						}
						FontDownloadFragment fontDownloadFragment10 = (FontDownloadFragment) this.target;
						// Families that matched only a single word are appended after the
						// whole-query matches.
						if (arrayList.size() > 0) {
							fontDownloadFragment10.downloadedFamilies.addAll(arrayList);
						}
					}
					FontDownloadFragment fontDownloadFragment11 = (FontDownloadFragment) this.target;
					// The adapter is told of the rebuilt list before the visibility of the empty
					// view and list changes.
					if (fontDownloadFragment11.adapter != null) {
						fontDownloadFragment11.adapter.notifyDataSetChanged();
					}
					FontDownloadFragment fontDownloadFragment12 = (FontDownloadFragment) this.target;
					if (fontDownloadFragment12.downloadedFamilies.isEmpty()) {
						hasResults = 0;
					}
					// hasResults stays 1 only when the rebuilt list has entries. The empty view and
					// the list swap visibility. The views change only when both exist.
					if (hasResults != 0) {
						fontDownloadFragment12 = (FontDownloadFragment) this.target;
						if (fontDownloadFragment12.emptyView != null) {
							fontDownloadFragment12 = (FontDownloadFragment) this.target;
							if (fontDownloadFragment12.listView != null) {
								fontDownloadFragment12.emptyView.setVisibility(View.GONE);
								((FontDownloadFragment) this.target).listView.setVisibility(View.VISIBLE);
								return;
							}
						}
					}
					// Reached when the rebuilt list is empty or a view is missing; the empty view
					// is shown only when both views exist.
					fontDownloadFragment12 = (FontDownloadFragment) this.target;
					if (fontDownloadFragment12.emptyView != null) {
						fontDownloadFragment12 = (FontDownloadFragment) this.target;
						if (fontDownloadFragment12.listView != null) {
							fontDownloadFragment12.emptyView.setVisibility(View.VISIBLE);
							((FontDownloadFragment) this.target).listView.setVisibility(View.GONE);
							return;
						}
					}
					return;
				}
			}
			((FontDownloadFragment) this.target).downloadedFamilies.addAll((Collection)((FontDownloadFragment) this.target).downloadedFontItems);
			FontDownloadFragment fontDownloadFragment13 = (FontDownloadFragment) this.target;
			if (fontDownloadFragment13.adapter != null) {
				fontDownloadFragment13.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onImagesPicked(ArrayList defaultElementIcon) {
		ObIconsPickerIconsActivity obIconsPickerIconsActivity = (ObIconsPickerIconsActivity) this.target;
		try {
			int requestCode = ObIconsPickerIconsActivity.REQUEST_CODE;
			Preconditions2.debug("ObIconsPickerIconsActivity", "onImagesChosen() " + defaultElementIcon.size());
			if (defaultElementIcon.size() == 0) {
				obIconsPickerIconsActivity.hideProgressBar();
				obIconsPickerIconsActivity.showErrorMessage(obIconsPickerIconsActivity.getString(IconPickerStrings.obIconsPicker_err_failed_to_pick_img));
			} else {
				final MediaItem iconElement = (MediaItem) defaultElementIcon.get(0);
				if (AppUtils2.isActivityAlive(obIconsPickerIconsActivity)) {
					// Work on the picked item is handed to the UI thread as TaskRunnable code 8
					// with this dispatcher as owner.
					obIconsPickerIconsActivity.runOnUiThread(new TaskRunnable(this, 8, iconElement, false));
				} else {
					obIconsPickerIconsActivity.hideProgressBar();
					obIconsPickerIconsActivity.showErrorMessage(obIconsPickerIconsActivity.getString(IconPickerStrings.obIconsPicker_err_failed_to_pick_img));
					Preconditions2.error("ObIconsPickerIconsActivity", "activity Null");
				}
			}
		} catch (Throwable throwable) {
			// Any failure while handling the pick at least removes the progress bar so the screen
			// is not left loading.
			obIconsPickerIconsActivity.hideProgressBar();
			throwable.printStackTrace();
		}
	}

	/**
	 * True only when target is a non-null AlertDialog2 that is showing; a target of another type
	 * throws ClassCastException instead of returning false.
	 */
	public boolean isDialogShowing() {
		AlertDialog2 alertDialog = (AlertDialog2) this.target;
		return alertDialog != null && alertDialog.isShowing();
	}

	public void logAnalyticsEvent(final String s, final Bundle bundle) {
		// Does nothing when analytics is null. Otherwise bundle must be non-null.
		if (((FirebaseAnalytics) this.analytics) != null) {
			bundle.toString();
			((FirebaseAnalytics) this.analytics).logEvent(s, bundle);
		}
	}

	@Override
	public void onItemMoved(int color, int alpha) {

		DrawingFragment drawingFragment = (DrawingFragment) this.target;
		if (drawingFragment.drawingView != null) {
			float green = (float) alpha;
			int brushOpacity = AppUtils3.DEFAULT_VALUE;
			int opacity = 255;
			// Alpha 0..255 is mapped to an opacity percentage; out of range gives -1
			if (green < 0.0f) {
				brushOpacity = -1;
			} else {
				float minAlpha = 0.0f;
				float maxAlpha = 255;
				if (green <= maxAlpha) {
					brushOpacity = Math.round((green * 100.0f) / maxAlpha);
				} else {
					brushOpacity = -1;
				}
			}

			if (brushOpacity <0){
				float minAlpha = 0.0f;
			}else {
				opacity = brushOpacity;
			}
			DrawingView drawingView = drawingFragment.drawingView;

			// The brush takes the opacity only when DrawingView.isInRange0To100 accepts it; the
			// colour below is applied either way.
			if (DrawingView.isInRange0To100(opacity)) {
				drawingView.brushOpacity = opacity;
			}

			drawingView.setCurrentBrushColor(color);

			BrushOpacityFragment opacityFragment = drawingFragment.opacityFragment;
			if (opacityFragment != null) {
				// The opacity fragment receives opacity as computed above and redraws from it.
				opacityFragment.opacity = opacity;
				opacityFragment.updateViews();
			}
			ColorFragment colorFragment = drawingFragment.colorFragment;
			if (colorFragment != null) {
				// The fragment's brushColor is recorded only when a colour fragment exists to show
				// it.
				drawingFragment.brushColor = color;
				colorFragment.selectedColor = color;
				colorFragment.updateViews();
			}
		}
	}

	@Override
	public void onItemRenamed(int position, String text) {
	}

	@Override
	public void onCancel() {
		AppLog.debug("FacebookLogin", "## onCancel:  --> ");
		Object loginState = ((FacebookLoginHelper2) this.target).loginState;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		switch (this.kind) {
			case 12:
				ObCShapeMainActivity obCShapeMainActivity = (ObCShapeMainActivity) this.target;
				if (which != DialogInterface.BUTTON_NEGATIVE) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						if (dialogInterface != null) {
							dialogInterface.cancel();
						}
						obCShapeMainActivity.finish();
						obCShapeMainActivity.exitDialogShown = false;
					}
				} else {
					if (dialogInterface != null) {
						dialogInterface.cancel();
					}
					obCShapeMainActivity.exitDialogShown = false;
				}
				break;
			case 14:
				if (which == DialogInterface.BUTTON_POSITIVE) {
					ObFontSessionManager sessionManager = ObFontSessionManager.getInstance();
					Boolean confirmed = Boolean.TRUE;
					Logger2.debug("ObFontSessionManager", "KeyIsShowConfirmation changed to: " + confirmed);
					// apply() writes to disk in the background, so proceedAfterConfirmation runs
					// without waiting for the write.
					sessionManager.editor.putBoolean("ob_font_is_confirmation", true);
					sessionManager.editor.apply();
					String str = FontPickerFragment.TAG;
					((FontPickerFragment) this.target).proceedAfterConfirmation();
					return;
				}
				return;
			default:
				if (which == DialogInterface.BUTTON_NEGATIVE) {
					if (dialogInterface != null) {
						dialogInterface.cancel();
					}
				} else if (which == DialogInterface.BUTTON_POSITIVE) {
					if (dialogInterface != null) {
						dialogInterface.cancel();
					}
					ObFontMainActivityTab obFontMainActivityTab = (ObFontMainActivityTab) this.target;
					try {
						// Opens the app's system settings page
						if (ActivityUtils.isValidActivity(obFontMainActivityTab)) {
							// Settings.ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI
							// naming the app, built here from the activity's package name.
							Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", obFontMainActivityTab.getPackageName(), null));
							// The result returns to the font activity's onActivityResult with
							// request code 101.
							obFontMainActivityTab.startActivityForResult(intent, 101);
						}
					} catch (Throwable th) {
						th.printStackTrace();
					}
				}
				break;
		}
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onError() {
		int requestCode = ObIconsPickerIconsActivity.REQUEST_CODE;
		((ObIconsPickerIconsActivity) this.target).hideProgressBar();
	}

	@Override
	public void onError(FacebookException facebookException) {
		AppLog.debug("FacebookLogin", "## onError:  --> ");
		Object loginState = ((FacebookLoginHelper2) this.target).loginState;
		if (loginState != null) {
			((ChannelActionListener) loginState).onLoginError(facebookException);
		}
	}

	@Override
	public void onFailure() {
		Logger2.debug(FontDownloadFragment.TAG, "onFailure: ");
		if (((FontDownloadFragment) this.target).emptyView == null || ((FontDownloadFragment) this.target).listView == null) {
			return;
		}
		((FontDownloadFragment) this.target).emptyView.setVisibility(View.VISIBLE);
		((FontDownloadFragment) this.target).listView.setVisibility(View.GONE);
	}

	@Override
	public void onItemChecked(int position, Boolean checked) {
		switch (this.kind) {
			case 6:
				IndustryPreferenceActivityTab industryPreferenceActivityTab = (IndustryPreferenceActivityTab) this.target;
				if (industryPreferenceActivityTab.emptyLayout == null || industryPreferenceActivityTab.categoryRecyclerView == null) {
					return;
				}
				if (checked.booleanValue()) {
					if (industryPreferenceActivityTab.searchTextView != null) {
						industryPreferenceActivityTab.searchTextView.setText(industryPreferenceActivityTab.getString(R.string.search_not_find_result_industry) + (" '" + industryPreferenceActivityTab.industryText + "'."));
					}
					industryPreferenceActivityTab.emptyLayout.setVisibility(View.VISIBLE);
					industryPreferenceActivityTab.categoryRecyclerView.setVisibility(View.GONE);
					return;
				}
				industryPreferenceActivityTab.emptyLayout.setVisibility(View.GONE);
				industryPreferenceActivityTab.categoryRecyclerView.setVisibility(View.VISIBLE);
				return;
		}
	}

	@Override
	public void onItemClick(int position, Bundle bundle) {
		switch (this.kind) {
			case 6:
				IndustryPreferenceActivityTab industryPreferenceActivityTab = (IndustryPreferenceActivityTab) this.target;
				if (AppUtils2.isContextAlive(industryPreferenceActivityTab.activity)) {
					TypedHolder.getSharedInstance().logEventFrom("add_industry", "setting");
					AppUtils2.sendContentRequestEmail(industryPreferenceActivityTab.activity, "");
					return;
				}
				return;
		}
	}

	@Override
	public void onItemClick(int position, Object item) {
		switch (this.kind) {
			case 6:
				Objects.toString(item);
				if (item instanceof FeedItem) {
					FeedItem feedItem = (FeedItem) item;
					AppStateStore appStateStore = AppStateStore.getInstance();
					String industryJson = TypedHolder.getMainInstance().getPlainGson().toJson(feedItem, FeedItem.class);
					((SharedPreferences.Editor) appStateStore.editor).putString("post_calendar_industry", industryJson);
					((SharedPreferences.Editor) appStateStore.editor).apply();
					Bundle bundle = new Bundle();
					if (feedItem.getId() != null) {
						bundle.putString("id", feedItem.getId().toString());
					}
					bundle.putString("click_from", "setting");
					if (feedItem.getName() != null && !feedItem.getName().isEmpty()) {
						bundle.putString("extra_parameter_2", feedItem.getName());
					}
					TypedHolder.getSharedInstance().sendAnalyticsEvent("industry_click", bundle);
					return;
				}
				return;
		}
	}

	@Override
	public void onItemClick(int position, String value) {
		switch (this.kind){
			case 6:
				break;
			default:
				int res = AppConstants3.SELECTED_IMAGE_TYPE;
				BrandImagePickFragment.returnSelectedImage((BrandImagePickFragment) this.target, value, -1, res);
		}

	}

	@Override
	public void onItemClick(View view, int position) {
		switch (this.kind) {
		}
	}

	@Override
	public void onPurchaseResult(Purchase purchase, boolean inApp, ActionType actionType) {

		PurchaseFragment purchaseFragment = (PurchaseFragment) this.target;

		if (!AppUtils2.isContextAlive(purchaseFragment.activity)
				|| !purchaseFragment.isAdded()
				|| !AppStateStore.getInstance().isPurchasedAdFree()) {
			purchaseFragment.clearPurchaseState("updatePurchaseScreenForCancelDialogPurchase");
		}else if (inApp){
			purchaseFragment.showOneTimeSuccess();
		}else {
			String purchasedPlanId = AppStateStore.getInstance().getPurchasePlan();
			PurchaseType newPurchaseType = purchaseFragment.getCurrentPurchaseType();
			// Pending and selected type are set before setPlanId and the presenter update, so the
			// presenter receives the same plan the fragment now holds.
			purchaseFragment.pendingPurchaseType = newPurchaseType;
			purchaseFragment.selectedPurchaseType = newPurchaseType;
			purchaseFragment.setPlanId(newPurchaseType, purchasedPlanId);
			if (purchaseFragment.getPresenter() != null) {
				purchaseFragment.getPresenter().selectedPlan = purchaseFragment.selectedPurchaseType;
				purchaseFragment.getPresenter().updatePlanSelection();
			}
			purchaseFragment.updatePurchaseButton();
			// Prices are recalculated before onPurchaseCompleted runs; the six-monthly check below
			// uses the plan id read from the store, not the new type.
			purchaseFragment.setSmallestPlanPriceMicros("updatePurchaseScreenForCancelDialogPurchase");
			purchaseFragment.updateSubsPrices("updatePurchaseScreenForCancelDialogPurchase");
			purchaseFragment.onPurchaseCompleted(purchase, false);

			if (purchaseFragment.isInactiveSixMonthly(purchasedPlanId)){
				purchaseFragment.updateSubsVisibility();
			}
		}
	}

	@Override
	public void onSuccess(Object result) {
		LoginResult loginResult = (LoginResult) result;
		AppLog.debug("FacebookLogin", "## zonSuccess: loginResult --> " + loginResult.toString());
		AccessToken accessToken = loginResult.getAccessToken();
		FacebookLoginHelper2 facebookLoginHelper = (FacebookLoginHelper2) this.target;
		if (accessToken != null) {
			Object loginState = facebookLoginHelper.loginState;
			if (loginState != null) {

				((ChannelActionListener) loginState).onLoginSuccess(loginResult.getAccessToken());
			}
			return;
		}
		Object loginState = facebookLoginHelper.loginState;
		if (loginState != null) {
			((ChannelActionListener) loginState).onLoginError(new Throwable("LoginResult getting null."));
		}
		return;
	}

	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		AdCallback adCallback = ((FullScreenAdHolder) this.target).adHandlerListener;
		if (adCallback != null) {
			adCallback.onRewarded(rewardItem);
		} else {
			Logger4.warn("RewardedAdHandler", "onRewarded: onUserEarnedRewardCallback=NULL");
		}
	}

	@Override
	public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
		androidx.core.graphics.Insets insets2 = insets.getInsets(647);
		TestimonialDialog testimonialDialog = (TestimonialDialog) this.target;
		if (testimonialDialog.imgCloseTestimonial != null) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) testimonialDialog.imgCloseTestimonial.getLayoutParams();
			params.rightMargin = (int) (0.5f * insets2.top);
			params.topMargin = (int) (1.25f * insets2.top);
			params.bottomMargin = (int) (1.25f * insets2.bottom);
			params.leftMargin = (int) (0.5f * insets2.top);
			((TestimonialDialog) this.target).imgCloseTestimonial.setLayoutParams(params);
		}
		return androidx.core.view.WindowInsetsCompat.CONSUMED;
	}

	@Override
	public void onSelectionChanged(String query) {
		SearchFragment searchFragment = (SearchFragment) this.target;
		if (searchFragment.searchInput != null) {
			searchFragment.searchInput.setText("");
		}
		searchFragment.lastQuery = query;
		if (query.isEmpty() || searchFragment.pendingFlag) {
			return;
		}
		if (searchFragment.searchInput != null) {
			searchFragment.pendingFlag = Boolean.TRUE;
			searchFragment.searchInput.setText(((SearchFragment) this.target).lastQuery);
			searchFragment.searchInput.setSelection(searchFragment.searchInput.getText().length());
			SearchFragment.requestSearchFocus((SearchFragment) this.target);
			searchFragment.searchTag(((SearchFragment) this.target).lastQuery);
		}
		return;
	}

	/**
	 * Runs only while the fragment's activity is alive and the fragment is added. It resets
	 * template tracking, records template details in Logger4's static fields and logs
	 * "template_tap". Ad-free users then get the brand frame sheet; others get a "post_click"
	 * event and a screen event marked "pro_card".
	 */
	public void onTemplateTapped(TemplateModel templateModel) {
		if (AppUtils2.isContextAlive(((PostCalendarFragment) this.target).activity) && ((PostCalendarFragment) this.target).isAdded()) {
			((PostCalendarFragment) this.target).getClass();
			AssetReader.resetTemplateTracking();
			Bundle bundle = new Bundle();
			if (templateModel != null && templateModel.getJsonId() != null) {
				Logger4.templateId = templateModel.getJsonId().toString();
				bundle.putString("template_id", templateModel.getJsonId().toString());
			}
			if (templateModel != null && templateModel.getSampleImage() != null && !templateModel.getSampleImage().isEmpty()) {
				Logger4.templateName = FileUtils.getFileNameFromPath(templateModel.getSampleImage());
				bundle.putString("template_name", Logger4.templateName);
			}
			if (templateModel != null && templateModel.getIsFree() != null) {
				Logger4.isProTemplate = AssetReader.getProTemplateValue(String.valueOf(templateModel.getIsFree()));
				bundle.putString("is_pro_template", Logger4.isProTemplate);
			}
			Logger4.templateTapFrom = "post_calendar_screen";
			bundle.putString("template_tap_from", "post_calendar_screen");
			Logger4.templateType = "post_calender_template";
			bundle.putString("template_type", "post_calender_template");
			if (templateModel != null && templateModel.getCatalogName() != null && !templateModel.getCatalogName().isEmpty()) {
				bundle.putString("template_category_name", templateModel.getCatalogName());
				Logger4.templateCategoryName = templateModel.getCatalogName();
			}
			if (((PostCalendarFragment) this.target).industryId != -1) {
				bundle.putString("extra_parameter_2", String.valueOf(((PostCalendarFragment) this.target).industryId));
				Logger4.postCalendarIndustry = String.valueOf(((PostCalendarFragment) this.target).industryId);
				bundle.putString("post_calender_industry", Logger4.postCalendarIndustry);
			}
			bundle.putString("extra_parameter_1", ((PostCalendarFragment) this.target).storageGranted ? "bf_enable" : "bf_disable");
			TypedHolder.getSharedInstance().sendAnalyticsEvent("template_tap", bundle);
			if (AppStateStore.getInstance().isPurchasedAdFree()) {
				if (templateModel != null) {
					((PostCalendarFragment) this.target).touchX = templateModel.getOriginalImgHeight() != null ? (float) templateModel.getOriginalImgHeight().intValue() : 0.0f;
					((PostCalendarFragment) this.target).touchY = templateModel.getOriginalImgWidth() != null ? (float) templateModel.getOriginalImgWidth().intValue() : 0.0f;
					Bundle bundle2 = new Bundle();
					if (templateModel.getJsonId() != null) {
						bundle2.putString("id", templateModel.getJsonId().toString());
					}
					if (templateModel.getSampleImage() != null && !templateModel.getSampleImage().isEmpty()) {
						bundle2.putString("name", FileUtils.getFileNameFromPath(templateModel.getSampleImage()));
					}
					if (templateModel.getIsFree() != null) {
						// is_pro inverts the free flag: getIsFree 1 gives "0", any other value
						// gives "1".
						bundle2.putString("is_pro", (templateModel.getIsFree().intValue() == 1 ? 0 : 1) + "");
					}
					bundle2.putString("click_from", "post_calendar_screen");
					if (((PostCalendarFragment) this.target).scheduleDate != null && !((PostCalendarFragment) this.target).scheduleDate.isEmpty()) {
						bundle2.putString("extra_parameter_1", ((PostCalendarFragment) this.target).scheduleDate);
					}
					if (((PostCalendarFragment) this.target).industryId != -1) {
						bundle2.putString("extra_parameter_2", String.valueOf(((PostCalendarFragment) this.target).industryId));
					}
					TypedHolder.getSharedInstance().sendAnalyticsEvent("post_click", bundle2);
					if (AppUtils2.isContextAlive(((PostCalendarFragment) this.target).activity) && ((PostCalendarFragment) this.target).isAdded()) {
						String sampleImage = (templateModel.getSampleImage() == null || templateModel.getSampleImage().isEmpty()) ? null : templateModel.getSampleImage();
						DialogManager dialogHelper = DialogManager.getInstance();
						FragmentManager childFragmentManager = ((PostCalendarFragment) this.target).getChildFragmentManager();
						Activity activity = ((PostCalendarFragment) this.target).activity;
						ImageLoader3 imageLoader = ((PostCalendarFragment) this.target).imageLoader;
						float imageHeight = ((PostCalendarFragment) this.target).touchX;
						float imageWidth = ((PostCalendarFragment) this.target).touchY;
						// The sheet's dismiss listener is a CompositeHandler of kind 19 bound to
						// this fragment and template.
						CompositeHandler brandItemListener = new CompositeHandler((PostCalendarFragment) this.target, 19, templateModel, false);
						dialogHelper.getClass();
						// Shows the brand frame sheet unless it is already added
						if (AppUtils2.isActivityAlive(activity) && childFragmentManager != null) {
							Fragment existing = childFragmentManager.findFragmentByTag(BrandFrameBottomSheet.class.getName());
							if (existing == null || !existing.isAdded()) {
								Bundle bundle3 = new Bundle();
								BrandFrameBottomSheet brandFrameBottomSheet = new BrandFrameBottomSheet();
								brandFrameBottomSheet.setArguments(bundle3);
								androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
								synchronized (brandFrameBottomSheet) {
									brandFrameBottomSheet.imageLoader = imageLoader;
									brandFrameBottomSheet.imageUrl = sampleImage;
									brandFrameBottomSheet.imageHeight = imageHeight;
									brandFrameBottomSheet.imageWidth = imageWidth;
								}
								brandFrameBottomSheet.dismissListener = brandItemListener;
								transaction.add(brandFrameBottomSheet, BrandFrameBottomSheet.class.getName());
								// commitAllowingStateLoss lets the sheet be added even after the
								// fragment's state was saved, at the cost that it may not be
								// restored.
								transaction.commitAllowingStateLoss();
							}
						}
					}
					return;
				}
				return;
			}
			// Non-ad-free path: the same click event is sent, but no sheet opens; the screen event
			// instead records a visit from the pro card.
			Bundle bundle4 = new Bundle();
			if (templateModel != null) {
				if (templateModel.getJsonId() != null) {
					bundle4.putString("id", templateModel.getJsonId().toString());
				}
				if (templateModel.getSampleImage() != null && !templateModel.getSampleImage().isEmpty()) {
					bundle4.putString("name", FileUtils.getFileNameFromPath(templateModel.getSampleImage()));
				}
				if (templateModel.getIsFree() != null) {
					bundle4.putString("is_pro", (templateModel.getIsFree().intValue() == 1 ? 0 : 1) + "");
				}
			}
			bundle4.putString("click_from", "post_calendar_screen");
			if (((PostCalendarFragment) this.target).scheduleDate != null && !((PostCalendarFragment) this.target).scheduleDate.isEmpty()) {
				bundle4.putString("extra_parameter_1", ((PostCalendarFragment) this.target).scheduleDate);
			}
			if (((PostCalendarFragment) this.target).industryId != -1) {
				bundle4.putString("extra_parameter_2", String.valueOf(((PostCalendarFragment) this.target).industryId));
			}
			TypedHolder.getSharedInstance().sendAnalyticsEvent("post_click", bundle4);
			Bundle bundle5 = new Bundle();
			bundle5.putString("extra_parameter_2", "post_calendar_screen");
			bundle5.putString("come_from", "pro_card");
			bundle5.putString("screen_name", "post_calendar_screen");
			((PostCalendarFragment) this.target).logScreenEvent(bundle5);
		}
	}

	@Override
	public void systemBarSpacing(int top, int bottomMargin) {
		switch (this.kind){
			case 10:
				ObBgRemoverMainActivity obBgRemoverMainActivity = (ObBgRemoverMainActivity) this.target;
				View view = obBgRemoverMainActivity.toolbarParentView;
				if (view != null) {
					view.setPadding(0, top, 0, 0);
				}
				View rootParentView = obBgRemoverMainActivity.rootParentView;
				if (rootParentView != null) {
					rootParentView.setPadding(0, 0, 0, bottomMargin);
				}
				break;
			default:
				ObCShapeListActivity obCShapeListActivity = (ObCShapeListActivity) this.target;
				View toolbarContainer = obCShapeListActivity.toolbarContainer;
				if (toolbarContainer != null) {
					toolbarContainer.setPadding(0, top, 0, 0);
				}
				if (AppConfig.getInstance().isBottomBarVisible) {
					View bottomContainer = obCShapeListActivity.bottomContainer;
					if (bottomContainer != null) {
						bottomContainer.setPadding(0, 0, 0, bottomMargin);
					}
					View shapeListLayout = obCShapeListActivity.shapeListLayout;
					if (shapeListLayout != null) {
						ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) shapeListLayout.getLayoutParams();
						layoutParams2.bottomMargin = bottomMargin;
						obCShapeListActivity.shapeListLayout.setLayoutParams(layoutParams2);
					}
				} else {
					View contentLayout = obCShapeListActivity.contentLayout;
					if (contentLayout != null) {
						ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
						layoutParams3.bottomMargin = bottomMargin;
						obCShapeListActivity.contentLayout.setLayoutParams(layoutParams3);
					}
				}
				break;
		}

	}
}
