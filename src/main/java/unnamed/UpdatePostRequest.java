/*
 * The body of a request to update a scheduled post, written to JSON with Gson. Each field is
 * @Expose-marked and goes out under its @SerializedName key, so renaming a Java field leaves the
 * wire format unchanged. Getters and setters only read and write the fields, and toString lists
 * them for logging.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdatePostRequest implements Serializable {

    /**
     * IDs of the channels the post targets, sent as a JSON array of strings.
     */
    @SerializedName("channel_ids")
    @Expose
    public ArrayList<String> channelIds;

    /**
     * The scheduled time, passed through as a plain string with no parsing here.
     */
    @SerializedName("schedule_at")
    @Expose
    public String scheduleAt;

    /**
     * Names the existing scheduled post that this request updates.
     */
    @SerializedName("schedule_post_id")
    @Expose
    public String schedulePostId;

    @SerializedName("message")
    @Expose
    public String postMessage;

    @SerializedName("post_belong_to")
    @Expose
    public String postBelongTo;

    /**
     * IDs of images already uploaded, not the image data itself.
     */
    @SerializedName("image_ids")
    @Expose
    public ArrayList<String> imageIds;

    /**
     * Sent as a JSON number rather than a boolean, with Java's default of 0 when never set.
     */
    @SerializedName("is_instagram_story")
    @Expose
    public int isInstagramStory;

    public ArrayList<String> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(ArrayList<String> channelIds) {
        this.channelIds = channelIds;
    }



    public String getScheduleAt() {
        return scheduleAt;
    }

    public void setScheduleAt(String scheduleAt) {
        this.scheduleAt = scheduleAt;
    }

    public String getSchedulePostId() {
        return schedulePostId;
    }

    public void setSchedulePostId(String schedulePostId) {
        this.schedulePostId = schedulePostId;
    }

    public String getPostMessage() {return postMessage;}

    public void setPostMessage(String postMessage) { this.postMessage = postMessage; }

    public ArrayList<String> getImageIds() {return imageIds; }

    public void setImageIds(ArrayList<String> imageIds) {this.imageIds = imageIds; }

    public int getIsInstagramStory() {return isInstagramStory; }

    public void setIsInstagramStory(int isInstagramStory) {
        this.isInstagramStory = isInstagramStory;
    }

    public String getPostBelongTo() {return postBelongTo;}

    public void setPostBelongTo(String postBelongTo) { this.postBelongTo = postBelongTo; }


    @Override
    public String toString() {
        return "UpdatePostRequest{" +
                "channelIds=" + channelIds +
                ", scheduleAt='" + scheduleAt + '\'' +
                ", schedulePostId='" + schedulePostId + '\'' +
                ", postMessage='" + postMessage + '\'' +
                ", imageIds=" + imageIds +
                ", isInstagramStory=" + isInstagramStory +
                ", postBelongTo='" + postBelongTo + '\'' +
                '}';
    }
}
