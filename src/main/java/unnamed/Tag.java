package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A search tag of the font search. The id -11 marks the list's "loading more" row.
 */
public class Tag implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("tag_name")
    @Expose
    private String tagName;

    public Tag(int id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
