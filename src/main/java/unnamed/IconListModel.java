/*
 * Gson model whose "icons" JSON array binds to a list of IconItem. @Expose marks the field for
 * Gson setups that only handle exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class IconListModel implements Serializable {

    /**
     * This stays null when the JSON has no "icons" key.
     */
    @Expose
    @SerializedName("icons")
    private ArrayList<IconItem> obIconsArrayList = null;

    public ArrayList<IconItem> getObIconsArrayList() {
        return obIconsArrayList;
    }

    public void setObIconsArrayList(ArrayList<IconItem> obIconsArrayList) {
        this.obIconsArrayList = obIconsArrayList;
    }

}
