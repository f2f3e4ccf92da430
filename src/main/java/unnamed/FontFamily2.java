/*
 * Holds one font catalog entry as Gson parses it: an id, a name, image URLs, integer flags and a
 * list of fonts. It also holds client-side state that is not part of the JSON. Each JSON field is
 * mapped through @SerializedName and marked @Expose. The loaded typeface and the expanded flag
 * have neither annotation, so a Gson instance that honours @Expose skips them. setAllValues
 * overwrites an existing entry in place with another entry's values.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FontFamily2 implements Serializable {

    /**
     * Identifies the catalog; it can also be set through the one-argument constructor.
     */
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("webp_thumbnail_img")
    @Expose
    private String webpThumbnailImg;

    @SerializedName("thumbnail_img")
    @Expose
    private String thumbnailImg;

    @SerializedName("compressed_img")
    @Expose
    private String compressedImg;

    @SerializedName("original_img")
    @Expose
    private String originalImg;

    /**
     * Kept as an Integer like the other is_ flags, so it stays null when the JSON has no is_free
     * key.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree;

    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Stays 0 when the JSON has no is_offline key, because Gson runs the no-argument constructor
     * and field initialisers first.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;

    /**
     * The catalog's fonts; null until they are parsed or set.
     */
    @SerializedName("font_list")
    @Expose
    private ArrayList<FontInfo> fontList = null;

    /**
     * Defaults to false, but an explicit JSON null replaces it with null.
     */
    @SerializedName("is_corrupted_catalog")
    @Expose
    private Boolean isCorruptedCatalog = false;

    /**
     * Transient, so both Java serialization and Gson leave it out, and it is null after an entry
     * is deserialized.
     */
    private transient Typeface typeface;

    /**
     * UI expansion state with no JSON mapping; it is not transient, so Java serialization keeps
     * it.
     */
    private boolean isExpand = false;

    /**
     * Mapped from temp_id and copied by setAllValues like the JSON fields.
     */
    @SerializedName("temp_id")
    @Expose
    private Integer tempId;

    /**
     * When this constructor is used to build an entry, the field defaults above apply.
     */
    public FontFamily2() {
    }


    public FontFamily2(Integer catalogId) {
        this.catalogId = catalogId;
    }


    public Integer getCatalogId() {
        return catalogId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    /**
     * Named without the is prefix; it pairs with setCorruptedCatalog.
     */
    public Boolean getCorruptedCatalog() {
        return isCorruptedCatalog;
    }


    public ArrayList<FontInfo> getFontList() {
        return fontList;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public String getName() {
        return name;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public Integer getTempId() {
        return tempId;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWebpThumbnailImg() {
        return webpThumbnailImg;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Copies every field except isExpand, so the target keeps its own expanded state. The font
     * list and typeface are shared by reference, so a later change to the list shows in both
     * entries. A null argument throws NullPointerException.
     */
    public void setAllValues(FontFamily2 copyTempFont) {
        this.name = copyTempFont.getName();
        this.catalogId = copyTempFont.getCatalogId();
        this.webpThumbnailImg = copyTempFont.getWebpThumbnailImg();
        this.thumbnailImg = copyTempFont.getThumbnailImg();
        this.compressedImg = copyTempFont.getCompressedImg();
        this.originalImg = copyTempFont.getOriginalImg();
        this.isFree = copyTempFont.getIsFree();
        this.isFeatured = copyTempFont.getIsFeatured();
        this.updatedAt = copyTempFont.getUpdatedAt();
        this.isOffline = copyTempFont.getIsOffline();
        this.fontList = copyTempFont.getFontList();
        this.isCorruptedCatalog = copyTempFont.getCorruptedCatalog();
        this.typeface = copyTempFont.getTypeface();
        this.tempId = copyTempFont.getTempId();
    }


    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setCorruptedCatalog(Boolean corruptedCatalog) {
        isCorruptedCatalog = corruptedCatalog;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFontList(ArrayList<FontInfo> fontList) {
        this.fontList = fontList;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWebpThumbnailImg(String webpThumbnailImg) {
        this.webpThumbnailImg = webpThumbnailImg;
    }

    /**
     * Joins every field into one string, including the client-only typeface and isExpand; a null
     * value prints as null.
     */
    @Override
    public String toString() {
        return "ObFontFamily{" +
                "catalogId=" + catalogId +
                ", name='" + name + '\'' +
                ", webpThumbnailImg='" + webpThumbnailImg + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", compressedImg='" + compressedImg + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", updatedAt='" + updatedAt + '\'' +
                ", isOffline=" + isOffline +
                ", fontList=" + fontList +
                ", isCorruptedCatalog=" + isCorruptedCatalog +
                ", typeface=" + typeface +
                ", isExpand=" + isExpand +
                ", tempId=" + tempId +
                '}';
    }
}
