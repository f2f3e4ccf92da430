package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Editor fragment that keeps undo entries in historyStack and redo entries in redoStack.
 */
public class CardEditorFragment extends BaseFragment3 implements
        View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {

    // activity
    public Activity activity;
    public ColorPicker colorPicker2;
    public ActionHistory actionHistory;

    // undo redo
    public final ArrayList historyStack = new ArrayList<>();

    /**
     * Source cloned for every history entry. While it is null, no change is recorded.
     */
    public SavedProject backgroundInfo;
    /**
     * Emptied whenever a new change is recorded.
     */
    public ArrayList redoStack = new ArrayList<>();
    /**
     * Read only by code 12, which snapshots its values into the entry.
     */
    public BackgroundJson backgroundSettings = new BackgroundJson();
    /**
     * Read by code 14. Its layer list is shared with the entries it produces.
     */
    public LayerPosition layerState = new LayerPosition();

    public TypedHolder gpuImage = null;
    public ScalableImageView backgroundView;
    public Bitmap backgroundBitmap5 = null;
    public float zoomLevel = 0.0F;
    public ScaleSettings callbackHandler;
    public boolean enabled = true;
    // view
    public StickerView stickerView;
    public final ArrayList historyEntries = new ArrayList<>();
    public boolean isSaving = false;
    /**
     * Builds the image sticker snapshots for codes 0–3.
     */
    public StickerView imageStickerView;

    /**
     * Cleared by the first change recorded after it is set.
     */
    public boolean customRatioPending = false;
    public int lastAction;

    // Pushes a copy of the current project onto the history, recording the changed element for the given action.
    public final void applyStickerChange(int imageSave, Sticker stickerInfo) {
        try {
            // No project or a dead activity records nothing and leaves redo untouched.
            if (backgroundInfo == null || !AppUtils2.isContextAlive(activity)) {
                return;
            }

            // Any new change invalidates redo. This runs before the clone, so a null clone or an
            // early exception still leaves redo empty.
            if (redoStack != null && redoStack.size() > 0) {
                redoStack.clear();
            }

            Objects.toString(backgroundInfo);

            // The first recorded change seeds the history with the live backgroundInfo reference,
            // not a clone, so that baseline entry reflects later changes to the same object.
            if (historyStack.size() == 0) {
                historyStack.add(backgroundInfo);
            }

            // Any recorded change ends a pending custom-ratio state.
            if (customRatioPending) {
                customRatioPending = false;
            }

            // A null clone skips recording. The baseline added above stays in place.
            SavedProject project = cloneTemplate(backgroundInfo);
            if (project == null) {
                return;
            }
            // Codes 0–3 are image stickers, 4–7 stickers, 8–11 text, 12 background, 14 layer order
            // and 15–18 pictograms. Any other code, 13 included, falls to default and pushes the
            // clone with its changed fields left as cloned.
            switch (imageSave) {
                case 0:
                    // Add-type codes 0, 4, 8 and 15 need only a non-null list in the clone. They
                    // do not look up the id, and their snapshot status is 1.
                    if (project.getImageStickerJson() != null) {
                        ImageSticker2 imageStickerSnapshot = imageStickerView.e0(stickerInfo);
                        // Status values used here are 1 for codes 0, 4, 8 and 15; 2 for codes 1,
                        // 3, 5, 7, 9, 11 and 18; 3 for codes 2, 6, 10 and 17; and 4 for code 16.
                        imageStickerSnapshot.setStatus(1);
                        imageStickerSnapshot.toString();
                        project.setChangedImageStickerJson(imageStickerSnapshot);
                        applyJsonChange(0, project);
                    }
                    // Each case clears every changed field except its own, so a history entry
                    // names at most one changed element. The field for the case's own kind is not
                    // cleared.
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 1:
                    if (project.getImageStickerJson() != null) {
                        Iterator it = project.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageSticker2 next = (ImageSticker2) it.next();
                            // Only the first entry whose non-null id equals the sticker's id
                            // counts. Null entries and null ids are skipped. With no match,
                            // nothing is recorded for this kind and applyJsonChange is not called.
                            if (!(next == null || next.getId() == null || next.getId().intValue() != stickerInfo.getId())) {
                                ImageSticker2 tempImageSticker = imageStickerView.r0(stickerInfo);
                                tempImageSticker.setStatus(2);
                                tempImageSticker.toString();
                                project.setChangedImageStickerJson(tempImageSticker);
                                applyJsonChange(1, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 2:
                    if (project.getImageStickerJson() != null) {
                        Iterator it2 = project.getImageStickerJson().iterator();
                        while (it2.hasNext()) {
                            ImageSticker2 nextImageSticker = (ImageSticker2) it2.next();
                            if (!(nextImageSticker == null || nextImageSticker.getId() == null || nextImageSticker.getId().intValue() != stickerInfo.getId())) {
                                ImageSticker2 tempImageSticker2 = imageStickerView.e0(stickerInfo);
                                tempImageSticker2.setStatus(3);
                                tempImageSticker2.toString();
                                project.setChangedImageStickerJson(tempImageSticker2);
                                applyJsonChange(2, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 3:
                    // This throws on a null sticker before anything is recorded. The outer catch
                    // swallows it, so no entry is pushed.
                    stickerInfo.getId();
                    if (project.getImageStickerJson() != null) {
                        Iterator it3 = project.getImageStickerJson().iterator();
                        while (it3.hasNext()) {
                            ImageSticker2 nextImageSticker2 = (ImageSticker2) it3.next();
                            if (!(nextImageSticker2 == null || nextImageSticker2.getId() == null || nextImageSticker2.getId().intValue() != stickerInfo.getId())) {
                                ImageSticker2 imageSticker = imageStickerView.r0(stickerInfo);
                                imageSticker.setStatus(2);
                                imageSticker.toString();
                                project.setChangedImageStickerJson(imageSticker);
                                applyJsonChange(3, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 12: {
                    String image2 = backgroundSettings.getBackgroundImage();
                    String backgroundColor2 = backgroundSettings.getBackgroundColor();
                    int backgroundBlur2 = backgroundSettings.getBackgroundBlur();
                    String backgroundFilterName = backgroundSettings.getBackgroundFilterName();
                    int filterIntensity = backgroundSettings.getBackgroundFilterIntensity();
                    String blendModeName = backgroundSettings.getBackgroundBlendName();
                    int backgroundBlendOpacity = backgroundSettings.getBackgroundBlendOpacity();
                    int imageScaleValue = backgroundSettings.getBackgroundImageScale();
                    GradientColor obGradientColor2 = backgroundSettings.getObGradientColor();
                    String backgroundTexture = backgroundSettings.getBackgroundTexture();
                    int backgroundTextureType = backgroundSettings.getBackgroundTextureType();
                    Integer backgroundCustomFilterId = backgroundSettings.getBackgroundCustomFilterId();
                    int backgroundCustomFilterIntensity = backgroundSettings.getBackgroundCustomFilterIntensity();
                    boolean isBorderEnabled = backgroundSettings.isBackgroundBorderEnabled();
                    int backgroundBorderSize = backgroundSettings.getBackgroundBorderSize();
                    Integer backgroundBorderSolidColor = backgroundSettings.getBackgroundBorderSolidColor();
                    GradientColor backgroundBorderGradientColor = backgroundSettings.getBackgroundBorderGradientColor();
                    String backgroundBorderTexture = backgroundSettings.getBackgroundBorderTexture();
                    int backgroundBorderTextureType = backgroundSettings.getBackgroundBorderTextureType();
                    // Copies each backgroundSettings value into a fresh BackgroundJson, so later
                    // scalar edits to backgroundSettings do not alter this entry. The two
                    // GradientColor objects are shared references, not copies.
                    BackgroundJson snapshot = new BackgroundJson();
                    snapshot.setBackgroundColor(backgroundColor2);
                    snapshot.setBackgroundImage(image2);
                    snapshot.setBackgroundBlur(backgroundBlur2);
                    snapshot.setObGradientColor(obGradientColor2);
                    snapshot.setBackgroundFilterName(backgroundFilterName);
                    snapshot.setBackgroundFilterIntensity(filterIntensity);
                    snapshot.setBackgroundBlendName(blendModeName);
                    snapshot.setBackgroundBlendOpacity(backgroundBlendOpacity);
                    snapshot.setBackgroundImageScale(imageScaleValue);
                    snapshot.setBackgroundTextureType(backgroundTextureType);
                    snapshot.setBackgroundTexture(backgroundTexture);
                    snapshot.setBackgroundCustomFilterId(backgroundCustomFilterId);
                    snapshot.setBackgroundCustomFilterIntensity(backgroundCustomFilterIntensity);
                    snapshot.setBackgroundBorderEnabled(isBorderEnabled);
                    snapshot.setBackgroundBorderSize(backgroundBorderSize);
                    snapshot.setBackgroundBorderSolidColor(backgroundBorderSolidColor);
                    snapshot.setBackgroundBorderGradientColor(backgroundBorderGradientColor);
                    snapshot.setBackgroundBorderTexture(backgroundBorderTexture);
                    snapshot.setBackgroundBorderTextureType(backgroundBorderTextureType);
                    snapshot.toString();
                    project.setChangedBackgroundJson(snapshot);
                    applyJsonChange(12, project);
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                }
                case 14: {
                    Integer fromPosition = layerState.getFromPosition();
                    Integer toPosition = layerState.getToPosition();
                    ArrayList<LayerPosition> layerPositionList = layerState.getLayerPositionList();

                    LayerPosition layerPositionSnapshot = new LayerPosition();
                    layerPositionSnapshot.setFromPosition(fromPosition);
                    layerPositionSnapshot.setToPosition(toPosition);
                    // The layer position list is the same list object held by layerState. Only the
                    // from and to positions are copied by value.
                    layerPositionSnapshot.setLayerPositionList(layerPositionList);
                    layerPositionSnapshot.toString();
                    project.setChangedLayerJson(layerPositionSnapshot);
                    applyJsonChange(14, project);
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);

                    break;
                }
                case 4:
                    if (project.getStickerJson() != null) {
                        Sticker2 stickerSnapshot = stickerView.c0(stickerInfo);
                        stickerSnapshot.setStatus(1);
                        stickerSnapshot.toString();
                        project.setChangedStickerJson(stickerSnapshot);
                        // applyElementChange takes text, sticker and pictogram snapshots in its
                        // first three slots. Image sticker, background and layer changes never
                        // call it.
                        applyElementChange(null, stickerSnapshot, null, false, null, null);
                        applyJsonChange(4, project);
                    }
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 5:
                    if (project.getStickerJson() != null) {
                        Iterator it8 = project.getStickerJson().iterator();
                        while (it8.hasNext()) {
                            Sticker2 next8 = (Sticker2) it8.next();
                            if (!(next8 == null || next8.getId() == null || next8.getId().intValue() != stickerInfo.getId())) {
                                Sticker2 tempStickerSnapshot = stickerView.p0(stickerInfo);
                                tempStickerSnapshot.setStatus(2);
                                tempStickerSnapshot.toString();
                                project.setChangedStickerJson(tempStickerSnapshot);
                                applyElementChange(null, tempStickerSnapshot, null, false, null, null);
                                applyJsonChange(5, project);
                                break;
                            }
                        }
                    }
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 6:
                    if (project.getStickerJson() != null) {
                        Iterator it9 = project.getStickerJson().iterator();
                        while (it9.hasNext()) {
                            Sticker2 next9 = (Sticker2) it9.next();
                            if (!(next9 == null || next9.getId() == null || next9.getId().intValue() != stickerInfo.getId())) {
                                Sticker2 tempSticker1 = stickerView.c0(stickerInfo);
                                tempSticker1.setStatus(3);
                                tempSticker1.toString();
                                project.setChangedStickerJson(tempSticker1);
                                applyElementChange(null, tempSticker1, null, false, null, null);
                                applyJsonChange(6, project);
                                break;
                            }
                        }
                    }
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 7:
                    if (project.getStickerJson() != null) {
                        Iterator it7 = project.getStickerJson().iterator();
                        while (it7.hasNext()) {
                            Sticker2 next7 = (Sticker2) it7.next();
                            // Codes 7 and 11 check for a null sticker, so a null argument just
                            // yields an entry with no matched element. Most other id-matching
                            // cases throw when the list holds a non-null id.
                            if (!(next7 == null || next7.getId() == null || stickerInfo == null
                                    || next7.getId().intValue() != stickerInfo.getId())) {
                                Sticker2 tempSticker2 = stickerView.p0(stickerInfo);
                                tempSticker2.setStatus(2);
                                tempSticker2.toString();
                                project.setChangedStickerJson(tempSticker2);
                                applyElementChange(null, tempSticker2, null, false, null, null);
                                applyJsonChange(7, project);
                                break;
                            }
                        }
                    }
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 8:
                    if (project.getTextJson() != null) {
                        // Codes 8–11 cast to TextSticker. Any other non-null sticker type throws
                        // ClassCastException, which the outer catch absorbs, and nothing is
                        // pushed.
                        TextJson textSnapshot = stickerView.f0((TextSticker) stickerInfo);
                        textSnapshot.setStatus(1);
                        textSnapshot.toString();
                        project.setChangedTextJson(textSnapshot);
                        applyElementChange(textSnapshot, null, null, false, null, null);
                        applyJsonChange(8, project);
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 9:
                    if (project.getTextJson() != null) {
                        Iterator it10 = project.getTextJson().iterator();
                        while (it10.hasNext()) {
                            TextJson next10 = (TextJson) it10.next();
                            if (!(next10 == null || next10.getId() == null || next10.getId().intValue() != ((TextSticker) stickerInfo).getId())) {
                                TextJson tempTextJson1 = stickerView.f0((TextSticker) stickerInfo);
                                tempTextJson1.setStatus(2);
                                tempTextJson1.toString();
                                project.setChangedTextJson(tempTextJson1);
                                applyElementChange(tempTextJson1, null, null, false, null, null);
                                applyJsonChange(9, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 10:
                    if (project.getTextJson() != null) {

                        Iterator it11 = project.getTextJson().iterator();
                        while (it11.hasNext()) {
                            TextJson next11 = (TextJson) it11.next();
                            if (!(next11 == null || next11.getId() == null || next11.getId().intValue() != ((TextSticker) stickerInfo).getId())) {
                                TextJson tempTextJson2 = stickerView.f0((TextSticker) stickerInfo);
                                tempTextJson2.setStatus(3);
                                tempTextJson2.toString();
                                project.setChangedTextJson(tempTextJson2);
                                applyElementChange(tempTextJson2, null, null, false, null, null);
                                applyJsonChange(10, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;

                case 11:
                    if (project.getTextJson() != null && stickerInfo != null) {
                        Iterator it12 = project.getTextJson().iterator();
                        while (it12.hasNext()) {
                            TextJson next12 = (TextJson) it12.next();
                            if (!(next12 == null || next12.getId() == null || next12.getId().intValue() != ((TextSticker) stickerInfo).getId())) {
                                TextJson tempTextJson3 = stickerView.f0((TextSticker) stickerInfo);
                                tempTextJson3.setStatus(2);
                                tempTextJson3.toString();
                                project.setChangedTextJson(tempTextJson3);
                                applyElementChange(tempTextJson3, null, null, false, null, null);
                                applyJsonChange(11, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;

                case 15:
                    if (project.getPictogramStickerJson() != null) {
                        PictogramSticker pictogramSnapshot = stickerView.d0(stickerInfo);
                        pictogramSnapshot.setStatus(1);
                        pictogramSnapshot.toString();
                        project.setChangedPictogramStickerJson(pictogramSnapshot);
                        applyElementChange(null, null, pictogramSnapshot, false, null, null);
                        applyJsonChange(15, project);
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 16:
                    if (project.getPictogramStickerJson() != null) {
                        Iterator it13 = project.getPictogramStickerJson().iterator();
                        while (it13.hasNext()) {
                            PictogramSticker next13 = (PictogramSticker) it13.next();
                            if (!(next13 == null || next13.getId() == null || next13.getId().intValue() != stickerInfo.getId())) {
                                PictogramSticker tempPictogramSticker1 = stickerView.q0(stickerInfo);
                                tempPictogramSticker1.setStatus(4);
                                tempPictogramSticker1.toString();
                                project.setChangedPictogramStickerJson(tempPictogramSticker1);
                                applyElementChange(null, null, tempPictogramSticker1, false, null, null);
                                applyJsonChange(16, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 17:
                    if (project.getPictogramStickerJson() != null) {
                        Iterator it14 = project.getPictogramStickerJson().iterator();
                        while (it14.hasNext()) {
                            PictogramSticker next14 = (PictogramSticker) it14.next();
                            if (!(next14 == null || next14.getId() == null || next14.getId().intValue() != stickerInfo.getId())) {
                                PictogramSticker tempPictogramSticker2 = stickerView.d0(stickerInfo);
                                tempPictogramSticker2.setStatus(3);
                                tempPictogramSticker2.toString();
                                project.setChangedPictogramStickerJson(tempPictogramSticker2);
                                applyElementChange(null, null, tempPictogramSticker2, false, null, null);
                                applyJsonChange(17, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 18:
                    // As in code 3, a null sticker throws here and the whole change is dropped by
                    // the outer catch.
                    stickerInfo.getId();
                    if (project.getPictogramStickerJson() != null) {
                        Iterator it15 = project.getPictogramStickerJson().iterator();
                        while (it15.hasNext()) {
                            PictogramSticker next15 = (PictogramSticker) it15.next();
                            if (!(next15 == null || next15.getId() == null || next15.getId().intValue() != stickerInfo.getId())) {
                                PictogramSticker tempPictogramSticker3 = stickerView.q0(stickerInfo);
                                tempPictogramSticker3.setStatus(2);
                                tempPictogramSticker3.toString();
                                project.setChangedPictogramStickerJson(tempPictogramSticker3);
                                applyElementChange(null, null, tempPictogramSticker3, false, null, null);
                                applyJsonChange(18, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                default:
                    break;
            }
            // Pushed even when no element matched its id. In that case the entry carries no new
            // changed element, and the field for its own kind keeps whatever the clone held.
            historyStack.add(project);
            historyStack.size();
            try {
                // The UI task is posted only while the activity is alive and the fragment is
                // attached. A failure here is swallowed so that it cannot undo the push above.
                if (AppUtils2.isContextAlive(activity) && isAdded())
                    activity.runOnUiThread(new DeferredFragmentTask(this, 12));
            } catch (Throwable ignore) {

            }
        } catch (Throwable th) {
            // Any exception aborts the change after being printed. Redo may already be cleared and
            // the baseline may already be added, while the new entry is not.
            th.printStackTrace();
        }
    }

}
