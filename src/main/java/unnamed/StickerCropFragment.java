package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bg.socialcardmaker.R;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

// ─────────────────────────────────────────────────────────────────────────────
// 1. Fragment Lifecycle & Base Management
// ─────────────────────────────────────────────────────────────────────────────

public class StickerCropFragment extends BaseFragment3 implements View.OnClickListener {

    public LinearLayout aspectCropButton;        // btnLayAspectCrop — crops the selected image
    public LinearLayout shapeCropButton;         // btnLayShapeCrop  — opens the shape picker
    public EditorFragment editor;
    public Activity hostActivity;                // set in onAttach(), cleared in onDetach() and onDestroy()

    // ── Lifecycle: Attach ─────────────────────────────────────────────────────

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This is read after super.onAttach, so the base class has handled the attach first.
        hostActivity = baseActivity;
    }

    // ── Lifecycle: Create ─────────────────────────────────────────────────────

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;  // No arguments provided.
        }

        args.getString("analytic_event_param_name");
    }

    // ── Lifecycle: View Creation ──────────────────────────────────────────────

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sticker_crop_fragment, container, false);
        aspectCropButton = (LinearLayout) root.findViewById(R.id.btnLayAspectCrop);
        shapeCropButton  = (LinearLayout) root.findViewById(R.id.btnLayShapeCrop);
        return root;
    }

    // ── Lifecycle: ViewCreated ────────────────────────────────────────────────

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the shared AppConfig singleton before the buttons are wired. AppConfig keeps this
        // fragment as its listener until something overwrites it or the fragment is destroyed.
        String adId  = AppStateStore.getInstance().getAdId();
        AppConfig config = AppConfig.getInstance();
        config.adId                     = adId;
        config.listener                 = this;
        config.isFromEditor             = true;
        config.isEditingEnabled         = true;
        config.isPurchased              = AppStateStore.getInstance().isPurchasedAdFree();
        config.isPremium                = AppStateStore.getInstance().isPurchasedAdFree();
        config.premium                  = AppStateStore.getInstance().isPurchasedAdFree();
        config.configUrl                = AppConstants.guestLoginUrl;
        config.catalogId                = 33;
        config.categoryName             = getString(R.string.shape);
        // The crop screen saves its result in the app's crop folder.
        AppConfig.directoryPath         = FileUtils.getInternalFolder(getActivity(), com.ui.BusinessCardApplication.UCROP_FOLDER);

        // findViewById returns null when the layout lacks the id, so each button is guarded.
        if (aspectCropButton != null) {
            aspectCropButton.setOnClickListener(this);
        }
        if (shapeCropButton != null) {
            shapeCropButton.setOnClickListener(this);
        }
    }

    // ── Lifecycle: Detach ─────────────────────────────────────────────────────

    @Override
    public void onDetach() {
        super.onDetach();
        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    // ── Lifecycle: Destroy ────────────────────────────────────────────────────

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners and children are cleared, so the torn-down views no longer reference this
        // fragment.
        if (aspectCropButton != null) {
            aspectCropButton.setOnClickListener(null);
            aspectCropButton.removeAllViews();
            aspectCropButton = null;
        }
        if (shapeCropButton != null) {
            shapeCropButton.setOnClickListener(null);
            shapeCropButton.removeAllViews();
            shapeCropButton = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfig appConfig = AppConfig.getInstance();
        if (appConfig.listener == this) {
            appConfig.listener = null;
        }
        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    // ── Activity Callbacks ────────────────────────────────────────────────────

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 1712 (the code used in onClick) with result code 31122018
        // are handled. Any other result, including a cancelled picker, is ignored.
        if (requestCode != 1712) {
            return;
        }
        if (resultCode != 31122018) {
            return;
        }

        // Without the CSHAPE_PATH extra there is nothing to apply, and the remembered path stays
        // unchanged.
        if (data == null || !data.hasExtra("CSHAPE_PATH")) {
            // No path returned.
            return;
        }

        String selectedPath = data.getStringExtra("CSHAPE_PATH");
        // If no editor is set, neither the image nor the remembered path is updated.
        if (editor == null) {
            return;
        }

        String resolvedPath = FileUtils.addFileScheme(selectedPath);
        // With no current editor, only the remembered path at the end is updated.
        if (editor.hasCurrentEditor()) {
            // This assumes the current editor is a CardEditorFragment. Any other type throws here,
            // and the exception is not caught.
            CardEditorFragment cardEditor = (CardEditorFragment) editor.getCurrentEditor();
            if (cardEditor.customImageView != null) {
                // An image view is selected: load the cropped image into it.
                CustomImageView imageSticker = cardEditor.customImageView;
                // A null or empty resolved path loads nothing, but the path is still remembered
                // below.
                if (resolvedPath != null && resolvedPath.length() > 0) {
                    cardEditor.imageLoader.loadImage(
                            resolvedPath,
                            new BindingHolder(cardEditor, imageSticker, resolvedPath, 2),
                            new ImageResourceTarget(1),
                            LoadPriority.IMMEDIATE);
                    cardEditor.imageStickerView.getChildCount();
                }
            } else {
                // This is set even when the resolved path turns out empty.
                cardEditor.backgroundApplied = true;
                if (resolvedPath != null && resolvedPath.length() > 0) {
                    // currentMode becomes 6 only for a non-empty path. sourceType 0 targets
                    // imageStickerView, 1 targets stickerView, 2 loads from URL into stickerView,
                    // and any other value does nothing.
                    cardEditor.currentMode = 6;
                    // Apply the cropped image according to sourceType.
                    switch (cardEditor.sourceType) {
                        case 0:
                            cardEditor.applyToSticker(resolvedPath, cardEditor.imageStickerView);
                            break;
                        case 1:
                            cardEditor.applyToSticker(resolvedPath, cardEditor.stickerView);
                            break;
                        case 2:
                            cardEditor.backgroundApplied = true;
                            cardEditor.loadStickerFromUrl(resolvedPath, cardEditor.stickerView, true);
                            break;
                        default:
                            // Unknown sourceType; take no action.
                            break;
                    }
                }
            }
        }
        // Remember the last picked shape path.
        ViewDefaults.titleText = FileUtils.addFileScheme(selectedPath);
    }

    // ── View Events ────────────────────────────────────────────────────────────

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnLayAspectCrop) {
            // Clicks do nothing unless an editor with a current editor is set.
            if (editor != null && editor.hasCurrentEditor()) {
                CardEditorFragment cardEditor = (CardEditorFragment) editor.getCurrentEditor();
                // A selected image view takes precedence over a selected sticker.
                if (cardEditor.customImageView != null) {
                    // An image view is selected: crop its image.
                    try {
                        // A null or empty URL opens no cropper. Any failure while resolving or
                        // opening is printed and swallowed, so the click cannot throw.
                        if (cardEditor.customImageView.getUrl() != null
                                && cardEditor.customImageView.getUrl().length() > 0) {
                            cardEditor.imagePath = cardEditor.resolveImagePath(cardEditor.customImageView.getUrl());
                            cardEditor.openCropper();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else {
                    StickerView stickerView = cardEditor.stickerView;
                    if (stickerView != null) {
                        Sticker selectedSticker = stickerView.getCurrentSticker();
                        // Only StickerDrawable stickers are cropped; other sticker types are
                        // ignored.
                        if (selectedSticker instanceof StickerDrawable) {
                            // An image sticker is selected: crop its image.
                            try {
                                if (selectedSticker.getUrl() != null && selectedSticker.getUrl().length() > 0) {
                                    selectedSticker.getUrl();
                                    cardEditor.imagePath = cardEditor.resolveImagePath(selectedSticker.getUrl());
                                    // imageMode is reset to 0 only on the sticker path. The
                                    // image-view path leaves it unchanged.
                                    cardEditor.imageMode = 0;
                                    cardEditor.openCropper();
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if (id == R.id.btnLayShapeCrop) {
            if (editor != null && editor.hasCurrentEditor()) {
                CardEditorFragment cardEditor = (CardEditorFragment) editor.getCurrentEditor();
                // The cut shape replaces the selected image (route 1), as a graphic's Replace does.
                cardEditor.sourceType = 1;
            }
            // Hand the last picked shape path to the shape picker.
            AppConfig appConfig = AppConfig.getInstance();
            // AppConfig receives the shape path remembered from the last result, even when the
            // picker is not started.
            appConfig.shapePath = ViewDefaults.titleText;
            try {
                Intent shapePickerIntent = new Intent();
                // Without an activity no picker can start, and the shape path above is already
                // set.
                if (getActivity() == null) {
                    return;
                }
                // Phone presents ObCShapeListActivity; tablet presents ObCShapeListActivityTab.
                Class<?> pickerClass = Assertions.isTablet(getActivity())
                        ? ObCShapeListActivityTab.class
                        : ObCShapeListActivity.class;
                shapePickerIntent.setClass(getActivity(), pickerClass);
                // 1712 must match the request code checked in onActivityResult.
                startActivityForResult(shapePickerIntent, 1712);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    // ── Helpers ────────────────────────────────────────────────────────────────

    /** Keeps a session token the shape-crop screens were issued as the app's own session token. */
    public final void saveSessionToken(String sessionToken) {
        AppStateStore.getInstance().setSessionToken(sessionToken);
    }

    /** Passes the value on to the app state store. */
    public final void saveValue(String value) {
        AppStateStore.getInstance().putValue(value);
    }

    /**
     * Calls the shared helper for the given views; the second view is left out when the
     * ad-free purchase is active.
     *
     * @param activity     host activity (checked for being alive)
     * @param view         first view passed to the helper
     * @param optionalView second view, passed only without the ad-free purchase
     * @param location     tag forwarded to the helper
     */
    public final void showInterstitialGated(
            Activity activity,
            View view,
            View optionalView,
            String location) {
        // Drops the call silently when the activity is not alive or the fragment is not added.
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return; // context dead or fragment not added; drop silently
        }
        boolean hasPurchased = AppStateStore.getInstance().isPurchasedAdFree();
        View secondView = null;
        // With the ad-free purchase, the helper always receives null as its second view.
        if (hasPurchased) {
            secondView = null;
        } else {
            secondView = optionalView;
        }

        AppUtils2.showToastDelayed(MessageType.DEFAULT, activity, view, secondView, location);
    }

    /** Sends an analytics event with the given bundle, unless the event name is empty. */
    public final void logAnalyticsEvent(@NonNull Bundle analyticsBundle, @NonNull String parameter) {
        // An empty event name sends nothing. The parameter is not checked for null.
        if (!parameter.isEmpty()) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent(parameter, analyticsBundle);
        }
    }

    /**
     * Opens the purchase screen for the shape crop with the collected analytics parameters.
     * @param activity    host activity (checked for being alive)
     * @param param1      value for "extra_parameter_1", if not empty
     * @param locationKey picker key that selects the "come_from" value
     * @param param2      value for "extra_parameter_2", unless empty or "crop_to_shape"
     */
    public final void openCropScreen(
            @Nullable androidx.fragment.app.FragmentActivity activity,
            @Nullable String param1,
            @NonNull String locationKey,
            @NonNull String param2) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            return;
        }
        // Hides the keyboard before the purchase screen opens.
        KeyboardUtils.hideKeyboard(activity);
        Bundle bundle = new Bundle();
        // solid maps to s_color_pick, canvas maps to c_color_pick, and both gradient keys map to
        // g_color_pick. Unknown keys add nothing.
        if (!locationKey.isEmpty() && locationKey.equals("solid_colorpicker")) {
            bundle.putString("come_from", "s_color_pick");
        } else if (!locationKey.isEmpty() && locationKey.equals("canvas_colorpicker")) {
            bundle.putString("come_from", "c_color_pick");
        } else if (!locationKey.isEmpty() && locationKey.equals("gradient_colorpicker")) {
            bundle.putString("come_from", "g_color_pick");
        } else if (!locationKey.isEmpty() && locationKey.equals("gradient_color_click")) {
            bundle.putString("come_from", "g_color_pick");
        }
        if (param1 != null && !param1.isEmpty()) {
            bundle.putString("extra_parameter_1", param1);
        }
        if (!param2.isEmpty()) {
            // crop_to_shape is left out, since it is already the come_from value.
            if (!param2.equals("crop_to_shape")) {
                bundle.putString("extra_parameter_2", param2);
            }
        }
        // This always replaces any come_from chosen from locationKey above.
        bundle.putString("come_from", "crop_to_shape");
        bundle.putString("screen_name", "editor_shape_crop_screen");

        PurchaseScreenManager.getInstance().showOtherPlacementFlow(
                activity,
                bundle,
                new BundleTask(activity, bundle, 2));
    }
}
