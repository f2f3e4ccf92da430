/*
 * A font record for Gson. Each @Expose field maps to the snake_case key in its @SerializedName,
 * and every field has a plain getter and setter. The ids are Integer, so a key missing from the
 * JSON leaves them null.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FontInfo implements Serializable {

    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("font_file")
    private String fontFile;

    @Expose
    @SerializedName("font_id")
    private Integer fontId;

    @Expose
    @SerializedName("font_name")
    private String fontName;

    @Expose
    @SerializedName("font_url")
    private String fontUrl;

    @Expose
    @SerializedName("ios_font_name")
    private String iosFontName;

    @Expose
    @SerializedName("temp_id")
    private Integer tempId;
    private Typeface typeface;

    public Integer getCatalogId() {
        return this.catalogId;
    }

    public String getFontFile() {
        return this.fontFile;
    }

    public Integer getFontId() {
        return this.fontId;
    }

    public String getFontName() {
        return this.fontName;
    }

    public String getFontUrl() {
        return this.fontUrl;
    }

    public String getIosFontName() {
        return this.iosFontName;
    }

    public Integer getTempId() {
        return this.tempId;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public void setIosFontName(String iosFontName) {
        this.iosFontName = iosFontName;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public String toString() {
        // The output looks like ObFont{fontId=1, catalogId=2, fontName='x', ...}. tempId and the
        // closing brace are passed to StringUtils.appendAndBuild, not appended inline.
        return StringUtils.appendAndBuild(new StringBuilder("ObFont{fontId=").append(this.fontId).append(", catalogId=").append(this.catalogId)
                .append(", fontName='").append(this.fontName).append("', fontFile='").append(this.fontFile).append("', fontUrl='")
                .append(this.fontUrl).append("', iosFontName='").append(this.iosFontName).append("', typeface=").append(this.typeface)
                .append(", tempId="), this.tempId, '}');
    }
}
