/*
 * A mutable Gson-mapped bean whose getters and setters read and write each field as is, with no
 * checks or defaults, so every field stays null until it is set.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The body of the create-post call: the text, the uploaded images' ids, whether it is an Instagram story (1) and the channels; with schedule_at set, the post is scheduled, else published now.
 */
public class CreatePostBody implements Serializable {
    @Expose
    @SerializedName("post_message")
    private String postMessage;

    @Expose
    @SerializedName("image_ids")
    private ArrayList<String> imageIds;

    /**
     * Boxed so it can stay null; Gson by default leaves null fields out of the JSON, so an unset
     * flag sends no is_instagram_story key.
     */
    @Expose
    @SerializedName("is_instagram_story")
    private Integer isInstagramStory;

    @Expose
    @SerializedName("channel_ids")
    private ArrayList<Integer> channelIds;

    @Expose
    @SerializedName("schedule_at")
    private String scheduleAt;

    public String getPostMessage() {
        return postMessage;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public ArrayList<String> getImageIds() {
        return imageIds;
    }

    /**
     * Keeps the caller's list itself, not a copy, so ids added to that list later still reach the
     * request.
     */
    public void setImageIds(ArrayList<String> imageIds) {
        this.imageIds = imageIds;
    }

    public Integer getIsInstagramStory() {
        return isInstagramStory;
    }

    public void setIsInstagramStory(Integer isInstagramStory) {
        this.isInstagramStory = isInstagramStory;
    }

    public ArrayList<Integer> getChannelIds() {
        return channelIds;
    }

    /**
     * Stored by reference, like the image ids.
     */
    public void setChannelIds(ArrayList<Integer> channelIds) {
        this.channelIds = channelIds;
    }

    public String getScheduleAt() {
        return scheduleAt;
    }

    public void setScheduleAt(String scheduleAt) {
        this.scheduleAt = scheduleAt;
    }
}
