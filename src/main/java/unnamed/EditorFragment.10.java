package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ui.view.BorderView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Hosts the card editor's tool panels. Most callbacks check isEditorAttached, forward to the
 * current CardEditorFragment, and do nothing when no editor is attached.
 */
public class EditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, AdCloseListener2, View.OnTouchListener, EditorListener {

    /**
     * Takes 1 or 2, which chooses the path taken in showLinkDialog.
     */
    public int currentMode = 1;
    public boolean isLargeDevice = false;

    public SwipeTouchHelper itemTouchHelper;

    public BackgroundTask colorHelper;
    public ColorPicker layerControllerC;
    public ScaleSettings hlHelper;
    public OpacitySettings flHelper1, flHelper2;
    public StickerPicker blHelper;

    public Activity activity;
    public ColorPicker borderHelper;
    public FlipSettings curveSlider;
    public ColorPicker alignHelper;
    public SpacingSettings iconHelper;
    public SliderControl adjustController;
    public ItemSettings alignmentController;
    public ActionHistory alHelper2;
    public CardProcessor klHelper;
    public EditorPanel editorPanel;

    public RecyclerView recyclerView;

    public ArrayList itemList = new ArrayList<>();
    public LayerListAdapter editorView;
    public RelativeLayout bannerLayout;
    public boolean animationEnabled = false;
    public final ArrayList pendingItems = new ArrayList<>();
    public ImageSaver2 bitmapLoader = null;
    public final ArrayList colorSamples = new ArrayList<>();
    public int selectedIndex = 0;
    public Bitmap filterPreviewBitmap = null;
    public ConstraintLayout constraintRoot;
    public LinearLayout backgroundImageLayer;
    public FrameLayout fragmentContainer;
    public LinearLayout bottomToolbarLayout, container;
    public CustomBorderImageView borderImage;

    public LinearLayoutCompat aiRemoverButton, addDrawingButton, brandKitButton,
            adjustButton, alignButton, alignRow, linkOptionsLayout;

    public ImageView adjustImageView, alignIcon, bulletNoneButton, bullet1Button, bullet2Button, bullet3Button, backButton2;

    public final ArrayList jsonObjectList = new ArrayList<>();
    public int exportQuality = 1;

    public boolean hasFilterDialog = false;

    /**
     * Resizes whatever is selected. A bordered image comes first; otherwise the current text or
     * drawable sticker is resized. The value sets the longer side, and the first drawn aspect
     * ratio is kept.
     */
    public final void resizeSelectedSticker(int value) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        CustomImageView selectedImage = editor.selectedImageView;
        float width = 0.0F;
        if (selectedImage != null) {
            BorderView borderView = editor.borderView;
            if (borderView != null) {
                CustomImageView imageView = borderView.imageView;
                if (imageView != null) {
                    borderView.isResized = true;
                    // The image is sized at four times the value, keeping its first drawn aspect ratio.
                    int size = value * 4;
                    float drawWidth = imageView.getStickerFirstTimeDrawWidth();
                    float drawHeight = borderView.imageView.getStickerFirstTimeDrawHeight();
                    float oldWidth = borderView.imageView.getWidth();
                    float oldHeight = borderView.imageView.getHeight();
                    float height;
                    if (drawHeight == drawWidth) {
                        width = size;
                        height = width;
                    } else if (drawWidth > drawHeight) {
                        width = size;
                        height = drawHeight * width / drawWidth;
                    } else if (drawWidth < drawHeight) {
                        height = size;
                        width = drawWidth * height / drawHeight;
                    } else {
                        // Reached only when a first draw size is NaN, because every comparison
                        // with NaN is false. Width is still 0 here, so both sides become 0.
                        height = width;
                    }
                    // Dividing by four stores the result in the same unit as value. For the
                    // example above, the stored defaults are 50 and 25.
                    ViewDefaults.imageWidth = width / 4.0F;
                    ViewDefaults.imageHeight = height / 4.0F;
                    borderView.imageView.getLayoutParams().width = (int) width;
                    borderView.imageView.getLayoutParams().height = (int) height;
                    borderView.imageView.requestLayout();
                    // Shift the image so it stays centred where it was.
                    borderView.imageView.setX(borderView.imageView.getX() - (width - oldWidth) / 2.0F);
                    borderView.imageView.setY(borderView.imageView.getY() - (height - oldHeight) / 2.0F);
                    borderView.invalidate();
                }
                // Once a border view exists, the method returns here even if the border view holds
                // no image. Sticker resizing is then never reached.
                return;
            }
        }
        // An editor-wide lock and a locked or hidden sticker both lead to the same tooltip.
        // isUnlockTipShown limits it to one showing per editor.
        if (!editor.isLocked) {
            StickerView stickerView = editor.stickerView;
            if (stickerView != null && stickerView.getCurrentSticker() != null) {
                Sticker currentSticker = editor.stickerView.getCurrentSticker();
                editor.currentSticker = currentSticker;
                if (currentSticker != null && currentSticker.isStickerVisible() && !editor.currentSticker.isStickerLock()) {
                    Sticker selected = editor.currentSticker;
                    if (selected instanceof TextSticker) {
                        StickerView view = editor.stickerView;
                        // Touch handling is switched off before the resize, in both sticker
                        // branches.
                        view.isTouchActive = false;
                        Sticker handling = view.handlingSticker;
                        if (handling != null && handling instanceof TextSticker) {
                            float drawWidth = handling.getStickerFirstTimeDrawWidth();
                            float drawHeight = view.handlingSticker.getStickerFirstTimeDrawHeight();
                            float newWidth;
                            float newHeight;
                            // Unlike the image branch, text stickers take value directly, with no
                            // factor of four. A first draw of 100 by 200 with a value of 80 gives
                            // a height of 80 and a width of 40.
                            if (drawHeight == drawWidth) {
                                newWidth = value;
                                newHeight = newWidth;
                            } else if (drawWidth > drawHeight) {
                                newWidth = value;
                                newHeight = drawHeight * newWidth / drawWidth;
                            } else if (drawWidth < drawHeight) {
                                newHeight = value;
                                newWidth = drawWidth * newHeight / drawHeight;
                            } else {
                                // Reached only when a draw size is NaN; both sides are then set to
                                // 0.
                                newWidth = 0.0F;
                                newHeight = newWidth;
                            }
                            ViewDefaults.stickerWidth = newWidth;
                            ViewDefaults.stickerHeight = newHeight;
                            // Scale the stroke along with the sticker.
                            if (view.handlingSticker.getOldStrokeSize() != 0.0F) {
                                // Uses the larger of the two ratios. This must run before the new
                                // size is set, while getWidth and getHeight still return the old
                                // size. Growing from 100 to 150 wide gives a scale of 1.5, so a
                                // stroke of 4 becomes 6.
                                float scale = Math.max(newWidth / view.handlingSticker.getWidth(), newHeight / view.handlingSticker.getHeight());
                                Sticker stroked = view.handlingSticker;
                                stroked.setOldStrokeSize(stroked.getOldStrokeSize() * scale);
                            }
                            ((TextSticker) view.handlingSticker).setStickerWidthAndHeight(newWidth, newHeight);
                            // A sticker with a shadow is redrawn through refreshShadow instead of
                            // a plain invalidate.
                            if (view.handlingSticker.isShadowEnable()) {
                                view.refreshShadow(view.handlingSticker);
                            } else {
                                view.invalidate();
                            }
                            Sticker rotated = view.handlingSticker;
                            // A text with an X or Y rotation has its 3D rotation redrawn after the
                            // resize so the rotation follows the new size.
                            if (rotated != null && (rotated.getXrotate() != 0.0F || view.handlingSticker.getYrotate() != 0.0F)) {
                                ((TextSticker) view.handlingSticker).draw3DRotation();
                            }
                        }
                    } else if (selected instanceof DrawableSticker) {
                        StickerView view = editor.stickerView;
                        view.isTouchActive = false;
                        Sticker handling = view.handlingSticker;
                        if (handling != null && handling instanceof DrawableSticker) {
                            float drawWidth = handling.getStickerFirstTimeDrawWidth();
                            float drawHeight = view.handlingSticker.getStickerFirstTimeDrawHeight();
                            float newHeight;
                            // Drawable stickers also take value as the longer side. Their result
                            // is not copied into ViewDefaults, as it is for text.
                            if (drawHeight == drawWidth) {
                                width = value;
                                newHeight = width;
                            } else if (drawWidth > drawHeight) {
                                width = value;
                                newHeight = drawHeight * width / drawWidth;
                            } else if (drawWidth < drawHeight) {
                                newHeight = value;
                                width = drawWidth * newHeight / drawHeight;
                            } else {
                                // Reached only when a draw size is NaN. Width still holds its
                                // starting 0, so both sides end up 0.
                                newHeight = width;
                            }
                            int baseValue = ViewDefaults.baseValue;
                            ((DrawableSticker) view.handlingSticker).setStickerWidthAndHeight(width, newHeight);
                            if (view.handlingSticker.isShadowEnable()) {
                                view.refreshShadow(view.handlingSticker);
                            } else {
                                view.invalidate();
                            }
                        }
                    }
                } else if (!editor.isUnlockTipShown) {
                    editor.showToolTip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
                    editor.isUnlockTipShown = true;
                }
            }
        } else if (!editor.isUnlockTipShown) {
            editor.showToolTip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
            editor.isUnlockTipShown = true;
        }
    }

    public final void onShadowColorPicked(int requestCode) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        // Request 1 opens the solid picker and request 2 the custom picker; other codes are
        // ignored. Users without a purchase go to the pro screen, and only while the activity is
        // alive.
        if (requestCode == 1) {
            if (AppStateStore.getInstance().isPurchased()) {
                editor.prepareColorPicker();
                editor.showSolidColorPicker(5);
            } else if (AppUtils2.isContextAlive(editor.baseActivity)) {
                ProScreenLauncher.open("extra_parameter_2", "sub_menu_sticker_shadow_color", "come_from", "s_color_pick", editor);
            }
        } else if (requestCode == 2) {
            if (AppStateStore.getInstance().isPurchased()) {
                editor.showCustomColorPicker(5);
            } else if (AppUtils2.isContextAlive(editor.baseActivity)) {
                ProScreenLauncher.open("extra_parameter_2", "sub_menu_sticker_shadow_color", "come_from", "c_color_pick", editor);
            }
        }
    }

    public final void onBorderColorPicked(int requestCode) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        // prepareColorPicker runs before either picker. Unlike the shadow version, a user without
        // a purchase reaches the pro screen for any request code, always tagged as a solid pick.
        if (AppStateStore.getInstance().isPurchased()) {
            editor.prepareColorPicker();
            if (requestCode == 1) {
                editor.prepareColorPicker();
                editor.showSolidColorPicker(13);
            } else if (requestCode == 2) {
                editor.showCustomColorPicker(13);
            }
        } else if (AppUtils2.isContextAlive(editor.baseActivity)) {
            ProScreenLauncher.open("extra_parameter_2", "sub_menu_sticker_border_color", "come_from", "s_color_pick", editor);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        isLargeDevice = AppUtils2.isTablet(context);
        // Copied from baseActivity after super.onAttach has run. Dialogs built later in this class
        // use this field.
        activity = baseActivity;
    }

    @Override
    public final void onAdClosed() {
        handleAdClosed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isEditorAttached()) return;
        ((CardEditorFragment) getCurrentEditor()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void showErrorDialog() {
        try {
            // Shown only while the activity is alive and this fragment is added. Any failure is
            // printed and dropped.
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                MessageDialogFragment messageDialog = MessageDialogFragment.newConfirm("Oops!", "Something went wrong.\nPlease try again !", "OK", "");
                messageDialog.listener = new ErrorDialogListener(this, 0);
                Dialog dialog = messageDialog.createDialog(activity);
                if (dialog != null) dialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void applyFontStyle(boolean applyToAll, String fontName, int style, String color, Typeface tp) {
        if (!isEditorAttached()) return;
        ((CardEditorFragment) getCurrentEditor()).applyTextStyle(applyToAll, fontName, style, color, tp);
    }


    public final void openFragment(Fragment baseFragment) {
        try {
            FragmentManager manager = null;
            if (baseFragment == null)
                return;

            // Nothing happens unless the host activity is alive and this fragment is added.
            if (!(AppUtils2.isContextAlive(getActivity()) && isAdded()))
                return;
            // Empty the current back stack before the new fragment is shown.
            try {
                manager = getFragmentManager();
                if (manager != null) {
                    while (manager.getBackStackEntryCount() > 0) {
                        manager.popBackStack();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                int enter = com.bg.socialcardmaker.R.anim.anim_bottom_to_top_enter;
                int exit = com.bg.socialcardmaker.R.anim.anim_bottom_to_top_exit;

                transaction.setCustomAnimations(enter, exit);

                transaction.addToBackStack(baseFragment.getClass().getName());
                transaction.replace(com.bg.socialcardmaker.R.id.layoutTextFragment, baseFragment, baseFragment.getClass().getName());
                transaction.commitAllowingStateLoss();

                try {
                    // The container is animated in only when it is not already visible, so
                    // repeated opens do not replay the animation.
                    if (fragmentContainer == null || fragmentContainer.getVisibility() != View.VISIBLE) {
                        if (AppUtils2.isContextAlive(activity) && isAdded() && fragmentContainer != null) {
                            Animation topAnim = AnimationUtils.loadAnimation(activity, com.bg.socialcardmaker.R.anim.anim_bottom_to_top_enter);
                            if (fragmentContainer != null) {
                                fragmentContainer.setVisibility(View.VISIBLE);
                                fragmentContainer.startAnimation(topAnim);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void hideFadeOutLayout() {
        if (container == null) return;
        // Skipped when the layout is already gone, so the 400 ms fade does not replay.
        if (container.getVisibility() != View.GONE)
            YoYo.with(Techniques.FadeOutDown).withListener(new FadeOutListener(this, 0)).duration(400L).playOn(container);
    }

    public final void hideEmptyState() {
        // Acts only while animationEnabled is set; otherwise the banner stays as it is.
        if (animationEnabled) {
            if (bannerLayout != null && editorView != null) {
                bannerLayout.setVisibility(View.GONE);
                editorView.guideShown = false;
                // tooltipStep is static, so this reset applies to every LayerListAdapter.
                LayerListAdapter.tooltipStep = 1;
                editorView.notifyDataSetChanged();
            }
        }
    }


    public final void addBrandItem(int request, String from) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        editor.hasChanges = true;
        if (from != null && !from.isEmpty()) {
            ViewDefaults.isBrandKitUsed = true;
            TextJson textJson = editor.createTextJson(from);
            TextStickerJson stickerJson = editor.createTextStickerJson(textJson);
            stickerJson.setIsFree(PurchaseConfig.FREE_STATUS);
            // The index is raised before addTextSticker, so the new text takes the next index.
            editor.stickerIndex++;
            // Mark which brand kit field the new text comes from.
            switch (request) {
                case 1:
                    stickerJson.setBrand_company_name(true);
                    break;
                case 2:
                    stickerJson.setBrand_slogan(true);
                    break;
                case 3:
                    stickerJson.setBrand_website(true);
                    break;
                case 4:
                    stickerJson.setBrand_email(true);
                    break;
                case 5:
                    stickerJson.setBrand_phone(true);
                    break;
                case 6:
                    stickerJson.setBrand_address(true);
                    break;
                case 7:
                    stickerJson.setBrand_contact_person(true);
                    break;
                // Any other request value adds the text with no brand flag set.
                default:
                    break;
            }
            editor.stickerView.addTextSticker(stickerJson, editor.stickerIndex);
            editor.stickerView.getChildCount();
            stickerJson.toString();
        } else {
            try {
                if (AppUtils2.isContextAlive(editor.baseActivity) && editor.isAdded()) {
                    MessageDialogFragment messageDialog = MessageDialogFragment.newConfirm(
                            editor.getString(com.bg.socialcardmaker.R.string.dialog_edit_profile_title),
                            editor.getString(com.bg.socialcardmaker.R.string.dialog_edit_profile_msg),
                            editor.getString(com.bg.socialcardmaker.R.string.yes),
                            editor.getString(com.bg.socialcardmaker.R.string.no));
                    messageDialog.listener = new EditorDialogListener(editor, 3);
                    Dialog dialog = messageDialog.createDialog(editor.activity);
                    if (dialog != null) dialog.show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void addFontItem(int requestCode, String name, Typeface typeface) {
        if (!isEditorAttached()) return;
        ((CardEditorFragment) getCurrentEditor()).applyStickerFont(requestCode, name, typeface);
    }

    public final void onIconSelected(Object iconObject) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        editor.hasChanges = true;
        if (iconObject instanceof IconItem) {
            IconItem icon = (IconItem) iconObject;
            ViewDefaults.selectedIconName = icon.getOriginalIconName();
            // An icon without an id is not available yet and is handled by the editor first.
            if (icon.getIconId() == -1) {
                editor.pendingIconName = icon.getOriginalIconName();
                editor.pendingAction = 5;
                editor.downloadPendingIcon();
                return;
            }
        }
        // For an object that is not an IconItem, the last stored selectedIconName is applied
        // again.
        editor.applyIcon(ViewDefaults.selectedIconName);
    }

    public final boolean isStickerEditable() {
        if (!isEditorAttached()) return false;
        return ((CardEditorFragment) getCurrentEditor()).isTextStickerSelected();
    }

    public final void applyStickerLink(int clientId, String clientName, String urlType, String url, String
            popUpMsg, Boolean is_sticker_link_added, int requestCode) {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        editor.hasChanges = true;
        // Request 1 shows the added message, 2 the updated message and 3 the removed message; any
        // other code shows none.
        if (requestCode == 1) {
            editor.showSnackbar(editor.rootView, editor.getString(com.bg.socialcardmaker.R.string.link_add_msg));
        } else if (requestCode == 2) {
            editor.showSnackbar(editor.rootView, editor.getString(com.bg.socialcardmaker.R.string.link_update_msg));
        } else if (requestCode == 3) {
            editor.showSnackbar(editor.rootView, editor.getString(com.bg.socialcardmaker.R.string.link_remove_msg));
        }
        StickerView stickerView = editor.stickerView;
        // A null clientName skips storing the link, though the snackbar above has already been
        // shown.
        if (stickerView != null && clientName != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                float width = currentSticker.getWidth();
                // Worked example: a width of 200 with a current scale of 1.5 and a temp scale of 1
                // gives 300.
                float scaledWidth = currentSticker.getCurrentScale() * width / currentSticker.getTempScale();
                float height = currentSticker.getHeight();
                float scaledHeight = currentSticker.getCurrentScale() * height / currentSticker.getTempScale();
                double angle = currentSticker.getCurrentAngle();
                float[] mappedBoundPoints = currentSticker.getMappedBoundPoints();
                // Bound points are four x,y pairs, so even indices are x and odd indices are y.
                // The link is anchored at the smallest x and largest y, the lower-left corner,
                // since screen y grows downward.
                float minX = Math.min(Math.min(mappedBoundPoints[0], mappedBoundPoints[2]),
                        Math.min(mappedBoundPoints[4], mappedBoundPoints[6]));
                float maxY = Math.max(Math.max(mappedBoundPoints[1], mappedBoundPoints[3]),
                        Math.max(mappedBoundPoints[5], mappedBoundPoints[7]));
                currentSticker.getCurrentScale();
                currentSticker.getTempScale();
                StickerLink link = new StickerLink(clientId, clientName, urlType, url, popUpMsg, Float.valueOf(minX), Float.valueOf(maxY),
                        Float.valueOf(scaledHeight), Float.valueOf(scaledWidth), Double.valueOf(Double.isNaN(angle) ? 0.0 : angle));
                link.toString();
                currentSticker.setStickerLink(link);
                currentSticker.setISStickerLinkAdded(is_sticker_link_added);
                editor.stickerView.postInvalidate();
                editor.showStickerOptions(7, currentSticker);
            }
        }
    }

    public final void applyStickerAction() {
        if (!isEditorAttached()) return;
        CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();
        CustomImageView selectedImage = editor.selectedImageView;
        // A selected image takes priority over stickers. hasChanges is set only on the sticker
        // path.
        if (selectedImage != null) {
            editor.showImageOptions(selectedImage);
        } else {
            editor.hasChanges = true;
            StickerView stickerView = editor.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    editor.showStickerOptions(7, currentSticker);
                }
            }
        }
    }

    public final void setStickerLocked(boolean isStickerLocked) {
        if (!isEditorAttached()) return;
        ((CardEditorFragment) getCurrentEditor()).setStickerShadowEnabled(isStickerLocked);
    }

    public final void setShadowOpacity2(int value) {
        if (!isEditorAttached()) return;
        StickerView stickerView = ((CardEditorFragment) getCurrentEditor()).stickerView;
        if (stickerView == null) return;
        ViewDefaults.contrast = value;
        stickerView.setStickerShadowOpacity(value);
    }

    public final void setBorderVisible(boolean isVisible) {
        if (isVisible) {
            if (borderImage != null) {
                borderImage.setVisibility(View.VISIBLE);
                // The border size is 20 while visible and reset to 0 when hidden.
                borderImage.setBackgroundBorderSize(20);
            }
        } else {
            if (borderImage != null) {
                borderImage.setVisibility(View.GONE);
                borderImage.setBackgroundBorderSize(0);
            }
        }
    }

    public final void setupRecyclerView() {
        // Reverses the list in place, so each call flips the order. The adapter is given this same
        // list object.
        Collections.reverse(itemList);
        int i = itemList.size();
        LinearLayoutManager layoutManager = new LinearLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        LayerListAdapter adapter = new LayerListAdapter();
        adapter.guideShown = false;
        adapter.items = itemList;
        adapter.activity = activity;
        editorView = adapter;
        adapter.clickListener = new EditorItemListener(this, 8);
        adapter.dragListener = new EditorDragListener(this, 5);
        recyclerView.setAdapter(adapter);
        // The drag callback works on editorView, so the adapter must be assigned above first.
        ReorderTouchCallback callback = new ReorderTouchCallback(editorView, 0);
        itemTouchHelper = new SwipeTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        updateLayerButton();
    }

    public final void showLinkDialog() {
        // Mode 1 goes through the link dialog and mode 2 goes straight to export. Any other mode
        // does nothing. Pending items are cleared in both paths.
        if (currentMode == 1) {
            if (pendingItems != null) {
                pendingItems.clear();
            }
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                hasFilterDialog = shouldShowLinkDialog();
                // The dialog appears only when shouldShowLinkDialog agrees and the preference is
                // not turned off; a missing preference counts as true. Otherwise finishLinkFlow
                // runs at once.
                if (hasFilterDialog && ((SharedPreferences) AppStateStore.getInstance().preferences).getBoolean("is_link_dialog_show", true)) {
                    try {
                        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                            final LayoutInflater inflater = LayoutInflater.from(activity);
                            View view = inflater.inflate(com.bg.socialcardmaker.R.layout.dialog_link_feature, null);
                            TextView textViewRE_No = view.findViewById(com.bg.socialcardmaker.R.id.txtViewRE_No);
                            ImageView imageViewRE_close = view.findViewById(com.bg.socialcardmaker.R.id.imageViewRE_close);
                            CheckBox checkboxRE = view.findViewById(com.bg.socialcardmaker.R.id.checkboxRE);
                            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                            dialogBuilder.setView(view);
                            AlertDialog2 alert = dialogBuilder.create();
                            if (alert.getWindow() != null) {
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            }
                            // Outside taps cannot dismiss the dialog. Only the No text, the close
                            // icon or the key listener end it.
                            alert.setCanceledOnTouchOutside(false);
                            checkboxRE.setOnClickListener(new CheckBoxListener(checkboxRE, 1));
                            textViewRE_No.setOnClickListener(new ProDialogClickListener(this, alert, 0));
                            imageViewRE_close.setOnClickListener(new DismissOnClickListener(alert, 4));
                            alert.setOnKeyListener(new BackKeyListener(4));
                            alert.show();
                            AppUtils2.resizeDialog(activity, alert, 0.5f, 0.5f);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    finishLinkFlow();
                }
            }
        } else if (currentMode == 2) {
            if (pendingItems != null) {
                pendingItems.clear();
            }
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                showProgressBarDialog(com.bg.socialcardmaker.R.string.please_wait);
            }
            // exportPages runs even when the progress dialog could not be shown.
            exportPages();
        }
    }

}
