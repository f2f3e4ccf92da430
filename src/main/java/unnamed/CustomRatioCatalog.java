/*
 * Serializable Gson model for one named group of custom canvas ratios, holding its item list, name
 * and id behind plain getters and setters. Every field starts null, so a key missing from the JSON
 * leaves its getter returning null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomRatioCatalog implements Serializable {

   @SerializedName("custom_ratio_items")
   @Expose
   private ArrayList<CanvasResizeRatioItem> items = null;
   @SerializedName("custom_ratio_name")
   @Expose
   private String customRatioName = null;
   @SerializedName("item_id")
   @Expose
   private Integer customRatioItemId = null;

   public Integer getCustomRatioItemId() {
      return customRatioItemId;
   }

   public String getCustomRatioName() {
      return customRatioName;
   }

   public ArrayList<CanvasResizeRatioItem> getItems() {
      return items;
   }

   public void setCustomRatioItemId(Integer customRatioItemId) {
      this.customRatioItemId = customRatioItemId;
   }

   public void setCustomRatioName(String customRatioName) {
      this.customRatioName = customRatioName;
   }

   public void setItems(ArrayList<CanvasResizeRatioItem> items) {
      this.items = items;
   }

   @Override
   public String toString() {
      // The text labels differ from the field names: the class appears as CanvasResizeRatio and
      // the id as customRatioTotalItem.
      return "CanvasResizeRatio{" +
              "items=" + items +
              ", customRatioName='" + customRatioName + '\'' +
              ", customRatioTotalItem=" + customRatioItemId +
              '}';
   }
}
