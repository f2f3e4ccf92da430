package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import com.ui.view.CustomBorderImageView;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

public class CardEditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener,
        EditorCallback, ActivityCallback {

    // Background
    public String backgroundImageUrl = "";
    public boolean backgroundApplied = false;
    public BackgroundData backgroundSettings = new BackgroundData();
    public Bitmap backgroundBitmap2 = null;
    public Bitmap backgroundBitmap4 = null;
    public AdjustFilter colorPicker2;
    public VignetteCenterFilter imageLoader2;
    public final ArrayList frameStickerList = new ArrayList();

    // Callbacks
    public BackgroundCallback listener;

    public EditorToolbar actionHistory;

    public ScalableImageView backgroundView;
    public ColorPickerView colorPicker3 = null;

    public ImageLoader2 imageLoader;

    public boolean featuresCollected = false;

    public CustomBorderImageView borderImageView;

    public Activity activity;

    /**
     * Replaces the selected sticker's image with the one at imageUrl, or adds a new sticker when
     * none is selected.
     */
    public final void applyToSticker(final String imageUrl, final StickerView stickerView) {
        if (stickerView == null) return;

        final Sticker currentSticker = stickerView.getCurrentSticker();
        if (currentSticker == null) {
            // No sticker selected: load the image as a new one
            loadStickerFromUrl(imageUrl, stickerView, true);
            return;
        }

        // Only drawable or base stickers are replaced; any other selected type is left unchanged.
        if (currentSticker instanceof DrawableSticker || currentSticker instanceof BaseSticker) {
            Objects.toString(currentSticker.getMatrix());
            currentSticker.getWidth();
            currentSticker.getHeight();

            // Loading is asynchronous at immediate priority; the listener holds the sticker and
            // view to apply the image once it arrives.
            imageLoader.load(imageUrl, new StickerImageLoadListener(this, currentSticker, imageUrl, stickerView),
                    new ImageLoadErrorListener(0), LoadPriority.IMMEDIATE);

            stickerView.getChildCount();
        }
    }

    /**
     * Resets the background to a plain color, clearing any image, blur, filter, texture and
     * gradient while keeping the current border settings.
     */
    public final void resetBackground(int colorInt, int stateIdentifier) {
        // A zero color is stored as the fully transparent string, not passed through toHexColor.
        if (colorInt == 0) {
            EditorConstants.suffixText = "#00000000";
        } else {
            EditorConstants.suffixText = ActivityUtils.toHexColor(colorInt);
        }
        EditorConstants.fillStyle = null;
        EditorConstants.valueText = "";
        EditorConstants.fontName = "";
        EditorConstants.defaultColorIndex = -1;
        EditorConstants.sweepCount = 0;
        EditorConstants.lineWidth = 1;
        EditorConstants.nameText = "";
        EditorConstants.prefixText = "";
        backgroundApplied = true;
        // Border fields are copied from KeyboardUtils, so the border survives the reset.
        BackgroundData settings = backgroundSettings;
        settings.setBackgroundImage("");
        settings.setBackgroundBlur(0);
        settings.setBackgroundImageScale(1);
        settings.setBackgroundBlendName("");
        settings.setBackgroundFilterName("");
        settings.setBackgroundCustomFilterId(-1);
        settings.setBackgroundTexture("");
        settings.setObGradientColor(null);
        settings.setBackgroundColor(EditorConstants.suffixText);
        settings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
        settings.setBackgroundBorderSize(KeyboardUtils.borderSize);
        settings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
        settings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
        settings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
        settings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);
        // The bitmap is cleared first so the plain color is not hidden under a previous image.
        backgroundView.setImageBitmap(null);
        backgroundView.setBackgroundColor(colorInt);
        backgroundBitmap4 = null;
        backgroundImageUrl = "";
        applyStickerChange(12, null);
        // If the background editor is open, found by its class-name tag, its extra tabs are
        // disabled.
        androidx.fragment.app.FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        if (supportFragmentManager != null) {
            BackgroundEditFragment backgroundEditFragment = (BackgroundEditFragment) supportFragmentManager
                    .findFragmentByTag(BackgroundEditFragment.class.getName());
            if (backgroundEditFragment != null) {
                backgroundEditFragment.setExtraTabsEnabled(false);
            }
        }
        // Runs the follow-up toggle 150 ms later on the fragment's handler.
        getHandler().postDelayed(new ToggleRunnable(this, 22), 150L);
    }

    @Override
    public final void onError() {
        try {
            // No dialog once the context is gone or the fragment is detached.
            if (!ActivityUtils.isContextAlive(context) || !isAdded()) {
                return;
            }
            ConfirmDialog confirmDialog = ConfirmDialog.newConfirm(
                    "Oops!",
                    "Something went wrong.\nPlease try again !",
                    "OK", "");
            confirmDialog.listener = new CompletionCallback(this, 1);
            Dialog dialog = confirmDialog.createDialog(activity);
            if (dialog != null) dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showTooltip(String message) {
        BackgroundCallback listener = this.listener;
        if (listener == null) return;
        // The listener must be an EditorCallback3; this cast is outside the try, so another type
        // throws to the caller.
        EditorCallback3 editor = (EditorCallback3) listener;
        try {
            if (!ActivityUtils.isContextAlive(editor.activity)) return;
            LinearLayout anchor = editor.titleLayout;
            if (anchor == null) return;
            TooltipAttributes tooltip = new TooltipAttributes(com.bg.socialcardmaker.R.style.Tooltip, anchor);
            tooltip.cancelable = true;
            // The tooltip stays up on outside touches and on clicks on itself.
            tooltip.dismissOnOutsideTouch = false;
            tooltip.arrowWidth = 20.0F;
            tooltip.gravity = Gravity.BOTTOM;
            tooltip.margin = 10.0F;
            tooltip.clickToHide = false;
            tooltip.dismissListener = new TooltipDismissListener(editor);
            tooltip.text = message;
            tooltip.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as applyToSticker, but addIfAbsent decides whether a new sticker is added when none is
     * selected.
     */
    public final void applyToStickerWithFallback(final String imageUrl, final StickerView stickerView, final boolean addIfAbsent) {
        if (stickerView == null) return;

        final Sticker currentSticker = stickerView.getCurrentSticker();
        if (currentSticker == null) {
            // No active sticker selected — optionally add a new one
            loadStickerFromUrl(imageUrl, stickerView, addIfAbsent);
            return;
        }

        if (currentSticker instanceof DrawableSticker || currentSticker instanceof BaseSticker) {
            Objects.toString(currentSticker.getMatrix());
            currentSticker.getWidth();
            currentSticker.getHeight();

            imageLoader.load(imageUrl, new StickerReplaceLoadListener(this, currentSticker, imageUrl, 0),
                    new LoadErrorHandler(27), LoadPriority.IMMEDIATE);

            stickerView.getChildCount();
        }
    }

}
