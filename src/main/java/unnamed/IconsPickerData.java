/*
 * A Gson model holding icon items under the JSON key "obIconsPicker_iconArrayList". The list
 * starts empty rather than null and keeps that value until a setter or deserialization replaces
 * it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IconsPickerData implements Serializable {

    @SerializedName("obIconsPicker_iconArrayList")
    @Expose
    private ArrayList<IconItem> obIconsPicker_iconArrayList = new ArrayList<>();

	public ArrayList<IconItem> getIconArrayList() {
		return obIconsPicker_iconArrayList;
	}

	public void setIconArrayList(ArrayList<IconItem> obIconsPicker_iconArrayList) {
		this.obIconsPicker_iconArrayList = obIconsPicker_iconArrayList;
	}

}
