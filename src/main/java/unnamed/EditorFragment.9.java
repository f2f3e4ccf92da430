package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.core.database.providers.BusinessCardContentProvider;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;

// Editor screen: sticker styling, masking and shadow handling, the save and share flow,
// and hiding of the bottom panel.
public class EditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, AdEventListener, View.OnTouchListener, BackgroundCallback {

    public ImageView undoButton;

    public ImageView redoButton;

    public Handler uiHandler;

    public ImageView thirdIcon;

    public ImageView fourthIcon;

    public ImageView headerIcon;

    public SepiaFilter alignmentController;

    public ViewPager2 pageViewPager;

    public EditorPagerAdapter pagerAdapter;

    public TextView pageCountText;

    public AlignmentPanel adjustController;

    public ImageView footerIcon;

    public FrameLayout fragmentContainer;

    public AnalyticsEvent dataSource;

    public EditorToolbar alHelper2;

    public AdjustFilter alignHelper;

    public Activity activity;

    public EditorToolbar alHelper3;

    public ProgressDialog2 listener;

    public BackgroundTask colorHelper;

    public AlignmentPanel dilationFilter;

    public ActivityLauncher projectHelper;

    public LinearLayoutCompat fontOptionsLayout;

    public BorderPanel blHelper;

    public CustomBorderImageView borderImage;

    public LinearLayoutCompat adjustLayout;

    public BlurConfig blurFilter;

    public ImageView bitmapLoader;

    public GroupFilter flHelper1;

    public String templateId;

    public SaturationFilter glHelper;

    public AdjustFilter borderHelper;

    public LinearLayoutCompat alignRow;

    public EditorCallback2 hlHelper;

    public ImageView actionIcon;

    public ImageView statusIcon;

    public ImageView adjustImageView;

    public ImageView sideIcon;

    public ImageView optionIcon;

    public ImageView extraIcon;

    public Handler taskHandler;

    public ImageView overlayIcon;

    public int currentMode = 1;

    /**
     * -1 until the design has been stored; afterwards it holds the stored record id.
     */
    public int reEditId = -1;

    public boolean isModified = false;

    /**
     * -1 means no bottom panel is open. 12 is the panel kept open during a My Designs canvas
     * resize.
     */
    public int currentPanelType = -1;

    public boolean isLocked = false;

    public boolean isResumed = true;

    public String pendingMessage = "";

    public final ArrayList selectedNames = new ArrayList<>();

    public final ArrayList pendingItems = new ArrayList<>();

    public boolean isBusy = false;

    public CustomFilter styleManager = null;

    public final ArrayList cachedItems = new ArrayList<>();

    public int selectedIndex = 0;

    public int defaultFilterIndex = 1;

    public Bitmap previewBitmap2 = null;

    public boolean isFirstLoad = true;

    public boolean exportPending = false;

    public boolean autoSave = true;

    public FileStorage exportCallback = null;

    public final ArrayList fragmentList = new ArrayList<>();

    public final ArrayList jsonObjectList = new ArrayList<>();

    public String lastText = "";

    public String imageFeatureList = "";

    public String bgFeatureList = "";

    public String frameFeatureList = "";

    public String drawFeatureList = "";

    public boolean isMaskingActive = false;

    public int pageIndex = 0;

    public int lastLoadedState = 0;

    /**
     * 1 JPEG, 2 PNG, 3 PDF.
     */
    public int exportFormat = 1;

    /**
     * Multiplier applied to page width and height in the reported export dimensions.
     */
    public int exportQuality = 1;

    public boolean hasFilterDialog = false;

    public boolean removeAiBgRemover = false;

    public boolean isComeFromMyDesignCanvasResize = false;

    public int customRatioId = -1;

    public boolean isLargeDevice = false;

    public final boolean hasAnyLink() {
        boolean z = false;
        if (pagerAdapter != null && pagerAdapter.fragments != null && !pagerAdapter.fragments.isEmpty()) {
            for (Fragment fragment : (ArrayList<Fragment>) pagerAdapter.fragments) {
                if (fragment != null && fragment instanceof CardEditorFragment) {
                    CardEditorFragment fragment1 = (CardEditorFragment) fragment;
                    boolean hasS = false;

                    // Check whether any text or sticker layer of the page carries a link
                    if (ActivityUtils.isContextAlive(fragment1.activity) && fragment1.isAdded()) {
                        // A page counts only while its activity is alive and it is attached. Other
                        // pages are skipped as having no link.
                        if (fragment1.backgroundInfo != null) {
                            // Check Text Layers
                            if (fragment1.backgroundInfo.getTextJson() != null) {
                                ArrayList<TextJson> textJsonArrayList = fragment1.backgroundInfo.getTextJson();
                                if (textJsonArrayList != null && textJsonArrayList.size() > 0) {
                                    textJsonArrayList.toString();
                                    for (TextJson textJson : textJsonArrayList) {
                                        if (textJson != null && textJson.getLinkJson() != null) {
                                            textJson.getLinkJson().getLinkValue();
                                            // A null or empty link value does not count as a link.
                                            if (textJson.getLinkJson().getLinkValue() != null && !textJson.getLinkJson().getLinkValue().isEmpty()) {
                                                hasS = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Check Sticker Layers
                            if (fragment1.backgroundInfo.getStickerJson() != null) {
                                ArrayList<StickerData2> arrStickers = fragment1.backgroundInfo.getStickerJson();
                                if (arrStickers != null && arrStickers.size() > 0) {
                                    arrStickers.toString();
                                    for (StickerData2 stickerData : arrStickers) {
                                        if (stickerData != null && stickerData.getLinkJson() != null) {
                                            stickerData.getLinkJson().getLinkValue();
                                            if (stickerData.getLinkJson().getLinkValue() != null && !stickerData.getLinkJson().getLinkValue().isEmpty()) {
                                                hasS = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stop at the first page that has a link
                    if (hasS) {
                        return true;
                    }
                }
            }
        }
        // z is never changed, so the result is false unless a page returns true above.
        return z;
    }

    public final void applyStickerAlignment(int n) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            if (currentEditor.stickerView != null && currentEditor.stickerView.getCurrentSticker() != null) {
                if (currentEditor.stickerView.getCurrentSticker() instanceof TextSticker) {
                    // 1 selects alignment 1; any other value selects alignment 2, for both text
                    // and drawable stickers.
                    if (n == 1) {
                        currentEditor.stickerView.alignTextSticker(1);
                    } else {
                        currentEditor.stickerView.alignTextSticker(2);
                    }
                } else if (currentEditor.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                    if (n == 1) {
                        currentEditor.stickerView.alignDrawableSticker(1);
                    } else {
                        currentEditor.stickerView.alignDrawableSticker(2);
                    }
                }
            }
        }
    }

    /**
     * Created on first use and reused for the rest of this fragment's life.
     */
    public final FileStorage getFileStorage() {
        if (exportCallback == null) {
            exportCallback = new FileStorage(activity);
        }
        return exportCallback;
    }

    public final void applyMaskMode(int n) {
        if (isCardEditorActive()) {
            // This is set whenever a card page is active, even if the current sticker is not a
            // drawable and nothing else changes.
            isMaskingActive = true;
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();

            // A page that still needs a refresh has its edit mode toggled before masking begins.
            if (currentEditor.needsRefresh) {
                currentEditor.toggleEditMode();
            }

            if (currentEditor.stickerView != null && currentEditor.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                // While a drawable sticker is being masked, pager input is turned off and sticker
                // touch is disabled, so brush strokes reach the mask. Undo and redo are hidden,
                // and the third and fourth icons are shown in their place.
                if (currentEditor.listener != null) {
                    ((EditorFragment) currentEditor.listener).setPagerUserInput(false);
                }
                currentEditor.stickerView.setMaskEditEnabled(true);
                currentEditor.stickerView.setTouchEnable(false);

                if (currentEditor.listener != null) {
                    EditorFragment host = (EditorFragment) currentEditor.listener;
                    if (host.undoButton != null) {
                        host.undoButton.setVisibility(View.INVISIBLE);
                    }
                    if (host.redoButton != null) {
                        host.redoButton.setVisibility(View.INVISIBLE);
                    }
                    if (host.thirdIcon != null) {
                        host.thirdIcon.setVisibility(View.VISIBLE);
                    }
                    if (host.fourthIcon != null) {
                        host.fourthIcon.setVisibility(View.VISIBLE);
                    }
                }

                // Shadow and stroke are switched off while masking. The flags on the page record
                // that they were on before masking started.
                if (currentEditor.stickerView.getCurrentSticker() != null && currentEditor.stickerView.getCurrentSticker().isShadowEnable()) {
                    currentEditor.stickerView.setStickerShadowEnable(false);
                    currentEditor.shadowWasEnabled = true;
                }

                if (currentEditor.stickerView.getCurrentSticker() != null && currentEditor.stickerView.getCurrentSticker().isStickerStrokeEnable()) {
                    currentEditor.stickerView.setStickerStrokeEnable(false);
                    currentEditor.strokeWasEnabled = true;
                }

                // Modes 1 and 2 pass false as the second masking flag, while 3 and 4 pass true.
                // Odd modes use brush type 1 and even modes use brush type 2. Any other value
                // leaves masking enabled on the view but sets no mode or brush.
                switch (n) {
                    case 1:
                        currentEditor.stickerView.setMaskingMode(true, false);
                        currentEditor.stickerView.setMaskingBrushType(1);
                        break;
                    case 2:
                        currentEditor.stickerView.setMaskingMode(true, false);
                        currentEditor.stickerView.setMaskingBrushType(2);
                        break;
                    case 3:
                        currentEditor.stickerView.setMaskingMode(true, true);
                        currentEditor.stickerView.setMaskingBrushType(1);
                        break;
                    case 4:
                        currentEditor.stickerView.setMaskingMode(true, true);
                        currentEditor.stickerView.setMaskingBrushType(2);
                        break;
                }
            }
        }
    }

    public final boolean isCardEditorActive() {
        return getCurrentEditor() != null && getCurrentEditor() instanceof CardEditorFragment;
    }

    @Override
    public final void onFontChanged(int n, String path, Typeface typeface) {
        if (isCardEditorActive()) {
            ((CardEditorFragment) getCurrentEditor()).onFontChanged(n, path, typeface);
        }
    }

    public final void applyStickerColorOption(int n) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            // Case 1 (solid) and case 2 (picker) are open only to ad-free purchasers; other users
            // are sent to the pro screen with the matching tag. Case 4 clears the mask colour.
            // Every other value does nothing.
            switch (n) {
                case 1:
                    if (UserSession.getInstance().isPurchasedAdFree()) {
                        currentEditor.removeOverlayView();
                        currentEditor.showColorDialog(14);
                    } else {
                        if (ActivityUtils.isContextAlive(currentEditor.hostActivity) && currentEditor.isAdded()) {
                            Analytics.launchProScreen("extra_parameter_2", "sub_menu_sticker_color_solid", "come_from", "s_color_pick", currentEditor);
                        }
                    }
                    break;
                case 2:
                    if (UserSession.getInstance().isPurchasedAdFree()) {
                        currentEditor.showColorPicker(14);
                    } else {
                        if (ActivityUtils.isContextAlive(currentEditor.hostActivity) && currentEditor.isAdded()) {
                            Analytics.launchProScreen("extra_parameter_2", "sub_menu_sticker_color_solid", "come_from", "c_color_pick", currentEditor);
                        }
                    }
                    break;
                case 4:
                    currentEditor.removeOverlayView();
                    EditorConstants.pendingText = "";
                    EditorConstants.primarySettings = null;
                    if (currentEditor.stickerView != null && currentEditor.stickerView.getCurrentSticker() != null && currentEditor.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                        // -2 together with a null gradient marks the sticker as having no mask
                        // colour. The change is then recorded as type 7, the same type used when a
                        // gradient is applied.
                        currentEditor.stickerView.getCurrentSticker().setStickerMaskColor(-2);
                        currentEditor.stickerView.getCurrentSticker().setStickerMaskObGradientColor(null);
                        currentEditor.clearStickerMask();
                        currentEditor.applyStickerChange(7, currentEditor.stickerView.getCurrentSticker());
                        currentEditor.refreshStickerList();
                    }
                    break;
            }
        }
    }

    /**
     * Quality 2 shows the save message. Other qualities show the generic wait message.
     */
    public final void startSaveProcess() {
        showProgressBarDialog(exportQuality == 2 ? com.bg.socialcardmaker.R.string.save_image_msg
                : com.bg.socialcardmaker.R.string.please_wait);
        exportDesign();
    }

    @Override
    public final void onCloseRequested() {
        if (isCardEditorActive()) {
            ((CardEditorFragment) getCurrentEditor()).removeOverlayView();
        }
        hideFadeOutLayout();
    }

    public final void applyGradientColor(GradientColor gradientColor) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            EditorConstants.pendingText = "";
            // The gradient is stored globally even when no drawable sticker is selected.
            EditorConstants.primarySettings = gradientColor;
            gradientColor.getAngle();
            if (currentEditor.stickerView != null && currentEditor.stickerView.getCurrentSticker() != null && currentEditor.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                Sticker sticker = currentEditor.stickerView.getCurrentSticker();
                currentEditor.stickerView.applyGradientColor(sticker, gradientColor);
                currentEditor.stickerView.postInvalidate();
                if (ActivityUtils.isContextAlive(currentEditor.getActivity())) {
                    FragmentManager supportFragmentManager = currentEditor.getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // The colour panel is looked up by its class name as tag. It is refreshed
                        // only if it is present in the page's activity.
                        EditorFragment3 fragmentByTag = (EditorFragment3) supportFragmentManager.findFragmentByTag(EditorFragment3.class.getName());
                        if (fragmentByTag != null) {
                            fragmentByTag.refreshNestedFragments();
                        }
                    }
                }
                currentEditor.clearColorSelection();
                currentEditor.applyStickerChange(7, sticker);
                currentEditor.refreshStickerList();
            }
        }
    }

    /**
     * Any throw during the checks is only printed, so the share flow fails silently.
     */
    public final void startShareFlow() {
        try {
            if (!ActivityUtils.isContextAlive(hostActivity) || !isAdded()) {
                return;
            }

            if (UserSession.getInstance().isPurchasedAdFree()) {
                showFilterDialog();
            } else if (fragmentList == null || (fragmentList.size() > ApiConstants.freePageLimit)) {
                showProDialog();
            } else {
                // Clear results from earlier attempts so the lists hold only what this pass
                // collects.
                if (pendingItems != null && pendingItems.size() > 0) {
                    pendingItems.clear();
                }
                if (selectedNames != null && selectedNames.size() > 0) {
                    selectedNames.clear();
                }

                boolean containsProFeatures = false;
                if (pagerAdapter != null && pagerAdapter.fragments != null && !pagerAdapter.fragments.isEmpty()) {
                    for (Fragment fragment : (ArrayList<Fragment>) pagerAdapter.fragments) {
                        if (fragment != null && fragment instanceof CardEditorFragment) {
                            // No break here: collectProFeatures runs on every page even after one
                            // has reported pro content.
                            if (((CardEditorFragment) fragment).collectProFeatures()) {
                                containsProFeatures = true;
                            }
                        }
                    }
                }

                // The pro items dialog is shown only when dataSource is set. Without it, a design
                // with pro features shows nothing.
                if (containsProFeatures) {
                    if (dataSource != null) {
                        dataSource.showProItems(pendingItems, selectedNames, lastText, imageFeatureList, bgFeatureList, frameFeatureList, drawFeatureList);
                    }
                } else {
                    showFilterDialog();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void applyOpacity(float f) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            EditorConstants.saturationMax = f;
            if (currentEditor.customImageView != null && currentEditor.customImageView.getDrawable() != null) {
                // The page's image view takes priority. A selected sticker changes only when that
                // view has no drawable.
                currentEditor.customImageView.setOpacity((int) f);
                currentEditor.customImageView.invalidate();
            } else if (currentEditor.stickerView != null) {
                Sticker sticker = currentEditor.stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof DrawableSticker) {
                    // Opacity is truncated to int, so 127.9 becomes 127.
                    int n2 = (int) f;
                    sticker.setAlpha(n2);
                    int n3 = EditorConstants.selectedPosition;
                    int n4 = EditorConstants.selectedPosition;
                    // Shadow opacity is recalculated only when the shadow is on and the new
                    // opacity does not exceed the current shadow opacity.
                    if (sticker.isShadowEnable() && f <= sticker.getStickerShadowOpacity()) {
                        currentEditor.stickerView.setStickerShadowOpacityByOriginalOpacity(n2);
                    }
                    currentEditor.stickerView.invalidate();
                }
            }
        }
    }

    public final void continueExport(String path, String pdfName, String currentSaveFile) {
        if (pdfName == null || pdfName.isEmpty()) {
            hideProgressBarDialog();
        } else if (path == null || path.isEmpty()) {
            hideProgressBarDialog();
        } else {
            if (!pdfName.isEmpty() && !path.isEmpty()) {
                // pagerAdapter.fragments must be non-null here, because its size is read without a
                // null check.
                if (pagerAdapter != null && pagerAdapter.fragments.size() > 0) {
                    // lastLoadedState is the index of the next page to export. With 3 pages, calls
                    // run at 0, 1 and 2, and the fourth call finds 3 == pageCount and takes the
                    // save-and-share branch.
                    int lastPage = lastLoadedState;
                    int pageCount = pagerAdapter.fragments.size();
                    String dim = "";

                    // Check if there are more pages to process
                    if (lastPage < pageCount) {
                        // Pages are exported one per call, with lastLoadedState as the cursor.
                        // Each call takes the page at the cursor, moves the cursor on, and hands
                        // control back through the page's listener. The next page is reached only
                        // through that callback, so the cursor must be advanced before it fires.
                        CardEditorFragment editorFragment = (CardEditorFragment) pagerAdapter.getFragmentAt(lastLoadedState);
                        lastLoadedState++;

                        if (editorFragment.templateData != null && currentSaveFile != null && !currentSaveFile.isEmpty()) {
                            editorFragment.templateData.setSaveFilePath(currentSaveFile);
                            if (editorFragment.backgroundInfo != null) {
                                editorFragment.buildSaveData(editorFragment.backgroundInfo.getSampleImg());
                            } else {
                                editorFragment.buildSaveData("");
                            }
                            // Continue export on callback listener
                            if (editorFragment.listener != null) {
                                ((EditorFragment) editorFragment.listener).continueExport(path, pdfName, currentSaveFile);
                            }
                        }
                    } else {
                        // All pages done — now save & share
                        if (jsonObjectList != null && jsonObjectList.size() > 0) {
                            MultiPageTemplate jsonTemplateItem = new MultiPageTemplate();
                            jsonTemplateItem.setJsonListObjArrayList(jsonObjectList);
                            jsonTemplateItem.setReEdit_Id(reEditId);
                            // Only format 3 (PDF) is stored with export type 1; PNG and JPEG are
                            // stored as 0.
                            jsonTemplateItem.setExportType(exportFormat == 3 ? 1 : 0);
                            jsonTemplateItem.setIsOffline(1);
                            jsonTemplateItem.setShowLastEditDialog(false);

                            if ((RecordExistenceChecker) AppContainer.getInstance().contentStore != null) {
                                // reEditId -1 means the design has no stored record yet. A stored
                                // id whose record is gone is treated the same way and gets a fresh
                                // insert. Either way the id returned by the insert replaces
                                // reEditId, so later saves update that record.
                                if (reEditId != -1) {
                                    if (((RecordExistenceChecker) AppContainer.getInstance().contentStore).recordExists(BusinessCardContentProvider.contentUri, (long) reEditId)) {
                                        ((DesignStore) AppContainer.getInstance().designStore).updateDesign(reEditId, Analytics3.getMainInstance().getExposeGson().toJson(jsonTemplateItem));
                                    } else {
                                        reEditId = Integer.parseInt(((DesignStore) AppContainer.getInstance().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(jsonTemplateItem)));
                                    }
                                } else {
                                    reEditId = Integer.parseInt(((DesignStore) AppContainer.getInstance().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(jsonTemplateItem)));
                                }
                            }

                            jsonTemplateItem.toString();
                            // Both the link flag and the logged dimensions come from the first
                            // page only.
                            hasFilterDialog = hasAnyLink();
                            if (hasFilterDialog && jsonObjectList.get(0) != null) {
                                TemplateItem bt = (TemplateItem) jsonObjectList.get(0);
                                if (bt != null) {
                                    logSaveWithLink("pdf", bt.getWidth(), bt.getHeight());
                                }
                            }

                            Analytics3.getMainInstance().getExposeGson().toJson(jsonTemplateItem);
                            // Reset the page cursor to 0 so the next export starts again from the
                            // first page.
                            pageIndex = 0;
                            lastLoadedState = 0;
                            isResumed = true;
                            isLocked = true;
                            hideProgressBarDialog();
                            pendingMessage = path;
                            templateId = pdfName;

                            if (isResumed && isLocked) {
                                isLocked = false;
                                if (path.length() != 0 && pdfName.length() != 0) {
                                    try {
                                        hideProgressBarDialog();

                                        if (!ActivityUtils.isContextAlive(activity) || !isAdded()) {
                                            return;
                                        }

                                        if (projectHelper == null) {
                                            return;
                                        }

                                        String pdf = "", fileType = "";
                                        if (fragmentList != null && !fragmentList.isEmpty()) {
                                            TemplateItem item = (TemplateItem) fragmentList.get(0);
                                            if (item != null) {
                                                if (exportFormat != 3) {
                                                    // The cast binds to getWidth() before the multiply,
                                                    // so fractions are dropped first. For width 1080.6,
                                                    // height 1080.0 and quality 2, dim is "2160 X 2160"
                                                    // and pdf is "2160*2160".
                                                    dim = String.valueOf((int) item.getWidth() * exportQuality)
                                                            + " X " +
                                                            String.valueOf((int) item.getHeight() * exportQuality);

                                                    pdf = String.valueOf((int) item.getWidth() * exportQuality)
                                                            + "*" +
                                                            String.valueOf((int) item.getHeight() * exportQuality);
                                                    if (exportFormat == 2) {
                                                        fileType = "PNG";
                                                    } else if (exportFormat == 1) {
                                                        fileType = "JPEG";
                                                    }
                                                } else {
                                                    dim = String.valueOf((int) item.getWidth() * exportQuality)
                                                            + " X " +
                                                            String.valueOf((int) item.getHeight() * exportQuality);

                                                    pdf = String.valueOf((int) item.getWidth() * exportQuality)
                                                            + "*" +
                                                            String.valueOf((int) item.getHeight() * exportQuality);
                                                    fileType = "PDF";
                                                }
                                            }
                                        }

                                        Intent intent;
                                        // Large devices open the tablet share screen. Both screens
                                        // receive the same extras.
                                        if (isLargeDevice) {
                                            intent = new Intent(activity, ShareImgActivityTab.class);
                                        } else {
                                            intent = new Intent(activity, ShareImgActivity.class);
                                        }

                                        intent.putExtra("re_edit_id", reEditId);
                                        intent.putExtra("img_path", path);
                                        intent.putExtra("remove_ai_bg_remover", removeAiBgRemover);
                                        intent.putExtra("pdf_file_path", pdfName);
                                        intent.putExtra("is_come_from_post_cal", exportPending);
                                        intent.putExtra("is_show_branding", autoSave);
                                        intent.putExtra("image_format", exportFormat);
                                        intent.putExtra("image_quality", exportQuality);
                                        // For images the size is read from the image path. For PDF
                                        // it is read from the file that pdfName resolves to.
                                        if (exportFormat != 3) {
                                            intent.putExtra("file_size", FileUtils.toFileOrNull(path).length());
                                        } else {
                                            intent.putExtra("file_size", FileUtils.toFile(FileUtils.resolveFileUri(activity, pdfName)).length());
                                        }
                                        intent.putExtra("file_width_height", dim);
                                        intent.putExtra("file_type", fileType);
                                        intent.putExtra("file_dimension", exportQuality);

                                        projectHelper.launch(intent, null);

                                        // Set only after the share screen has been launched. Any
                                        // throw before this point leaves it unchanged and shows
                                        // the generic error instead.
                                        ApiConstants.isDesignExported = true;
                                        logExport(pdf);
                                    } catch (Throwable e) {
                                        // Failures while building or launching the share intent
                                        // show the generic retry message.
                                        saveImage(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_unknown_try_again));
                                        e.printStackTrace();
                                    }
                                } else {
                                    saveImage(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_unknown_try_again));
                                }
                            }
                        } else {
                            hideProgressBarDialog();
                        }
                    }
                } else {
                    hideProgressBarDialog();
                }
            } else {
                hideProgressBarDialog();
            }
        }
    }

    public final void applyShadowRadius(int n) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            // The value is stored globally even when there is no sticker view to apply it to.
            EditorConstants.saturationValue = n;
            if (currentEditor.stickerView != null) {
                currentEditor.stickerView.setStickerShadowRadius(n);
            }
        }
    }

    public final void resetStickerEditor() {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            currentEditor.resetEditor();
            currentEditor.removeOverlayView();
        }
    }

    public final void hideProgressBarDialog() {
        try {
            if (ActivityUtils.isContextAlive(hostActivity) && isAdded()) {
                // runOnUiThread lets this be called from any thread. It does nothing once the
                // activity is gone or the fragment is detached.
                hostActivity.runOnUiThread(new FilterCallback(this, 4));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void adjustShadowOffset(int n) {
        if (isCardEditorActive()) {
            CardEditorFragment currentEditor = (CardEditorFragment) getCurrentEditor();
            if (currentEditor.stickerView != null) {
                Sticker sticker = currentEditor.stickerView.getCurrentSticker();
                // Turn the shadow on first so an offset change on a sticker without a shadow is
                // visible.
                if (sticker != null && !sticker.isShadowEnable()) {
                    currentEditor.setStickerShadowEnabled(true);
                }
                float n2;
                float n6;
                // Modes: 1 up, 2 down, 3 left, 4 right. Other values only enable the shadow. Only
                // drawable stickers are moved.
                switch (n) {
                    case 1:
                        if (currentEditor.stickerView.selectedSticker != null && currentEditor.stickerView.selectedSticker instanceof DrawableSticker) {
                            currentEditor.stickerView.selectedSticker.setShadowEnable(true);
                            // Each press moves the shadow by 2.5 units. Shadow height tracks dy so
                            // the offset and the drawn shadow size move together.
                            n2 = currentEditor.stickerView.selectedSticker.getStickerShadowDy() - 2.5f;
                            float[] array = new float[9];
                            currentEditor.stickerView.selectedSticker.getMatrix().getValues(array);
                            n6 = array[5];
                            // Matrix index 5 is the Y translation, so n6 cancels out of both
                            // sides. A new dy is accepted only while -dy < height / 2. For height
                            // 200, dy can step down from -97.5 only while staying above -100, so
                            // -100 itself is rejected.
                            if (currentEditor.stickerView.selectedSticker.getHeight() / 2 + n6 > n6 - n2) {
                                currentEditor.stickerView.selectedSticker.setStickerShadowDy(n2);
                                currentEditor.stickerView.selectedSticker.setStickerShadowHeight(n2);
                            }
                            currentEditor.stickerView.invalidate();
                        }
                        break;
                    case 2:
                        if (currentEditor.stickerView.selectedSticker != null && currentEditor.stickerView.selectedSticker instanceof DrawableSticker) {
                            n2 = currentEditor.stickerView.selectedSticker.getStickerShadowDy() + 2.5f;
                            float[] array = new float[9];
                            currentEditor.stickerView.selectedSticker.getMatrix().getValues(array);
                            n6 = array[5];
                            // Mirror of the case above: a downward step is kept only while dy <
                            // height / 2. For height 200, dy stops at 97.5.
                            if (currentEditor.stickerView.selectedSticker.getHeight() / 2 + n6 > n6 + n2) {
                                currentEditor.stickerView.selectedSticker.setStickerShadowDy(n2);
                                currentEditor.stickerView.selectedSticker.setStickerShadowHeight(n2);
                            }
                            currentEditor.stickerView.invalidate();
                        }
                        break;
                    case 3:
                        if (currentEditor.stickerView.selectedSticker != null && currentEditor.stickerView.selectedSticker instanceof DrawableSticker) {
                            n2 = currentEditor.stickerView.selectedSticker.getStickerShadowDx() - 2.5f;
                            float[] array = new float[9];
                            currentEditor.stickerView.selectedSticker.getMatrix().getValues(array);
                            // Matrix index 2 is the X translation. The same half-size bound
                            // applies to dx, using the sticker's width.
                            n6 = array[2];
                            if (currentEditor.stickerView.selectedSticker.getWidth() / 2 + n6 > n6 - n2) {
                                currentEditor.stickerView.selectedSticker.setStickerShadowDx(n2);
                                currentEditor.stickerView.selectedSticker.setStickerShadowWidth(n2);
                            }
                            currentEditor.stickerView.invalidate();
                        }
                        break;
                    case 4:
                        if (currentEditor.stickerView.selectedSticker != null && currentEditor.stickerView.selectedSticker instanceof DrawableSticker) {
                            n2 = currentEditor.stickerView.selectedSticker.getStickerShadowDx() + 2.5f;
                            float[] array = new float[9];
                            currentEditor.stickerView.selectedSticker.getMatrix().getValues(array);
                            n6 = array[2];
                            if (currentEditor.stickerView.selectedSticker.getWidth() / 2 + n6 > n6 + n2) {
                                currentEditor.stickerView.selectedSticker.setStickerShadowDx(n2);
                                currentEditor.stickerView.selectedSticker.setStickerShadowWidth(n2);
                            }
                            currentEditor.stickerView.invalidate();
                        }
                        break;
                }
            }
        }
    }

    public final void hideToolbarWithAnimation() {
        // The panel stays open while the canvas is being resized from My Designs
        if (!isComeFromMyDesignCanvasResize || currentPanelType != 12) {
            // Closing the panel clears the font request key and resets the panel type to -1 (no
            // panel).
            FontListFragment.lastRequestKey = "";
            currentPanelType = -1;

            try {
                if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                    if (fragmentContainer != null && fragmentContainer.getVisibility() == View.VISIBLE) {
                        // The exit animation starts and the container is set to GONE in the same
                        // step. The animation plays on a view that is already gone from layout.
                        Animation slideDown = AnimationUtils.loadAnimation(activity,
                                com.bg.socialcardmaker.R.anim.anim_top_to_bottom_exit);
                        if (fragmentContainer != null) {
                            fragmentContainer.startAnimation(slideDown);
                            fragmentContainer.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
