/*
 * Gson model for a tag read from "id" and "tag_name"; tagId starts at -11, so that value remains
 * when the JSON carries no id.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagModel {
    @SerializedName("id")
    @Expose
    private Integer tagId = -11;
    @SerializedName("tag_name")
    @Expose
    private String tagName;

    public TagModel() {
        // Empty public constructor for TagModel
    }

    public final Integer getTagId() {
        return tagId;
    }

    public final String getTagName() {
        return tagName;
    }
}
