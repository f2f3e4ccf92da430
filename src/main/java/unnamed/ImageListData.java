/*
 * Gson model holding the list of saved projects under the json_list field. The list is null until
 * it is set or filled.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageListData implements Serializable {
    @SerializedName("json_list")
    @Expose
    private ArrayList<SavedProject> ImageList = null;

    public ArrayList<SavedProject> getImageList() {
        return this.ImageList;
    }

    public void setImageList(ArrayList<SavedProject> imageList) {
        this.ImageList = imageList;
    }
}
