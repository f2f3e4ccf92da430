/*
 * Serializable Gson model for a time zone entry that maps the displayName, id, mDstSavings and
 * mRawOffset JSON keys to fields with plain getters and setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObTimeZone implements Serializable {
   @Expose
   @SerializedName("displayName")
   private String displayName;
   @Expose
   @SerializedName("id")
   private String id;
   @Expose
   @SerializedName("mDstSavings")
   private Integer mDstSavings;
   /**
    * The raw offset is stored as text, unlike the DST savings, which is an Integer.
    */
   @Expose
   @SerializedName("mRawOffset")
   private String mRawOffset;

   public String getDisplayName() {
      return this.displayName;
   }

   public String getId() {
      return this.id;
   }

   public Integer getmDstSavings() {
      return this.mDstSavings;
   }

   public String getmRawOffset() {
      return this.mRawOffset;
   }

   public void setDisplayName(String displayName) {
      this.displayName = displayName;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setmDstSavings(Integer mDstSavings) {
      this.mDstSavings = mDstSavings;
   }

   public void setmRawOffset(String mRawOffset) {
      this.mRawOffset = mRawOffset;
   }

   /**
    * String fields are quoted, and any unset field prints as null.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ObTimeZone{id='");
      builder.append(this.id);
      builder.append("', mRawOffset='");
      builder.append(this.mRawOffset);
      builder.append("', mDstSavings=");
      builder.append(this.mDstSavings);
      builder.append(", displayName='");
      builder.append(this.displayName);
      builder.append("'}");
      return builder.toString();
   }
}
