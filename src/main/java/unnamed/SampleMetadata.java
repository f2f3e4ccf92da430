/*
 * A Gson data holder for one sample's metadata, with no accessors. Each private field maps to the
 * JSON key in its @SerializedName. @Expose keeps the field when Gson is set to skip unannotated
 * fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SampleMetadata {
    @SerializedName("json_id")
    @Expose
    private Integer jsonId;
    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;
    @SerializedName("is_portrait")
    @Expose
    private Integer isPortrait;
    @SerializedName("is_free")
    @Expose
    private Integer isFree;
    /**
     * Starts at 0, so Gson, building the object through its no-argument constructor, leaves it 0
     * rather than null when is_offline is absent.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("sample_image")
    @Expose
    private String sampleImage;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
}
