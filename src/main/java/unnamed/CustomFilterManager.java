package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The custom filter catalogue as read from its JSON: a list of categories, each holding filters.
 * Each filter has an id, a display name and a 4x5 colour matrix (20 values, as in
 * android.graphics.ColorMatrix) that CustomFilter applies.
 */
public class CustomFilterManager {

    @SerializedName("filter_cat_list")
    @Expose
    private ArrayList<CustomFilterCategory> filterCatList;

    public ArrayList<CustomFilterCategory> getFilterCatList() {
        return filterCatList;
    }

    /** One category of the catalogue. */
    public static class CustomFilterCategory {

        @SerializedName("filter_list")
        @Expose
        private ArrayList<CustomFilterInfo> filterList;

        public ArrayList<CustomFilterInfo> getFilterList() {
            return filterList;
        }
    }

    /** One filter: id, name and colour matrix. A filter without a matrix leaves the image as it is. */
    public static class CustomFilterInfo {

        @SerializedName("id")
        @Expose
        private Integer id = -1;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("color_matrix")
        @Expose
        private float[] colorMatrix;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float[] getColorMatrix() {
            return colorMatrix;
        }
    }
}
