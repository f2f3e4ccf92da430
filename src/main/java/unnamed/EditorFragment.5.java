package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.bg.socialcardmaker.R;
import com.ui.view.BorderView;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Iterator;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class EditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, AdCloseListener2, View.OnTouchListener, EditorListener {

    public LinearLayout container;
    public ImageView undoIcon;
    public ImageView redoIcon;
    public ImageView thirdIcon;
    public ImageView fourthIcon;
    public LayerListAdapter layerListAdapter;
    public ActionHistory actionHistory;
    public SliderControl adjustmentSeekBar;
    public PageListAdapter pageListAdapter;
    public SwipeTouchHelper swipeTouchHelper;
    public TextView pageTextView;
    public ScrollingPagerIndicator scrollingPagerIndicator;
    public ColorPicker alignmentSeekBar;
    public MyCardViewNew templateView2;
    public EditorPagerAdapter editorListener2;
    public Activity mainActivity2;
    public ColorPicker alignColorSeekBar;
    public LinearLayoutCompat bottomBarView;
    public SliderControl dilationSeekBar;
    public ImageView adjustIcon;
    public LinearLayout optionsLayout;
    public LinearLayoutCompat linkPanelView;
    public ImageView linkIcon;
    public ImageView adjustedIcon;
    public ImageView bulletIcon;
    public ImageView bulletStyleIcon;
    public RelativeLayout bottomBar;
    /**
     * -1 is the starting value, and resetView sets it back to -1.
     */
    public int panelType = -1;
    public ArrayList layerList = new ArrayList<>();
    public boolean isProcessing = false;
    public LayerPosition layerPosition = new LayerPosition();
    /**
     * Names of textures already gathered. collectFeatureTags adds each name once, never clears the
     * list, and adds a drawable to loadedTextures only when it is non-null.
     */
    public final ArrayList<String> loadedTextureNames = new ArrayList<>();
    public final ArrayList<Drawable> loadedTextures = new ArrayList<>();
    public ImageSaver2 drawableLoader = null;
    public Bitmap bitmap2 = null;
    public boolean canSave = true;
    public final ArrayList jsonObjectList = new ArrayList<>();
    public String lastText = "";
    public String imageFeatureList = "";
    public String bgFeatureList = "";
    public String frameFeatureList = "";
    public String drawFeatureList = "";
    /**
     * Read by logExport. Format 1, 2 and 3 are logged as jpeg, png and pdf, and quality 2 as hd.
     * With the defaults of 1 and 1, it logs jpeg and normal.
     */
    public int exportFormat = 1;
    public int exportQuality = 1;

    /**
     * Turns the outline on or off for the current text sticker. Nothing happens if the editor is
     * not ready, there is no sticker view, or the current sticker is not text.
     */
    public final void applyStrokeToggle(boolean isEnable) {
        if (!isReady()) return;
        CardEditorFragment fragment = ((CardEditorFragment) getCurrentEditor());

        if (fragment.stickerView != null) {
            Sticker currentEditSticker = fragment.stickerView.getCurrentSticker();

            if (currentEditSticker instanceof TextSticker) {
                if (isEnable) {
                    // This reset only runs when enabling, and only when a shape effect other than
                    // "None" is set. Null, empty or "None" skips it.
                    if (ViewDefaults.shapeName != null && !ViewDefaults.shapeName.isEmpty() && !ViewDefaults.shapeName.equals("None")) {
                        // The shape name is reset to the default before setTextEffectType reads
                        // it, so the effect applied is the default one rather than the shape that
                        // was set.
                        ViewDefaults.shapeName = ViewDefaults.defaultShapeName;
                        ((TextSticker) currentEditSticker).setShadowEnable(false);
                        ((TextSticker) currentEditSticker).setStrokeEnable(false);
                        ((TextSticker) currentEditSticker).setStrokeColor(Color.BLACK);
                        ((TextSticker) currentEditSticker).setTextEffectType(ViewDefaults.shapeName);
                        // A texture wins over a gradient, and a gradient wins over the plain
                        // default colour. Only one of the three is applied.
                        if(ViewDefaults.tagText != null && !ViewDefaults.tagText.isEmpty()){
                            ((TextSticker) currentEditSticker).setTexture(ViewDefaults.tagText, ViewDefaults.ringCount);
                        }else{
                            final GradientColor gradientColor = ViewDefaults.secondarySettings;
                            if(gradientColor != null) {
                                ((TextSticker) currentEditSticker).setGradient(AppUtils2.parseColorArray(gradientColor.getColorList()), gradientColor.getGradientType(), gradientColor.isLinerHorizontal(), gradientColor.getAngle(), gradientColor.getGradientRadius(), gradientColor.getIsFree());
                            }else{
                                ((TextSticker) currentEditSticker).setTextColor(ViewDefaults.shadowDefaultColor);
                            }
                        }

                        fragment.stickerView.invalidate();
                    }
                }

                // Work is done only when the stroke state actually changes. A repeated call with
                // the same value changes nothing and records no edit.
                if (((TextSticker) currentEditSticker).isStrokeEnable() != isEnable) {
                    ViewDefaults.isShadowEnabled = isEnable;
                    // Before stroke is turned on, its current colour, size and opacity are copied
                    // into ViewDefaults. The size is truncated to an int, so 3.7 is stored as 3.
                    if (isEnable) {
                        ViewDefaults.shadowMaxRadius = ((TextSticker) fragment.selectedSticker).getStrokeColor();
                        ViewDefaults.letterSpacing = ((TextSticker) fragment.selectedSticker).getStrokeOriginalSize().intValue();
                        ViewDefaults.transparency = ((TextSticker) fragment.selectedSticker).getStrokeOpcity();
                    }
                    ((TextSticker) currentEditSticker).setStrokeEnable(isEnable);
                    fragment.stickerView.invalidate();
                    fragment.applyStickerChange(11, currentEditSticker);
                }
            }
        }
    }

    public final void showProDialog() {
        // Any failure while building or showing the dialog is caught and printed, so the editor
        // keeps running without the dialog.
        try {
            // The dialog is not built when the activity is gone or the fragment is detached, since
            // inflating and showing it needs a live window.
            if (!AppUtils2.isContextAlive(baseActivity) || !isAdded()) return;
            View view = mainActivity2.getLayoutInflater().inflate(R.layout.dialog_pro_multi_page, null);
            View btnPurchase = view.findViewById(R.id.btnPurchase);
            View btnCloseDialog = view.findViewById(R.id.btnCloseDialog);

            AlertDialogBuilder builder = new AlertDialogBuilder(mainActivity2);
            builder.setView(view);
            // The dialog cannot be cancelled or closed by touching outside it. It closes only
            // through the close button, the purchase button or the key listener.
            builder.setCancelable(false);
            AppAlertDialog dialog = builder.create();

            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);

                if (dialog.getWindow() != null) {
                    // A colour int of 0 is fully transparent, so only the inflated layout's own
                    // background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }

                if (btnCloseDialog != null) {
                    btnCloseDialog.setOnClickListener(new DismissOnClickListener(dialog, 5));
                }

                if (btnPurchase != null) {
                    btnPurchase.setOnClickListener(new ProDialogClickListener(this, dialog, 1));
                }

                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                // The resize runs after show(), with 0.5f for both factors.
                AppUtils2.resizeDialog(mainActivity2, dialog, 0.5f, 0.5f);
                dialog.setOnKeyListener(new BackKeyListener(5));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the open option panel and hands touch and zoom back to the editor canvas.
     */
    public final void resetView() {
        if (!isReady()) return;

        if (container != null) {
            container.setVisibility(View.GONE);
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }

        // -1 is the same value panelType starts with, so the editor returns to its starting panel
        // state.
        panelType = -1;

        refreshEditorState();
        CardEditorFragment fragment = (CardEditorFragment) getCurrentEditor();
        if (fragment.zoomLayout != null) {
            fragment.zoomLayout.setZoomEnabled(true);
        }
        // The editor mode is set to -1 before updateToolbarVisibility, so the toolbar is updated
        // for the cleared mode.
        fragment.currentMode = -1;
        fragment.updateToolbarVisibility();

        if (fragment.overlayContainer != null) {
            // The task is posted to the overlay container's message queue, so it runs after the
            // current UI work finishes rather than inside this call.
            fragment.overlayContainer.post(new DeferredFragmentTask(fragment, 19));
        }

        ((CardEditorFragment) getCurrentEditor()).setStickersTouchEnabled(true);
        ((CardEditorFragment) getCurrentEditor()).isTouchBlocked = false;
    }

    public final void applyStrokeStyle(int style) {
        if (!isReady()) return;
        CardEditorFragment fragment = ((CardEditorFragment) getCurrentEditor());

        if (fragment.stickerView != null) {
            Sticker currentSticker = fragment.stickerView.getCurrentSticker();
            if (currentSticker == null) return;
            if (currentSticker instanceof TextSticker) {
                // Styles 1, 2 and 3 each set exactly one of the three paddings to 1 and the others
                // to 0. Any other value leaves ViewDefaults as it was, but is still passed to the
                // sticker.
                switch (style) {
                    case 1:
                        ViewDefaults.paddingLeft = 1;
                        ViewDefaults.paddingTop = 0;
                        ViewDefaults.paddingRight = 0;
                        break;
                    case 2:
                        ViewDefaults.paddingLeft = 0;
                        ViewDefaults.paddingTop = 1;
                        ViewDefaults.paddingRight = 0;
                        break;
                    case 3:
                        ViewDefaults.paddingLeft = 0;
                        ViewDefaults.paddingTop = 0;
                        ViewDefaults.paddingRight = 1;
                        break;
                    default:
                        break;
                }
                ((TextSticker) currentSticker).setStrokeStyle(style);
                ((TextSticker) currentSticker).resizeText();
                fragment.stickerView.invalidate();
                fragment.applyStickerChange(11, currentSticker);
            }
        }
    }

    public final void moveUp() {
        if (!isReady()) return;
        CardEditorFragment fragment = (CardEditorFragment) getCurrentEditor();

        CustomImageView imageView = fragment.customImageView;
        if (imageView != null) {
            if (!imageView.isLocked) {
                // This adds 4 to Y, and in view coordinates Y grows downward. A locked image is
                // not moved, but its border view is still reset.
                imageView.setY(imageView.getY() + 4.0f);
                imageView.invalidate();
            }
            fragment.resetBorderView();
        } else {
            // When the fragment is dirty or no sticker is selected, nothing moves and the unlock
            // tooltip is shown.
            if (!fragment.isDirty && fragment.selectedSticker != null) {
                if (fragment.selectedSticker.isStickerLock()) {
                    // hasBackgroundChange makes the unlock tooltip show once. It is cleared only
                    // when a move is allowed, so the next blocked move shows it again.
                    if (!fragment.hasBackgroundChange) {
                        fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                        fragment.hasBackgroundChange = true;
                    }
                    return;
                } else {
                    fragment.hasBackgroundChange = false;
                }
                Sticker sticker = fragment.selectedSticker;

                // Image stickers live in imageStickerView and every other type in stickerView, so
                // the nudge must go to the view that holds the selected sticker.
                if (sticker instanceof ImageSticker) {
                    StickerView stickerView = fragment.imageStickerView;
                    if (stickerView != null) {
                        stickerView.nudgeVertically();
                    }
                } else {
                    StickerView stickerView = fragment.stickerView;
                    if (stickerView != null) {
                        stickerView.nudgeVertically();
                    }
                }
            } else {
                if (!fragment.hasBackgroundChange) {
                    fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                    fragment.hasBackgroundChange = true;
                }
            }
        }
    }

    // Collects the used features per category into comma separated lists.
    public final void collectFeatureTags(ArrayList<String> drawList, ArrayList textureUris, ArrayList<String> textEffects,
                                    ArrayList<String> imageEffects, ArrayList<String> frameEffects,
                                    ArrayList<String> bgVals, ArrayList<String> drawFeatures) {
        // All five lists are cleared first, so each call rebuilds them only from the arguments
        // passed in.
        this.lastText = "";
        this.imageFeatureList = "";
        this.bgFeatureList = "";
        this.frameFeatureList = "";
        this.drawFeatureList = "";

        // drawList and textureUris are read by the same index, so a non-null textureUris must be
        // at least as long as drawList. Duplicate names are skipped along with their drawable.
        for (int i = 0; i < drawList.size(); i++) {
            if (this.loadedTextureNames != null && !this.loadedTextureNames.contains(drawList.get(i))) {
                this.loadedTextureNames.add(drawList.get(i));
                // A name is kept even when its drawable is null, so loadedTextures can end up
                // shorter than loadedTextureNames. The two lists need not line up by index.
                if (textureUris != null && textureUris.get(i) != null) {
                    this.loadedTextures.add((Drawable) textureUris.get(i));
                }
            }
        }

        // Each known tag is added once, in the order it first appears, joined by ", ". Input
        // "text_shadow", "text_effect", "text_shadow" gives "text_shadow, text_effect". Unknown
        // tags are ignored. Null lists or null elements throw.
        Iterator it = textEffects.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // Duplicates are detected with contains() on the joined string, so a new tag must not
            // be a substring of one already in the same category.
            if (str.equals("text_effect") && !this.lastText.contains("text_effect")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_effect");
                this.lastText = sb.toString();
            }
            if (str.equals("text_curve") && !this.lastText.contains("text_curve")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_curve");
                this.lastText = sb.toString();
            }
            if (str.equals("text_blend") && !this.lastText.contains("text_blend")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_blend");
                this.lastText = sb.toString();
            }
            if (str.equals("text_bullets") && !this.lastText.contains("text_bullets")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_bullets");
                this.lastText = sb.toString();
            }
            if (str.equals("text_gradient") && !this.lastText.contains("text_gradient")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_gradient");
                this.lastText = sb.toString();
            }
            if (str.equals("text_link") && !this.lastText.contains("text_link")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_link");
                this.lastText = sb.toString();
            }
            if (str.equals("text_stroke") && !this.lastText.contains("text_stroke")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_stroke");
                this.lastText = sb.toString();
            }
            if (str.equals("text_theme") && !this.lastText.contains("text_theme")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_theme");
                this.lastText = sb.toString();
            }
            if (str.equals("text_shadow") && !this.lastText.contains("text_shadow")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_shadow");
                this.lastText = sb.toString();
            }
            if (str.equals("text_border") && !this.lastText.contains("text_border")) {
                String str2 = this.lastText;
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(str2.isEmpty() ? "" : ", ");
                sb.append("text_border");
                this.lastText = sb.toString();
            }
        }
        Iterator it2 = imageEffects.iterator();
        while (it2.hasNext()) {
            String str3 = (String) it2.next();
            if (str3.equals("img_filter") && !this.imageFeatureList.contains("img_filter")) {
                String str4 = this.imageFeatureList;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(str4);
                sb2.append(str4.isEmpty() ? "" : ", ");
                sb2.append("img_filter");
                this.imageFeatureList = sb2.toString();
            }
            if (str3.equals("img_blur") && !this.imageFeatureList.contains("img_blur")) {
                String str5 = this.imageFeatureList;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(str5);
                sb3.append(str5.isEmpty() ? "" : ", ");
                sb3.append("img_blur");
                this.imageFeatureList = sb3.toString();
            }

            if (str3.equals("img_mask") && !this.imageFeatureList.contains("img_mask")) {
                String str5 = this.imageFeatureList;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(str5);
                sb3.append(str5.isEmpty() ? "" : ", ");
                sb3.append("img_mask");
                this.imageFeatureList = sb3.toString();
            }

            if (str3.equals("img_blend") && !this.imageFeatureList.contains("img_blend")) {
                String str6 = this.imageFeatureList;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(str6);
                sb4.append(str6.isEmpty() ? "" : ", ");
                sb4.append("img_blend");
                this.imageFeatureList = sb4.toString();
            }

            if (str3.equals("img_link") && !this.imageFeatureList.contains("img_link")) {
                String str6 = this.imageFeatureList;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(str6);
                sb4.append(str6.isEmpty() ? "" : ", ");
                sb4.append("img_link");
                this.imageFeatureList = sb4.toString();
            }

            if (str3.equals("img_border") && !this.imageFeatureList.contains("img_border")) {
                String str6 = this.imageFeatureList;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(str6);
                sb4.append(str6.isEmpty() ? "" : ", ");
                sb4.append("img_border");
                this.imageFeatureList = sb4.toString();
            }

            if (str3.equals("img_effect") && !this.imageFeatureList.contains("img_effect")) {
                String str6 = this.imageFeatureList;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(str6);
                sb4.append(str6.isEmpty() ? "" : ", ");
                sb4.append("img_effect");
                this.imageFeatureList = sb4.toString();
            }
        }
        Iterator it3 = frameEffects.iterator();
        while (it3.hasNext()) {
            String str7 = (String) it3.next();
            if (str7.equals("frame_filter") && !this.frameFeatureList.contains("frame_filter")) {
                String str8 = this.frameFeatureList;
                StringBuilder sb5 = new StringBuilder();
                sb5.append(str8);
                sb5.append(str8.isEmpty() ? "" : ", ");
                sb5.append("frame_filter");
                this.frameFeatureList = sb5.toString();
            }
            if (str7.equals("frame_blur") && !this.frameFeatureList.contains("frame_blur")) {
                String str9 = this.frameFeatureList;
                StringBuilder sb6 = new StringBuilder();
                sb6.append(str9);
                sb6.append(str9.isEmpty() ? "" : ", ");
                sb6.append("frame_blur");
                this.frameFeatureList = sb6.toString();
            }
            if (str7.equals("frame_blend") && !this.frameFeatureList.contains("frame_blend")) {
                String str10 = this.frameFeatureList;
                StringBuilder sb7 = new StringBuilder();
                sb7.append(str10);
                sb7.append(str10.isEmpty() ? "" : ", ");
                sb7.append("frame_blend");
                this.frameFeatureList = sb7.toString();
            }
        }
        Iterator it4 = bgVals.iterator();
        while (it4.hasNext()) {
            String str11 = (String) it4.next();
            if (str11.equals("bg_filter") && !this.bgFeatureList.contains("bg_filter")) {
                String str12 = this.bgFeatureList;
                StringBuilder sb8 = new StringBuilder();
                sb8.append(str12);
                sb8.append(str12.isEmpty() ? "" : ", ");
                sb8.append("bg_filter");
                this.bgFeatureList = sb8.toString();
            }
            if (str11.equals("bg_blur") && !this.bgFeatureList.contains("bg_blur")) {
                String str13 = this.bgFeatureList;
                StringBuilder sb9 = new StringBuilder();
                sb9.append(str13);
                sb9.append(str13.isEmpty() ? "" : ", ");
                sb9.append("bg_blur");
                this.bgFeatureList = sb9.toString();
            }
            if (str11.equals("bg_blend") && !this.bgFeatureList.contains("bg_blend")) {
                String str14 = this.bgFeatureList;
                StringBuilder sb10 = new StringBuilder();
                sb10.append(str14);
                sb10.append(str14.isEmpty() ? "" : ", ");
                sb10.append("bg_blend");
                this.bgFeatureList = sb10.toString();
            }
            if (str11.equals("bg_effect") && !this.bgFeatureList.contains("bg_effect")) {
                String str15 = this.bgFeatureList;
                StringBuilder sb11 = new StringBuilder();
                sb11.append(str15);
                sb11.append(str15.isEmpty() ? "" : ", ");
                sb11.append("bg_effect");
                this.bgFeatureList = sb11.toString();
            }
            if (str11.equals("bg_gradient") && !this.bgFeatureList.contains("bg_gradient")) {
                String str16 = this.bgFeatureList;
                StringBuilder sb12 = new StringBuilder();
                sb12.append(str16);
                sb12.append(str16.isEmpty() ? "" : ", ");
                sb12.append("bg_gradient");
                this.bgFeatureList = sb12.toString();
            }
            if (str11.equals("bg_border") && !this.bgFeatureList.contains("bg_border")) {
                String str17 = this.bgFeatureList;
                StringBuilder sb13 = new StringBuilder();
                sb13.append(str17);
                sb13.append(str17.isEmpty() ? "" : ", ");
                sb13.append("bg_border");
                this.bgFeatureList = sb13.toString();
            }
        }
        Iterator it5 = drawFeatures.iterator();
        while (it5.hasNext()) {
            String str18 = (String) it5.next();
            // Dedup is by substring here too, so a tag containing "draw" added before it would
            // stop "draw" from being listed.
            if (str18.equals("draw") && !this.drawFeatureList.contains("draw")) {
                String str19 = this.drawFeatureList;
                StringBuilder sb14 = new StringBuilder();
                sb14.append(str19);
                sb14.append(str19.isEmpty() ? "" : ", ");
                sb14.append("draw");
                this.drawFeatureList = sb14.toString();
            }
            if (str18.equals("pictogram") && !this.drawFeatureList.contains("pictogram")) {
                String str20 = this.drawFeatureList;
                StringBuilder sb15 = new StringBuilder();
                sb15.append(str20);
                sb15.append(str20.isEmpty() ? "" : ", ");
                sb15.append("pictogram");
                this.drawFeatureList = sb15.toString();
            }
            if (str18.equals("brand_kit") && !this.drawFeatureList.contains("brand_kit")) {
                String str21 = this.drawFeatureList;
                StringBuilder sb16 = new StringBuilder();
                sb16.append(str21);
                sb16.append(str21.isEmpty() ? "" : ", ");
                sb16.append("brand_kit");
                this.drawFeatureList = sb16.toString();
            }
        }
    }

    /**
     * Returns the selected image or sticker to its fitted or default position. Locked stickers and
     * a dirty editor get the tooltip instead.
     */
    public final void resetPosition() {
        if (!isReady()) return;
        CardEditorFragment bitmapDrawable = (CardEditorFragment) getCurrentEditor();

        if (bitmapDrawable.customImageView != null) {
            if (!bitmapDrawable.isDirty) {
                // Auto-fit only happens when the fragment is not dirty. Otherwise the unlock
                // tooltip is shown instead.
                bitmapDrawable.autoFitImage(bitmapDrawable.customImageView);
                BorderView borderView = bitmapDrawable.borderView;
                if (borderView != null) {
                    borderView.handlesVisible = false;
                    for (BorderHandle imageView : (ArrayList<BorderHandle>) borderView.handles) {
                        // The handles are hidden and also moved to (-100, -100), left of and above
                        // the view origin.
                        imageView.setX(-100.0f);
                        imageView.setY(-100.0f);
                    }
                    borderView.invalidate();
                }
            } else {
                if (!bitmapDrawable.hasBackgroundChange && bitmapDrawable.isAdded()) {
                    bitmapDrawable.showTooltip(bitmapDrawable.getString(R.string.tool_tip_to_unlock_position));
                    bitmapDrawable.hasBackgroundChange = true;
                }
            }
        } else {
            if (!bitmapDrawable.isDirty && bitmapDrawable.selectedSticker != null) {
                if (bitmapDrawable.selectedSticker.isStickerLock()) {
                    if (!bitmapDrawable.hasBackgroundChange && bitmapDrawable.isAdded()) {
                        bitmapDrawable.showTooltip(bitmapDrawable.getString(R.string.tool_tip_to_unlock_position));
                        bitmapDrawable.hasBackgroundChange = true;
                    }
                    return;
                } else {
                    bitmapDrawable.hasBackgroundChange = false;
                }
                if (bitmapDrawable.stickerView != null) {

                    // The code passed to applyStickerChange follows the sticker type: 11 for text
                    // (as in the stroke methods), 7 for StickerDrawable, 18 for
                    // GridStickerDrawable and 3 for ImageSticker.
                    if (bitmapDrawable.selectedSticker instanceof TextSticker) {
                        // The sticker is reset and refreshed before getCurrentSticker is read, so
                        // the recorded change holds the reset state.
                        bitmapDrawable.stickerView.resetCurrentSticker(false);
                        bitmapDrawable.stickerView.refreshCurrentSticker();
                        bitmapDrawable.applyStickerChange(11, bitmapDrawable.stickerView.getCurrentSticker());
                    } else if (bitmapDrawable.selectedSticker instanceof StickerDrawable) {
                        bitmapDrawable.stickerView.resetCurrentSticker(false);
                        bitmapDrawable.stickerView.refreshCurrentSticker();
                        bitmapDrawable.applyStickerChange(7, bitmapDrawable.stickerView.getCurrentSticker());
                    } else if (bitmapDrawable.selectedSticker instanceof GridStickerDrawable) {
                        bitmapDrawable.stickerView.resetCurrentSticker(false);
                        bitmapDrawable.stickerView.refreshCurrentSticker();
                        bitmapDrawable.applyStickerChange(18, bitmapDrawable.stickerView.getCurrentSticker());
                    }
                } else if (bitmapDrawable.selectedSticker instanceof ImageSticker) {
                    if (bitmapDrawable.imageStickerView != null) {
                        bitmapDrawable.imageStickerView.resetCurrentSticker(false);
                        bitmapDrawable.imageStickerView.refreshCurrentSticker();
                        bitmapDrawable.applyStickerChange(3, bitmapDrawable.imageStickerView.getCurrentSticker());
                    }
                }
            } else {
                // This tooltip path has extra guards: the fragment must be user-visible, its
                // activity alive, and the fragment added.
                if (!bitmapDrawable.hasBackgroundChange && bitmapDrawable.getUserVisibleHint() && AppUtils2.isContextAlive(bitmapDrawable.activity) && bitmapDrawable.isAdded()) {
                    bitmapDrawable.showTooltip(bitmapDrawable.getString(R.string.tool_tip_to_unlock_position));
                    bitmapDrawable.hasBackgroundChange = true;
                }
            }
        }
    }

    public final void saveImage(String str) {
        // Nothing is shown without templateView2 or for a null message.
        if (templateView2 == null || str == null) {
            return;
        }
        // An empty message is skipped. Any other message is shown as a delayed toast over
        // templateView2.
        if (str.length() > 0) {
            AppUtils2.showToastDelayed(MessageType.DEFAULT, baseActivity, templateView2, null, str);
        }
    }

    public final void moveLeft() {
        if (!isReady()) return;
        CardEditorFragment fragment = ((CardEditorFragment) getCurrentEditor());

        CustomImageView imageView = fragment.customImageView;
        if (imageView != null) {
            if (!imageView.isLocked) {
                // A step of 4 on X, the same size as the other move methods.
                imageView.setX(imageView.getX() - 4.0f);
                imageView.invalidate();
            }
            fragment.resetBorderView();
        } else if (!fragment.isDirty) {
            if (fragment.selectedSticker != null && fragment.selectedSticker.isStickerLock()) {
                if (!fragment.hasBackgroundChange) {
                    fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                    fragment.hasBackgroundChange = true;
                }
            } else {
                // The tooltip flag is cleared even when no sticker is selected, and then no branch
                // below moves anything.
                fragment.hasBackgroundChange = false;

                // Text, drawable and grid stickers are nudged in stickerView, image stickers in
                // imageStickerView. Any other sticker type is left alone.
                if (fragment.selectedSticker != null && fragment.selectedSticker instanceof TextSticker) {
                    StickerView stickerView = fragment.stickerView;
                    if (stickerView != null) {
                        stickerView.nudgeLeft();
                    }
                } else if (fragment.selectedSticker != null && fragment.selectedSticker instanceof StickerDrawable) {
                    StickerView stickerView = fragment.stickerView;
                    if (stickerView != null) {
                        stickerView.nudgeLeft();
                    }
                } else if (fragment.selectedSticker != null && fragment.selectedSticker instanceof ImageSticker) {
                    StickerView stickerView = fragment.imageStickerView;
                    if (stickerView != null) {
                        stickerView.nudgeLeft();
                    }
                } else if (fragment.selectedSticker != null && fragment.selectedSticker instanceof GridStickerDrawable) {
                    StickerView stickerView = fragment.stickerView;
                    if (stickerView != null) {
                        stickerView.nudgeLeft();
                    }
                }
            }
        } else if (!fragment.hasBackgroundChange) {
            fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
            fragment.hasBackgroundChange = true;
        }
    }

    public final void updateButtonVisibility() {
        if (undoIcon != null) undoIcon.setVisibility(View.VISIBLE);
        if (redoIcon != null) redoIcon.setVisibility(View.VISIBLE);
        // INVISIBLE keeps these icons' space in the layout, unlike GONE, so undo and redo stay in
        // place.
        if (thirdIcon != null) thirdIcon.setVisibility(View.INVISIBLE);
        if (fourthIcon != null) {
            fourthIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the selected image or sticker 4 to the right. A locked item or a dirty editor gets the
     * unlock tooltip instead.
     */
    public final void moveRight() {
        if (!isReady()) return;
        CardEditorFragment fragment = (CardEditorFragment) getCurrentEditor();
        CustomImageView imageView = fragment.customImageView;
        if (imageView != null) {
            if (!imageView.isLocked) {
                imageView.setX(imageView.getX() + 4.0f);
                imageView.invalidate();
            }
            fragment.resetBorderView();
        } else {
            if (!fragment.isDirty && fragment.selectedSticker != null && fragment.stickerView != null) {
                if (fragment.selectedSticker.isStickerLock()) {
                    if (!fragment.hasBackgroundChange) {
                        fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                        fragment.hasBackgroundChange = true;
                    }
                    return;
                } else {
                    fragment.hasBackgroundChange = false;
                }
                // An image sticker goes to imageStickerView. Every other type falls back to
                // stickerView, which the outer check already requires to be non-null.
                if (fragment.imageStickerView != null && fragment.selectedSticker != null && fragment.selectedSticker instanceof ImageSticker) {
                    fragment.imageStickerView.nudgeRight();
                } else if (fragment.stickerView != null) {
                    fragment.stickerView.nudgeRight();
                }
            } else {
                if (!fragment.hasBackgroundChange) {
                    fragment.showTooltip(fragment.getString(R.string.tool_tip_to_unlock_position));
                    fragment.hasBackgroundChange = true;
                }
            }
        }

    }

    // Logs the chosen export ratio, format and quality.
    public final void logExport(String str) {
        Bundle bundle = BundleFactory.newBundle();
        Logger4.exportRatio = str;

        // For any format other than 1, 2 or 3, the Logger4 format and quality fields keep their
        // previous values and are logged again.
        int i = exportFormat;
        if (i == 1) {
            Logger4.exportFormat = "jpeg";
            // Only quality 2 counts as hd. Every other value, including the default 1, is logged
            // as normal.
            if (exportQuality == 2) {
                Logger4.exportQuality = "hd";
            } else {
                Logger4.exportQuality = "normal";
            }
        } else if (i == 2) {
            Logger4.exportFormat = "png";
            if (exportQuality == 2) {
                Logger4.exportQuality = "hd";
            } else {
                Logger4.exportQuality = "normal";
            }
        } else if (i == 3) {
            Logger4.exportFormat = "pdf";
            if (exportQuality == 2) {
                Logger4.exportQuality = "hd";
            } else {
                Logger4.exportQuality = "normal";
            }
        }
        bundle.putString("export_format", Logger4.exportFormat);
        bundle.putString("export_quality", Logger4.exportQuality);
        AnalyticsLogger.logEvent(bundle, "ratio", Logger4.exportRatio, "menu_save", bundle);
    }

}
