/*
 * Gson fills the preset catalogs from the "canvas_resize_ratio" key, and readers get them through
 * a getter that gives an empty list instead of null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The canvas resize presets read from canvas_resize_ratio.json: one catalog per group of ratios.
 */
public class CanvasResizeConfig implements Serializable {

    @SerializedName("canvas_resize_ratio")
    @Expose
    private ArrayList<CustomRatioCatalog> canvasResizeRatio;

    public ArrayList<CustomRatioCatalog> getCanvasResizeRatio() {
        // When the key was absent, each call returns a new empty list that is not stored, so items
        // added to it are lost.
        return canvasResizeRatio != null ? canvasResizeRatio : new ArrayList<>();
    }

    public void setCanvasResizeRatio(ArrayList<CustomRatioCatalog> canvasResizeRatio) {
        this.canvasResizeRatio = canvasResizeRatio;
    }
}
