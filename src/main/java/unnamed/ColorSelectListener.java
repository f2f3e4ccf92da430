/*
 * Routes callbacks from dialogs, option strips, colour pickers and search screens to the screen
 * that owns them, with one instance per role. Each instance holds a kind code and a target object;
 * every callback switches on kind, casts target to the screen type for that kind and calls that
 * screen's fields and methods. Some branches read or write static shared state in ViewDefaults
 * (the blend mode and the secondary gradient) and AppStateStore (the ad-free purchase flag). A
 * target must be set before any callback path that dereferences it, because the one-argument
 * constructor leaves it null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.socialcardmaker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.fragment.text.text_options.shadow.shadow_theme.TextShadowThemeActivity;
import com.ui.fragment.text.text_options.shadow.shadow_theme.TextShadowThemeActivityTab;
import com.ui.fragment.text.text_theme.TextThemeActivity;
import com.ui.fragment.text.text_theme.TextThemeActivityTab;
import com.ui.view.sticker.StickerView;

import java.io.IOException;
import java.util.Objects;

/**
 * Each instance serves one callback role chosen by kind, and target must be the type that role
 * casts it to. A kind with no matching case falls into the default branch, so a mismatched kind
 * and target fail with ClassCastException at the first cast. Most methods dereference target; only
 * hideKeyboard and requestInputFocus return early when it is null.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public class ColorSelectListener
        implements DialogClickListener,
        ItemCallback,
        PageRenderListener,
        ItemCallback2,
        PaywallListener,
        ItemEventListener2 {

    /**
     * Picks the branch taken in every switch below and is final, so an instance keeps one role for
     * life. The kind values tested in this class are 2 to 6, 8, 9, 11, 12, 14, 16 and 20; any
     * other value reaches a default branch.
     */
    public final int kind;
    /**
     * The screen or fragment this instance acts on. It is public and mutable, and it is cast to a
     * type that depends on kind, so a caller that sets it later must still match that kind.
     */
    public Object target;

    /**
     * Leaves target null; suits roles whose callbacks do not touch target, or a caller that
     * assigns target directly afterwards.
     */
    public ColorSelectListener(int kind) {
        this.kind = kind;
    }

    /**
     * Sets both fields at once; the target's runtime type must be the one that kind's branches
     * cast to.
     */
    public ColorSelectListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** PageRenderListener: a failed gradient edit leaves the current colour as it is. */
    @Override
    public void onError() {
    }

    private final void handleBoolean(int index, Boolean value) {}
    private final void handleBundle(int index, Bundle bundle) {}
    private final void handleView(int index, View view) {}
    private final void handleObject(int index, Object value) {}
    private final void handleBundleResult(int index, Bundle bundle) {}
    private final void handleViewResult(int index, View view) {}
    private final void handleString(int index, String value) {}

    @Override
    public void onActivityAvailable(FragmentActivity activity) {
        // Does not consult kind: any instance that gets this callback must hold a
        // UserTrustFragment, and the main screen opens only when AppUtils2 reports the activity as
        // alive.
        if (AppUtils2.isActivityAlive(activity)) {
            UserTrustFragment fragment = (UserTrustFragment) this.target;
            fragment.openMainActivity();
        }
    }

    @Override
    public void onDialogClosed() {

    }

    /**
     * Kinds 8, 9 and every unlisted kind share one pattern for their share activity: verify the
     * account while the activity is alive, dismiss, then show the logged-out (add account) state. Kind 12 handles a settings prompt.
     */
    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer requestType) {
        // Kinds 8 and 9 and the default branch differ only in the activity type they cast to; kind
        // 12 is the one case that reacts to which button was pressed.
        switch (kind) {
            case 8:
                ShareImgActivity activityA = (ShareImgActivity) this.target;
                if (AppUtils2.isActivityAlive(activityA)) {
                    // The value getInstance returns is not kept; verify is then called as a static
                    // method with the activity.
                    AccountVerifier.getInstance();
                    AccountVerifier.verify(activityA);
                }
                // The dialog can arrive null, so dismiss is guarded; the step after it runs
                // whether or not the alive check passed.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Runs even when verification was skipped for a dead activity, so the screen's
                // empty state is applied in both cases.
                activityA.showEmptyState();
                break;
            case 9:
                ShareImgActivityTab tabActivity = (ShareImgActivityTab) this.target;
                if (AppUtils2.isActivityAlive(tabActivity)) {
                    AccountVerifier.getInstance();
                    AccountVerifier.verify(tabActivity);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                tabActivity.showEmptyState();
                break;
            case 12:
                // cancel rather than dismiss, so any cancel listener set on the dialog also fires,
                // before the button is checked.
                if (dialog != null) {
                    dialog.cancel();
                }
                // -1 is DialogInterface.BUTTON_POSITIVE; the negative and neutral buttons only
                // cancel the dialog.
                if (which == -1) {
                    StickerMainFragment fragment = (StickerMainFragment) this.target;
                    try {
                        if (AppUtils2.isContextAlive(fragment.activity)) {
                            // Opens the system app-details settings page for this app.
                            // Uri.fromParts builds a package: URI from the app's package name.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
                            String fontTag = ObFontMainActivity.TAG;
                            // Starting from the fragment delivers the result, with request code
                            // 101, to that fragment's onActivityResult.
                            fragment.startActivityForResult(intent, 101);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                ToolsShareImgActivity activity = (ToolsShareImgActivity) this.target;
                if (AppUtils2.isActivityAlive(activity)) {
                    AccountVerifier.getInstance();
                    AccountVerifier.verify(activity);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.showEmptyState();
                break;
        }
    }

    @Override
    public void onGradientChanged(GradientModel model, int type) {
        // Built fresh on each change; when the model's colour array is null or empty, nothing is
        // applied and neither the editor nor the list changes.
        GradientColor color = new GradientColor();
        if (model.getColorArray() != null && model.getColorArray().length > 0) {
            model.getAngle();
            // The model's angle is narrowed to float for GradientColor.
            color.setAngle((float) model.getAngle());
            color.setGradientRadius(model.getGradientRadius());
            color.setGradientType(model.getGradientType());
            // Converts the model's int colours into the string list that GradientColor stores,
            // through AppUtils2.
            color.setColorList(AppUtils2.colorArrayToStrings(model.getColorArray()));
            // The callback's type argument is stored as the gradient's free flag.
            color.setIsFree(type);
            color.toString();
            // The cast happens only after the array check and ignores kind, so any instance that
            // receives a non-empty gradient must target a GradientColorFragment.
            GradientColorFragment fragment = (GradientColorFragment) this.target;
            EditorFragment helper = fragment.colorHelper;
            // The editor applies the gradient first; without a colour helper the list highlight
            // below still updates.
            if (helper != null) {
                helper.applyGradientColor(color);
            }

            MixedItemAdapter adapter = fragment.colorAdapter;
            if (adapter != null) {
                Objects.toString(color);
                // selected is set first, then notifyDataSetChanged rebinds every row, so the
                // highlight moves to the new gradient; without the notify the list would keep
                // showing the old one.
                adapter.selected = color;
                fragment.colorAdapter.notifyDataSetChanged();
            }

        }
    }

    public void onClear() {

    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        // Kind 11 ignores this callback; every other kind treats target as a
        // GradientColorFragment3.
        switch (this.kind) {
            case 11:
                break;
            default:
                // The ad-free purchase state decides the path: buyers get the gradient picker
                // dialog, others get the purchase flow.
                boolean adFree = AppStateStore.getInstance().isPurchasedAdFree();
                GradientColorFragment3 fragment3 = (GradientColorFragment3) this.target;
                if (adFree) {
                    // The editor is refreshed before the picker opens, when a listener is
                    // attached.
                    EditorFragment helper = fragment3.listener;
                    if (helper != null) {
                        helper.refreshEditor();
                    }

                    Activity activity = fragment3.activity;
                    ImageEditorView dialog = ImageEditorView.newInstance(activity, activity, ImageEditorView.DEFAULT_STYLE);
                    // Picker results are routed through an ActionDispatcher of kind 16 bound to
                    // the same fragment.
                    ActionDispatcher dispatcher = new ActionDispatcher(fragment3, 16);
                    dialog.listener = dispatcher;
                    // Back presses and taps outside do not close the picker.
                    dialog.setCancelable(false);
                    // The picker starts from the static secondary gradient in ViewDefaults, shared
                    // by all instances, when one is set.
                    GradientColor color = ViewDefaults.secondarySettings;
                    if (color != null) {
                        dialog.setColors(AppUtils2.parseColorArray(color.getColorList()));
                        int type = ViewDefaults.secondarySettings.getGradientType();
                        // Maps the gradient type to the picker mode: 0 gives 1, 1 gives 2, 2 gives
                        // 3, and no stored gradient gives 1. A stored type of 5, for example,
                        // passes none of the tests and leaves the mode unset, so the dialog keeps
                        // whatever mode it had.
                        if (type != 0) {
                            if (type != 1) {
                                if (type == 2) {
                                    dialog.setGradientMode(3);
                                }
                            } else {
                                dialog.setGradientMode(2);
                            }
                        } else {
                            dialog.setGradientMode(1);
                        }
                    } else {
                        dialog.setGradientMode(1);
                    }

                    dialog.show();
                } else {
                    // getActivity can be null once the fragment is detached; the alive check below
                    // covers that, and then nothing happens.
                    FragmentActivity fragmentActivity = fragment3.getActivity();
                    if (AppUtils2.isContextAlive(fragmentActivity)) {
                        // The keyboard is hidden before the purchase screen opens over the editor.
                        KeyboardUtils.hideKeyboard(fragmentActivity);
                        Bundle bundle = new Bundle();
                        // These three extras identify where the purchase flow was opened from: the
                        // gradient colour picker in the text colour sub-menu of the editor screen.
                        bundle.putString("come_from", "g_color_pick");
                        bundle.putString("extra_parameter_2", "sub_menu_text_color_gradient");
                        bundle.putString("screen_name", "editor_screen");
                        // The same activity and bundle go into a DeferredFragmentAction of kind 3,
                        // which is passed to the purchase flow along with them.
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(fragmentActivity, bundle, new DeferredFragmentAction(fragmentActivity, bundle, 3));
                    }
                }

                // Same effect as a break: the switch is the last statement of the method.
                return;
        }
    }

    @Override
    public void onItemClick(int position, Bundle bundle) {
        int currentKind = this.kind;
    }

    @Override
    public void onItemClick(int position, Object gradientColor) {
        // Kind 11 ignores gradient taps; the default branch applies the tapped gradient through
        // the fragment's editor listener.
        switch (kind) {
            case 11:
                break;
            default:
                GradientColorFragment3 fragment = (GradientColorFragment3) this.target;
                // Cleared on every tap, before the editor check, so the fragment knows a pick was
                // made even when no editor is attached.
                fragment.firstLoad = false;
                EditorFragment editor = fragment.listener;
                if (editor != null) {
                    // The tapped item is cast to GradientColor only when an editor exists; an item
                    // of any other type then throws ClassCastException.
                    editor.applyTextStyle(-1, (GradientColor) gradientColor, "", 2, false);
                    return;
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position, String mode) {
        // Only kind 11 acts on a blend-mode name; every other kind returns without effect.
        switch (this.kind) {
            case 11:
                // An empty name is ignored; a null name throws NullPointerException here.
                if (!mode.isEmpty()) {
                    BlendModeFragment fragment = (BlendModeFragment) this.target;
                    EditorFragment helper = fragment.unusedHelper;
                    // Nothing is applied unless the host editor exists and reports ready; the
                    // current editor is then assumed to be a CardEditorFragment.
                    if (helper != null && helper.isReady()) {
                        CardEditorFragment cardEditorFragment = (CardEditorFragment) helper.getCurrentEditor();

                        // Each recognised name runs the same steps. It stores the name in the
                        // static ViewDefaults.blendMode, shared by all instances, then applies it
                        // to the frame image when both customImageView and frameStickerView exist,
                        // or else to the current sticker. An unknown name changes nothing here,
                        // but the reporting and refresh steps after the switch still run.
                        switch (mode) {
                            case "Normal":
                                ViewDefaults.blendMode = "Normal";
                                // The frame path needs both views: the image takes the mode, the
                                // frame sticker copies it, and both redraw.
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Normal");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Normal");
                                    // The sticker path sets the mode on the current sticker, then
                                    // passes that same sticker to setStickerBlend, and redraws the
                                    // view.
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            // Same steps as Normal, with the Screen mode.
                            case "Screen":
                                ViewDefaults.blendMode = "Screen";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Screen");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Screen");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            case "Exclusion":
                                ViewDefaults.blendMode = "Exclusion";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Exclusion");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Exclusion");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            case "Difference":
                                ViewDefaults.blendMode = "Difference";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Difference");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Difference");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            case "Softlight":
                                ViewDefaults.blendMode = "Softlight";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Softlight");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Softlight");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            case "Color":
                                ViewDefaults.blendMode = "Color";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Color");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Color");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            case "Overlay":
                                ViewDefaults.blendMode = "Overlay";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Overlay");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Overlay");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            // Same steps as Normal, with the Multiply mode.
                            case "Multiply":
                                ViewDefaults.blendMode = "Multiply";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Multiply");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Multiply");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            case "Hardlight":
                                ViewDefaults.blendMode = "Hardlight";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Hardlight");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Hardlight");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            case "Lighten":
                                ViewDefaults.blendMode = "Lighten";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Lighten");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Lighten");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            case "Darken":
                                ViewDefaults.blendMode = "Darken";
                                if (cardEditorFragment.customImageView != null && cardEditorFragment.frameStickerView != null) {
                                    StickerView.applyBlendMode(cardEditorFragment.customImageView, "Darken");
                                    cardEditorFragment.frameStickerView.setFrameStickerBlend(cardEditorFragment.customImageView);
                                    cardEditorFragment.frameStickerView.invalidate();
                                    cardEditorFragment.customImageView.invalidate();
                                } else if (cardEditorFragment.stickerView != null) {
                                    cardEditorFragment.stickerView.setBlendModeOnCurrentSticker("Darken");
                                    cardEditorFragment.stickerView.setStickerBlend(cardEditorFragment.stickerView.getCurrentSticker());
                                    cardEditorFragment.stickerView.invalidate();
                                }
                                break;
                            default:
                                break;
                        }


                        // Chooses which view the change is reported for: the custom image when it
                        // exists, or else the current sticker with code 7.
                        if (cardEditorFragment.customImageView != null) {
                            cardEditorFragment.runWithCallbacks(cardEditorFragment.customImageView);
                        } else if (cardEditorFragment.stickerView != null) {
                            cardEditorFragment.applyStickerChange(7, cardEditorFragment.stickerView.getCurrentSticker());
                        }
                        // Runs after any non-empty name, recognised or not, as long as the editor
                        // was ready.
                        cardEditorFragment.refreshStickerList();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int number) {
        int currentKind = this.kind;
    }

    // Moves the pager one page forward.

    public void dispatchAction() {

        // Each kind re-runs a load on its own target type; any kind not listed, including 0, casts
        // target to PostCalendarFragment2 and reloads its first page.
        switch (this.kind) {
            case 2:
                SearchFragment fragment2 = (SearchFragment) this.target;
                fragment2.reloadPopularTags();
                break;
            case 3:
                StickerSearchFragment2 fragment3 = (StickerSearchFragment2) this.target;
                // Repeats the search with the text the fragment last stored, so the results come
                // back for the same query.
                fragment3.performSearch(fragment3.lastSearchText);
                break;
            case 4:
                SearchResultActivity activity4 = (SearchResultActivity) this.target;
                // An empty query skips the search; a null query would throw NullPointerException
                // here.
                if (!activity4.searchQuery.isEmpty()) {
                    int count = SearchResultActivity.defaultCount;
                    String query = activity4.searchQuery;
                    activity4.performSearch();
                }
                break;
            case 5:
                int tabCount = SearchResultActivityTab.defaultCount;
                SearchResultActivityTab activity5 = (SearchResultActivityTab) this.target;
                // Reloads the popular tags on the tablet search screen; the static count read just
                // above does not affect this call.
                activity5.refreshPopularTags();
                break;
            case 6:
                StickerSearchFragment fragment6 = (StickerSearchFragment) this.target;
                // Resets the sticker list before loading it again.
                fragment6.resetAndLoadStickers();
                break;
            default:
                PostCalendarFragment2 fragment7 = (PostCalendarFragment2) this.target;
                fragment7.reloadFirstPage();
        }

    }

    @Override
    public void onItemChosen(int position, TabItem item) {
        // Kind 14 drives the sticker tool strip, kind 16 a plain sub-option strip, and every other
        // kind the text tool strip.
        switch (kind) {
            case 14:
                int optionType = item.getId();
                StickerEditFragment2 optionsFragment = (StickerEditFragment2) this.target;
                // Every tool except id 13 closes the editor's open popup first (as the frame panel's tools do).
                if (optionType != 13) {
                    EditorFragment editorFragment = optionsFragment.listener;
                    if (editorFragment != null) {
                        editorFragment.closeActivePanel();
                    }
                }

                // Position -1 means there is no strip position to scroll to; the list scrolls to
                // any other tapped position.
                if (optionsFragment.recyclerView != null && position != -1) {
                    optionsFragment.recyclerView.smoothScrollToPosition(position);
                }

                // A tool that carries a fragment opens it and becomes the remembered selection; a
                // tool without one is handled by its id, and ids not listed do nothing more.
                if (item.getFragment() != null) {
                    optionsFragment.selectedPosition = position;
                    optionsFragment.showSubFragment(item.getFragment());
                } else {
                    optionType = item.getId();
                    switch (optionType) {
                        case 2:
                            EditorFragment editorListener = optionsFragment.listener;
                            if (editorListener != null) {
                                editorListener.startAiRemoval();
                            }

                            // Scrolls back to the remembered selection, not the tapped tool,
                            // because this tool opens no page of its own.
                            if (optionsFragment.recyclerView != null && optionsFragment.selectedPosition != -1) {
                                optionsFragment.recyclerView.smoothScrollToPosition(optionsFragment.selectedPosition);
                            }
                            break;
                        case 3:
                            // Scrolls the strip to the rotation tool before showing the rotation
                            // panel.
                            optionsFragment.scrollToTool(3);
                            optionsFragment.showSubFragmentInPanel(optionsFragment.rotationFragment);
                            break;
                        case 8:
                            EditorFragment editor = optionsFragment.listener;
                            // A new shadow sub-fragment is created on each tap, wired to the
                            // editor and given the analytic name in its arguments.
                            SubOptionsFragment3 options = new SubOptionsFragment3();
                            options.listener = editor;
                            Bundle bundle = new Bundle();
                            bundle.putString("analytic_event_param_name", "sub_menu_sticker_shadow");
                            options.setArguments(bundle);
                            optionsFragment.showSubFragmentInPanel(options);
                            break;
                        case 11:
                            optionsFragment.scrollToTool(11);
                            optionsFragment.showSubFragmentInPanel(optionsFragment.adjustFragment);
                            break;
                        case 15:
                            if (optionsFragment.recyclerView != null && optionsFragment.selectedPosition != -1) {
                                optionsFragment.recyclerView.smoothScrollToPosition(optionsFragment.selectedPosition);
                            }
                            editorListener = optionsFragment.listener;
                            // The sticker dialog opens when there is no editor or the current
                            // sticker is not editable.
                            if (editorListener == null || !editorListener.isStickerEditable()) {
                                optionsFragment.showStickerDialog();
                            }
                            break;
                        case 16:
                            EditorFragment per = optionsFragment.listener;
                            Bundle bundle1 = new Bundle();
                            // The border panel is built the same way as the shadow one: a new
                            // fragment each tap, the editor attached, and the analytic name in its
                            // arguments.
                            EditorSubOptionsFragment optionsFragment1 = new EditorSubOptionsFragment();
                            optionsFragment1.editor = per;
                            bundle1.putString("analytic_event_param_name", "sub_menu_sticker_border");
                            optionsFragment1.setArguments(bundle1);
                            optionsFragment.showSubFragmentInPanel(optionsFragment1);
                            break;
                        case 38:
                            // Shows the fragment's existing colour panel; id 38 is the last case
                            // and nothing follows it.
                            optionsFragment.showSubFragmentInPanel(optionsFragment.colorFragment);
                    }
                }
                break;
            case 16:
                // Unlike kind 14, this strip does not store the selected position and does nothing
                // for tools that have no fragment.
                SubOptFragment optFragment = (SubOptFragment) this.target;
                if (optFragment.recyclerView != null && position != -1) {
                    optFragment.recyclerView.smoothScrollToPosition(position);
                }

                EditorFragment callback = optFragment.callback;
                if (callback != null) {
                    // The editor is refreshed on every tap, before any sub-fragment is shown.
                    callback.refreshEditor();
                }

                if (item.getFragment() != null) {
                    optFragment.showSubFragment(item.getFragment());
                }
                break;
            default:
                    // The text strip refreshes the editor and closes any open sub-panel before it
                    // opens anything new.
                    TextEditFragment fragment = (TextEditFragment) this.target;
                    EditorFragment editor6 = fragment.editorListener;
                    if (editor6 != null) {
                        editor6.refreshEditor();
                    }
                    // A tapped tab shows its own page: an open sub-page (colour, shadow...) closes first.
                    fragment.hideSubOptionPanel();

                    if (fragment.tabRecyclerView != null && position != -1) {
                        fragment.tabRecyclerView.smoothScrollToPosition(position);
                    }

                    if (item.getFragment() != null) {
                        // The remembered selection changes only for tools that open a fragment, so
                        // the id cases below can scroll back to it.
                        fragment.selectedPosition = position;
                        fragment.showSubFragment(item.getFragment());
                    } else {
                        int id = item.getId();
                        switch (id) {
                            case 5:
                                // The high-contrast prompt needs all four: the fragment ready, an
                                // API level above 26, autoFitEnabled set, and system high-contrast
                                // text turned on.
                                if (fragment.isFragmentReady() && Build.VERSION.SDK_INT > Build.VERSION_CODES.O && fragment.autoFitEnabled && AppUtils2.isHighContrastText(fragment.activity)) {
                                    if (fragment.isFragmentReady()) {
                                        // The dialog layout is inflated with no parent; its two
                                        // buttons are looked up by id and get listeners once the
                                        // dialog is shown.
                                        View views = LayoutInflater.from(fragment.activity).inflate(R.layout.high_contrast_dialog, null);
                                        TextView cancelButton = (TextView) views.findViewById(R.id.btn_cancel);
                                        TextView openButton = (TextView) views.findViewById(R.id.btn_open_setting);
                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                                        builder.setView(views);
                                        // Back presses and taps outside do not close the prompt;
                                        // only its buttons do.
                                        builder.setCancelable(false);
                                        builder.create();
                                        androidx.appcompat.app.AlertDialog instance = builder.show();
                                        // The cancel button closes the shown dialog through a
                                        // ClickDispatcher4 of kind 21; the open-settings button
                                        // uses a ClickDispatcher2 of kind 27 that also receives
                                        // the fragment.
                                        ClickDispatcher4 listener = new ClickDispatcher4(instance, 21);
                                        cancelButton.setOnClickListener(listener);
                                        ClickDispatcher2 openClick = new ClickDispatcher2(27, fragment, instance);
                                        openButton.setOnClickListener(openClick);
                                    }

                                    // Both flags are cleared once the prompt has run, so a later
                                    // tap on id 5 skips it until autoFitEnabled is set again; the
                                    // editor's export is turned off as well.
                                    fragment.autoFitEnabled = false;
                                    EditorFragment editor3 = fragment.editorListener;
                                    if (editor3 != null) {
                                        editor3.exportEnabled = false;
                                    }
                                }

                                // The colour panel opens on every id 5 tap, whether or not the
                                // prompt was shown.
                                fragment.showInSubPanel(fragment.colorFragment);
                                break;
                            case 7:
                                fragment.showInSubPanel(fragment.shadowFragment);
                                // The shadow panel is shown first, then its child fragments are
                                // refreshed.
                                fragment.shadowFragment.refreshFragments();
                                break;
                            case 17:
                                fragment.showInSubPanel(fragment.strokeFragment);
                                // The same order as shadow: show the stroke panel, then refresh
                                // its children.
                                fragment.strokeFragment.refreshChildren();
                                break;
                            case 18:
                                fragment.showInSubPanel(fragment.backgroundFragment);
                                break;
                            case 19:
                                // The link panel opens without changing the selection, so the
                                // strip scrolls back to the remembered position.
                                fragment.showLinkPanel();
                                if (fragment.tabRecyclerView != null && fragment.selectedPosition != -1) {
                                    fragment.tabRecyclerView.smoothScrollToPosition(fragment.selectedPosition);
                                }
                        }

                    }

                    break;
        }

    }

    // Rethrows a checked throwable without declaring it.


    /**
     * Kind 20, the fixed cells of the text-theme strip (TextThemeOptionsFragment): option 0 (none)
     * rebuilds the selected text in place with the default style; option 1 (more) opens the full
     * text-theme screen (tablet variant on tablets).
     */
    public void onOptionClick(int option) {
        // Every other kind returns here, so only instances built for the text-theme strip react.
        if (kind != 20) {
            return;
        }
        TextThemeOptionsFragment fragment = (TextThemeOptionsFragment) this.target;
        // Nothing happens while the fragment is not ready.
        if (!fragment.isReady()) {
            return;
        }
        if (option == 0) {
            EditorFragment host = fragment.host;
            // Option 0 needs a host that has a current editor; without one the tap does nothing.
            if (host != null && host.hasCurrentEditor()) {
                CardEditorFragment editor = (CardEditorFragment) host.getCurrentEditor();
                editor.applyTextJson(editor.createTextJson(""));
            }
            return;
        }
        // Any option other than 0, not only 1, reaches this path and opens the text-theme screen;
        // the fragment's analytic name travels inside a nested bundle extra.
        Bundle bundle = new Bundle();
        bundle.putString("analytic_event_param_name", fragment.analyticEventName);
        // AppUtils2.isTablet picks the tablet activity or the phone activity.
        Intent intent = new Intent(fragment.activity, AppUtils2.isTablet(fragment.activity) ? TextThemeActivityTab.class : TextThemeActivity.class);
        intent.putExtra("bundle", bundle);
        // The screen is started from the host fragment, so its result, with request code 2712,
        // reaches the host and not this strip.
        fragment.host.startActivityForResult(intent, 2712);
    }
}
