/*
 * Request body for a caption-generation call, written by Gson under the snake_case names in each
 * @SerializedName. Every field is a boxed type or a list, so anything left unset stays null, and
 * Gson omits null fields from the JSON unless its builder is set to serialize nulls. Being
 * Serializable, an instance can also pass through Java serialization whole.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CaptionRequest implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The getter returns and the setter stores this same list reference, so changes through either
     * side affect the request.
     */
    @Expose
    @SerializedName("channel_type")
    public ArrayList<Integer> channelType;

    @Expose
    @SerializedName("tone")
    public String Tone;

    @Expose
    @SerializedName("add_emojis")
    public Boolean addEmojis;

    @Expose
    @SerializedName("add_hashtags")
    public Boolean addHashtags;


    @Expose
    @SerializedName("num_of_suggestions")
    public Integer numOfSuggestions;

    @Expose
    @SerializedName("caption_size")
    public Integer captionSize;

    public Boolean getAddEmojis() {
        return addEmojis;
    }

    public Boolean getAddHashtags() {
        return addHashtags;
    }

    public Integer getCaptionSize() {
        return captionSize;
    }

    public ArrayList<Integer> getChannelType() {
        return channelType;
    }

    public String getMessage() {
        return message;
    }

    public Integer getNumOfSuggestions() {
        return numOfSuggestions;
    }

    public String getTone() {
        return Tone;
    }

    public void setAddEmojis(Boolean addEmojis) {
        this.addEmojis = addEmojis;
    }

    public void setAddHashtags(Boolean addHashtags) {
        this.addHashtags = addHashtags;
    }

    public void setCaptionSize(Integer captionSize) {
        this.captionSize = captionSize;
    }

    public void setChannelType(ArrayList<Integer> channelType) {
        this.channelType = channelType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNumOfSuggestions(Integer numOfSuggestions) {
        this.numOfSuggestions = numOfSuggestions;
    }

    public void setTone(String tone) {
        Tone = tone;
    }

    /**
     * The label text differs from the class name; string and Boolean fields are wrapped in single
     * quotes, while the numbers and the list are not.
     */
    @Override
    public String toString() {
        return "GetAICaptionGeneratorRequest{" +
                "message='" + message + '\'' +
                ", channelType=" + channelType +
                ", Tone='" + Tone + '\'' +
                ", addEmojis='" + addEmojis + '\'' +
                ", addHashtags='" + addHashtags + '\'' +
                ", numOfSuggestions=" + numOfSuggestions +
                ", captionSize=" + captionSize +
                '}';
    }
}
