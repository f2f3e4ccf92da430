/*
 * Serializable request body for a scheduled post, mapped by Gson to its JSON field names. It
 * carries image ids, message text, the schedule time, channel ids and an Instagram story flag held
 * as an int. The getters and setters read and write the fields directly, and the lists are stored
 * and returned as given, not copied.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduledPostRequest implements Serializable {
    @Expose
    @SerializedName("image_ids")
    public ArrayList<String> imageIds;
    @Expose
    @SerializedName("message")
    public String postMessage;
    @Expose
    @SerializedName("schedule_at")
    public String scheduleAt;
    @Expose
    @SerializedName("channel_ids")
    public ArrayList<String> channelIds;
    /**
     * Held as an int rather than a boolean, so Gson writes it as a number in the JSON.
     */
    @Expose
    @SerializedName("is_instagram_story")
    public int isInstagramStory;

    public ArrayList<String> getChannelIds() {
        return this.channelIds;
    }

    public ArrayList<String> getImageIds() {
        return this.imageIds;
    }

    public int getIsInstagramStory() {
        return this.isInstagramStory;
    }

    public String getPostMessage() {
        return this.postMessage;
    }

    public String getScheduleAt() {
        return this.scheduleAt;
    }

    public void setChannelIds(ArrayList<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void setImageIds(ArrayList<String> imageIds) {
        this.imageIds = imageIds;
    }

    public void setIsInstagramStory(int isInstagramStory) {
        this.isInstagramStory = isInstagramStory;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public void setScheduleAt(String scheduleAt) {
        this.scheduleAt = scheduleAt;
    }
}
