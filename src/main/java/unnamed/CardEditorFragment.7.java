package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Card editor screen that keeps the project being edited in backgroundInfo and builds change
 * entries for it in applyAction. It also serves as the listener for clicks and for editor, sticker
 * selection, color and navigation callbacks.
 */
public class CardEditorFragment extends BaseFragment3 implements
        View.OnClickListener, EditorCallback, StickerSelectListener, ColorCallback, NavigationCallbacks {

    public StickerView imageStickerView;
    public StickerView stickerView;
    public MyCardViewNew cardView;
    /**
     * Created on demand from activity by addStickerFromItem or loadStickerFromUrl while still
     * null, then reused by both.
     */
    public ImageLoader3 imageLoader;
    public ReplayEngine callbackHandler;
    public LayerSessionStore sessionStore;
    public Activity activity;
    public StatusCountStore imageLoadTracker;
    public ImageView previewImage;
    public SavedProject backgroundInfo;
    public ScalableImageView backgroundView;
    public LinearLayout bottomBar;
    public LinearLayout layoutPanel;
    public boolean backgroundApplied = false;
    public boolean isLinkMode = false;
    public final ArrayList historyStack = new ArrayList<>();
    /**
     * Emptied by applyAction on each new action. The field is not final; applyAction skips the
     * clearing when it is null.
     */
    public ArrayList redoStack = new ArrayList<>();
    /**
     * Source for code 12 entries in applyAction, copied field by field on each call.
     */
    public BackgroundJson backgroundSettings = new BackgroundJson();
    /**
     * Starts at -1. updateToolbarVisibility handles the value 12 separately from all others.
     */
    public int currentMode = -1;
    /**
     * Source for code 14 entries in applyAction. Its position list is shared with every entry
     * built from it.
     */
    public LayerPosition layerState = new LayerPosition();
    public Bitmap bitmapSticker8 = null;
    public Bitmap backgroundBitmap2 = null;
    public BackgroundJob backgroundJobRunner = null;
    public Bitmap bitmapBeforeCleanup = null;
    public float zoomLevel = 0.0f;
    public boolean isFirstLoad = true;
    public final ArrayList currentUrlList = new ArrayList<>();
    public boolean isMakingTransparent = false;
    public boolean isMenuShown = false;
    public long lastClickTime = 0L;
    public final int defaultPage;
    /**
     * A value of 0 hides both bars in updateToolbarVisibility.
     */
    public int lastAction;

    // Builds a copy of the project that carries the changed element for the given action and passes it on.
    public final void applyAction(int actionType, Sticker targetSticker) {
        // Precondition: targetSticker must be non-null for every code that reads its id or hands
        // it to a view. Codes 12 and 14 never read it. Errors from any step are printed and
        // swallowed, so callers get no signal when nothing was recorded.
        try {
            // Without a project or a live activity nothing happens at all: redoStack is left as it
            // is and no task is posted.
            if (backgroundInfo == null || !AppUtils2.isActivityAlive(activity)) {
                return;
            }
            SavedProject preParedProject;

            // Every call that gets past the checks above empties redoStack, even when the action
            // code later records nothing. A null redo list is skipped rather than recreated.
            if (redoStack != null && redoStack.size() > 0)
                redoStack.clear();

            // From here on the method writes only through the reference returned by cloneTemplate,
            // never through backgroundInfo. A null result stops the action before any task is
            // posted.
            preParedProject = cloneTemplate(backgroundInfo);
            if (preParedProject == null) {
                return;
            }

            // Action codes by element: 0 to 3 image stickers, 4 to 7 stickers, 8 to 11 text, 12
            // background, 14 layer order, 15 to 18 pictograms, 19 frame image stickers. Code 13,
            // and any value not listed, matches no case and goes straight to the posting step
            // below.
            switch (actionType) {
                case 0:
                    // Codes 0, 4, 8 and 15 only need the matching list to exist. They take the
                    // view's current state of targetSticker without searching the list for its id,
                    // and stamp status 1.
                    if (preParedProject.getImageStickerJson() != null) {
                        ImageSticker2 tempimgsJson = imageStickerView.getCurrentImageStickerJson(targetSticker);
                        tempimgsJson.setStatus(1);
                        tempimgsJson.toString();
                        preParedProject.setChangedImageStickerJson(tempimgsJson);
                        applyJsonChange(0, preParedProject);
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    // These resets run after applyJsonChange has been called. That call therefore
                    // sees the other changed fields exactly as cloneTemplate left them.
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 1:
                    if (preParedProject.getImageStickerJson() != null) {
                        Iterator<ImageSticker2> imageStickerJsons = preParedProject.getImageStickerJson().iterator();

                        while (imageStickerJsons.hasNext()) {
                            final ImageSticker2 sticker = imageStickerJsons.next();
                            // Codes 1 to 3 record a change only for the first entry whose id is
                            // non-null and passes == against targetSticker.getId(). With no such
                            // entry nothing is passed on, yet the other changed fields below are
                            // still reset. Codes 1 and 3 take the old state with status 2; code 2
                            // takes the current state with status 3.
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                ImageSticker2 tempimgsJson = imageStickerView.getOldImageStickerJson(targetSticker);
                                tempimgsJson.setStatus(2);
                                tempimgsJson.toString();
                                preParedProject.setChangedImageStickerJson(tempimgsJson);
                                applyJsonChange(1, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 2:
                    if (preParedProject.getImageStickerJson() != null) {
                        Iterator<ImageSticker2> imageStickerJsons = preParedProject.getImageStickerJson().iterator();

                        while (imageStickerJsons.hasNext()) {
                            final ImageSticker2 sticker = imageStickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                ImageSticker2 tempimgsJson = imageStickerView.getCurrentImageStickerJson(targetSticker);
                                tempimgsJson.setStatus(3);
                                tempimgsJson.toString();
                                preParedProject.setChangedImageStickerJson(tempimgsJson);
                                applyJsonChange(2, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 3:
                    Integer id = targetSticker.getId();
                    if (preParedProject.getImageStickerJson() != null) {
                        Iterator<ImageSticker2> imageStickerJsons = preParedProject.getImageStickerJson().iterator();
                        while (imageStickerJsons.hasNext()) {
                            final ImageSticker2 sticker = imageStickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                ImageSticker2 tempimgsJson = imageStickerView.getOldImageStickerJson(targetSticker);
                                tempimgsJson.setStatus(2);
                                tempimgsJson.toString();
                                preParedProject.setChangedImageStickerJson(tempimgsJson);
                                applyJsonChange(3, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 4:
                    if (preParedProject.getStickerJson() != null) {
                        Sticker2 tempstkJson = stickerView.getCurrentStickerJson(targetSticker);
                        tempstkJson.setStatus(1);
                        tempstkJson.toString();
                        preParedProject.setChangedStickerJson(tempstkJson);
                        // Sticker, text and pictogram changes also go through updateLayerJson,
                        // each in its own argument slot: text first, sticker second, pictogram
                        // third. This happens before applyJsonChange. Image sticker codes 0 to 3
                        // skip this step.
                        updateLayerJson(null, tempstkJson, null, false, null, null);
                        applyJsonChange(4, preParedProject);
                    }
                    //make other json null
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 5:
                    if (preParedProject.getStickerJson() != null) {
                        Iterator<Sticker2> stickerJsons = preParedProject.getStickerJson().iterator();
                        while (stickerJsons.hasNext()) {
                            final Sticker2 sticker = stickerJsons.next();
                            // Codes 5 and 7 take the old sticker state with status 2; code 6 takes
                            // the current state with status 3. The same id check as for image
                            // stickers decides whether anything is recorded.
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                Sticker2 tempstkJson = stickerView.getOldStickerJson(targetSticker);
                                tempstkJson.setStatus(2);
                                tempstkJson.toString();
                                preParedProject.setChangedStickerJson(tempstkJson);
                                updateLayerJson(null, tempstkJson, null, false, null, null);
                                applyJsonChange(5, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 6:
                    if (preParedProject.getStickerJson() != null) {
                        Iterator<Sticker2> stickerJsons = preParedProject.getStickerJson().iterator();
                        while (stickerJsons.hasNext()) {
                            final Sticker2 sticker = stickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                Sticker2 tempstkJson = stickerView.getCurrentStickerJson(targetSticker);
                                tempstkJson.setStatus(3);
                                tempstkJson.toString();
                                preParedProject.setChangedStickerJson(tempstkJson);
                                updateLayerJson(null, tempstkJson, null, false, null, null);
                                applyJsonChange(6, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 7:
                    id = targetSticker.getId();
                    if (preParedProject.getStickerJson() != null) {
                        Iterator<Sticker2> stickerJsons = preParedProject.getStickerJson().iterator();
                        while (stickerJsons.hasNext()) {
                            final Sticker2 sticker = stickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                Sticker2 tempstkJson = stickerView.getOldStickerJson(targetSticker);
                                tempstkJson.setStatus(2);
                                tempstkJson.toString();
                                preParedProject.setChangedStickerJson(tempstkJson);
                                updateLayerJson(null, tempstkJson, null, false, null, null);
                                applyJsonChange(7, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 8:
                    if (preParedProject.getTextJson() != null) {
                        // Codes 8 to 11 cast targetSticker to TextSticker. Any other type throws
                        // there, the outer catch prints it, and no task is posted.
                        TextJson temptxt = stickerView.getCurrentTextJson((TextSticker) targetSticker);
                        temptxt.setStatus(1);
                        temptxt.toString();
                        preParedProject.setChangedTextJson(temptxt);
                        updateLayerJson(temptxt, null, null, false, null, null);
                        applyJsonChange(8, preParedProject);
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 9:
                    if (preParedProject.getTextJson() != null) {
                        Iterator<TextJson > textstickerJsons = preParedProject.getTextJson().iterator();
                        while (textstickerJsons.hasNext()) {
                            final TextJson  textJson = textstickerJsons.next();
                            // Codes 9 and 11 both take the current text state and stamp status 2.
                            // Code 10 takes the current state with status 3.
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) targetSticker).getId()) {
                                TextJson temptxt = stickerView.getCurrentTextJson((TextSticker) targetSticker);
                                temptxt.setStatus(2);
                                temptxt.toString();

                                preParedProject.setChangedTextJson(temptxt);
                                updateLayerJson(temptxt, null, null, false, null, null);
                                applyJsonChange(9, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 10:
                    if (preParedProject.getTextJson() != null) {
                        Iterator<TextJson > textstickerJsons = preParedProject.getTextJson().iterator();
                        while (textstickerJsons.hasNext()) {
                            final TextJson  textJson = textstickerJsons.next();
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) targetSticker).getId()) {
                                TextJson temptxt = stickerView.getCurrentTextJson((TextSticker) targetSticker);
                                temptxt.setStatus(3);
                                temptxt.toString();
                                preParedProject.setChangedTextJson(temptxt);
                                updateLayerJson(temptxt, null, null, false, null, null);
                                applyJsonChange(10, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 11:
                    id = ((TextSticker) targetSticker).getId();
                    if (preParedProject.getTextJson() != null) {
                        Iterator<TextJson > textstickerJsons = preParedProject.getTextJson().iterator();
                        while (textstickerJsons.hasNext()) {
                            final TextJson  textJson = textstickerJsons.next();
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) targetSticker).getId()) {
                                TextJson temptxt=stickerView.getCurrentTextJson((TextSticker)targetSticker);
                                temptxt.setStatus(2);
                                temptxt.toString();

                                preParedProject.setChangedTextJson(temptxt);
                                updateLayerJson(temptxt, null, null, false, null, null);
                                applyJsonChange(11, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 12:
                    // The background entry is built from backgroundSettings alone, so
                    // targetSticker may be null for code 12.
                    String bgImage = backgroundSettings.getBackgroundImage();
                    String bgImageColor = backgroundSettings.getBackgroundColor();
                    int bgBlur = backgroundSettings.getBackgroundBlur();
                    String bgFilter = backgroundSettings.getBackgroundFilterName();
                    int bgFilterInt = backgroundSettings.getBackgroundFilterIntensity();
                    String bgBlend = backgroundSettings.getBackgroundBlendName();
                    int bgBlendInt = backgroundSettings.getBackgroundBlendOpacity();
                    int bgScale = backgroundSettings.getBackgroundImageScale();

                    GradientColor bgGradientColor = backgroundSettings.getObGradientColor();
                    String bgTexture = backgroundSettings.getBackgroundTexture();
                    int bgTextureType = backgroundSettings.getBackgroundTextureType();
                    Integer bgCustomFilterId = backgroundSettings.getBackgroundCustomFilterId();
                    int bgCustomFilterIntensity = backgroundSettings.getBackgroundCustomFilterIntensity();
                    boolean bgIsBorderEnabled = backgroundSettings.isBackgroundBorderEnabled();
                    int bgBorderSize = backgroundSettings.getBackgroundBorderSize();
                    Integer bgBorderSolidColor = backgroundSettings.getBackgroundBorderSolidColor();
                    GradientColor bgBorderGradientColor = backgroundSettings.getBackgroundBorderGradientColor();
                    String bgBorderTexture = backgroundSettings.getBackgroundBorderTexture();
                    int bgBorderTextureType = backgroundSettings.getBackgroundBorderTextureType();
                    try {
                        // A fresh BackgroundJson is filled field by field, so later assignments on
                        // backgroundSettings do not change this entry. Primitive, String and
                        // Integer values are copied as they are. The two GradientColor objects are
                        // shared with backgroundSettings, so changes made inside them show up here
                        // too.
                        final BackgroundJson  tempbgColor = new  BackgroundJson();
                        tempbgColor.setBackgroundColor(bgImageColor);
                        tempbgColor.setBackgroundImage(bgImage);
                        tempbgColor.setBackgroundBlur(bgBlur);
                        tempbgColor.setObGradientColor(bgGradientColor);
                        tempbgColor.setBackgroundFilterName(bgFilter);
                        tempbgColor.setBackgroundFilterIntensity(bgFilterInt);
                        tempbgColor.setBackgroundBlendName(bgBlend);
                        tempbgColor.setBackgroundBlendOpacity(bgBlendInt);
                        tempbgColor.setBackgroundImageScale(bgScale);
                        tempbgColor.setBackgroundTextureType(bgTextureType);
                        tempbgColor.setBackgroundTexture(bgTexture);
                        tempbgColor.setBackgroundCustomFilterId(bgCustomFilterId);
                        tempbgColor.setBackgroundCustomFilterIntensity(bgCustomFilterIntensity);
                        tempbgColor.setBackgroundBorderEnabled(bgIsBorderEnabled);
                        tempbgColor.setBackgroundBorderSize(bgBorderSize);
                        tempbgColor.setBackgroundBorderSolidColor(bgBorderSolidColor);
                        tempbgColor.setBackgroundBorderGradientColor(bgBorderGradientColor);
                        tempbgColor.setBackgroundBorderTexture(bgBorderTexture);
                        tempbgColor.setBackgroundBorderTextureType(bgBorderTextureType);

                        tempbgColor.toString();
                        preParedProject.setChangedBackgroundJson(tempbgColor);
                        applyJsonChange(12, preParedProject);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 14:
                    // Code 14 reads only layerState. The from and to positions are copied as they
                    // are. The position list is the same object layerState holds, so later changes
                    // to that list also show up in this entry.
                    Integer fromPosition = layerState.getFromPosition();
                    Integer toPosition = layerState.getToPosition();
                    ArrayList<LayerPosition> layerPos = layerState.getLayerPositionList();
                    final LayerPosition tempLayer = new LayerPosition();
                    tempLayer.setFromPosition(fromPosition);
                    tempLayer.setToPosition(toPosition);
                    tempLayer.setLayerPositionList(layerPos);
                    tempLayer.toString();
                    preParedProject.setChangedLayerJson(tempLayer);
                    applyJsonChange(14, preParedProject);
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 15:
                    if (preParedProject.getPictogramStickerJson() != null) {
                        PictogramSticker pictoStck = stickerView.getCurrentPictoStickerJson(targetSticker);
                        pictoStck.setStatus(1);
                        pictoStck.toString();
                        preParedProject.setChangedPictogramStickerJson(pictoStck);
                        updateLayerJson(null, null, pictoStck, false, null, null);
                        applyJsonChange(15, preParedProject);
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 16:
                    if (preParedProject.getPictogramStickerJson() != null) {
                        Iterator<PictogramSticker> pictoStickerJsons = preParedProject.getPictogramStickerJson().iterator();
                        while (pictoStickerJsons.hasNext()) {
                            final PictogramSticker sticker = pictoStickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                PictogramSticker pictoStck = stickerView.getOldPictoStickerJson(targetSticker);
                                // Code 16 is the only code that stamps status 4. Code 18 reads the
                                // same old state but stamps status 2.
                                pictoStck.setStatus(4);
                                pictoStck.toString();

                                preParedProject.setChangedPictogramStickerJson(pictoStck);
                                updateLayerJson(null, null, pictoStck, false, null, null);
                                applyJsonChange(16, preParedProject);

                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 17:
                    if (preParedProject.getPictogramStickerJson() != null) {
                        Iterator<PictogramSticker> pictoStickerJsons = preParedProject.getPictogramStickerJson().iterator();
                        while (pictoStickerJsons.hasNext()) {
                            final PictogramSticker sticker = pictoStickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                PictogramSticker pictoStck = stickerView.getCurrentPictoStickerJson(targetSticker);
                                pictoStck.setStatus(3);
                                pictoStck.toString();
                                preParedProject.setChangedPictogramStickerJson(pictoStck);
                                updateLayerJson(null, null, pictoStck, false, null, null);
                                applyJsonChange(17, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 18:
                    id = targetSticker.getId();
                    if (preParedProject.getPictogramStickerJson() != null) {
                        Iterator<PictogramSticker> pictogramJsons = preParedProject.getPictogramStickerJson().iterator();
                        while (pictogramJsons.hasNext()) {
                            final PictogramSticker sticker = pictogramJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                PictogramSticker pictoStck = stickerView.getOldPictoStickerJson(targetSticker);
                                pictoStck.setStatus(2);
                                pictoStck.toString();
                                preParedProject.setChangedPictogramStickerJson(pictoStck);
                                updateLayerJson(null, null, pictoStck, false, null, null);
                                applyJsonChange(18, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 19:
                    if (preParedProject.getFrameImageStickerJson() != null) {
                        Iterator<FrameImageSticker> frameImageStickerJsons = preParedProject.getFrameImageStickerJson().iterator();
                        while (frameImageStickerJsons.hasNext()) {
                            final FrameImageSticker sticker = frameImageStickerJsons.next();
                            if (sticker != null && sticker.getId() != null) {
                                sticker.getId().intValue();
                                throw new NullPointerException();
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    break;
            }
            historyStack.size();

            // Task 13 is posted for every code that gets this far, including codes with no case
            // and searches that found no entry. It is skipped only when the activity is gone or
            // the fragment is not added. Any failure while posting is ignored.
            try{
                if(AppUtils2.isActivityAlive(activity) && isAdded()) {
                    activity.runOnUiThread(new DeferredFragmentTask(this, 13));
                }
            }catch (Throwable ignored){

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown through baseActivity rather than the activity field, with cardView passed as the view
     * argument.
     */
    public final void showToast(String message) {
        AppUtils2.showToastDelayed(MessageType.DEFAULT, baseActivity, cardView, null, message);
    }

    public final void addStickerFromItem(StickerData d) {
        // The flags are set before the url check, so they change even when a null url makes the
        // call return without loading.
        isLinkMode = true;
        backgroundApplied = false;
        String url = d.getStickerImg();
        if (imageLoader == null)
            imageLoader = new ImageLoader3(activity);
        if (imageLoader == null || url == null)
            return;
        // The result arrives through StickerDownloadListener, which gets this fragment, the url
        // and the item. The load is requested with IMMEDIATE priority.
        imageLoader.loadImage(url, new StickerDownloadListener(this, url, d, 1), new LoadErrorListener(26), LoadPriority.IMMEDIATE);
    }

    /**
     * Both callbacks are set on the job before start2 is called, so neither is missing when the
     * job begins. Only the start callback receives the sticker.
     */
    public final void runWithCallbacks(CustomImageView sticker) {
        BackgroundTask job = new BackgroundTask();
        job.onStart=new ActionHelper(24,this,sticker);

        job.onFinish=new EditorDialogListener(this,2);
        job.start2();
    }

    /**
     * Both bars stay hidden while isPurchasedAdFree is true, and also while lastAction is 0.
     * Otherwise exactly one bar is shown. Mode 12 always shows layoutPanel; other modes show
     * bottomBar only while isMenuShown is set and layoutPanel when it is not. Views that are still
     * null are skipped.
     */
    public final void updateToolbarVisibility() {
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            if (lastAction != 0) {
                if (currentMode == 12) {
                    if (layoutPanel != null)
                        layoutPanel.setVisibility(View.VISIBLE);
                    if (bottomBar != null)
                        bottomBar.setVisibility(View.GONE);
                } else {
                    if (isMenuShown) {
                        if (bottomBar != null)
                            bottomBar.setVisibility(View.VISIBLE);
                        if (layoutPanel != null)
                            layoutPanel.setVisibility(View.GONE);
                    } else {
                        if (bottomBar != null)
                            bottomBar.setVisibility(View.GONE);
                        if (layoutPanel != null)
                            layoutPanel.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (bottomBar != null)
                    bottomBar.setVisibility(View.GONE);
                if (layoutPanel != null)
                    layoutPanel.setVisibility(View.GONE);
            }
        } else {
            if (bottomBar != null)
                bottomBar.setVisibility(View.GONE);
            if (layoutPanel != null)
                layoutPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the lazily created imageLoader with addStickerFromItem. A null url returns without
     * calling either listener, so a caller waiting for a result gets none. Unlike
     * addStickerFromItem, this leaves isLinkMode and backgroundApplied untouched.
     */
    public final void loadStickerFromUrl(final String url, final StickerView sticker, final boolean isImageSticker) {
        if (imageLoader == null)
            imageLoader = new ImageLoader3(activity);

        if (imageLoader == null || url == null)
            return;
        // The listener receives the url, the flag and the target view, so the result is routed
        // back to the view it was requested for.
        imageLoader.loadImage(url, new StickerUrlLoadListener(this, url, isImageSticker, sticker), new UrlLoadErrorListener(2), LoadPriority.IMMEDIATE);
    }
}
