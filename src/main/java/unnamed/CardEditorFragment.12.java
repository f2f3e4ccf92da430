package unnamed;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.ui.view.BorderView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;
import java.util.ArrayList;

/**
 * Editor screen for a card: it owns the zoomable canvas, the sticker views and the border view,
 * and handles their click, selection and navigation callbacks.
 */
public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {

    public static float density;

    public ZoomLayout zoomLayout;
    public StickerView frameStickerView;
    public StickerView stickerView;
    public RelativeLayout backgroundLayout;
    public ImageLoader imageLoader;
    public CallbackHandler callbackHandler;
    public SavedProject currentProject;

    public CustomBorderImageView customBorderImageView;

    public ColorPicker bottomPanelFragment;

    public ActionHistory actionHistory;
    public ImageView imageView;
    public View mainView;

    public CustomImageView custom_view;

    public BorderView borderView;

    public boolean is_position_change = false;
    public boolean isLoading = false;
    public Bitmap borderBitmap = null;
    public boolean isRefreshPending = false;
    public boolean isToggleLocked = false;
    public boolean isBorderApplied = false;

    /**
     * Does nothing unless borderView, custom_view and mainView are all non-null. The early returns
     * come before any flag is changed, so a partly set up screen keeps its old border state.
     */
    public final void resetBorderView() {

        if (this.borderView != null) {

            if (this.custom_view == null) return;

            if (this.mainView == null) return;

            this.borderView.hideHandles = true;
            this.borderView.isEditing = false;
            this.borderView.isDragging = false;
            // Move every handle off screen
            for (BorderHandle controlPoint : (ArrayList<BorderHandle>) this.borderView.handles) {
                controlPoint.setX(-100.0f);
                controlPoint.setY(-100.0f);
            }
            // postInvalidate only schedules a redraw, so it can be called off the UI thread. The
            // zoom, layout and mask set after it apply to the next draw.
            this.borderView.postInvalidate();
            this.borderView.setZoomScale(zoomLayout.getCurrentZoom());
            this.borderView.setCustomRelativeLayout(this.custom_view);
            this.borderView.setParentViewMask(this.mainView);
        }
    }

    /**
     * Moves and resizes stickers that are already in the views to match the saved project. Saved
     * entries with no live sticker of the same id are ignored. When getReEdited() is false the
     * sticker keeps its current position; when it is true the saved position is used. Either way
     * the ratios scale the result.
     */
    public final void applyTemplate(SavedProject savedProject, float xPosRatio, float yPosRatio, float widthRatio, float heightRatio, boolean isFrameRefresh) {
        if (savedProject.getBackgroundJson() != null && savedProject.getBackgroundJson().isBackgroundBorderEnabled()) {
            // Version 58 templates apply the border size once the layout is posted
            if (savedProject.getVersionCode() == 58) {
                int backgroundBorderSize = savedProject.getBackgroundJson().getBackgroundBorderSize();
                View view = this.backgroundLayout;
                if (view != null) {
                    // Posting defers the border size until backgroundLayout has run its queued
                    // layout work. If backgroundLayout is null, no border size is applied for this
                    // version.
                    view.post(new FragmentValueTask(this, backgroundBorderSize, 1));
                }
            } else {
                postUpdate(savedProject.getBackgroundJson().getBackgroundBorderSize());
            }
        }

        StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            for (Sticker sticker : stickerView.getAllSticker()) {
                if (sticker != null && savedProject.getStickerJson() != null && (sticker instanceof StickerDrawable)) {
                    for (Sticker2 sticker2 : savedProject.getStickerJson()) {
                        // An entry is used only when its id, x, y and angle are all present. If
                        // any one is null, that sticker is left where it is.
                        if (sticker2 != null && sticker2.getId() != null && sticker2.getId() == sticker.getId() && sticker2.getXPos() != null && sticker2.getYPos() != null && sticker2.getAngle() != null) {
                            float templateXpos = sticker2.getXPos();
                            float templateYpos = sticker2.getYPos();
                            float templateAngle = sticker2.getAngle().floatValue();
                            // The first-draw size is recorded before the saved width and height
                            // are applied below. Stroked stickers use their stroked size rather
                            // than the bare bounds.
                            if (sticker.isStickerStrokeEnable()) {
                                sticker.setStickerFirstTimeDrawWidth(this.stickerView.getStrokedStickerSize(sticker)[0]);
                                sticker.setStickerFirstTimeDrawHeight(this.stickerView.getStrokedStickerSize(sticker)[1]);
                            } else {
                                sticker.setStickerFirstTimeDrawWidth(sticker.getBound().width());
                                sticker.setStickerFirstTimeDrawHeight(sticker.getBound().height());
                            }
                            sticker.setOldStrokeSize(0);
                            ((StickerDrawable) sticker).setStickerWidthAndHeight(sticker2.getWidth(), sticker2.getHeight());
                            if (!sticker2.getReEdited()) {
                                StickerView stickerView2 = this.stickerView;
                                float stickerXpos = sticker.getStickerXpos();
                                float stickerYpos = sticker.getStickerYpos();
                                // The ratios are written to the view and also passed to the task,
                                // so both see the same values when the task runs later.
                                stickerView2.xPosRatio = xPosRatio;
                                stickerView2.yPosRatio = yPosRatio;
                                stickerView2.post(new StickerLayoutTask(stickerView2, sticker, stickerXpos, stickerYpos, xPosRatio, yPosRatio, widthRatio, heightRatio, templateAngle, isFrameRefresh, true, 0));
                            } else {
                                StickerView stickerView3 = this.stickerView;
                                stickerView3.xPosRatio = xPosRatio;
                                stickerView3.yPosRatio = yPosRatio;
                                stickerView3.post(new StickerLayoutTask(stickerView3, sticker, templateXpos, templateYpos, xPosRatio, yPosRatio, widthRatio, heightRatio, templateAngle, isFrameRefresh, false, 0));
                            }
                        }
                    }
                }
            }
        }
        StickerView stickerView4 = this.stickerView;
        if (stickerView4 != null) {
            for (Sticker sticker3 : stickerView4.getAllSticker()) {
                if (sticker3 != null && savedProject.getTextJson() != null && (sticker3 instanceof TextSticker)) {
                    for (TextJson textJson : savedProject.getTextJson()) {
                        if (textJson != null && textJson.getId() != null && textJson.getId() == sticker3.getId() && textJson.getXPos() != null && textJson.getYPos() != null && textJson.getAngle() != null) {
                            float textXpos = textJson.getXPos();
                            float textYpos = textJson.getYPos();
                            float textAngle = textJson.getAngle().floatValue();
                            if (!textJson.getReEdited()) {
                                TextSticker textSticker = (TextSticker) sticker3;
                                // Text that was not re-edited stores its size in pixels. For
                                // example, a saved 48 at density 2.0 gives a maximum of 24. This
                                // relies on density having been set beforehand.
                                textSticker.setMaxTextSize(((float) textJson.getSize()) / density);
                                textSticker.resizeText();
                                StickerView stickerView5 = this.stickerView;
                                float stickerXpos2 = sticker3.getStickerXpos();
                                float stickerYpos2 = sticker3.getStickerYpos();
                                stickerView5.xPosRatio = xPosRatio;
                                stickerView5.yPosRatio = yPosRatio;
                                stickerView5.post(new StickerLayoutTask(stickerView5, sticker3, stickerXpos2, stickerYpos2, xPosRatio, yPosRatio, widthRatio, heightRatio, textAngle, isFrameRefresh, true, 1));
                            } else {
                                TextSticker textSticker2 = (TextSticker) sticker3;
                                // Re-edited text uses the saved size unscaled. Its line spacing is
                                // applied as extra spacing only, because the multiplier stays at
                                // 1.0.
                                textSticker2.setMaxTextSize((float) textJson.getSize());
                                if (textJson.getLine_spacing() != null) {
                                    textSticker2.setLineSpacing(textJson.getLine_spacing(), 1.0f);
                                }
                                textSticker2.resizeText();
                                StickerView stickerView6 = this.stickerView;
                                stickerView6.xPosRatio = xPosRatio;
                                stickerView6.yPosRatio = yPosRatio;
                                stickerView6.post(new StickerLayoutTask(stickerView6, sticker3, textXpos, textYpos, xPosRatio, yPosRatio, widthRatio, heightRatio, textAngle, isFrameRefresh, false, 1));

                            }
                        }
                    }
                }
            }
        }
        // Pictograms are rebuilt rather than moved. Entries with a null or empty icon path are
        // skipped, and the stickers for them are not removed.
        if (savedProject.getPictogramStickerJson() != null) {
            ArrayList<PictogramSticker> pictogramStickerJsonArrayList = savedProject.getPictogramStickerJson();
            if (pictogramStickerJsonArrayList != null && pictogramStickerJsonArrayList.size() > 0) {
                for (PictogramSticker pictogramSticker : pictogramStickerJsonArrayList) {
                    if (pictogramSticker != null && pictogramSticker.getIconImage() != null && pictogramSticker.getIconImage().length() > 0) {
                        float sourceIconWidth = pictogramSticker.getSourceIconWidth();
                        float sourceIconHeight = pictogramSticker.getSourceIconHeight();
                        float xPos = pictogramSticker.getXPos();
                        float yPos = pictogramSticker.getYPos();
                        double angle = pictogramSticker.getAngle();
                        ArrayList<PictogramSticker> pictogramStickerJsonArrayList2 = pictogramStickerJsonArrayList;
                        // The old sticker is removed at once, but its replacement arrives only
                        // after the posted task or the network load completes. Until then the
                        // sticker is missing from the view.
                        this.stickerView.removeStickerById(pictogramSticker.getId());

                        if (pictogramSticker.getIconImage().startsWith("file://")) {
                            try {
                                // new Handler() binds to the calling thread's Looper, so this must
                                // run on a Looper thread. Even a delay of 0 runs the task after
                                // the current message. Only this branch catches a failure.
                                new Handler().postDelayed(new PictogramLoadTask(this, pictogramSticker, savedProject, sourceIconWidth, sourceIconHeight, isFrameRefresh, pictogramStickerJsonArrayList2, xPos, yPos, xPosRatio, yPosRatio, widthRatio, heightRatio, angle, 0), 0L);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        } else if (pictogramSticker.getIconImage().startsWith("http://") || pictogramSticker.getIconImage().startsWith("https://")) {
                            ImageLoader imageLoader2 = this.imageLoader;
                            String iconImage = pictogramSticker.getIconImage();
                            PictogramLoadCallback callback = new PictogramLoadCallback(this, pictogramSticker, savedProject, sourceIconWidth, sourceIconHeight, isFrameRefresh, pictogramStickerJsonArrayList2, xPos, yPos, xPosRatio, yPosRatio, widthRatio, heightRatio, angle);
                            PictogramErrorListener pictogramErrorListener = new PictogramErrorListener(19);
                            // Remote icons load with IMMEDIATE priority. Pictograms from different
                            // sources can finish in any order.
                            imageLoader2.loadImage(iconImage, callback, pictogramErrorListener, LoadPriority.IMMEDIATE);
                        } else {
                            new Handler().postDelayed(new PictogramLoadTask(this, pictogramSticker, savedProject, sourceIconWidth, sourceIconHeight, isFrameRefresh, pictogramStickerJsonArrayList2, xPos, yPos, xPosRatio, yPosRatio, widthRatio, heightRatio, angle, 1), 0L);
                        }
                    }
                }
            }
        }
        if (savedProject.getFrameImageStickerJson() != null && this.frameStickerView != null) {
            for (FrameImageSticker frameImageSticker : savedProject.getFrameImageStickerJson()) {
                if (frameImageSticker != null && frameImageSticker.getId() != null) {
                    // Frame sticker ids are 1-based, so id 1 maps to child 0.
                    View childAt = this.frameStickerView.getChildAt(frameImageSticker.getId() - 1);
                    float xPos2 = frameImageSticker.getXPos();
                    float yPos2 = frameImageSticker.getYPos();
                    float angle2 = frameImageSticker.getAngle().floatValue();
                    float width2 = frameImageSticker.getWidth();
                    float height2 = frameImageSticker.getHeight();
                    // When the frame is not re-edited, its own size, position and angle are passed
                    // again as the image values. Re-edited frames carry separate stored image
                    // values.
                    if (!frameImageSticker.getReEdited()) {
                        StickerView stickerView8 = this.frameStickerView;
                        float canvasWidth = savedProject.getCanvasWidth();
                        float canvasHeight = savedProject.getCanvasHeight();
                        stickerView8.xPosRatio = xPosRatio;
                        stickerView8.yPosRatio = yPosRatio;
                        stickerView8.post(new FrameStickerLayoutTask(stickerView8, childAt, frameImageSticker, xPos2, yPos2, canvasWidth, canvasHeight, xPosRatio, yPosRatio, widthRatio, heightRatio, (double) angle2, width2, height2, width2, height2, xPos2, yPos2, (double) angle2, isFrameRefresh));
                    } else {
                        float imageXPos = frameImageSticker.getImageXPos();
                        float imageYPos = frameImageSticker.getImageYPos();
                        float imageAngle = frameImageSticker.getImageAngle();
                        float imageWidth = frameImageSticker.getImageWidth();
                        float imageHeight = frameImageSticker.getImageHeight();
                        StickerView stickerView9 = this.frameStickerView;
                        float canvasWidth2 = savedProject.getCanvasWidth();
                        float canvasHeight2 = savedProject.getCanvasHeight();
                        stickerView9.xPosRatio = xPosRatio;
                        stickerView9.yPosRatio = yPosRatio;
                        stickerView9.post(new FrameImageLayoutTask(stickerView9, childAt, xPos2, yPos2, canvasWidth2, canvasHeight2, xPosRatio, yPosRatio, widthRatio, heightRatio, angle2, width2, height2, imageWidth, imageHeight, imageXPos, imageYPos, imageAngle, isFrameRefresh));
                    }
                }
            }
        }
    }

    /**
     * Switches the loading state and ignores further calls while isToggleLocked is true. The lock
     * is set before a task is posted to run 500 ms later.
     */
    public final void toggleEditMode() {
        if (!this.isToggleLocked) {
            if (this.isLoading) {
                setLoading(false);
            } else {
                setLoading(true);
            }
            this.isToggleLocked = true;
            getHandler().postDelayed(new DeferredFragmentTask(this, 8), 500L);
        }
    }

    /**
     * The global colorName and is_position_change are always reset, even when no drawable sticker
     * is selected. Text stickers keep their color.
     */
    public final void clearColorSelection() {
        ColorEditorFragment3 colorEditorFragment3;

        ViewDefaults.colorName = "";
        this.is_position_change = true;

        StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();

            if (currentSticker != null) {
                if (currentSticker instanceof StickerDrawable) {
                    currentSticker.setStickerColorChange(true);
                    currentSticker.setColor(-2);
                    // The same value is set on the sticker and applied through the view, so the
                    // stored color matches what is drawn.
                    this.stickerView.applyStickerColor(-2, currentSticker);
                    this.stickerView.postInvalidate();
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        StickerEditFragment2 opacityEditorFragment = (StickerEditFragment2) supportFragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                        // The color editor is a child of StickerEditFragment2 and is refreshed
                        // only when that parent is ready. If either fragment is absent, the
                        // refresh is skipped.
                        if (opacityEditorFragment != null && opacityEditorFragment.isReady() && (colorEditorFragment3 = (ColorEditorFragment3) opacityEditorFragment.getChildFragmentManager().findFragmentByTag(ColorEditorFragment3.class.getName())) != null) {
                            colorEditorFragment3.refreshColors();
                        }
                    }
                }
            }
        }
    }

}
