/*
 * Holds one saved design as a data object whose fields map to snake_case JSON keys through Gson's
 * @SerializedName, with every field marked @Expose. The nested parts are a frame, a background,
 * five lists of layer items, seven single "changed" items and a resize-ratio item, and most of
 * them are types whose own clone() is called here. Three ways to duplicate an instance differ in
 * depth. clone() deep-copies nested objects and lists, copy() builds a fresh instance that shares
 * them, and setAllValue() pulls another instance's references into this one. When adding a field,
 * each of the three and toString() must be updated on its own.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both Serializable and Cloneable are declared. clone() narrows its return type to SavedProject
 * but still declares CloneNotSupportedException, so callers must catch it.
 */
public class SavedProject implements Serializable, Cloneable {
    // Fields
    @SerializedName("sample_image")
    @Expose
    private String sampleImg;

    /**
     * Although the key name is plural, the field holds one item. clone() copies the reference, so
     * a clone and its source share this item. copy() never sets it, so a fresh copy has null here.
     */
    @SerializedName("custom_ratio_items")
    @Expose
    private CanvasResizeRatioItem resizeRatioItem;

    /**
     * Boxed, so the setter can make it null even though it starts as true.
     */
    @SerializedName("is_preview_original")
    @Expose
    private Boolean isPreviewOriginal = true;

    @SerializedName("save_file_path")
    @Expose
    private String saveFilePath;

    /**
     * Boxed with no initializer, so it stays null until a constructor, JSON or the setter supplies
     * a value.
     */
    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;

    /**
     * Starts at 0. The five-argument constructor overwrites it with whatever is passed, including
     * null.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;

    @SerializedName("json_id")
    @Expose
    private Integer jsonId;

    /**
     * Its JSON key is the camelCase "isSelected", unlike the snake_case keys around it. A clone
     * gets it only through super.clone()'s field-by-field copy. copy() and setAllValue() never
     * carry it, and toString() leaves it out.
     */
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;

    @SerializedName("is_portrait")
    @Expose
    private Integer isPortrait;

    /**
     * clone() replaces this with the frame's own clone(). copy() and setAllValue() hand over the
     * same object, so edits through either project affect both.
     */
    @SerializedName("frame_json")
    @Expose
    private FrameJson frameJson;

    @SerializedName("background_json")
    @Expose
    private BackgroundJson backgroundJson;

    /**
     * Stored under the key "catalog_name", which does not match the field name. copy(),
     * setAllValue() and toString() all leave it out, so it reaches a clone only through
     * super.clone().
     */
    @SerializedName("catalog_name")
    @Expose
    private String categoryName;

    /**
     * Primitive float, so it reads as 0.0 when unset and can never be null, unlike the boxed
     * canvasWidth and canvasHeight further down.
     */
    @SerializedName("height")
    @Expose
    private float height;

    @SerializedName("width")
    @Expose
    private float width;

    /**
     * This field and the other four list fields start as null. clone() still gives its copy a
     * non-null list, turning a null source into an empty ArrayList. As a result, a clone can hold
     * an empty list where its source holds null.
     */
    @SerializedName("image_sticker_json")
    @Expose
    private ArrayList<ImageSticker2> imageStickerJson = null;

    @SerializedName("text_json")
    @Expose
    private ArrayList<TextJson> textJson = null;

    @SerializedName("sticker_json")
    @Expose
    private ArrayList<Sticker2> stickerJson = null;

    @SerializedName("pictogram_json")
    @Expose
    private ArrayList<PictogramSticker> pictogramStickerJson = null;

    @SerializedName("frame_image_sticker_json")
    @Expose
    private ArrayList<FrameImageSticker> frameImageStickerJson = null;

    @SerializedName("is_free")
    @Expose
    private Integer isFree;

    @SerializedName("reEdit_Id")
    @Expose
    private Integer reEdit_Id;

    /**
     * Starts as an empty string rather than null. clone(), copy() and setAllValue() all carry it
     * across.
     */
    @SerializedName("prefix_url")
    @Expose
    private String prefixUrl = "";

    /**
     * The seven changed* fields are each deep-cloned by clone(). copy() never sets them, so a
     * fresh copy has all seven as null.
     */
    @SerializedName("changed_text_json")
    @Expose
    private TextJson changedTextJson = null;

    @SerializedName("changed_image_sticker_json")
    @Expose
    private ImageSticker2 changedImageStickerJson = null;

    @SerializedName("changed_sticker_json")
    @Expose
    private Sticker2 changedStickerJson = null;

    @SerializedName("changed_pictogram_json")
    @Expose
    private PictogramSticker changedPictogramStickerJson = null;

    /**
     * This field has no initializer but starts as null all the same, like the other changed*
     * object fields.
     */
    @SerializedName("changed_background_json")
    @Expose
    private BackgroundJson changedBackgroundJson;

    @SerializedName("changed_frame_sticker_json")
    @Expose
    private FrameImageSticker changedFrameStickerJson = null;

    @SerializedName("changed_layer_json")
    @Expose
    private LayerPosition changedLayerJson;

    @SerializedName("is_show_last_edit_dialog")
    @Expose
    private boolean isShowLastEditDialog = false;

    /**
     * Boxed and starting at 0. It is copied by clone(), copy() and setAllValue().
     */
    @SerializedName("export_type")
    @Expose
    private Integer exportType = 0;

    /**
     * webpName, multipleImages and pagesSequence start as empty strings, and totalPages starts as
     * null. Of the duplication methods, only clone() carries these four, through super.clone(). A
     * copy() result keeps these defaults.
     */
    @SerializedName("webp_name")
    @Expose
    private String webpName = "";

    @SerializedName("multiple_images")
    @Expose
    private String multipleImages = "";

    @SerializedName("pages_sequence")
    @Expose
    private String pagesSequence = "";

    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;

    /**
     * canvasWidth, canvasHeight and canvasDensity are boxed Floats that start at 0f. Their setters
     * accept null, which then replaces the 0f default.
     */
    @SerializedName("canvas_width")
    @Expose
    private Float canvasWidth = 0f;

    @SerializedName("canvas_height")
    @Expose
    private Float canvasHeight = 0f;

    @SerializedName("canvas_density")
    @Expose
    private Float canvasDensity = 0f;

    /**
     * Primitive int that starts at 58 for any instance built here. clone() and copy() carry it
     * over.
     */
    @SerializedName("version_code")
    @Expose
    private int versionCode = 58;

    /**
     * Leaves every field at its declared default. Gson builds through a no-argument constructor
     * when one exists, so a JSON document missing a key keeps the initializer value shown above.
     */
    public SavedProject() {
    }

    // Initializes new object with the json id
    public SavedProject(Integer jsonId) {
        this.jsonId = jsonId;
    }

    /**
     * Sets only these five fields and leaves all others at their defaults. Passing null for
     * isOffline replaces its 0 default with null.
     */
    public SavedProject(String sampleImg, Integer isFeatured, Integer isOffline, Integer jsonId, Integer isFree) {
        this.sampleImg = sampleImg;
        this.isFeatured = isFeatured;
        this.isOffline = isOffline;
        this.jsonId = jsonId;
        this.isFree = isFree;
    }

    /**
     * Deep copy. The frame, background, list elements and changed* items are each replaced by
     * their own clone(), while strings, boxed numbers and resizeRatioItem are shared. If the
     * frame, background or a changed* item fails to clone, the CloneNotSupportedException reaches
     * the caller. A failure on a list element is only printed, and that element is dropped.
     */
    @Override
    public SavedProject clone() throws CloneNotSupportedException {
        // super.clone() first copies every field shallowly. Fields not reassigned below
        // (categoryName, isSelected, webpName, multipleImages, pagesSequence, totalPages)
        // therefore keep the source's values.
        SavedProject bCopy = (SavedProject) super.clone();
        bCopy.sampleImg = this.sampleImg;
        bCopy.isPreviewOriginal = this.isPreviewOriginal;
        bCopy.isFeatured = this.isFeatured;
        bCopy.isOffline = this.isOffline;
        bCopy.jsonId = this.jsonId;
        bCopy.isPortrait = this.isPortrait;
        bCopy.isShowLastEditDialog = this.isShowLastEditDialog;
        bCopy.prefixUrl = this.prefixUrl;
        bCopy.saveFilePath = this.saveFilePath;
        // Shared, not cloned, so changes made through either instance show in both.
        bCopy.resizeRatioItem = this.resizeRatioItem;
        bCopy.versionCode = this.versionCode;
        // A null frame stays null. Otherwise the clone gets its own frame object, so later edits
        // to one project's frame do not reach the other.
        if (this.frameJson != null) {
            bCopy.frameJson = this.frameJson.clone();
        } else {
            bCopy.frameJson = null;
        }
        if (this.backgroundJson != null) {
            bCopy.backgroundJson = this.backgroundJson.clone();
        } else {
            bCopy.backgroundJson = null;
        }
        bCopy.height = this.height;
        bCopy.width = this.width;
        // Example: a source with three image stickers and a null textJson yields a clone holding
        // three new sticker objects and an empty, non-null text list. If one sticker's clone()
        // threw, the clone would hold two stickers and copying would go on.
        ArrayList<ImageSticker2> imageStickerJsonClone = new ArrayList<>();
        if (imageStickerJson != null) {
            for (ImageSticker2 imgStickerObject : this.imageStickerJson) {
                try {
                    imageStickerJsonClone.add(imgStickerObject.clone());
                } catch (CloneNotSupportedException e) {
                    // The exception is caught per element, so one element that cannot be cloned
                    // leaves only that entry out instead of ending the whole clone().
                    e.printStackTrace();
                }
            }
        }
        bCopy.imageStickerJson = imageStickerJsonClone;
        ArrayList<TextJson> textJsonClone = new ArrayList<>();
        if (this.textJson != null) {
            for (TextJson textObject : this.textJson) {
                try {
                    textJsonClone.add(textObject.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        bCopy.textJson = textJsonClone;
        ArrayList<Sticker2> stickerJsonClone = new ArrayList<>();
        if (this.stickerJson != null) {
            for (Sticker2 stickerObject : this.stickerJson) {
                try {
                    stickerJsonClone.add(stickerObject.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        bCopy.stickerJson = stickerJsonClone;
        ArrayList<PictogramSticker> pictogramStickerJsonClone = new ArrayList<>();
        if (this.pictogramStickerJson != null) {
            for (PictogramSticker pictogramStickerObj : this.pictogramStickerJson) {
                try {
                    pictogramStickerJsonClone.add(pictogramStickerObj.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        bCopy.pictogramStickerJson = pictogramStickerJsonClone;
        ArrayList<FrameImageSticker> frameImageStickerJsonClone = new ArrayList<>();
        if (this.frameImageStickerJson != null) {
            for (FrameImageSticker frameStickerObj : this.frameImageStickerJson) {
                try {
                    frameImageStickerJsonClone.add(frameStickerObj.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        bCopy.frameImageStickerJson = frameImageStickerJsonClone;
        bCopy.isFree = this.isFree;
        bCopy.reEdit_Id = this.reEdit_Id;
        bCopy.exportType = this.exportType;
        // These calls are not inside a try block, unlike the list loops. A
        // CloneNotSupportedException here ends clone() and reaches the caller.
        if (this.changedTextJson != null) {
            bCopy.changedTextJson = this.changedTextJson.clone();
        } else {
            bCopy.changedTextJson = null;
        }
        if (this.changedImageStickerJson != null) {
            bCopy.changedImageStickerJson = this.changedImageStickerJson.clone();
        } else {
            bCopy.changedImageStickerJson = null;
        }
        if (this.changedStickerJson != null) {
            bCopy.changedStickerJson = this.changedStickerJson.clone();
        } else {
            bCopy.changedStickerJson = null;
        }
        if (this.changedPictogramStickerJson != null) {
            bCopy.changedPictogramStickerJson = this.changedPictogramStickerJson.clone();
        } else {
            bCopy.changedPictogramStickerJson = null;
        }
        if (this.changedFrameStickerJson != null) {
            bCopy.changedFrameStickerJson = this.changedFrameStickerJson.clone();
        } else {
            bCopy.changedFrameStickerJson = null;
        }
        if (this.changedBackgroundJson != null) {
            bCopy.changedBackgroundJson = this.changedBackgroundJson.clone();
        } else {
            bCopy.changedBackgroundJson = null;
        }
        if (this.changedLayerJson != null) {
            bCopy.changedLayerJson = this.changedLayerJson.clone();
        } else {
            bCopy.changedLayerJson = null;
        }
        // Float objects cannot change, so sharing these boxed values has the same effect as
        // copying them.
        bCopy.canvasWidth = this.canvasWidth;
        bCopy.canvasHeight = this.canvasHeight;
        bCopy.canvasDensity = this.canvasDensity;
        return bCopy;
    }

    /**
     * Shallow copy built on a fresh instance through setters. The frame, background and all five
     * lists are the same objects as in this instance, so adding a sticker to the copy's list adds
     * it here too. Fields with no setter call take the no-argument constructor's defaults:
     * resizeRatioItem, categoryName, isSelected, the changed* items, webpName, multipleImages,
     * pagesSequence and totalPages. Unlike clone(), a null list stays null.
     */
    public SavedProject copy() {
        SavedProject bJson = new SavedProject();
        bJson.setSampleImg(sampleImg);
        bJson.setPreviewOriginall(isPreviewOriginal);
        bJson.setIsFeatured(isFeatured);
        bJson.setHeight(height);
        bJson.setIsFree(isFree);
        bJson.setIsOffline(isOffline);
        bJson.setJsonId(jsonId);
        bJson.setIsPortrait(isPortrait);
        bJson.setFrameJson(frameJson);
        bJson.setBackgroundJson(backgroundJson);
        bJson.setWidth(width);
        bJson.setImageStickerJson(imageStickerJson);
        bJson.setTextJson(textJson);
        bJson.setStickerJson(stickerJson);
        bJson.setPictogramStickerJson(pictogramStickerJson);
        bJson.setFrameImageStickerJson(frameImageStickerJson);
        bJson.setReEdit_Id(reEdit_Id);
        bJson.setShowLastEditDialog(isShowLastEditDialog);
        bJson.setPrefixUrl(prefixUrl);
        bJson.setExportType(exportType);
        bJson.setSaveFilePath(saveFilePath);
        bJson.setCanvasWidth(canvasWidth);
        bJson.setCanvasHeight(canvasHeight);
        bJson.setCanvasDensity(canvasDensity);
        bJson.setVersionCode(versionCode);
        return bJson;
    }

    /**
     * Overwrites this instance with bJson's values by reference, so lists and nested objects
     * become shared. A null bJson throws NullPointerException. Fields not listed here keep their
     * current values, including isPreviewOriginal, versionCode,
     * resizeRatioItem and the changed* fields.
     */
    public void setAllValue(SavedProject bJson) {
        // categoryName, isSelected, webpName, multipleImages, pagesSequence and totalPages are
        // also left as they were.
        setSampleImg(bJson.getSampleImg());
        setIsFeatured(bJson.getIsFeatured());
        setHeight(bJson.getHeight());
        setIsFree(bJson.getIsFree());
        setIsOffline(bJson.getIsOffline());
        setJsonId(bJson.getJsonId());
        setIsPortrait(bJson.getIsPortrait());
        setFrameJson(bJson.getFrameJson());
        setBackgroundJson(bJson.getBackgroundJson());
        setWidth(bJson.getWidth());
        setImageStickerJson(bJson.getImageStickerJson());
        setFrameImageStickerJson(bJson.getFrameImageStickerJson());
        setTextJson(bJson.getTextJson());
        setStickerJson(bJson.getStickerJson());
        setPictogramStickerJson(bJson.getPictogramStickerJson());
        setReEdit_Id(bJson.getReEdit_Id());
        setShowLastEditDialog(bJson.getShowLastEditDialog());
        setPrefixUrl(bJson.getPrefixUrl());
        setExportType(bJson.getExportType());
        setSaveFilePath(bJson.getSaveFilePath());
        setCanvasWidth(bJson.getCanvasWidth());
        setCanvasHeight(bJson.getCanvasHeight());
        setCanvasDensity(bJson.getCanvasDensity());
    }

    public String getSampleImg() {
        return sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getIsPortrait() {
        return isPortrait;
    }

    public void setIsPortrait(Integer isPortrait) {
        this.isPortrait = isPortrait;
    }

    public FrameJson getFrameJson() {
        return frameJson;
    }

    public void setFrameJson(FrameJson frameJson) {
        this.frameJson = frameJson;
    }

    public BackgroundJson getBackgroundJson() {
        return backgroundJson;
    }

    public void setBackgroundJson(BackgroundJson backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this project directly.
     */
    public ArrayList<ImageSticker2> getImageStickerJson() {
        return imageStickerJson;
    }

    /**
     * Stores the caller's list by reference and accepts null. Later changes the caller makes to
     * that list show up here.
     */
    public void setImageStickerJson(ArrayList<ImageSticker2> imageStickerJson) {
        this.imageStickerJson = imageStickerJson;
    }

    public ArrayList<TextJson> getTextJson() {
        return textJson;
    }

    public void setTextJson(ArrayList<TextJson> textJson) {
        this.textJson = textJson;
    }

    public ArrayList<Sticker2> getStickerJson() {
        return stickerJson;
    }

    public void setStickerJson(ArrayList<Sticker2> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public ArrayList<PictogramSticker> getPictogramStickerJson() {
        return pictogramStickerJson;
    }

    public void setPictogramStickerJson(ArrayList<PictogramSticker> pictogramStickerJson) {
        this.pictogramStickerJson = pictogramStickerJson;
    }

    public ArrayList<FrameImageSticker> getFrameImageStickerJson() {
        return frameImageStickerJson;
    }

    public void setFrameImageStickerJson(ArrayList<FrameImageSticker> frameImageStickerJson) {
        this.frameImageStickerJson = frameImageStickerJson;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public boolean getShowLastEditDialog() {
        return isShowLastEditDialog;
    }

    public void setShowLastEditDialog(boolean showLastEditDialog) {
        this.isShowLastEditDialog = showLastEditDialog;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public TextJson getChangedTextJson() {
        return changedTextJson;
    }

    public void setChangedTextJson(TextJson changedTextJson) {
        this.changedTextJson = changedTextJson;
    }

    public ImageSticker2 getChangedImageStickerJson() {
        return changedImageStickerJson;
    }

    public void setChangedImageStickerJson(ImageSticker2 changedImgaeStickerJson) {
        this.changedImageStickerJson = changedImgaeStickerJson;
    }

    public Sticker2 getChangedStickerJson() {
        return changedStickerJson;
    }

    public void setChangedStickerJson(Sticker2 changedStickerJson) {
        this.changedStickerJson = changedStickerJson;
    }

    public PictogramSticker getChangedPictogramStickerJson() {
        return changedPictogramStickerJson;
    }

    public void setChangedPictogramStickerJson(PictogramSticker changedPictogramStickerJson) {
        this.changedPictogramStickerJson = changedPictogramStickerJson;
    }

    public BackgroundJson getChangedBackgroundJson() {
        return changedBackgroundJson;
    }

    public void setChangedBackgroundJson(BackgroundJson changedBackgroundJson) {
        this.changedBackgroundJson = changedBackgroundJson;
    }

    public FrameImageSticker getChangedFrameStickerJson() {
        return changedFrameStickerJson;
    }

    public void setChangedFrameStickerJson(FrameImageSticker changedFrameStickerJson) {
        this.changedFrameStickerJson = changedFrameStickerJson;
    }

    public CanvasResizeRatioItem getResizeRatioItem() {
        return resizeRatioItem;
    }

    public void setResizeRatioItem(CanvasResizeRatioItem canvasResizeRatioItem) {
        this.resizeRatioItem = canvasResizeRatioItem;
    }

    /**
     * May return null, because the field is a boxed Boolean that setPreviewOriginall can set to
     * null.
     */
    public Boolean getPreviewOriginal() {
        return isPreviewOriginal;
    }

    public void setPreviewOriginall(Boolean isBitmap) {
        this.isPreviewOriginal = isBitmap;
    }

    public LayerPosition getChangedLayerJson() {
        return changedLayerJson;
    }

    public void setChangedLayerJson(LayerPosition changedLayerJson) {
        this.changedLayerJson = changedLayerJson;
    }

    public Integer getExportType() {
        return exportType;
    }

    public void setExportType(Integer exportType) {
        this.exportType = exportType;
    }

    public String getWebpName() {
        return webpName;
    }

    public void setWebpName(String webpName) {
        this.webpName = webpName;
    }

    public String getMultipleImages() {
        return multipleImages;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    public String getPagesSequence() {
        return pagesSequence;
    }

    public void setPagesSequence(String pagesSequence) {
        this.pagesSequence = pagesSequence;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Returns the boxed value, which is null only after a null was stored through setCanvasWidth
     * or Gson.
     */
    public Float getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(Float canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public Float getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(Float canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public Float getCanvasDensity() {
        return canvasDensity;
    }

    public void setCanvasDensity(Float canvasDensity) {
        this.canvasDensity = canvasDensity;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Prints under the label "JsonListObj" and shows resizeRatioItem as customRatio, so log text
     * does not match the class or field names. categoryName and isSelected are not printed. Nested
     * objects and lists print through their own toString(), so the output grows with the number of
     * layer items.
     */
    @Override
    public String toString() {
        return "JsonListObj{" +
                "sampleImg='" + sampleImg + '\'' +
                ", customRatio=" + resizeRatioItem +
                ", isPreviewOriginal=" + isPreviewOriginal +
                ", saveFilePath=" + saveFilePath +
                ", isFeatured=" + isFeatured +
                ", isOffline=" + isOffline +
                ", jsonId=" + jsonId +
                ", isPortrait=" + isPortrait +
                ", frameJson=" + frameJson +
                ", backgroundJson=" + backgroundJson +
                ", height=" + height +
                ", width=" + width +
                ", imageStickerJson=" + imageStickerJson +
                ", textJson=" + textJson +
                ", stickerJson=" + stickerJson +
                ", pictogramStickerJson=" + pictogramStickerJson +
                ", frameImageStickerJson=" + frameImageStickerJson +
                ", isFree=" + isFree +
                ", reEdit_Id=" + reEdit_Id +
                ", prefixUrl='" + prefixUrl + '\'' +
                ", changedTextJson=" + changedTextJson +
                ", changedImageStickerJson=" + changedImageStickerJson +
                ", changedStickerJson=" + changedStickerJson +
                ", changedPictogramStickerJson=" + changedPictogramStickerJson +
                ", changedBackgroundJson=" + changedBackgroundJson +
                ", changedFrameStickerJson=" + changedFrameStickerJson +
                ", changedLayerJson=" + changedLayerJson +
                ", isShowLastEditDialog=" + isShowLastEditDialog +
                ", exportType=" + exportType +
                ", webpName='" + webpName + '\'' +
                ", multipleImages='" + multipleImages + '\'' +
                ", pagesSequence='" + pagesSequence + '\'' +
                ", totalPages=" + totalPages +
                ", canvasWidth=" + canvasWidth +
                ", canvasHeight=" + canvasHeight +
                ", canvasDensity=" + canvasDensity +
                ", versionCode=" + versionCode +
                '}';
    }
}
