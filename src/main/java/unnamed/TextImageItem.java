/*
 * Serializable data item with a heading, a description and up to two image paths, each mapped by
 * Gson to a JSON key of the same name.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextImageItem implements Serializable {
   @SerializedName("desc")
   @Expose
   public String desc;
   @SerializedName("heading")
   @Expose
   public String heading;
   @SerializedName("imagePathOne")
   @Expose
   public String imagePathOne;
   @SerializedName("imagePathTwo")
   @Expose
   public String imagePathTwo;

   /**
    * Leaves imagePathTwo null, for items with a single image.
    */
   public TextImageItem(String heading, String desc, String imagePathOne) {
      this.heading = heading;
      this.desc = desc;
      this.imagePathOne = imagePathOne;
      this.imagePathTwo = null;
   }

   public TextImageItem(String heading, String desc, String imagePathOne, String imagePathTwo) {
      this.heading = heading;
      this.desc = desc;
      this.imagePathOne = imagePathOne;
      this.imagePathTwo = imagePathTwo;
   }

   public String getDesc() {
      return this.desc;
   }

   public String getHeading() {
      return this.heading;
   }

   public String getImagePathOne() {
      return this.imagePathOne;
   }

   public String getImagePathTwo() {
      return this.imagePathTwo;
   }

   public void setDesc(String desc) {
      this.desc = desc;
   }

   public void setHeading(String heading) {
      this.heading = heading;
   }

   public void setImagePathOne(String imagePathOne) {
      this.imagePathOne = imagePathOne;
   }

   public void setImagePathTwo(String imagePathTwo) {
      this.imagePathTwo = imagePathTwo;
   }
}
