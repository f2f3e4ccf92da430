/*
 * Routes callbacks from many unrelated screens into the owner object held in target: editor
 * colour, gradient and texture panels, sticker picking and search, share screens, a post calendar
 * and saved projects. Where one interface method serves several owners, kind picks the branch, and
 * in most such switches any kind not named falls to a default owner. Several handlers first close
 * the editor's active panel, then push the chosen value through an EditorFragment presenter and
 * refresh the owner's adapter. Work that touches an activity or fragment is guarded by alive or
 * added checks, and paid features branch on AppStateStore's ad-free purchase flag.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bg.socialcardmaker.R;
import com.google.android.gms.internal.play_billing.zze;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;
import com.ui.fragment.background.pattern.BackgroundPatternActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivityTab;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.Options;

/**
 * One dispatcher serves many callback interfaces. Each method casts target to the owner type it
 * expects, so a dispatcher built for one owner throws ClassCastException when used through another
 * owner's callback.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class ActionDispatcher implements ErrorCallback, OnSelectionListener, DialogClickListener, IntCallback, ItemListener, ItemCallback2, SelectionListener, ItemCallback, PageRenderListener, TextActionListener, FontCallback, PaywallCallback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    // Selects which owner's behaviour the shared callbacks run.
    public final int kind;

    /**
     * Never reassigned; for the View constructor it is that View, otherwise whatever owner object
     * the caller passed in.
     */
    public final Object target;

    /** Set by the View constructor (kind 7) only. */
    public SoftKeyboardController keyboardController;

    /**
     * Nothing here checks that target's type suits kind; that pairing is fixed for the
     * dispatcher's whole life.
     */
    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Opens a pattern size page titled with value inside the parent SubOptFragment's sub-fragment
     * slot. The new page gets the parent's callback as its presenter.
     */
    @Override
    public final void onValue(String value) {
        TextureOptionsFragment textureOptionsFragment = (TextureOptionsFragment) this.target;
        // Set before any check, so scrolling stays suppressed even when no page opens; onFailure
        // is what clears it again.
        textureOptionsFragment.suppressScroll = true;
        // Only a parent that is a SubOptFragment can host the size page; any other parent, or
        // none, leaves just the flag set.
        if (textureOptionsFragment.getParentFragment() != null && (textureOptionsFragment.getParentFragment() instanceof SubOptFragment) && (SubOptFragment) textureOptionsFragment.getParentFragment() != null) {
            SubOptFragment subOptFragment = (SubOptFragment) textureOptionsFragment.getParentFragment();
            if (subOptFragment.isFragmentReady()) {
                PatternSizeFragment3 sizeFragment = new PatternSizeFragment3();
                sizeFragment.presenter = subOptFragment.callback;
                sizeFragment.title = value;
                try {
                    if (subOptFragment.isFragmentReady()) {
                        FragmentManager supportFragmentManager = subOptFragment.getChildFragmentManager();
                        if (supportFragmentManager != null) {
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.replace(R.id.layoutSubFragment, sizeFragment, PatternSizeFragment3.class.getName());
                            // commitAllowingStateLoss lets the swap go through even after the host
                            // saved its state, at the price of it not being restored later.
                            transaction.commitAllowingStateLoss();
                            // The enter animation is loaded from the parent's context, and it runs
                            // only when the sub-fragment layout exists.
                            Animation animation = AnimationUtils.loadAnimation(subOptFragment.context, R.anim.anim_bottom_to_top_enter);
                            View subFragmentLayout = subOptFragment.subFragmentLayout;
                            if (subFragmentLayout != null) {
                                subFragmentLayout.setVisibility(View.VISIBLE);
                                subOptFragment.subFragmentLayout.startAnimation(animation);
                            }
                            // The size page brings its own Back (to the pattern list): the strip's Back hides meanwhile.
                            if (subOptFragment.backButton != null) {
                                subOptFragment.backButton.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Any failure while swapping or animating is printed and swallowed, leaving
                    // the strip as it was.
                    t.printStackTrace();
                }
            }
        }
    }
    /**
     * Enabled changes have no effect on any owner.
     */
    public final void onEnabledChanged(boolean enabled) {
    }
    @Override
    public final void onDismiss() {
    }

    /**
     * Survey result on the tools share screens (kind 21): a non-empty message is shown on the
     * screen that opened the survey.
     */
    @Override
    public final void onSelected(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        // The tablet variant is tested first; a target of any other type is ignored rather than
        // cast, so no ClassCastException can occur here.
        if (this.target instanceof ToolsShareImgActivityTab) {
            ((ToolsShareImgActivityTab) this.target).showMessage(message, MessageType.DEFAULT);
        } else if (this.target instanceof ToolsShareImgActivity) {
            ((ToolsShareImgActivity) this.target).showMessage(message, MessageType.DEFAULT);
        }
    }
    /**
     * Defers the work for position onto the tag list's message queue with RecyclerView.post, so it
     * runs after any pending layout; the runnable gets this dispatcher and mode 3.
     */
    public final void onTagPosition(int position) {
        int defaultCount = SearchResultActivityTab.defaultCount;
        ((SearchResultActivityTab) this.target).tagRecyclerView.post(new LayoutRunnable(position, 3, this));
    }
    /**
     * Auto-scroll is turned off first. matched is true when a brand colour formatted as "#%08x"
     * equals AppUtils2.toHexColor(color). For example 0xFF112233 gives "#ff112233". Null entries are
     * skipped. A null or empty list gives false.
     */
    @Override
    public final void onItemSelected(int color) {
        boolean matched;
        ColorEditorFragment3 colorEditorFragment3 = (ColorEditorFragment3) this.target;
        colorEditorFragment3.autoScroll = false;
        if (colorEditorFragment3.brandColors != null && colorEditorFragment3.brandColors.size() > 0) {
            int index = 0;
            while (true) {
                if (index >= colorEditorFragment3.brandColors.size() - 1) {
                    matched = false;
                    break;
                }
                if (colorEditorFragment3.brandColors.get(index) != null) {
                    Object[] args = new Object[1];
                    args[0] = (Integer) colorEditorFragment3.brandColors.get(index);
                    // Cannot fail, because null entries were already skipped just above.
                    Objects.requireNonNull(args[0]);
                    SimpleDateFormat simpleDateFormat = AppUtils2.dateTimeFormat;
                    if (String.format("#%08x", args).equals(AppUtils2.toHexColor(color))) {
                        matched = true;
                        break;
                    }
                }
                index++;
            }
        } else {
            matched = false;
        }
        // Once matching is done, the active panel closes and the current editor, if any, gets the
        // colour with the matched flag and false as its second argument.
        EditorFragment editorFragment = colorEditorFragment3.listener;
        if (editorFragment != null) {
            editorFragment.closeActivePanel();
            EditorFragment currentListener = colorEditorFragment3.listener;
            // Without a current editor the colour is dropped after the panel closes.
            if (currentListener.hasCurrentEditor()) {
                CardEditorFragment cardEditorFragment = (CardEditorFragment) currentListener.getCurrentEditor();
                cardEditorFragment.onStickerColorChanged(color, false, matched);
            }
        }
    }
    /** Kind 22: the pre-trial paywall of the trust screen is over, the app goes on. */
    @Override
    public final void onFlowComplete(FragmentActivity activity) {
        // The activity argument is not used; the trust fragment's own static helper does the
        // navigation.
        UserTrustFragment.openMainActivityAfterPreTrial((UserTrustFragment) this.target);
    }
    public final void onRetry() {
    }
    public final void onReset() {
    }
    /**
     * Kind 14 handles the gradient option of GradientColorFragment4; every other kind treats
     * checked as "search found nothing" on PostCalendarFragment2.
     */
    @Override
    public final void onItemChecked(int position, Boolean checked) {
        switch (this.kind) {
            case 14:
                // Ad-free buyers get the gradient dialog at once; everyone else is sent to the
                // purchase flow instead.
                boolean purchased = AppStateStore.getInstance().isPurchasedAdFree();
                GradientColorFragment4 gradientColorFragment4 = (GradientColorFragment4) this.target;
                if (purchased) {
                    EditorFragment editorFragment = gradientColorFragment4.colorPresenter;
                    if (editorFragment != null) {
                        editorFragment.closeActivePanel();
                    }
                    Activity activity = gradientColorFragment4.activity;
                    // The fragment's activity serves as both arguments of the dialog factory,
                    // together with its fixed dialog theme.
                    ImageEditorView createDialog = ImageEditorView.createDialog(activity, activity, ImageEditorView.DIALOG_THEME);
                    // The dialog reports back through a CallbackHub bound to this fragment in mode
                    // 3.
                    createDialog.listener = new CallbackHub(gradientColorFragment4, 3);
                    // Not cancelable, so Back or an outside tap cannot dismiss it; it closes only
                    // through its own controls.
                    createDialog.setCancelable(false);
                    // The stored stroke style's gradient type picks the tab: 0 gives 1, 1 gives 2,
                    // 2 gives 3, and with no stored style 1 is used. For example type 1 selects
                    // index 2, while any other type sets no index at all.
                    if (ViewDefaults.strokeStyle != null) {
                        createDialog.setColors(AppUtils2.parseColorArray(ViewDefaults.strokeStyle.getColorList()));
                        int gradientType = ViewDefaults.strokeStyle.getGradientType();
                        if (gradientType != 0) {
                            if (gradientType != 1) {
                                if (gradientType == 2) {
                                    createDialog.setSelectedIndex(3);
                                }
                            } else {
                                createDialog.setSelectedIndex(2);
                            }
                        } else {
                            createDialog.setSelectedIndex(1);
                        }
                    } else {
                        createDialog.setSelectedIndex(1);
                    }
                    createDialog.show();
                    return;
                }
                // Non-buyers: with a live activity the keyboard hides and the purchase flow opens,
                // tagged with where it came from; a dead activity makes the tap do nothing.
                FragmentActivity fragmentActivity = gradientColorFragment4.getActivity();
                if (AppUtils2.isContextAlive(fragmentActivity)) {
                    KeyboardUtils.hideKeyboard(fragmentActivity);
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "g_color_pick");
                    bundle.putString("extra_parameter_2", "sub_menu_text_background_gradient");
                    bundle.putString("screen_name", "editor_screen");
                    // FragmentBundleAction in mode 4 carries the same activity and bundle into the
                    // purchase flow's result handling.
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(fragmentActivity, bundle, new FragmentBundleAction(fragmentActivity, bundle, 4));
                    return;
                }
                return;
            default:
                PostCalendarFragment2 postCalendarFragment2 = (PostCalendarFragment2) this.target;
                // Nothing changes unless both views exist. checked true means no results: the empty
                // view shows (0, VISIBLE) and the list background is removed (8, GONE). false
                // reverses this.
                if (postCalendarFragment2.emptyView != null && postCalendarFragment2.listBgImg != null) {
                    if (checked.booleanValue()) {
                        // Without a search text view, the message is skipped but the visibility
                        // swap below still happens.
                        if (postCalendarFragment2.searchText != null) {
                            StringBuilder builder = new StringBuilder();
                            // Appends the quoted tag name. For example, searchedTagName "bakery"
                            // adds " 'bakery'." after the not-found string resource.
                            builder.append(" '" + postCalendarFragment2.searchedTagName + "'.");
                            postCalendarFragment2.searchText.setText(postCalendarFragment2.getString(R.string.search_not_find_result_industry) + builder.toString());
                        }
                        postCalendarFragment2.emptyView.setVisibility(View.VISIBLE);
                        postCalendarFragment2.listBgImg.setVisibility(View.GONE);
                        return;
                    }
                    postCalendarFragment2.emptyView.setVisibility(View.GONE);
                    postCalendarFragment2.listBgImg.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
    /**
     * Kind 14 ignores this click; any other kind opens the add-industry screen of
     * PostCalendarFragment2.
     */
    @Override
    public final void onItemClick(int position, Bundle extras) {
        switch (this.kind) {
            case 14:
                break;
            default:
                ((PostCalendarFragment2) this.target).openAddIndustry();
                break;
        }
    }
    private final void onViewEvent(int i, View view) {
    }
    /**
     * Kind 5 serves ShareImgActivity and every other kind ShareImgActivityTab; both branches run
     * the same steps.
     */
    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        switch (this.kind) {
            case 5:
                // The dialog is cancelled whichever button was pressed.
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                // -1 is DialogInterface.BUTTON_POSITIVE; only that button opens the system
                // app-details settings page for this package.
                if (which == -1) {
                    String tag = ShareImgActivity.TAG;
                    ShareImgActivity shareImgActivity = (ShareImgActivity) this.target;
                    try {
                        // A finishing or destroyed activity is left alone, so no settings page
                        // opens.
                        if (AppUtils2.isActivityAlive(shareImgActivity)) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // The settings action expects a "package:<name>" URI built from this
                            // app's own package name.
                            intent.setData(Uri.fromParts("package", shareImgActivity.getPackageName(), null));
                            // Request code 6339 lets the activity recognise the return from
                            // settings in onActivityResult.
                            shareImgActivity.startActivityForResult(intent, 6339);
                            return;
                        }
                        return;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                // Same steps as the phone screen, but on the tablet share activity.
                if (which == -1) {
                    String tabTag = ShareImgActivityTab.TAG;
                    ShareImgActivityTab shareImgActivityTab = (ShareImgActivityTab) this.target;
                    try {
                        if (AppUtils2.isActivityAlive(shareImgActivityTab)) {
                            Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            settingsIntent.setData(Uri.fromParts("package", shareImgActivityTab.getPackageName(), null));
                            shareImgActivityTab.startActivityForResult(settingsIntent, 6339);
                            return;
                        }
                        return;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
    @Override
    public final void onGradientChanged(GradientModel gradientModel, int isFree) {
        GradientColor gradientColor = new GradientColor();
        // A null or empty colour array ignores the change entirely. isFree is stored as the gradient's
        // free flag.
        if (gradientModel.getColorArray() != null && gradientModel.getColorArray().length > 0) {
            // The model's angle is narrowed to float for GradientColor.
            gradientColor.setAngle((float) gradientModel.getAngle());
            gradientColor.setGradientRadius(gradientModel.getGradientRadius());
            gradientColor.setGradientType(gradientModel.getGradientType());
            // Colours are converted to their string form with AppUtils2 before being stored in the
            // colour list.
            gradientColor.setColorList(AppUtils2.colorArrayToStrings(gradientModel.getColorArray()));
            gradientColor.setIsFree(isFree);
            gradientColor.toString();
            GradientColorFragment3 gradientColorFragment3 = (GradientColorFragment3) this.target;
            EditorFragment editorFragment = gradientColorFragment3.listener;
            if (editorFragment != null) {
                // The gradient is stored as the shared secondarySettings only when an editor
                // exists, and just before it is applied. Mode 2 carries the gradient, unlike
                // onFailure's mode 3, which carries a message.
                ViewDefaults.secondarySettings = gradientColor;
                editorFragment.applyTextStyle(-1, gradientColor, "", 2, true);
            }
            MixedItemAdapter mixedItemAdapter = gradientColorFragment3.adapter;
            if (mixedItemAdapter != null) {
                // The adapter marks this gradient as selected and then redraws every row.
                mixedItemAdapter.setSelectedGradient(gradientColor);
                gradientColorFragment3.adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public final void onDialogShown() {
    }
    @Override
    public final void onImagesPicked(ArrayList arrayList) {
        int size;
        // A null list makes size() throw; this is caught and the pick is dropped.
        try {
            size = arrayList.size();
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        StickerMainFragment stickerMainFragment = (StickerMainFragment) this.target;
        try {
            // An empty pick shows a snackbar only when the gallery button exists and the activity
            // is alive. Otherwise get(0) below throws, the catch swallows it, and nothing is
            // shown.
            if (size == 0 && stickerMainFragment.galleryButton != null && AppUtils2.isContextAlive(stickerMainFragment.activity)) {
                stickerMainFragment.showSnackBarWithAnchorView(stickerMainFragment.activity.getString(R.string.err_failed_to_pick_img));
                return;
            }
            // Only the first picked item is used; any others are ignored.
            MediaItem iconItem = (MediaItem) arrayList.get(0);
            if (AppUtils2.isContextAlive(stickerMainFragment.activity) && stickerMainFragment.isAdded()) {
                // The item is handed to a TaskRunnable in mode 23 with false, run on the UI
                // thread, and only while the fragment is still added.
                stickerMainFragment.activity.runOnUiThread(new TaskRunnable(this, 23, iconItem, false));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    @Override
    public final void onError() {
    }
    @Override
    public final void onFailure(String message) {
        // This undoes onValue: ring count resets to 3 and scrolling is allowed again. The editor
        // gets a null gradient with message under mode 3.
        TextureOptionsFragment textureOptionsFragment = (TextureOptionsFragment) this.target;
        ViewDefaults.ringCount = 3;
        textureOptionsFragment.suppressScroll = false;
        EditorFragment editorFragment = textureOptionsFragment.callback;
        if (editorFragment != null) {
            editorFragment.applyTextStyle(-1, null, message, 3, false);
        }
        CardAdapter cardAdapter = textureOptionsFragment.adapter;
        if (cardAdapter != null) {
            // The adapter looks up the position of the shared tagText again before redrawing, so
            // the highlight follows the stored tag.
            cardAdapter.findPosition(ViewDefaults.tagText);
            textureOptionsFragment.adapter.notifyDataSetChanged();
        }
    }
    public final void onMessage(String message) {
        // message must be non-null. Empty messages are not shown.
        if (!message.isEmpty()) {
            String logTag = ToolsShareImgActivityTab.LOG_TAG;
            ToolsShareImgActivityTab toolsShareImgActivityTab = (ToolsShareImgActivityTab) this.target;
            // Passes a null message type, whereas onSelected passes MessageType.DEFAULT.
            toolsShareImgActivityTab.showMessage(message, null);
        }
    }
    /**
     * Reads kind but acts on none of them, so a click through this signature has no effect.
     */
    @Override
    public final void onItemClick(View view, int position) {
        int currentKind = this.kind;
    }
    private final void onBundle(int i, Bundle bundle) {
    }
    private final void onAction(int i, String str) {
    }
    private final void onViewAt(int i, View view) {
    }

    /**
     * Sorts each of four sticker and text lists in place, each with its own IdComparator mode from
     * 24 to 27. Null or empty lists are skipped. A failing sort is printed and does not stop the
     * remaining lists.
     */
    public final void sortSavedJson() {
        SavedProject savedProject = (SavedProject) this.target;
        if (!(savedProject.getStickerJson() == null || savedProject.getStickerJson().size() == 0)) {
            try {
                Collections.sort(savedProject.getStickerJson(), new IdComparator(24));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (!(savedProject.getImageStickerJson() == null || savedProject.getImageStickerJson().size() == 0)) {
            try {
                Collections.sort(savedProject.getImageStickerJson(), new IdComparator(25));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (!(savedProject.getTextJson() == null || savedProject.getTextJson().size() == 0)) {
            try {
                Collections.sort(savedProject.getTextJson(), new IdComparator(26));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (!(savedProject.getPictogramStickerJson() == null || savedProject.getPictogramStickerJson().size() == 0)) {
            try {
                Collections.sort(savedProject.getPictogramStickerJson(), new IdComparator(27));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Kind 7: the screen's system-bar helper for a window's decor view; the bar controllers use
     * its keyboardController to show or hide the soft keyboard on that view.
     */
    public ActionDispatcher(View view) {
        this.kind = 7;
        this.target = view;
        // Only this constructor creates a keyboardController; the other one leaves it null.
        this.keyboardController = new SoftKeyboardController(view);
    }

    @Override
    public final void onItemClick(int position, Object item) {
        switch (this.kind) {
            case 17: {
                // Kind 17 picks a text shadow theme: a free theme (or any theme once ad-free is
                // bought) goes back to the editor; a pro theme opens the purchase screen.
                TextShadowThemeFragment shadowFragment = (TextShadowThemeFragment) this.target;
                if (item instanceof SavedProject) {
                    SavedProject theme = (SavedProject) item;
                    // A null isFree counts as free; only an explicit 0 locks the theme, and only
                    // for users without the ad-free purchase.
                    boolean locked = theme.getIsFree() != null && theme.getIsFree() == 0
                            && !AppStateStore.getInstance().isPurchasedAdFree();
                    if (locked) {
                        android.view.View proButton = shadowFragment.btnPro;
                        if (proButton != null) {
                            // A locked theme goes through the fragment's own pro-button click
                            // handling, so it takes the same path as tapping that button; with no
                            // button nothing happens.
                            shadowFragment.onClick(proButton);
                        }
                    } else if (theme.getTextJson() != null && !theme.getTextJson().isEmpty()) {
                        // Only the first text entry becomes the selected filter; a theme with no
                        // text entries does nothing.
                        shadowFragment.selectedFilter = theme.getTextJson().get(0);
                        shadowFragment.launchEditor();
                    }
                }
                return;
            }
            case 14:
                GradientColorFragment4 gradientColorFragment4 = (GradientColorFragment4) this.target;
                // Picking a gradient clears firstLoad, which the None path sets to true.
                gradientColorFragment4.firstLoad = false;
                EditorFragment editorFragment = gradientColorFragment4.colorPresenter;
                if (editorFragment != null) {
                    // Under the frame's background panel the gradient goes to the page; under the text panel, to the text's background.
                    if (gradientColorFragment4.getParentFragment() instanceof BackgroundSubFragment) editorFragment.applyColor((GradientColor) item);
                    else editorFragment.applyBackground(-1, (GradientColor) item, "", 2);
                    return;
                }
                return;
            default:
                PostCalendarFragment2 postCalendarFragment2 = (PostCalendarFragment2) this.target;
                // Taps are ignored unless the activity is alive and the fragment is added.
                if (AppUtils2.isActivityAlive(postCalendarFragment2.activity) && postCalendarFragment2.isAdded()) {
                    // Debounce based on elapsedRealtime, which is unaffected by wall-clock
                    // changes. With a last accepted tap at 1000 ms, a tap at 1300 is ignored (300
                    // is not above 500), while a tap at 1600 is accepted and becomes the new mark.
                    if (SystemClock.elapsedRealtime() - postCalendarFragment2.lastTimeClicked > 500) {
                        postCalendarFragment2.lastTimeClicked = SystemClock.elapsedRealtime();
                        KeyboardUtils.hideKeyboard(postCalendarFragment2.activity);
                        // A non-industry item skips the saving and analytics below, and later
                        // reaches a path that opens nothing.
                        boolean isIndustry = item instanceof IndustryItem;
                        if (isIndustry) {
                            IndustryItem industryItem = (IndustryItem) item;
                            if (industryItem != null) {
                                AppStateStore instance = AppStateStore.getInstance();
                                // The industry is saved as JSON under "post_calendar_industry";
                                // apply() writes it asynchronously.
                                String json = TypedHolder.getMainInstance().getPlainGson().toJson(item);
                                ((SharedPreferences.Editor) instance.prefsEditor).putString("post_calendar_industry", json);
                                ((SharedPreferences.Editor) instance.prefsEditor).apply();
                                Bundle bundle = new Bundle();
                                if (industryItem.getId() != null) {
                                    // The id is added to the event only when it is non-null.
                                    bundle.putString("id", industryItem.getId().toString());
                                }
                                bundle.putString("click_from", "post_calendar_screen");
                                if (industryItem.getParameter() != null && !industryItem.getParameter().isEmpty()) {
                                    bundle.putString("extra_parameter_2", industryItem.getParameter());
                                }
                                TypedHolder.getSharedInstance().sendAnalyticsEvent("industry_click", bundle);
                            }
                        }
                        if (postCalendarFragment2.relativeIndustryList != null) {
                            // 8 is View.GONE, which hides the industry list before either path
                            // continues.
                            postCalendarFragment2.relativeIndustryList.setVisibility(8);
                        }
                        // Ad-free users, or a remote config that does not ask for the purchase in
                        // advance, go straight to the template list; everyone else sees the
                        // subscribe panel slide in.
                        if (AppStateStore.getInstance().isPurchasedAdFree() || !RemoteConfigManager.getInstance().isAskCalendarPurchaseInAdvance()) {
                            if (isIndustry) {
                                IndustryItem selectedIndustry = (IndustryItem) item;
                                Bundle arguments = new Bundle();
                                // getId() is unboxed here, so an industry without an id throws
                                // NullPointerException, unlike the null-checked analytics above.
                                arguments.putInt("industry_id", selectedIndustry.getId());
                                PostCalendarFragment postCalendarFragment = new PostCalendarFragment();
                                postCalendarFragment.setArguments(arguments);
                                // The list fragment is kept on the parent before the checks, so it
                                // stays stored even when the transaction below is skipped.
                                postCalendarFragment2.postCalendarTemplateListFragment = postCalendarFragment;
                                if (postCalendarFragment2.getChildFragmentManager() == null || !AppUtils2.isActivityAlive(postCalendarFragment2.getActivity()) || !postCalendarFragment2.isAdded()) {
                                    postCalendarFragment2.isAdded();
                                    return;
                                }
                                FragmentManager childFragmentManager = postCalendarFragment2.getChildFragmentManager();
                                FragmentTransaction beginTransaction = ListUtils.beginTransaction(childFragmentManager, childFragmentManager);
                                beginTransaction.replace(R.id.fragHost, postCalendarFragment2.postCalendarTemplateListFragment, PostCalendarFragment.class.getName());
                                // Putting the transaction on the back stack means Back pops it and
                                // restores the previous fragHost content.
                                beginTransaction.addToBackStack(null);
                                beginTransaction.commitAllowingStateLoss();
                                return;
                            }
                            Objects.toString(item);
                            return;
                        } else if (postCalendarFragment2.laySubscribePostCal != null) {
                            // 0 is View.VISIBLE.
                            postCalendarFragment2.laySubscribePostCal.setVisibility(0);
                            // Type 2 is Animation.RELATIVE_TO_PARENT. X runs from 1.0 to 0.0 of
                            // the parent's width with no Y change, so the panel slides in from the
                            // right over the 300 ms set below.
                            Animation translateAnimation = new TranslateAnimation(2, 1.0f, 2, 0.0f, 2, 0.0f, 2, 0.0f);
                            translateAnimation.setDuration(300);
                            translateAnimation.setAnimationListener(new AnimationEndListener(postCalendarFragment2, 0));
                            postCalendarFragment2.laySubscribePostCal.startAnimation(translateAnimation);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
    @Override
    public final void onItemClick(int position, String value) {
        // Kind 14 (None) marks a first load and takes the background off. Other kinds do nothing.
        switch (this.kind) {
            case 14:
                GradientColorFragment4 gradientColorFragment4 = (GradientColorFragment4) this.target;
                // The None choice sets firstLoad, the opposite of picking a gradient, which clears
                // it.
                gradientColorFragment4.firstLoad = true;
                EditorFragment editorFragment = gradientColorFragment4.colorPresenter;
                if (editorFragment != null) {
                    // None: under the frame's background panel the page's background is cleared; under the text panel, the text's background.
                    if (gradientColorFragment4.getParentFragment() instanceof BackgroundSubFragment) editorFragment.handleColorOption(3);
                    else editorFragment.handleTextColorSubmenu(4);
                }
                return;
            default:
                return;
        }
    }
    /** Kind 3: a popular tag of the sticker search was tapped; it is searched for. */
    @Override
    public final void onSelectionChanged(String name) {
        onSearchQuery(name);
    }

    /**
     * Assumes query is non-null, since isEmpty() is called on it below.
     */
    public final void onSearchQuery(String query) {
        StickerSearchFragment stickerSearchFragment = (StickerSearchFragment) this.target;
        // The input is cleared and the query stored even when no search follows.
        stickerSearchFragment.searchInput.setText("");
        stickerSearchFragment.lastTagQuery = query;
        // Searches only for a non-empty query while isPremium is false. It is set to TRUE before
        // the input text changes, so later tag taps are skipped while it stays set.
        if (!query.isEmpty() && !stickerSearchFragment.isPremium) {
            EditText editText = stickerSearchFragment.searchInput;
            if (editText != null) {
                stickerSearchFragment.isPremium = Boolean.TRUE;
                editText.setText(stickerSearchFragment.lastTagQuery);
                EditText searchInput = stickerSearchFragment.searchInput;
                // Moves the cursor to the end of the filled-in tag text.
                searchInput.setSelection(searchInput.getText().length());
                StickerSearchFragment.focusSearchInput(stickerSearchFragment);
                stickerSearchFragment.searchFor(stickerSearchFragment.lastTagQuery);
            }
        }
    }
    /** Kind 18: the pattern entry of the texture list opens the pattern screen. */
    @Override
    public final void onComplete() {
        TextureOptionsFragment textureOptionsFragment = (TextureOptionsFragment) this.target;
        EditorFragment editorFragment = textureOptionsFragment.callback;
        if (editorFragment != null) {
            // The panel closes even when the fragment is not ready and no screen opens.
            editorFragment.closeActivePanel();
        }
        if (textureOptionsFragment.isReady()) {
            Intent intent;
            // The tablet layout flag picks the tablet variant of the pattern screen.
            if (textureOptionsFragment.isTabLayout) {
                intent = new Intent(textureOptionsFragment.context, BackgroundPatternActivityTab.class);
            } else {
                intent = new Intent(textureOptionsFragment.context, BackgroundPatternActivity.class);
            }
            Bundle bundle = new Bundle();
            // The extras travel nested in a Bundle under "bundle": orientation 1 and the analytics
            // parameter name.
            bundle.putInt("orientation", 1);
            bundle.putString("analytic_event_param_name", "sub_menu_text_color_pattern");
            intent.putExtra("bundle", bundle);
            // Started from the fragment, so the result with request code 2712 comes back to this
            // fragment's onActivityResult.
            textureOptionsFragment.startActivityForResult(intent, 2712);
        }
    }
    /**
     * Kind 0 retries StickerSearchFragment2's tag load; any other kind refreshes
     * SearchResultActivity's popular tags.
     */
    public final void onRetryClicked() {
        switch (this.kind) {
            case 0:
                ((StickerSearchFragment2) this.target).retryTagLoad();
                return;
            default:
                int defaultCount = SearchResultActivity.defaultCount;
                ((SearchResultActivity) this.target).refreshPopularTags();
                return;
        }
    }
    @Override
    public final void onItemChosen(int position, TabItem tabItem) {
        SubOptionsFragment2 subOptionsFragment2 = (SubOptionsFragment2) this.target;
        RecyclerView recyclerView = subOptionsFragment2.recyclerView;
        // -1 means there is no position, so the strip is not scrolled.
        if (recyclerView != null && position != -1) {
            recyclerView.smoothScrollToPosition(position);
        }
        EditorFragment editorFragment = subOptionsFragment2.listener;
        if (editorFragment != null) {
            editorFragment.closeActivePanel();
        }
        // A tab without a fragment only scrolls the strip and closes the panel.
        if (tabItem.getFragment() != null) {
            subOptionsFragment2.showFragment(tabItem.getFragment());
        }
    }

    /**
     * Kind 0: pull-to-refresh on StickerSearchFragment2's sticker list clears it and loads page 1
     * again.
     */
    @Override // SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Other kinds ignore the refresh.
        if (this.kind == 0) {
            ((StickerSearchFragment2) this.target).retryTagLoad();
        }
    }
}
