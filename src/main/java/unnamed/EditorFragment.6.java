package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import com.bg.socialcardmaker.R;
import com.core.worker.AutoSaveWorker;
import com.ui.fragment.my_art.MyArtActivity;
import com.ui.fragment.my_art.MyArtActivityTab;
import com.ui.fragment.sticker.StickerActivity;
import com.ui.fragment.sticker.StickerActivityTab;
import com.ui.view.BorderView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback,
        StickerSelectListener, ClickHandler4, AdCloseListener2, View.OnTouchListener, EditorListener {

    public ConstraintLayout constraintRoot;

    public boolean isCopyEnabled = false;
    public ImageView backgroundView;
    public CustomBorderImageView borderImage;

    public ImageView canvasZoomInButton;
    public ImageView canvasZoomOutButton;
    public ImageView deleteView;

    public LinearLayoutCompat addDrawingButton;
    public LinearLayoutCompat brandKitButton;

    public Activity activity;

    /**
     * -1 marks the field as unset.
     */
    public int reEditId = -1;
    /**
     * -1 matches no panel code, so the first switchToolPanel request for any panel opens it.
     */
    public int currentPanelType = -1;
    public ArrayList itemList = new ArrayList<>();
    public ArrayList historyList = new ArrayList<>();
    public MultiPageJsonList multiPageData;
    public ActionHistory alHelper2;

    public RelativeLayout canvasContainer;
    public boolean isLocked = false;
    public ImageView lockView;
    public boolean isResumed = true;
    public final ArrayList pendingItems = new ArrayList<>();
    public ImageSaver2 bitmapLoader = null;
    public final ArrayList colorSamples = new ArrayList<>();
    public int selectedIndex = 0;
    public boolean exportEnabled = true;
    public final ArrayList fragmentList = new ArrayList<>();
    public int columnIndex = -1;
    public int freeTemplate = -1;
    public boolean isStickerReplace = false;

    public boolean isLargeDevice = false;

    public ColorPicker exposureFilter;
    public ColorPicker alignHelper;
    public ItemSettings alignmentController;
    public ColorPicker layerControllerC;
    public EffectSettings colorPickerB;
    public AlignSettings colorMatrixFilter;
    public SliderControl adjustController;
    public FontSettings borderPanel;

    public ImageView nextPageButton;
    public ImageView adjustImageView;
    public LinearLayoutCompat adjustLayout;
    public ImageView alignButton;
    public ImageView alignIcon;
    public LinearLayoutCompat fontOptionsLayout;
    public LinearLayoutCompat linkOptionsLayout;
    public ImageView bullet3Button;
    public ImageView bullet13Button;

    public CanvasResizeFragment2 stickerPageFragment;
    public float currentScale;

    /**
     * Feature types 1 to 3 each clear their own show-me flag, so that dialog will not be offered
     * again. Any other type shows the layout's default content and clears no flag.
     */
    public final void showWhatsNewDialog(int featureType) {
        if (!AppUtils2.isActivityValid(activity) || !isAdded()) {
            return;
        }

        View dialogView2 = activity.getLayoutInflater().inflate(R.layout.dialog_whats_new_feature, null);
        CardView btnShowMe = dialogView2.findViewById(R.id.btnShowMe);
        ImageView btnClose = dialogView2.findViewById(R.id.btnClose);
        ImageView imgDialog = dialogView2.findViewById(R.id.imgDialog);
        TextView txtTitle = dialogView2.findViewById(R.id.txtDialogTitle);
        TextView txtSubtitle = dialogView2.findViewById(R.id.txtDialogSubTitle);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(dialogView2);
        // The dialog is shown before its window is styled and resized to half the screen in each
        // direction.
        dialog.show();

        if (dialog.getWindow() != null) {
            AnalyticsLogger.applyWindowColor(0, dialog.getWindow());
        }
        // Touching outside does not dismiss; the close button and the key listener handle that.
        dialog.setCanceledOnTouchOutside(false);

        AppUtils2.resizeDialog(activity, dialog, 0.5f, 0.5f);
        if (txtTitle!=null && txtSubtitle!=null) {
            if (featureType == 1) {

                // Show this feature dialog only once
                AppStateStore store = AppStateStore.getInstance();
                ((SharedPreferences.Editor) store.editor).putBoolean("hylink_show_me_dialog", false);
                ((SharedPreferences.Editor) store.editor).apply();

                StringUtils.setText(activity, R.string.link, txtTitle);
                StringUtils.setText(activity, R.string.link_note, txtSubtitle);
                imgDialog.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.img_whats_new_hylink));

            } else if (featureType == 2) {
                AppStateStore store = AppStateStore.getInstance();
                ((SharedPreferences.Editor) store.editor).putBoolean("ai_remover_show_me_dialog", false);
                ((SharedPreferences.Editor) store.editor).apply();

                StringUtils.setText(activity, R.string.remove_background, txtTitle);
                StringUtils.setText(activity, R.string.remove_background_note, txtSubtitle);
                imgDialog.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.img_whats_new_ai_remover));

            } else if (featureType == 3) {
                AppStateStore store = AppStateStore.getInstance();
                ((SharedPreferences.Editor) store.editor).putBoolean("canvas_resize_show_me_dialog", false);
                ((SharedPreferences.Editor) store.editor).apply();

                StringUtils.setText(activity, R.string.canvas_resize, txtTitle);
                StringUtils.setText(activity, R.string.canvas_resize_note, txtSubtitle);
                imgDialog.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.img_whats_new_canvas_resize));
            }
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(new ClickDispatcher4(dialog, 21));
        }

        if (btnShowMe != null) {
            btnShowMe.setOnClickListener(new CardClickHandler(this, featureType, 2, dialog));
        }

        dialog.setOnKeyListener(new BackKeyListener(3));
    }

    /**
     * action 1 rotates about X, 2 about Y, and 3 in the view plane. Any other value does nothing.
     * While a custom image view is active, the angle goes to its border instead of to a sticker.
     */
    public final void rotateSticker(float angle, int action) {
        if (isCardEditor()) {
            CardEditorFragment k = (CardEditorFragment) getCurrentEditor();
            if (k.customImageView != null) {
                BorderView borderView = k.borderView;
                if (borderView != null) {
                    ViewDefaults.arcAngle = angle;
                    borderView.isRotated = true;
                    if (borderView.targetView != null) {
                        // The transform is prepared before drawMatrix is reset to baseMatrix.
                        // Rotating a fresh copy of the base makes the angle absolute, so repeating
                        // 30 still gives 30 degrees, not 60.
                        borderView.prepareTransform();
                        Matrix matrix = borderView.drawMatrix;
                        matrix.set(borderView.baseMatrix);
                        // The border rotates about its midpoint, so the frame turns in place
                        // around its centre.
                        PointF pointF = borderView.midPoint;
                        matrix.postRotate(angle, pointF.x, pointF.y);
                        borderView.targetView.setRotation(angle);
                        borderView.invalidate();
                    }
                }
            } else if (k.isDirty || k.selectedSticker == null) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else if (k.selectedSticker.isStickerLock()) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else {
                k.hasBackgroundChange = false;
                StickerView mainStickerView = k.stickerView;
                if (mainStickerView != null) {
                    Sticker sticker = k.selectedSticker;
                    // For text and grid stickers only the in-plane angle is stored in
                    // ViewDefaults. X and Y tilts are applied but not stored for them.
                    if (sticker instanceof TextSticker) {
                        if (action == 1) {
                            mainStickerView.rotateCurrentStickerX(angle);
                        } else if (action == 2) {
                            mainStickerView.rotateCurrentStickerY(angle);
                        } else if (action == 3) {
                            ViewDefaults.textStickerRotation = angle;
                            mainStickerView.rotateCurrentSticker(angle);
                        }
                    } else if (sticker instanceof StickerDrawable) {
                        if (action == 1) {
                            ViewDefaults.stickerRotationX = angle;
                            mainStickerView.rotateCurrentStickerX(angle);
                        } else if (action == 2) {
                            ViewDefaults.stickerRotationY = angle;
                            mainStickerView.rotateCurrentStickerY(angle);
                        } else if (action == 3) {
                            ViewDefaults.stickerRotation = angle;
                            mainStickerView.rotateCurrentSticker(angle);
                        }
                    } else if (sticker instanceof GridStickerDrawable) {
                        if (action == 1) {
                            mainStickerView.rotateCurrentStickerX(angle);
                        } else if (action == 2) {
                            mainStickerView.rotateCurrentStickerY(angle);
                        } else if (action == 3) {
                            ViewDefaults.gridStickerRotation = angle;
                            mainStickerView.rotateCurrentSticker(angle);
                            k.stickerView.postInvalidate();
                        }
                    }
                } else if (k.selectedSticker instanceof ImageSticker) {
                    mainStickerView = k.imageStickerView;
                    if (mainStickerView != null) {
                        mainStickerView.rotateCurrentSticker(angle);
                        k.imageStickerView.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Any failure while showing the sheet is only logged, so a failed show leaves the editor
     * unchanged.
     */
    public final void showOrientationSheet() {
        try {
            if (!AppUtils2.isActivityValid(context) || !isAdded()) {
                return;
            }
            Bundle bundle = new Bundle();
            BottomSheetLinkFragment bottomSheetFragment = new BottomSheetLinkFragment();
            bottomSheetFragment.setArguments(bundle);

            Bundle bundle2 = new Bundle();
            bundle2.putInt("orientation", 1);
            // A freshly built fragment is never added yet, so this check always passes. The first
            // argument bundle is replaced here by bundle2.
            if (!bottomSheetFragment.isAdded()) {
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.stickerEditor = this;
                bottomSheetFragment.setArguments(bundle2);
                bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "x3");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The old bitmap and colour are cleared first, with 0 giving a transparent background, so
     * nothing of the previous background shows under the new one.
     */
    public final void updateBackgroundImage(Integer num, GradientColor gradientColor, String str, Integer num2) {
        AppCompatImageView appCompatImageView = this.borderImage;
        if (appCompatImageView != null) {
            appCompatImageView.setImageBitmap(null);
            this.borderImage.setBackgroundColor(0);
            if (isCardEditor()) {
                ((CardEditorFragment) getCurrentEditor()).setStickerColorQuiet(num, gradientColor, str, num2, this.borderImage);
            }
        }
    }

    /**
     * Only a visible, unlocked text sticker is resized. Any other sticker type is ignored without
     * a tooltip.
     */
    public final void setTextSize(int i) {
        if (isCardEditor()) {
            CardEditorFragment k = (CardEditorFragment) getCurrentEditor();
            if (k.isDirty) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else {
                StickerView mainStickerView = k.stickerView;
                if (mainStickerView != null && mainStickerView.getCurrentSticker() != null) {
                    Sticker currentSticker = k.stickerView.getCurrentSticker();
                    // A null, hidden or locked sticker counts as locked for this check and shows
                    // the same unlock tooltip.
                    if (currentSticker == null || !currentSticker.isStickerVisible() || currentSticker.isStickerLock()) {
                        if (!k.hasBackgroundChange) {
                            k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                            k.hasBackgroundChange = true;
                        }
                    } else {
                        k.hasBackgroundChange = false;
                        if (currentSticker instanceof TextSticker) {
                            ViewDefaults.textSize = i;
                            TextSticker textSticker = (TextSticker) currentSticker;
                            // The new size is stored as the maximum size before the text is refit.
                            // isInitialDraw is cleared so the next redraw keeps the resized text.
                            textSticker.setMaxTextSize(ViewDefaults.textSize);
                            textSticker.setUpdatedTextSize(true);
                            textSticker.resizeText();
                            mainStickerView = k.stickerView;
                            mainStickerView.isInitialDraw = false;
                            mainStickerView.postInvalidate();
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces page i and republishes all pages. An index outside 0..size-1, an empty or null
     * list, or a null project makes this a no-op. If multiPageData is null, the list entry is
     * still replaced but nothing is published or queued.
     */
    public final void setJsonObjectAt(int i, SavedProject savedProject) {
        ArrayList arrayList = this.fragmentList;
        if (arrayList != null && arrayList.size() > 0 && i >= 0 && i < arrayList.size() && savedProject != null) {
            arrayList.set(i, savedProject);
            MultiPageJsonList multiPageJsonList = this.multiPageData;
            if (multiPageJsonList != null) {
                // fragmentList itself is handed over as the page list, so the session and this
                // fragment share one list object.
                multiPageJsonList.setJsonListObjArrayList(arrayList);
                int editId = this.reEditId;
                MultiPageJsonList pageData = this.multiPageData;
                // The session gets the page list and edit id before the save is queued, so it
                // already holds the new pages when the request goes in.
                EditorSession.getInstance().setMultiPageJsonList(pageData);
                EditorSession.getInstance().setReEditId(editId);
                // Queue a unique background auto-save of the updated pages
                AppStateStore workerHelper2 = new AppStateStore(AutoSaveWorker.class);
                ((Set) workerHelper2.tags).add("auto_save_worker_request");
                QueuedWorkRequest job = workerHelper2.buildWorkRequest();
                Activity activity = context;
                Preconditions2.checkNotNullParameter(activity, "context");
                WorkScheduler workScheduler = WorkScheduler.getInstance(activity);
                // KEEP makes this unique work: if a request named "auto_save_worker_request"
                // already exists, this new one is dropped rather than queued again.
                WorkPolicy entryExistPolicy = WorkPolicy.KEEP;
                Preconditions2.checkNotNullParameter(entryExistPolicy, "existingWorkPolicy");
                List entries = Preconditions2.listOf(job);
                WorkChain workContinuation = new WorkChain(workScheduler, "auto_save_worker_request", entryExistPolicy, entries);
                workContinuation.enqueue();
            }
        }
    }

    /**
     * The flag, the enabled state and the icon change together, so the copy button's look matches
     * its state.
     */
    public final void disableCopyButton() {
        ImageView view = backgroundView;
        if (view != null) {
            isCopyEnabled = false;
            view.setEnabled(false);
            backgroundView.setImageResource(R.drawable.ic_editor_copy_disable);
        }
    }

    /**
     * Moves the selection up by 4 pixels per call. A move-locked custom image is not moved, but
     * its border is still reset.
     */
    public final void nudgeStickerUp() {
        if (isCardEditor()) {
            CardEditorFragment k = (CardEditorFragment) getCurrentEditor();
            CustomImageView customImageView = k.customImageView;
            if (customImageView != null) {
                new Matrix();
                if (!customImageView.isMoveLocked) {
                    customImageView.setY(customImageView.getY() - 4.0f);
                    customImageView.invalidate();
                }
                k.resetBorderView();
            } else if (k.isDirty || k.selectedSticker == null) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else if (k.selectedSticker.isStickerLock()) {
                if (!k.hasBackgroundChange) {
                    k.showTooltip(k.getString(R.string.tool_tip_to_unlock_position));
                    k.hasBackgroundChange = true;
                }
            } else {
                k.hasBackgroundChange = false;
                // Image stickers live in a separate view, so they must be moved there rather than
                // in stickerView.
                if (k.selectedSticker instanceof ImageSticker) {
                    k.imageStickerView.moveStickerUp();
                } else {
                    k.stickerView.moveStickerUp();
                }
            }
        }
    }

    /**
     * 128 dims a button at its zoom limit and 255 restores it. Only the look changes: the button
     * stays clickable. With no zoom layout, neither button changes.
     */
    public final void updateZoomButtons(ZoomLayout zoomLayout, float zoomLevel) {
        ImageView zoomInButton = canvasZoomInButton;
        if (zoomInButton != null) {
            if (zoomLayout != null) {
                zoomInButton.setImageAlpha(zoomLevel >= zoomLayout.getMaxZoom() ? 128 : 255);
            }
        }
        ImageView zoomOutButton = canvasZoomOutButton;
        if (zoomOutButton != null) {
            if (zoomLayout != null) {
                zoomOutButton.setImageAlpha(zoomLevel <= zoomLayout.getMinZoom() ? 128 : 255);
            }
        }
    }

    /**
     * A null or empty item list disables the layer button and shows its disabled icon.
     */
    public final void updateLayerButton() {
        if (deleteView != null) {
            ArrayList items = itemList;
            if (items == null || items.size() <= 0) {
                deleteView.setEnabled(false);
                deleteView.setImageResource(R.drawable.ic_editor_layer_disable);
            } else {
                deleteView.setEnabled(true);
                deleteView.setImageResource(R.drawable.ic_editor_layer);
            }
        }
    }

    /**
     * Options 1 and 2 need the ad-free purchase. Without it, a valid activity is sent to the
     * premium screen with a come_from tag naming the picker. Any other option except 4 does
     * nothing.
     */
    public final void openColorPicker(int i, String str) {
        if (isCardEditor()) {
            CardEditorFragment k = (CardEditorFragment) getCurrentEditor();
            switch (i) {
                case 1:
                    if (AppStateStore.getInstance().isPurchasedAdFree()) {
                        k.removeOverlayView();
                        k.showColorDialog(12);
                        return;
                    } else if (AppUtils2.isActivityValid(k.context)) {
                        Bundle bundle = new Bundle();
                        // The extra parameter is passed on only when it is non-empty.
                        if (str != null && !str.isEmpty()) {
                            bundle.putString("extra_parameter_2", str);
                        }
                        bundle.putString("come_from", "s_color_pick");
                        k.openPremiumScreen(bundle);
                        return;
                    } else {
                        return;
                    }
                case 2:
                    if (AppStateStore.getInstance().isPurchasedAdFree()) {
                        k.showColorPicker(12);
                        return;
                    } else if (AppUtils2.isActivityValid(k.context)) {
                        Bundle bundle = new Bundle();
                        if (str != null && !str.isEmpty()) {
                            bundle.putString("extra_parameter_2", str);
                        }
                        bundle.putString("come_from", "c_color_pick");
                        k.openPremiumScreen(bundle);
                        return;
                    } else {
                        return;
                    }
                // -2 is written to both the shared default and the current sticker, so later
                // stickers start from the same value.
                case 4:
                    k.removeOverlayView();
                    ViewDefaults.selectedColor = -2;
                    k.setStickerColor(-2);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Panel codes 3, 6, 7, 10 and 11 open at most one fragment. Asking again for the panel that is
     * already current finds it by its class-name tag and passes it the new bundle. If no such
     * fragment is found, nothing happens.
     */
    public final void switchToolPanel(int i, Bundle bundle) {
        switch (i) {
            case 3:
                if (this.currentPanelType != 3) {
                    this.currentPanelType = 3;
                    TextEditFragment textFragment = new TextEditFragment();
                    textFragment.editorListener = this;
                    textFragment.autoFitEnabled = exportEnabled;
                    textFragment.setArguments(bundle);
                    openFragment(textFragment);
                    return;
                } else if (AppUtils2.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        TextEditFragment existingText = (TextEditFragment) supportFragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (existingText != null) {
                            existingText.restoreState(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Cases 4 and 8 launch an activity every time, even if the panel type is already
            // current. Both use request code 1712, so the result cannot tell them apart.
            case 4:
                this.currentPanelType = 4;
                // Logo sticker type 6 opens the My Art screen instead of the sticker picker, and
                // does not pass the sticker_replace flag.
                if (ViewDefaults.logoStickerType == 6) {
                    Intent intent;
                    if (isLargeDevice) {
                        intent = new Intent(context, MyArtActivityTab.class);
                    } else {
                        intent = new Intent(context, MyArtActivity.class);
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("orientation", 1);
                    bundle2.putInt("logo_sticker_type", ViewDefaults.logoStickerType);
                    intent.putExtra("bundle", bundle2);
                    startActivityForResult(intent, 1712);
                    return;
                } else {
                    Intent intent;
                    if (isLargeDevice) {
                        intent = new Intent(context, StickerActivityTab.class);
                    } else {
                        intent = new Intent(context, StickerActivity.class);
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("orientation", 1);
                    bundle2.putBoolean("sticker_replace", isStickerReplace);
                    bundle2.putInt("logo_sticker_type", ViewDefaults.logoStickerType);
                    intent.putExtra("bundle", bundle2);
                    startActivityForResult(intent, 1712);
                    return;
                }
            case 6:
                if (this.currentPanelType != 6) {
                    this.currentPanelType = 6;
                    StickerEditFragment2 stickerFragment = new StickerEditFragment2();
                    stickerFragment.listener = this;
                    stickerFragment.setArguments(bundle);
                    openFragment(stickerFragment);
                    return;
                } else if (AppUtils2.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        StickerEditFragment2 existingSticker = (StickerEditFragment2) supportFragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                        if (existingSticker != null) {
                            existingSticker.restoreState(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Width and height stay 0 when the current editor is not a card editor or has no
            // project.
            case 7:
                if (this.currentPanelType != 7) {
                    float width = 0.0f;
                    float height = 0.0f;
                    if (isCardEditor()) {
                        SavedProject project = ((CardEditorFragment) getCurrentEditor()).canvasWidth;
                        if (project != null) {
                            width = project.getWidth();
                        }
                        SavedProject project2 = ((CardEditorFragment) getCurrentEditor()).canvasWidth;
                        if (project2 != null) {
                            height = project2.getHeight();
                        }
                    }
                    Bundle bundle3 = new Bundle();
                    EditorMainFragment2 mainFragment = new EditorMainFragment2();
                    mainFragment.listener = this;
                    mainFragment.extraItems = this.colorSamples;
                    String str = ViewDefaults.extraContentId;
                    // The extra tabs show if either content id is non-empty. For example, a null
                    // primary id with a non-empty alternate id still gives true.
                    boolean showE = false;
                    if (str == null || str.isEmpty()) {
                        String str2 = ViewDefaults.extraContentAltId;
                        if (str2 != null && !str2.isEmpty()) {
                            showE = true;
                        }
                    } else {
                        showE = true;
                    }
                    mainFragment.showExtraTabs = showE;
                    bundle3.putFloat("sample_width", width);
                    bundle3.putFloat("sample_height", height);
                    mainFragment.setArguments(bundle3);
                    openFragment(mainFragment);
                    return;
                } else if (AppUtils2.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        EditorMainFragment2 existingMain = (EditorMainFragment2) supportFragmentManager.findFragmentByTag(EditorMainFragment2.class.getName());
                        if (existingMain != null) {
                            String str = ViewDefaults.extraContentId;
                            boolean showE = false;
                            if (str == null || str.isEmpty()) {
                                String str2 = ViewDefaults.extraContentAltId;
                                if (str2 != null && !str2.isEmpty()) {
                                    showE = true;
                                }
                            } else {
                                showE = true;
                            }
                            existingMain.setExtraTabsEnabled(showE);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 8:
                this.currentPanelType = 8;

                Intent intent;
                if (isLargeDevice) {
                    intent = new Intent(context, MyArtActivityTab.class);
                } else {
                    intent = new Intent(context, MyArtActivity.class);
                }

                Bundle bundle2 = new Bundle();
                bundle2.putInt("orientation", 1);
                bundle2.putInt("logo_sticker_type", ViewDefaults.logoStickerType);
                intent.putExtra("bundle", bundle2);
                startActivityForResult(intent, 1712);
                return;
            // Case 9 leaves currentPanelType unchanged, so repeating it opens a new tabs fragment
            // each time.
            case 9:
                EditorTabsFragment tabsFragment = new EditorTabsFragment();
                tabsFragment.editorCallback = this;
                tabsFragment.setArguments(bundle);
                openFragment(tabsFragment);
                return;
            case 10:
                if (this.currentPanelType != 10) {
                    this.currentPanelType = 10;
                    PictogramOptionsFragment pictogramFragment = new PictogramOptionsFragment();
                    pictogramFragment.editorListener = this;
                    pictogramFragment.showTabs = exportEnabled;
                    pictogramFragment.setArguments(bundle);
                    openFragment(pictogramFragment);
                    return;
                } else if (AppUtils2.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        PictogramOptionsFragment existingPictogram = (PictogramOptionsFragment) supportFragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                        if (existingPictogram != null) {
                            existingPictogram.restoreState(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 11:
                if (this.currentPanelType != 11) {
                    this.currentPanelType = 11;
                    EditorMainFragment editorFragment = new EditorMainFragment();
                    editorFragment.editorCallback = this;
                    editorFragment.setArguments(bundle);
                    openFragment(editorFragment);
                    return;
                } else if (AppUtils2.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        EditorMainFragment existingEditor = (EditorMainFragment) supportFragmentManager.findFragmentByTag(EditorMainFragment.class.getName());
                        if (existingEditor != null) {
                            existingEditor.restoreState(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Case 12 writes into the caller's bundle, so the bundle must not be null. Nothing
            // opens when there are no pages.
            case 12:
                this.currentPanelType = 12;
                if (AppUtils2.isActivityValid(getActivity())) {
                    MultiPageJsonList pageData = this.multiPageData;
                    if (pageData != null && pageData.getJsonListObjArrayList() != null && this.multiPageData.getJsonListObjArrayList().size() > 0) {
                        bundle.putInt("current_selected_page_no", columnIndex);
                        // The page count goes into a static field before the fragment is built, so
                        // it is already set when the fragment reads it.
                        CanvasResizeFragment2.sessionCount = this.multiPageData.getJsonListObjArrayList().size();
                        CanvasResizeFragment2 pagesFragment = new CanvasResizeFragment2();
                        pagesFragment.setArguments(new Bundle());
                        this.stickerPageFragment = pagesFragment;
                        this.stickerPageFragment.host = this;
                        // This replaces the empty Bundle set two lines above, so the fragment ends
                        // up with the caller's bundle plus the selected page number.
                        this.stickerPageFragment.setArguments(bundle);
                        openFragment(stickerPageFragment);
                        return;
                    }
                    return;
                }
                return;
            default:
        }
    }

}
