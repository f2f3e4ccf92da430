/*
 * A single callback object, whose integer kind is fixed at construction, picks which branch each
 * interface method runs; its payload is cast to the screen object that branch acts on, such as a
 * fragment, activity, bottom sheet or parameter holder. Each cast is unchecked, so callers must
 * pair every kind with the matching payload type, or the first call throws ClassCastException.
 * onItemsReady, onResult, onItemLoaded, onLoadFinished and showDelayedToast ignore kind and always
 * cast the payload to one fixed type. Most branches first check that the target's context is alive
 * or the fragment is added, then open dialogs, start activities, scroll tab lists or refresh
 * adapters.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.EditActivityTab;
import com.ui.fragment.background.BackgroundActivity;
import com.ui.fragment.background.BackgroundActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;
import com.ui.post_calender.IndustryPreferenceActivityTab;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

/**
 * Multi-purpose callback; {@code kind} selects the behaviour and {@code payload} holds the target object.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public class TaggedHolder implements ItemCallback2, DialogClickListener, ListResultListener, FontCallback, CheckListener, ErrorCallback, LoadCallback2 {
    /**
     * Chooses the branch in every switching method; being final, a holder's behaviour cannot
     * change after construction.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch; it is set in the constructor and not reassigned anywhere
     * in this class.
     */
    public Object payload;

    /**
     * Argument order is target first, then kind.
     */
    public TaggedHolder(Object value, int kind) {
        this.kind = kind;
        this.payload = value;
    }

    private final void handleObjectAlt(int i, Object obj) {}

    private final void handleString(int i, String str) {}

    private final void handleBundleAlt(int i, Bundle bundle) {}

    private final void handleViewAlt(int i, View view) {}

    private final void handleObject(int i, Object obj) {}

    private final void handleBooleanAlt(int i, Boolean bool) {}

    private final void handleBool(int i, Boolean bool) {}

    private final void handleBundleSecond(int i, Bundle bundle) {}

    private final void handleViewSecond(int i, View view) {}

    private final void handleStringAlt(int i, String str) {}

    private final void handleBundle(int i, Bundle bundle) {}

    /**
     * Only kind 8 acts here; kind 1 and every other kind return at once, and neither argument is
     * read.
     */
    public void onItemChecked(int i, Boolean obj) {
        Object obj2 = this.payload;
        switch (this.kind) {
            case 1:
                return;
            case 8:
                // Non-purchasers are sent to the purchase flow instead of the gradient picker;
                // purchasers go straight on to the dialog.
                boolean isPurchased = AppStateStore.getInstance().isPurchased();
                GradientColorFragment2 gradientColorFragment = (GradientColorFragment2) obj2;
                if (!isPurchased) {
                    FragmentActivity activity = gradientColorFragment.getActivity();
                    // If the fragment's activity is gone, the tap is dropped without opening
                    // anything.
                    if (AppUtils2.isContextAlive(activity)) {
                        ColorHelper.hideKeyboard(activity);
                        // These keys tell the purchase flow where it was opened from; the same
                        // activity and bundle also go to the FragmentBundleAction created with tag
                        // 0.
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "g_color_pick");
                        bundle.putString("extra_parameter_2", "sub_menu_background_border_gradient");
                        bundle.putString("screen_name", "editor_screen");
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new FragmentBundleAction(activity, bundle, 0));
                        return;
                    }
                    return;
                }
                // Any panel the editor has open is closed before the dialog is shown, when an
                // editor listener is set.
                EditorFragment editorFragment = gradientColorFragment.pickerListener;
                if (editorFragment != null) {
                    editorFragment.closeActivePanel();
                }
                BackgroundBorderDialog dialog = BackgroundBorderDialog.newInstance(gradientColorFragment.activity, gradientColorFragment.activity, BackgroundBorderDialog.STYLE_GRADIENT);
                // The dialog's result is routed to a TaggedDelegate that wraps this same fragment
                // with kind 9.
                dialog.listener = new TaggedDelegate(gradientColorFragment, 9);
                GradientColor gradientObject = ColorHelper.selectedGradient;
                if (gradientObject != null) {
                    dialog.setColors(AppUtils2.parseColorArray(gradientObject.getColorList()));
                    // Stored gradient types 0, 1 and 2 map to dialog types 1, 2 and 3; for
                    // example, a stored 1 sets type 2. Any other stored value leaves the dialog's
                    // type as its default.
                    int gradientType = ColorHelper.selectedGradient.getGradientType();
                    if (gradientType == 0) {
                        dialog.setGradientType(1);
                    } else if (gradientType == 1) {
                        dialog.setGradientType(2);
                    } else if (gradientType == 2) {
                        dialog.setGradientType(3);
                    }
                } else {
                    // With no selected gradient, no colours are set and the type matches the one
                    // used for a stored type 0.
                    dialog.setGradientType(1);
                }
                // With cancel disabled, the dialog can only be closed through its own controls.
                dialog.setCancelable(false);
                dialog.show();
                return;
            default:
                return;
        }
    }

    public void onStatusChanged(int i) {
    }

    public void onNumber(int i) {
    }

    public void onProgressChanged(int i, float f) {
    }

    /**
     * which == -1 is the value of DialogInterface.BUTTON_POSITIVE. Kind 10 and the default branch
     * share a pattern, and kind 26 handles a logout prompt. fromAlertDialog is not read.
     */
    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        Object obj2 = this.payload;
        switch (this.kind) {
            case 10:
                // The dialog is cancelled before the button is checked, so every button closes it,
                // but only the positive one acts.
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                if (which == -1) {
                    BackgroundMainFragment backgroundMainFragment = (BackgroundMainFragment) obj2;
                    try {
                        if (backgroundMainFragment.isUiReady()) {
                            // Opens the system app-details settings page for this package. Request
                            // code 101 comes back to the fragment's onActivityResult.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", backgroundMainFragment.activity.getPackageName(), null));
                            String tag = ObFontMainActivity.TAG;
                            backgroundMainFragment.startActivityForResult(intent, 101);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            // Only the positive button acts; other buttons leave the dialog open and the flag
            // unchanged.
            case 26:
                if (which == -1) {
                    HomeFragment homeFragment = (HomeFragment) obj2;
                    // The flag is cleared before the liveness checks, so it is reset even when the
                    // fragment can no longer be used.
                    homeFragment.tokenErrorShown = false;
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    if (!AppUtils2.isContextAlive(homeFragment.activity) || !homeFragment.isAdded()) {
                        return;
                    }
                    // The fragment is checked again after logout before the child lists are
                    // touched, and each list is reloaded only if it has been created.
                    AccountVerifier.logoutUser(homeFragment.activity);
                    if (AppUtils2.isContextAlive(homeFragment.activity) && homeFragment.isAdded()) {
                        SocialChannelListFragment socialChannelListFragment = homeFragment.channelsFragment;
                        if (socialChannelListFragment != null) {
                            socialChannelListFragment.reloadOnResume();
                        }
                        SocialPostListFragment socialPostListFragment = homeFragment.scheduledFragment;
                        if (socialPostListFragment != null) {
                            socialPostListFragment.reloadPosts();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Any kind other than 10 and 26 lands here with a MyDesignFragment payload; this
            // branch uses startActivity, so no result is delivered, and an activity liveness check
            // replaces isUiReady.
            default:
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                if (which == -1) {
                    MyDesignFragment myDesignFragment = (MyDesignFragment) obj2;
                    try {
                        if (AppUtils2.isContextAlive(myDesignFragment.activity)) {
                            Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent3.setData(Uri.fromParts("package", myDesignFragment.activity.getPackageName(), null));
                            myDesignFragment.startActivity(intent3);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }

    /**
     * Kind 9 drives the background tab strip through a BackgroundParams payload; every other kind
     * drives the editor's main tabs through an EditorMainFragment.
     */
    @Override
    public void onItemChosen(int position, TabItem tabItem) {
        if (this.kind != 9) {
            int id2 = tabItem.getId();
            EditorMainFragment editorMainFragment = (EditorMainFragment) this.payload;
            // Tab id 13 keeps the editor's active panel open; every other id closes it.
            if (id2 != 13) {
                EditorFragment editorFragment = editorMainFragment.editorCallback;
                if (editorFragment != null) {
                    editorFragment.closeActivePanel();
                }
            }
            RecyclerView recyclerView2 = editorMainFragment.tabRecycle;
            // A position of -1 skips scrolling but still goes on to handle the tab.
            if (recyclerView2 != null && position != -1) {
                recyclerView2.smoothScrollToPosition(position);
            }
            // Tabs carrying a fragment record their position and show it. Tabs without one act as
            // actions: id 2 starts AI removal, id 3 opens rotation and id 11 opens adjust, while
            // other ids do nothing.
            if (tabItem.getFragment() != null) {
                editorMainFragment.scrollPosition = position;
                editorMainFragment.showMainFragment(tabItem.getFragment());
            } else {
                int id3 = tabItem.getId();
                if (id3 != 2) {
                    if (id3 != 3) {
                        if (id3 == 11) {
                            editorMainFragment.showSubOption(editorMainFragment.adjustFragment);
                        }
                    } else {
                        editorMainFragment.showSubOption(editorMainFragment.rotationFragment);
                    }
                } else {
                    EditorFragment editorFragment2 = editorMainFragment.editorCallback;
                    if (editorFragment2 != null) {
                        editorFragment2.startAiRemoval();
                    }
                    // Action tabs do not update scrollPosition, so after AI removal starts, the
                    // strip scrolls back to the last tab that showed a fragment.
                    RecyclerView recyclerView3 = editorMainFragment.tabRecycle;
                    if (recyclerView3 != null) {
                        int scrollPosition = editorMainFragment.scrollPosition;
                        if (scrollPosition != -1) {
                            recyclerView3.smoothScrollToPosition(scrollPosition);
                        }
                    }
                }
            }
        } else {
            // Kind 9 branch, where the background tab strip is handled.
            BackgroundParams backgroundParams = (BackgroundParams) this.payload;
            EditorFragment editorFragment3 = backgroundParams.editorFragment;
            if (editorFragment3 != null) {
                editorFragment3.closeActivePanel();
            }
            RecyclerView recyclerView4 = backgroundParams.recyclerView;
            if (recyclerView4 != null && position != -1) {
                recyclerView4.smoothScrollToPosition(position);
            }
            // Without a fragment, only id 16 acts, and only when a launcher has been registered; a
            // tablet layout selects the Tab variant of the activity.
            if (tabItem.getFragment() != null) {
                backgroundParams.selectedPosition = position;
                backgroundParams.openChildFragment(tabItem.getFragment());
            } else if (backgroundParams.launcher != null && tabItem.getId() == 16) {
                Intent intent = backgroundParams.isTablet ? new Intent(backgroundParams.activity, BackgroundActivityTab.class) : new Intent(backgroundParams.activity, BackgroundActivity.class);
                Bundle bundle = new Bundle();
                // The background screen receives orientation 1 and the sample's width and height,
                // nested inside an extra named "bundle".
                bundle.putInt("orientation", 1);
                bundle.putFloat("sample_width", backgroundParams.sampleWidth);
                bundle.putFloat("sample_height", backgroundParams.sampleHeight);
                intent.putExtra("bundle", bundle);
                backgroundParams.launcher.launch(intent, null);
                // As with action tabs above, the strip returns to the last fragment tab, because
                // selectedPosition was not changed for id 16.
                RecyclerView recyclerView5 = backgroundParams.recyclerView;
                if (recyclerView5 != null) {
                    int selectedPosition = backgroundParams.selectedPosition;
                    if (selectedPosition != -1) {
                        recyclerView5.smoothScrollToPosition(selectedPosition);
                    }
                }
            }
        }
    }

    @Override
    public void onItemsReady(ArrayList arrayList) {
        // Empty results are ignored. Non-empty results are added to pendingCatalogs, so repeated
        // calls accumulate rather than replace.
        if (!arrayList.isEmpty()) {
            ((PatternMainFragment) this.payload).pendingCatalogs.addAll(arrayList);
        }
    }

    public void onItemClick(int position, Bundle bundle) {
        int kind = this.kind;
    }

    /**
     * Only kind 1 opens the URL. A null or empty URL, or a settings screen that is not ready, does
     * nothing, and a failure to open it shows the no-app toast.
     */
    public void onItemClick(int position, String url) {
        switch (kind) {
            case 1:
                break;
            default:
                return;
        }
        SettingFragment settingFragment = (SettingFragment) payload;
        if (settingFragment.isActivityReady() && url != null && !url.isEmpty()) {
            try {
                AppUtils2.openUrl(settingFragment.baseActivity, url);
            } catch (Throwable th) {
                th.printStackTrace();
                Toast.makeText(settingFragment.baseActivity, settingFragment.getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Kinds 1 and 8 ignore the click; every other kind treats the payload as the
     * background-remover share screen.
     */
    public void onItemClick(View view, int position) {
        switch (kind) {
            case 1:
            case 8:
                return;
            default:
                break;
        }
        BgRemoverShareImgActivity bgRemoverShareImgActivity = (BgRemoverShareImgActivity) this.payload;
        // Positions 0, 1 and 2 open the base fragment activity with fragment codes 15, 16 and 14;
        // other positions do nothing. useTabLayout chooses the tab or phone activity class.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_open_from_create_post_screen", false);
            bundle.putBoolean("tool_open_from_bg_remover_success_screen", true);
            Intent intent = bgRemoverShareImgActivity.useTabLayout ? new Intent(bgRemoverShareImgActivity.activity, BaseFragmentActivityTab.class) : new Intent(bgRemoverShareImgActivity.activity, BaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 15);
            intent.putExtra("bundle", bundle);
            bgRemoverShareImgActivity.startActivity(intent);
        } else if (position == 1) {
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("is_open_from_create_post_screen", false);
            bundle2.putBoolean("tool_open_from_bg_remover_success_screen", true);
            Intent intent2 = bgRemoverShareImgActivity.useTabLayout ? new Intent(bgRemoverShareImgActivity.activity, BaseFragmentActivityTab.class) : new Intent(bgRemoverShareImgActivity.activity, BaseFragmentActivity.class);
            intent2.putExtra("EXTRA_FRAGMENT_SIGNUP", 16);
            intent2.putExtra("bundle", bundle2);
            bgRemoverShareImgActivity.startActivity(intent2);
        } else if (position == 2) {
            // This path leaves out is_open_from_create_post_screen.
            Bundle bundle3 = new Bundle();
            Intent intent3 = bgRemoverShareImgActivity.useTabLayout ? new Intent(bgRemoverShareImgActivity.activity, BaseFragmentActivityTab.class) : new Intent(bgRemoverShareImgActivity.activity, BaseFragmentActivity.class);
            bundle3.putBoolean("tool_open_from_bg_remover_success_screen", true);
            intent3.putExtra("EXTRA_FRAGMENT_SIGNUP", 14);
            intent3.putExtra("bundle", bundle3);
            bgRemoverShareImgActivity.startActivity(intent3);
        }
    }

    /**
     * Only kind 8 acts; item must be a GradientColor, and it is applied only when the fragment has
     * an editor listener.
     */
    public void onItemClick(int position, Object item) {
        switch (kind) {
            case 1:
                break;
            case 8:
                GradientColorFragment2 gradientColorFragment = (GradientColorFragment2) this.payload;
                EditorFragment editorFragment = gradientColorFragment.pickerListener;
                if (editorFragment != null) {
                    editorFragment.applyGradientColor((GradientColor) item);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void onPreload() {
    }

    public void showDelayedToast(String message) {
        // message must not be null. An empty string shows no message.
        if (!message.isEmpty()) {
            EditActivityTab editActivityTab = (EditActivityTab) this.payload;
            // The toast uses the DEFAULT message type and is placed against the activity's root
            // view and edit card.
            AppUtils2.showToastDelayed(MessageType.DEFAULT, editActivityTab, editActivityTab.rootView, editActivityTab.editCard, message);
        }
    }

    /**
     * Posting to the main looper lets this be called from any thread; the runnable receives the
     * page value i, tag 14 and this holder.
     */
    public void postProgressRemoval(int i) {
        // The next page of the industry list loads on the main thread.
        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(i, 14, this));
    }

    /** Kind 20 (EditActivityTab survey): a message from the survey is shown as a toast. */
    @Override
    public void onSelected(String message) {
        showDelayedToast(message);
    }

    @Override
    public void onDismiss() {
        onPreload();
    }

    @Override
    public void onResult(Object result) {
        // The cast requires result to be a Boolean or null.
        Boolean bool = (Boolean) result;
        // Kind 22: the current font's indexes were found in the background; the list redraws to
        // show the selection.
        FontListFragment fontListFragment = (FontListFragment) this.payload;
        // The Boolean is not used beyond the cast. The list is redrawn only if its adapter exists
        // and the fragment is still added.
        if (fontListFragment.fontAdapter != null && fontListFragment.isAdded()) {
            fontListFragment.fontAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Kind 3 (brand frame sheet): a palette tapped in its list becomes the brand colour of every
     * frame page. Taps within 500 ms of the last accepted one are ignored.
     */
    @Override
    public void onItemLoaded(int position, ColorPaletteItem palette) {
        BrandFrameBottomSheet sheet = (BrandFrameBottomSheet) this.payload;
        long now = SystemClock.elapsedRealtime();
        // With a last accepted tap at 10,000 ms, a tap at 10,400 ms gives 400, which is at most
        // 500, so it is ignored, while a tap at 10,501 ms is accepted. Taps are also dropped when
        // the sheet is detached, and lastClickTime changes only on accepted taps.
        if (now - sheet.lastClickTime <= 500L || !AppUtils2.isContextAlive(sheet.activity) || !sheet.isAdded()) {
            return;
        }
        sheet.lastClickTime = now;
        // The index is stored on both the sheet and its adapter, so the highlighted palette
        // follows the tap after the full redraw.
        sheet.selectedPaletteIndex = position;
        if (sheet.paletteAdapter != null) {
            sheet.paletteAdapter.selectedPosition = position;
            sheet.paletteAdapter.notifyDataSetChanged();
        }
        TypedHolder.getAnalytics().logEvent("palette_click", "brand_frame_screen");
        sheet.brandColor = palette;
        if (sheet.pagerAdapter != null) {
            // Loops over as many pages as the pager adapter holds; pages that are missing or not
            // BrandFrameFragment fail the instanceof check and are skipped.
            for (int i = 0; i < sheet.pagerAdapter.items.size(); i++) {
                Fragment page = sheet.getFragmentAt(i);
                if (page instanceof BrandFrameFragment) {
                    ((BrandFrameFragment) page).applyColorScheme(palette);
                }
            }
        }
    }

    /** Kind 3: the edit cell opens the brand kit screen. */
    @Override
    public void onLoadFinished() {
        BrandFrameBottomSheet sheet = (BrandFrameBottomSheet) this.payload;
        // Nothing happens unless the activity is alive and a result launcher was registered; a
        // tablet opens the Tab variant, and the extra marks the launch as coming from the post
        // calendar.
        if (AppUtils2.isContextAlive(sheet.activity) && sheet.resultLauncher != null) {
            TypedHolder.getAnalytics().logEvent("edit_brand_kit_click", "brand_frame_screen");
            Intent intent = AppUtils2.isTablet(sheet.activity) ? new Intent(sheet.activity, BrandProfileActivityTab.class) : new Intent(sheet.activity, BrandProfileActivity.class);
            intent.putExtra("is_come_from_post_cal", true);
            sheet.resultLauncher.launch(intent, null);
        }
    }
}
