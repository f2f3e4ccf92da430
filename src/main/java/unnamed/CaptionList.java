/*
 * Serializable holder for a list of caption strings, which Gson maps to and from the JSON key
 * "captions"; the list is null until it is set or filled by deserialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CaptionList implements Serializable {
    @Expose
    @SerializedName("captions")
    public ArrayList<String> captionList = null;

    public CaptionList() {
    }

    public ArrayList<String> getCaptionList() {
        return this.captionList;
    }

    public void setCaptionList(ArrayList<String> captionList) {
        this.captionList = captionList;
    }
}
