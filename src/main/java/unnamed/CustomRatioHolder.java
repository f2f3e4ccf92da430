/*
 * Holds the list of CustomRatioItem entries that Gson reads and writes under the JSON key
 * customRatio. The list stays null until it is set or deserialized, and the getter returns that
 * same list reference.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomRatioHolder implements Serializable {

    @SerializedName("customRatio")
    @Expose
    private ArrayList<CustomRatioItem> customRatio = null;

    public ArrayList<CustomRatioItem> getCustomRatio() {
        return customRatio;
    }

    public void setCustomRatio(ArrayList<CustomRatioItem> customRatio) {
        this.customRatio = customRatio;
    }

}
