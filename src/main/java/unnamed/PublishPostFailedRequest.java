/*
 * Carries the details of a post whose publication failed, and maps to and from JSON through Gson.
 * Each field is marked @Expose and given a snake_case key, so it stays included even when Gson is
 * set to drop fields that lack @Expose. The getters and setters read and write the fields
 * directly.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also covers the list fields, because ArrayList, Integer and String are
 * Serializable.
 */
public class PublishPostFailedRequest implements Serializable {
    @Expose
    @SerializedName("channel_ids")
    public ArrayList<Integer> channelIds;
    @Expose
    @SerializedName("image_ids")
    public ArrayList<String> imageIds;
    /**
     * Kept as an int under "is_instagram_story" rather than a boolean, so any integer round-trips.
     */
    @Expose
    @SerializedName("is_instagram_story")
    public int isInstagramStory;
    @Expose
    @SerializedName("post_belong_to")
    private String postBelongTo;
    @Expose
    @SerializedName("post_id")
    private String postId;
    @Expose
    @SerializedName("message")
    public String postMessage;

    public ArrayList<Integer> getChannelIds() {
        return this.channelIds;
    }

    public ArrayList<String> getImageIds() {
        return this.imageIds;
    }

    public int getIsInstagramStory() {
        return this.isInstagramStory;
    }

    public String getPostBelongTo() {
        return this.postBelongTo;
    }

    public String getPostId() {
        return this.postId;
    }

    public String getPostMessage() {
        return this.postMessage;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setChannelIds(ArrayList<Integer> arrayList) {
        this.channelIds = arrayList;
    }

    public void setImageIds(ArrayList<String> arrayList) {
        this.imageIds = arrayList;
    }

    public void setIsInstagramStory(int isInstagramStory) {
        this.isInstagramStory = isInstagramStory;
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

    @Override
    public String toString() {
        // Lists all six fields, and fields that are null print as "null".
        return "PublishPostFailedRequest{postId='" + this.postId + "', postBelongTo='" + this.postBelongTo + "', channelIds=" + this.channelIds + ", postMessage='" + this.postMessage + "', imageIds=" + this.imageIds + ", isInstagramStory=" + this.isInstagramStory + '}';
    }
}
