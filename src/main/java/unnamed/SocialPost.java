/*
 * Holds one social post as Gson reads it from or writes it to JSON, with each field's JSON key set
 * by @SerializedName. The getters and setters read and write the fields with no checks.
 * setAllValue overwrites every field from another instance, and toString lists them all. Because
 * the class is Serializable, whole posts can also go through Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SocialPost implements Serializable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("post_id")
    @Expose
    public String postId;
    @SerializedName("post_belong_to")
    @Expose
    public String postBelongTo;
    @SerializedName("channel_id")
    @Expose
    public String channelId;
    /**
     * Boxed Integer fields stay null when their key is absent from the JSON, so unboxing them to
     * int throws NullPointerException.
     */
    @SerializedName("post_type")
    @Expose
    public Integer postType;
    @SerializedName("message")
    @Expose
    public String postMessage;
    @SerializedName("status")
    @Expose
    public Integer postStatus;
    /**
     * Kept as the raw string from post_datetime; nothing here parses it.
     */
    @SerializedName("post_datetime")
    @Expose
    public String postScheduleAt;
    @SerializedName("channel_social_display_name")
    @Expose
    public String channelSocialDisplayName;
    @SerializedName("channel_type")
    @Expose
    public Integer channelType;
    /**
     * Java serialization of a post also serializes this list, so each PostImage in it must be
     * serializable.
     */
    @SerializedName("images")
    @Expose
    public ArrayList<PostImage> images;
    /**
     * The private fields below are still filled by Gson, which sets fields by reflection; other
     * code reads them through the getters.
     */
    @SerializedName("channel_image")
    @Expose
    private String channelImage;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("cause")
    @Expose
    private String errCause;
    @SerializedName("postwizz_display_message")
    @Expose
    private String postwizzDisplayMessage;
    @SerializedName("is_error_occure")
    @Expose
    public Integer isErrorOccur;
    @SerializedName("post_url")
    @Expose
    private String publishUrl;

    /**
     * Sets only id; every other field stays null.
     */
    public SocialPost(Integer postID) {
        this.id = postID;
    }

    /**
     * Gson uses this constructor when it is present, so fields missing from the JSON keep null.
     */
    public SocialPost() {
    }

    /**
     * Getters return the stored value with no defaults, so any of them may return null.
     */
    public String getChannelId() {
        return channelId;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public String getChannelSocialDisplayName() {
        return channelSocialDisplayName;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public Integer getCode() {
        return code;
    }

    public String getErrCause() {
        return errCause;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the list itself, so changes made by the caller show in this post.
     */
    public ArrayList<PostImage> getImages() {
        return images;
    }

    public Integer getIsErrorOccur() {
        return isErrorOccur;
    }

    public String getPostBelongTo() {
        return postBelongTo;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostMessage() {
        return postMessage;
    }

    public String getPostScheduleAt() {
        return postScheduleAt;
    }

    public Integer getPostStatus() {
        return postStatus;
    }

    public Integer getPostType() {
        return postType;
    }

    public String getPostwizzDisplayMessage() {
        return postwizzDisplayMessage;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    /**
     * Copies references, not contents, so afterwards both posts share one images list. A null
     * newObj throws NullPointerException before any field changes.
     */
    public void setAllValue(SocialPost newObj) {
        this.id = newObj.id;
        this.postId = newObj.postId;
        this.postBelongTo = newObj.postBelongTo;
        this.channelId = newObj.channelId;
        this.postType = newObj.postType;
        this.postMessage = newObj.postMessage;
        this.postStatus = newObj.postStatus;
        this.postScheduleAt = newObj.postScheduleAt;
        this.channelSocialDisplayName = newObj.channelSocialDisplayName;
        this.channelType = newObj.channelType;
        this.images = newObj.images;
        this.channelImage = newObj.channelImage;
        this.code = newObj.code;
        this.errCause = newObj.errCause;
        this.postwizzDisplayMessage = newObj.postwizzDisplayMessage;
        this.isErrorOccur = newObj.isErrorOccur;
        this.publishUrl = newObj.publishUrl;
    }

    /**
     * Setters accept null and do no validation.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public void setChannelSocialDisplayName(String channelSocialDisplayName) {
        this.channelSocialDisplayName = channelSocialDisplayName;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setErrCause(String errCause) {
        this.errCause = errCause;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setImages(ArrayList<PostImage> images) {
        this.images = images;
    }

    public void setIsErrorOccur(Integer isErrorOccur) {
        this.isErrorOccur = isErrorOccur;
    }

    public void setPostBelongTo(String postBelongTo) {
        this.postBelongTo = postBelongTo;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public void setPostScheduleAt(String postScheduleAt) {
        this.postScheduleAt = postScheduleAt;
    }

    public void setPostStatus(Integer postStatus) {
        this.postStatus = postStatus;
    }

    public void setPostType(Integer postType) {
        this.postType = postType;
    }

    public void setPostwizzDisplayMessage(String postwizzDisplayMessage) {
        this.postwizzDisplayMessage = postwizzDisplayMessage;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    /**
     * Null fields print as null, and images prints through ArrayList's toString, which calls each
     * PostImage's toString.
     */
    @Override
    public String toString() {
        return "SocialPost{" +
                "id=" + id +
                ", postId='" + postId + '\'' +
                ", postBelongTo='" + postBelongTo + '\'' +
                ", channelId='" + channelId + '\'' +
                ", postType=" + postType +
                ", postMessage='" + postMessage + '\'' +
                ", postStatus=" + postStatus +
                ", postScheduleAt='" + postScheduleAt + '\'' +
                ", channelSocialDisplayName='" + channelSocialDisplayName + '\'' +
                ", channelType=" + channelType +
                ", images=" + images +
                ", channelImage='" + channelImage + '\'' +
                ", code=" + code +
                ", errCause='" + errCause + '\'' +
                ", postwizzDisplayMessage='" + postwizzDisplayMessage + '\'' +
                ", isErrorOccur='" + isErrorOccur + '\'' +
                ", publishUrl='" + publishUrl + '\'' +
                '}';
    }
}
