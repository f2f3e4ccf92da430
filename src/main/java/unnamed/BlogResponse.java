/*
 * Gson model of a response envelope carrying a numeric code, a cause, a message and a data list of
 * blog entries. BlogItem maps each entry: its id, an integer active flag, title and subtitle,
 * several image strings, width and height, and a blog_json string. Every field carries @Expose, so
 * a Gson configured to require that annotation still maps them all.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BlogResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("cause")
    @Expose
    private String cause;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<BlogItem> data = null;

    /**
     * Returns the list itself under a raw type, so callers cast each element to BlogItem and see
     * any change made through it.
     */
    public final ArrayList getData() {
        return data;
    }

   /**
    * One blog entry; every accessor reads or writes its field directly, with no conversion.
    */
   public class BlogItem implements Serializable {

        @SerializedName("blog_id")
        @Expose
        private Integer blogId;
        /**
         * An Integer, not a Boolean, so it holds whatever number the JSON sends, or null when
         * absent.
         */
        @SerializedName("is_active")
        @Expose
        private Integer isActive;
        @SerializedName("thumbnail_img")
        @Expose
        private String thumbnailImg;

        public Integer getBlogId() {
            return blogId;
        }

        public void setBlogId(Integer blogId) {
            this.blogId = blogId;
        }

        public Integer getIsActive() {
            return isActive;
        }

        public void setIsActive(Integer isActive) {
            this.isActive = isActive;
        }


        public String getThumbnailImg() {
            return thumbnailImg;
        }

        public void setThumbnailImg(String thumbnailImg) {
            this.thumbnailImg = thumbnailImg;
        }

        /**
         * Declared between accessors but mapped like every other field; Gson reads fields by
         * reflection, so their position in the class does not matter.
         */
        @SerializedName("height")
        @Expose
        private Integer height;

       @SerializedName("compressed_img")
       @Expose
       private String compressedImg;

       public String getCompressedImg() {
           return compressedImg;
       }

       public void setCompressedImg(String compressedImg) {
           this.compressedImg = compressedImg;
       }

       @SerializedName("original_img")
       @Expose
       private String originalImg;
       @SerializedName("subtitle")
       @Expose
       private String subtitle;
       @SerializedName("title")
       @Expose
       private String title;
       @SerializedName("webp_original_img")
       @Expose
       private String webpOriginalImg;
       @SerializedName("webp_thumbnail_img")
       @Expose
       private String webpThumbnailImg;
       @SerializedName("width")
       @Expose
       private Integer width;
       /**
        * Mapped only when the JSON value is a string; the text is stored as-is and not parsed by
        * this class.
        */
       @SerializedName("blog_json")
       @Expose
       private String blogJson;

       public Integer getHeight() {
           return height;
       }

       public void setHeight(Integer height) {
           this.height = height;
       }

       public String getOriginalImg() {
           return originalImg;
       }

       public void setOriginalImg(String originalImg) {
           this.originalImg = originalImg;
       }

       public String getSubtitle() {
           return subtitle;
       }

       public void setSubtitle(String subtitle) {
           this.subtitle = subtitle;
       }

       public String getTitle() {
           return title;
       }

       public void setTitle(String title) {
           this.title = title;
       }

       public String getWebpOriginalImg() {
           return webpOriginalImg;
       }

       public void setWebpOriginalImg(String webpOriginalImg) {
           this.webpOriginalImg = webpOriginalImg;
       }

       public String getWebpThumbnailImg() {
           return webpThumbnailImg;
       }

       public void setWebpThumbnailImg(String webpThumbnailImg) {
           this.webpThumbnailImg = webpThumbnailImg;
       }

       public Integer getWidth() {
           return width;
       }

       public void setWidth(Integer width) {
           this.width = width;
       }

       public String getBlogJson() {
           return blogJson;
       }

       public void setBlogJson(String blogJson) {
           this.blogJson = blogJson;
       }
    }

}
