package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.core.database.providers.BusinessCardContentProvider;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

// Editor screen that hosts one page editor per design page and forwards editing actions to the
// editor of the currently shown page.
public class EditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, AdEventListener, View.OnTouchListener, BackgroundCallback {
    public static float scaleUnit;
    public static int editMode = 3;
    public LinearLayout linearLayout1;
    public ImageView imageView1;
    public ImageView imageView2;
    public LinearLayout linearLayout2;
    public ImageView imageView3;
    public RelativeLayout relativeLayout1;
    public ImageView imageView4;
    public ImageView imageView5;
    public EditorDialogHelper dialogHelper;
    public RelativeLayout relativeLayout2;
    public ImageView imageView6;
    public Handler handler1;
    public EditorRunnable runnable1;
    public RelativeLayout relativeLayout3;
    public ImageView imageView7;
    public EditorController editorController;
    public ImageView imageView8;
    public int selectedOption;
    public ImageView imageView9;
    public ImageView imageView10;
    public Handler handler2;
    public ImageView imageView11;
    public ImageView imageView12;
    public EditorRunnable runnable2;
    public ImageView imageView13;
    public ImageView imageView14;
    public DesignData multiPageData;
    public ImageView imageView15;
    public ImageView imageView16;
    public ImageView imageView17;
    public PanelFragment1 panel1;
    public TextView textView1;
    public LayerAdapter layerAdapter;
    public PanelFragment2 panel2;
    public ViewPager2 viewPager;
    public TextView textView2;
    public PanelFragment3 panel3;
    public EditorPagerAdapter pagerAdapter;
    public TextView textView3;
    public EditorStore editorStore;
    public PanelFragment2 panel4;
    public TextView textView4;
    public PanelFragment4 panel5;
    public ScrollingPagerIndicator pagerIndicator;
    public ImageView imageView18;
    public PanelFragment5 panel6;
    public ImageView nextPageButton;
    public ImageView imageView19;
    public PanelFragment6 panel7;
    public ImageView previousPageButton;
    public ImageView imageView20;
    public PanelFragment7 panel8;
    public RelativeLayout pageNavigationLayout;
    public ImageView imageView21;
    public PanelFragment2 panel9;
    public ConstraintLayout constraintLayout;
    public ImageView imageView22;
    public PanelFragment8 panel10;
    public ImageView imageView23;
    public PanelFragment2 panel11;
    public ImageView imageView24;
    public PanelFragment1 panel12;
    public ScalableImageView scalableImageView;
    public PanelFragment4 panel13;
    public MyCardViewNew cardView;
    public PanelFragment2 panel14;
    public FrameLayout frameLayout;
    public PanelFragment9 panel15;
    public RecyclerView recyclerView;
    public MediaPicker mediaPicker;
    public PanelFragment6 panel16;
    public LinearLayout linearLayout3;
    public PanelFragment2 panel17;
    public LinearLayout linearLayout4;
    public PanelFragment9 panel18;
    public LinearLayoutCompat layoutCompat1;
    public PanelFragment2 panel19;
    public Activity activity;
    public LinearLayoutCompat layoutCompat2;
    public PanelFragment9 panel20;
    public EditorSession editorSession;
    public LinearLayoutCompat layoutCompat3;
    public EditorTool editorTool;
    public PanelFragment5 panel21;
    public EditorHost editorHost;
    public LinearLayoutCompat layoutCompat4;
    public PanelFragment10 panel22;
    public CustomBorderImageView borderImageView;
    public LinearLayoutCompat layoutCompat5;
    public PanelFragment11 panel23;
    public ImageView imageView25;
    public LinearLayoutCompat layoutCompat6;
    public PanelFragment12 panel24;
    public String selectedValue;
    public LinearLayoutCompat layoutCompat7;
    public PanelFragment13 panel25;
    public ImageView imageView26;
    public LinearLayoutCompat layoutCompat8;
    public PanelFragment2 panel26;
    public View selectedView;
    public ImageView imageView27;
    public LinearLayoutCompat layoutCompat9;
    public PanelFragment14 panel27;
    public LinearLayoutCompat layoutCompat10;
    public LinearLayout linearLayout5;
    public PanelFragment15 panel28;
    public LinearLayoutCompat layoutCompat11;
    public ImageView imageView28;
    public PanelFragment12 panel29;
    public LinearLayoutCompat layoutCompat12;
    public ImageView imageView29;
    public PanelFragment16 panel30;
    public LinearLayoutCompat layoutCompat13;
    public ImageView imageView30;
    public PanelFragment17 panel31;
    public ImageView imageView31;
    public LinearLayoutCompat layoutCompat14;
    public ImageView imageView32;
    public PanelFragment2 panel32;
    public float touchStartX;
    public ImageView imageView33;
    public LinearLayoutCompat layoutCompat15;
    public ImageView imageView34;
    public PanelFragment18 panel33;
    public float touchStartY;
    public CardView cardContainer;
    public ImageView imageView35;
    public PanelFragment4 panel34;
    public float touchLastX;
    public ImageView imageView36;
    public ImageView imageView37;
    public ImageView imageView38;
    public PanelFragment11 panel35;
    public float touchLastY;
    public ImageView imageView39;
    public ImageView imageView40;
    public ImageView imageView41;
    public ImageView imageView42;
    public ImageView imageView43;
    public ImageView imageView44;
    public EditorPopupHelper popupHelper;
    public ImageView imageView45;
    public ImageView imageView46;
    public ImageView imageView47;
    public ImageView imageView48;
    public Handler handler3;
    public ImageView imageView49;
    public RelativeLayout relativeLayout4;
    public ImageView imageView50;
    public EditorRunnable runnable3;
    public ImageView imageView51;
    public RelativeLayout relativeLayout5;
    public ImageView imageView52;
    public EditorRunnable runnable4;
    public RelativeLayout relativeLayout6;
    public ImageView imageView53;
    public RelativeLayout relativeLayout7;
    public boolean isCopyEnabled = false;
    public int currentMode = 1;
    /**
     * -1 means the design has no stored record yet. saveTemplate replaces it with the id returned
     * on insert.
     */
    public int reEditId = -1;
    public boolean isFreshCard = false;
    public Sticker selectedSticker = null;
    public int currentPanelType = -1;
    public ArrayList itemList = new ArrayList<>();
    public boolean animationEnabled = false;
    public LayerState editorState = new LayerState();
    public ArrayList historyList = new ArrayList<>();
    public boolean isLocked = false;
    public boolean isResumed = true;
    public String pendingMessage = "";
    public Analytics3 fontCache = null;
    public Bitmap previewBitmap = null;
    public Bitmap renderedBitmap = null;
    public Bitmap maskBitmap = null;
    public float filterIntensity = 0.0F;
    public final ArrayList selectedNames = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public boolean hasChanges = false;
    public boolean isInitialized = false;
    public CustomFilter bitmapLoader = null;
    public final ArrayList colorSamples = new ArrayList<>();
    public int selectedIndex = 0;
    public int defaultFilterIndex = 1;
    public Bitmap previewBitmap2 = null;
    public Bitmap filterPreviewBitmap = null;
    public boolean exportEnabled = true;
    public boolean isComeFromMyDesign = false;
    public boolean exportPending = false;
    public boolean autoSave = true;
    public FileStorage exportCallback = null;
    public final ArrayList fragmentList = new ArrayList<>();
    public final ArrayList jsonObjectList = new ArrayList<>();
    public Fragment currentEditor = null;
    /**
     * Index of the page shown in the pager; -1 until showPage runs.
     */
    public int columnIndex = -1;
    public int lastSubTabIndex = -1;
    public String lastText = "";
    public String imageFeatureList = "";
    public String bgFeatureList = "";
    public String frameFeatureList = "";
    public String drawFeatureList = "";
    public boolean hasFilterDialog = false;
    public int selectedTabPosition = 0;
    public int selectedSubTabPosition = 0;
    public int selectedOptionPosition = 0;
    public int canvasWidthRatio = 1;
    public int canvasHeightRatio = 1;
    public boolean isComeFromCanvasResize = false;
    public boolean removeAiBgRemover = false;
    public boolean applyChangesOnAllPages = false;
    public boolean isComeFromCanvasAutoResize = false;
    public boolean isComeFromMyDesignCanvasResize = false;
    public boolean hasPendingUpdate = false;
    public int customRatioId = -1;
    public int currentPageNo = 0;
    public int editorOpenCount = 0;
    /**
     * Cursor into the page list for applyPagesSequentially. It is reset to 0 after the last page.
     */
    public int nextPageToApply = 0;
    public int freeTemplate = -1;
    public long lastClickTime = 0L;
    public boolean isStickerReplace = false;
    public boolean isPremium = false;
    public boolean isLargeDevice = false;
    public boolean isEditorReady = false;

    public static void logSaveWithLink(String str, float f, float f2) {
        Bundle bundle = Analytics.createBundle("option", str);
        // The floats are joined as text, for example 1080.0 and 1920.0 give "1080.0 x 1920.0".
        bundle.putString("size", f + " x " + f2);
        Analytics3.getSharedInstance().sendAnalyticsEvent("menu_save_with_link", bundle);
    }

    public static void saveTemplate(EditorFragment editorFragment, DesignData templateItem) {
        if (templateItem != null && (RecordExistenceChecker) AppContainer.getServices().contentStore != null) {
            // With an id whose record still exists, the stored design is overwritten. If the
            // record is gone, a new one is inserted and its id replaces the stale one. A null
            // template or a missing content store saves nothing and leaves reEditId unchanged.
            if (editorFragment.reEditId != -1) {
                if (((RecordExistenceChecker) AppContainer.getServices().contentStore).recordExists(BusinessCardContentProvider.contentUri, (long) editorFragment.reEditId)) {
                    DesignStore designStore = (DesignStore) AppContainer.getServices().designStore;
                    String json = Analytics3.getMainInstance().getExposeGson().toJson(templateItem);
                    designStore.updateDesign(editorFragment.reEditId, json);
                } else {
                    // The insert result is parsed as an int, so a non-numeric result throws
                    // NumberFormatException here.
                    editorFragment.reEditId = Integer.parseInt(((DesignStore) AppContainer.getServices().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(templateItem)));
                }
            } else {
                editorFragment.reEditId = Integer.parseInt(((DesignStore) AppContainer.getServices().designStore).insertDesign(Analytics3.getMainInstance().getExposeGson().toJson(templateItem)));
            }
        }
    }

    public static void onSaveClicked(EditorFragment editorFragment) {
        // Ad-free users export straight away. Everyone else gets an interstitial with this
        // fragment passed as the ad listener. If the context is no longer alive, nothing happens.
        if (UserSession.getInstance().isPurchasedAdFree()) {
            editorFragment.exportEditedDesign();
        } else if (ActivityUtils.isContextAlive(editorFragment.context)) {
            AdManager2.getInstance().showInterstitialAd(editorFragment.context, editorFragment, AdPlacement.SAVE, true);
        }
    }

    public static void showPage(EditorFragment editorFragment, int i) {
        // Both the current editor and the index are set before the button logic below reads
        // columnIndex.
        editorFragment.currentEditor = editorFragment.getEditorFragment(i);
        editorFragment.columnIndex = i;
        // If any navigation view or the adapter is missing, button states are left as they were.
        // The editor refresh below still runs.
        if (!(editorFragment.nextPageButton == null || editorFragment.previousPageButton == null || editorFragment.pagerAdapter == null)) {
            if (editorFragment.pageNavigationLayout != null) {
                // A single page needs no navigation, so the whole bar is hidden.
                if (editorFragment.pagerAdapter.pages.size() == 1) {
                    editorFragment.pageNavigationLayout.setVisibility(View.GONE);
                } else {
                    editorFragment.pageNavigationLayout.setVisibility(View.VISIBLE);
                }
            }
            if (editorFragment.pagerAdapter.pages.size() == 1) {
                editorFragment.nextPageButton.setVisibility(View.GONE);
                editorFragment.previousPageButton.setVisibility(View.GONE);
            } else if (editorFragment.columnIndex == 0) {
                // On the first page "previous" is disabled and dimmed to alpha 115 of 255. Later
                // branches do the same for "next" on the last page.
                editorFragment.previousPageButton.setEnabled(false);
                editorFragment.nextPageButton.setEnabled(true);
                editorFragment.previousPageButton.setImageAlpha(115);
                editorFragment.nextPageButton.setImageAlpha(255);
                editorFragment.nextPageButton.setVisibility(View.VISIBLE);
            } else if (editorFragment.columnIndex == editorFragment.pagerAdapter.pages.size() - 1) {
                editorFragment.previousPageButton.setVisibility(View.VISIBLE);
                editorFragment.previousPageButton.setEnabled(true);
                editorFragment.nextPageButton.setEnabled(false);
                editorFragment.previousPageButton.setImageAlpha(255);
                editorFragment.nextPageButton.setImageAlpha(115);
            } else {
                editorFragment.previousPageButton.setEnabled(true);
                editorFragment.nextPageButton.setEnabled(true);
                editorFragment.nextPageButton.setVisibility(View.VISIBLE);
                editorFragment.previousPageButton.setVisibility(View.VISIBLE);
                editorFragment.nextPageButton.setImageAlpha(255);
                editorFragment.previousPageButton.setImageAlpha(255);
            }
        }
        if (editorFragment.currentEditor != null && editorFragment.currentEditor instanceof EditorFragment2) {
            ((EditorFragment2) editorFragment.currentEditor).updateUndoRedoButtons();
        }
        if (editorFragment.hasCurrentEditor()) {
            ((EditorFragment2) editorFragment.getCurrentEditor()).refreshView();
            ((EditorFragment2) editorFragment.getCurrentEditor()).resetEditor2();
            editorFragment.updateZoomButtons();
        }
        // Runs on every page change, even when there is no current editor.
        editorFragment.disableCopyButton();
    }

    public final void setPageBackgroundColor(int i) {
        if (hasCurrentEditor()) {
            EditorFragment2 fragment2 = (EditorFragment2) getCurrentEditor();
            // These are static fields, so the colour and its flag persist beyond this page and
            // this editor. They are written before the canvas is repainted.
            BackgroundSettings.backgroundColor = i;
            BackgroundSettings.isBackgroundColorSet = true;
            fragment2.setCanvasBackgroundColor(i);
        }
    }

    /**
     * Only text stickers react. 1 calls decY_new, 2 calls incY_new, 3 calls decX_new and 4 calls
     * incX_new; any other value does nothing. Each change re-lays out the text before redrawing.
     */
    public final void resizeCurrentSticker(int i) {
        if (hasCurrentEditor()) {
            EditorFragment2 fragment2 = (EditorFragment2) getCurrentEditor();
            if (fragment2.stickerView != null) {
                Sticker currentSticker = fragment2.stickerView.getCurrentSticker();
                if (currentSticker instanceof TextSticker) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 4) {
                                    TextSticker textSticker = (TextSticker) currentSticker;
                                    textSticker.incX_new();
                                    textSticker.resizeText();
                                    // postInvalidate may be called off the UI thread; the redraw
                                    // happens on the next frame.
                                    fragment2.stickerView.postInvalidate();
                                    return;
                                }
                                return;
                            }
                            TextSticker textSticker2 = (TextSticker) currentSticker;
                            textSticker2.decX_new();
                            textSticker2.resizeText();
                            fragment2.stickerView.postInvalidate();
                            return;
                        }
                        TextSticker textSticker3 = (TextSticker) currentSticker;
                        textSticker3.incY_new();
                        textSticker3.resizeText();
                        fragment2.stickerView.postInvalidate();
                        return;
                    }
                    TextSticker textSticker4 = (TextSticker) currentSticker;
                    textSticker4.decY_new();
                    textSticker4.resizeText();
                    fragment2.stickerView.postInvalidate();
                }
            }
        }
    }

    // Prepares the pages one after another; once every page is done, opens the add-page dialog.
    public final void applyPagesSequentially() {
        boolean z = true;
        // A columnIndex of -1 means no page has been shown yet. In that case the previously
        // selected page index is kept.
        if (this.columnIndex != -1) {
            ApiConstants.selectedPageIndex = this.columnIndex;
        }
        String unused = ApiConstants.logTag;
        if (ActivityUtils.isContextAlive(this.context) && isAdded()) {
            if (this.pagerAdapter != null && this.pagerAdapter.pages.size() > 0) {
                if (this.multiPageData != null && this.multiPageData.getJsonListObjArrayList() != null && this.multiPageData.getJsonListObjArrayList().size() > 0) {
                    this.multiPageData.getJsonListObjArrayList().size();
                    // The cursor is bounded by both the stored page list and the adapter's pages.
                    // Once it passes the shorter of the two, every page has been handled and the
                    // add-page dialog is opened instead.
                    if (this.nextPageToApply < this.multiPageData.getJsonListObjArrayList().size() && this.nextPageToApply < this.pagerAdapter.pages.size()) {
                        TemplateItem templateItem = (TemplateItem) this.multiPageData.getJsonListObjArrayList().get(this.nextPageToApply);
                        if (templateItem != null) {
                            Objects.toString(templateItem.getBackgroundJson());
                            if (!templateItem.getPreviewOriginal()) {
                                EditorFragment2 editorFragment2 = (EditorFragment2) this.pagerAdapter.getFragment(this.nextPageToApply);
                                // Stores the page's own index in pageNumber, then advances the
                                // cursor past it. For example, a cursor of 2 gives pageNumber 2
                                // and leaves nextPageToApply at 3.
                                this.nextPageToApply = (editorFragment2.pageNumber = this.nextPageToApply) + 1;
                                if (editorFragment2.bottomBar != null) {
                                    editorFragment2.bottomBar.setVisibility(View.GONE);
                                }
                                if (editorFragment2.layoutPanel != null) {
                                    editorFragment2.layoutPanel.setVisibility(View.GONE);
                                }
                                editorFragment2.isMenuShown = false;
                                // This branch returns without calling applyPagesSequentially
                                // again, so the walk pauses on this page. Only the next call to
                                // this method prepares the page at the new cursor.
                                if (editorFragment2.layoutPanel != null) {
                                    editorFragment2.layoutPanel.post(new ToggleRunnable(editorFragment2, 15));
                                }
                            } else {
                                int pageIndex = this.nextPageToApply;
                                ArrayList previews = PagePreviewHolder.instance.previews;
                                if (previews != null) {
                                    // Inserts a null placeholder so this page still takes a slot
                                    // and later previews keep their page indices. ArrayList.add at
                                    // an index shifts later entries right and needs pageIndex to
                                    // be no greater than the list size.
                                    previews.add(pageIndex, null);
                                }
                                this.nextPageToApply++;
                                // Pages that keep their original preview need no preparation, so
                                // the walk moves on at once. A run of such pages recurses once per
                                // page.
                                applyPagesSequentially();
                            }
                        }
                    } else if (ActivityUtils.isContextAlive(getActivity()) && isAdded()) {
                        // Resets the cursor so the next walk starts again from the first page.
                        this.nextPageToApply = 0;
                        int i = 0;
                        // Counts pages whose resize ratio carries a number. The dialog is told
                        // resize data exists only when every page has one; for example, 2 of 3
                        // pages gives false. The list is never empty here because of the size
                        // check above.
                        for (int i2 = 0; i2 < this.multiPageData.getJsonListObjArrayList().size(); i2++) {
                            if (((TemplateItem) this.multiPageData.getJsonListObjArrayList().get(i2)).getResizeRatioItem() != null
                                    && ((TemplateItem) this.multiPageData.getJsonListObjArrayList().get(i2)).getResizeRatioItem().getNo() != null) {
                                i++;
                            }
                        }
                        if (i != this.multiPageData.getJsonListObjArrayList().size()) {
                            z = false;
                        }
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            int i3 = this.reEditId;
                            int i4 = this.freeTemplate;
                            AddPageDialogFragment dialog = new AddPageDialogFragment();
                            Bundle arguments = new Bundle();
                            arguments.putInt("re_edit_id", i3);
                            arguments.putInt("is_free_template", i4);
                            arguments.putBoolean("is_available_canvas_resize_data", z);
                            dialog.setArguments(arguments);
                            dialog.setStyle(0, com.bg.socialcardmaker.R.style.AddNewPageDialogTheme);
                            dialog.editorFragment = this;
                            dialog.show(fragmentManager, AddPageDialogFragment.class.getName());
                        }
                    }
                }
            }
        }
    }

    public final void refreshPage() {
        if (hasCurrentEditor()) {
            ((EditorFragment2) getCurrentEditor()).applyBackgroundDefaults();
        }
    }

    /**
     * Moves the selected sticker flush with an edge of the sticker view, or centres it on one
     * axis. Matching on the string is exact and case-sensitive. "Middle" centres vertically and
     * "Center" centres horizontally.
     */
    public final void alignCurrentSticker(String str) {
        if (hasCurrentEditor()) {
            EditorFragment2 editor = (EditorFragment2) getCurrentEditor();
            // A locked editor, or a hidden or locked sticker, gets a tooltip instead of a move.
            // The tooltip appears only once per editor because of isUnlockTooltipShown. With no
            // current sticker, nothing happens at all.
            if (!editor.isEditLocked) {
                StickerView view = editor.stickerView;
                if (view != null && view.getCurrentSticker() != null) {
                    Sticker currentSticker = editor.stickerView.getCurrentSticker();
                    // selectedSticker is updated even when the move is then refused.
                    editor.selectedSticker = currentSticker;
                    if (currentSticker != null && currentSticker.isStickerVisible() && !editor.selectedSticker.isStickerLock()) {
                        StickerView stickerView = editor.stickerView;
                        Matrix matrix = stickerView.moveMatrix;
                        switch (str) {
                            case "Middle":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        // moveMatrix is shared, so it is reset from the sticker's
                                        // own matrix before each translation. Otherwise earlier
                                        // moves would carry over.
                                        matrix.set(handling.getMatrix());
                                        matrix.postTranslate(0.0F,
                                                stickerView.getHeight() / 2 - stickerView.handlingSticker.getMappedCenterPoint().y);
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Top":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        // Mapped bound points hold four corners as x,y pairs: even
                                        // indices are x and odd indices are y. Taking the smallest
                                        // y over all corners makes the sticker's bounding box, not
                                        // its unrotated top edge, touch the top. For example,
                                        // corner ys of 40, 40, 120, 120 shift the sticker up by
                                        // 40.
                                        float f = stickerView.handlingSticker.getMappedBoundPoints()[1];
                                        float f1 = stickerView.handlingSticker.getMappedBoundPoints()[3];
                                        float f2 = stickerView.handlingSticker.getMappedBoundPoints()[5];
                                        float f3 = stickerView.handlingSticker.getMappedBoundPoints()[7];
                                        matrix.postTranslate(0.0F, -Math.min(Math.min(f, f1), Math.min(f2, f3)));
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Left":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        float f = stickerView.handlingSticker.getMappedBoundPoints()[0];
                                        float f1 = stickerView.handlingSticker.getMappedBoundPoints()[2];
                                        float f2 = stickerView.handlingSticker.getMappedBoundPoints()[4];
                                        float f3 = stickerView.handlingSticker.getMappedBoundPoints()[6];
                                        // The lowest corner x is moved to 0, so a rotated
                                        // sticker's leftmost corner touches the left edge.
                                        matrix.postTranslate(-Math.min(Math.min(f, f1), Math.min(f2, f3)), 0.0F);
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Right":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        // The smallest gap between the right edge and any corner
                                        // equals width minus the largest x. For example, a width
                                        // of 1000 and a largest x of 900 shift the sticker right
                                        // by 100.
                                        float f = stickerView.getWidth() - stickerView.handlingSticker.getMappedBoundPoints()[0];
                                        float f1 = stickerView.getWidth() - stickerView.handlingSticker.getMappedBoundPoints()[2];
                                        float f2 = stickerView.getWidth() - stickerView.handlingSticker.getMappedBoundPoints()[4];
                                        float f3 = stickerView.getWidth() - stickerView.handlingSticker.getMappedBoundPoints()[6];
                                        matrix.postTranslate(Math.min(Math.min(f, f1), Math.min(f2, f3)), 0.0F);
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Bottom":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        float f = stickerView.getHeight() - stickerView.handlingSticker.getMappedBoundPoints()[1];
                                        float f1 = stickerView.getHeight() - stickerView.handlingSticker.getMappedBoundPoints()[3];
                                        float f2 = stickerView.getHeight() - stickerView.handlingSticker.getMappedBoundPoints()[5];
                                        float f3 = stickerView.getHeight() - stickerView.handlingSticker.getMappedBoundPoints()[7];
                                        // The smallest gap to the bottom is the distance from the
                                        // lowest corner, so the sticker ends flush with the
                                        // bottom.
                                        matrix.postTranslate(0.0F, Math.min(Math.min(f, f1), Math.min(f2, f3)));
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            case "Center":
                                {
                                    Sticker handling = stickerView.handlingSticker;
                                    if (handling != null) {
                                        matrix.set(handling.getMatrix());
                                        matrix.postTranslate(stickerView.getWidth() / 2 - stickerView.handlingSticker.getMappedCenterPoint().x,
                                                0.0F);
                                        stickerView.handlingSticker.setMatrix(matrix);
                                        stickerView.invalidate();
                                    }
                                    break;
                                }
                            default:
                                break;
                        }
                        // The listener is notified after the move so it sees the new position. An
                        // unknown alignment string still triggers this call, but nothing has
                        // moved.
                        Sticker handling = stickerView.handlingSticker;
                        if (handling != null) {
                            StickerOperationListener listener = stickerView.onStickerOperationListener;
                            if (listener != null) {
                                listener.onStickerMoved(handling);
                            }
                        }
                        // Flags come in two exclusive groups: Top, Middle and Bottom for the
                        // vertical axis, and Left, Center and Right for the horizontal axis.
                        // Setting one clears only the others in its own group, so a sticker can be
                        // both top- and left-aligned.
                        switch (str) {
                            case "Middle":
                                AlignmentState.isMiddleAligned = true;
                                AlignmentState.isTopAligned = false;
                                AlignmentState.isBottomAligned = false;
                                break;
                            case "Top":
                                AlignmentState.isTopAligned = true;
                                AlignmentState.isMiddleAligned = false;
                                AlignmentState.isBottomAligned = false;
                                break;
                            case "Left":
                                AlignmentState.isLeftAligned = true;
                                AlignmentState.isCenterAligned = false;
                                AlignmentState.isRightAligned = false;
                                break;
                            case "Right":
                                AlignmentState.isRightAligned = true;
                                AlignmentState.isLeftAligned = false;
                                AlignmentState.isCenterAligned = false;
                                break;
                            case "Bottom":
                                AlignmentState.isBottomAligned = true;
                                AlignmentState.isMiddleAligned = false;
                                AlignmentState.isTopAligned = false;
                                break;
                            case "Center":
                                AlignmentState.isCenterAligned = true;
                                AlignmentState.isLeftAligned = false;
                                AlignmentState.isRightAligned = false;
                                break;
                            default:
                                break;
                        }
                    } else if (!editor.isUnlockTooltipShown) {
                        editor.showTooltip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
                        editor.isUnlockTooltipShown = true;
                    }
                }
            } else if (!editor.isUnlockTooltipShown) {
                editor.showTooltip(editor.getString(com.bg.socialcardmaker.R.string.tool_tip_to_unlock_position));
                editor.isUnlockTooltipShown = true;
            }
        }
    }
}
