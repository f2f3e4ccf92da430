/*
 * Gson writes these public fields under their snake_case keys as the JSON body of a scheduled-post
 * update. Each setter only assigns its field, so any field never set stays null, and Gson by
 * default leaves null fields out of the output.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body for changing a scheduled post: message, images, channels and time.
 */
public class ScheduleUpdateBody implements Serializable {
    @SerializedName("schedule_post_id")
    @Expose
    public String schedulePostId;

    @SerializedName("message")
    @Expose
    public String postMessage;

    @SerializedName("image_ids")
    @Expose
    public ArrayList<String> imageIds;

    @SerializedName("channel_ids")
    @Expose
    public ArrayList<Integer> channelIds;

    /**
     * Sent as a string, not a date; ScheduleTimeUtils turns a shown time into the "yyyy-MM-dd
     * HH:mm:ss" form.
     */
    @SerializedName("schedule_at")
    @Expose
    public String scheduleAt;

    /**
     * A boxed Integer rather than a boolean, so it goes out as a number and can be left null.
     */
    @SerializedName("is_instagram_story")
    @Expose
    public Integer isInstagramStory;

    /**
     * Same JSON key as in SchedulePostDeleteBody, naming which kind of post the id belongs to.
     */
    @SerializedName("post_belong_to")
    @Expose
    public String postBelongTo;

    public void setSchedulePostId(String schedulePostId) {
        this.schedulePostId = schedulePostId;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public void setImageIds(ArrayList<String> imageIds) {
        this.imageIds = imageIds;
    }

    public void setChannelIds(ArrayList<Integer> channelIds) {
        this.channelIds = channelIds;
    }

    public void setScheduleAt(String scheduleAt) {
        this.scheduleAt = scheduleAt;
    }

    public void setIsInstagramStory(Integer isInstagramStory) {
        this.isInstagramStory = isInstagramStory;
    }

    public void setPostBelongTo(String postBelongTo) {
        this.postBelongTo = postBelongTo;
    }
}
