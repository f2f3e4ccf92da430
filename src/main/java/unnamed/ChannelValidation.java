/*
 * Holds the limits and requirements for one channel as plain public fields, each bound to a
 * snake_case JSON key through Gson's SerializedName, with Expose so the field is kept when Gson
 * only handles exposed fields. Every value is boxed, so a key missing from the JSON leaves the
 * field null rather than zero. An instance is filled by Gson, the full constructor, the setters,
 * or setAllValue copying from another instance, and being Serializable it can also travel through
 * Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelValidation implements Serializable {
    /**
     * Fields are public and also reachable through the getters and setters; both paths read and
     * write the same storage.
     */
    @SerializedName("channel_type")
    @Expose
    public String channelType;
    @SerializedName("max_message_length")
    @Expose
    public Integer maxMessageLength;
    @SerializedName("image_format")
    @Expose
    public List<String> imageFormat;
    /**
     * minMultipleImage and maxMultipleImage are two independent Integers; nothing here checks that
     * the minimum is at most the maximum.
     */
    @SerializedName("min_multiple_image")
    @Expose
    public Integer minMultipleImage;
    @SerializedName("max_multiple_image")
    @Expose
    public Integer maxMultipleImage;
    /**
     * The compulsory flags are kept as Integers rather than booleans, holding whatever number the
     * JSON carries.
     */
    @SerializedName("is_message_compulsory")
    @Expose
    public Integer isMessageCompulsory;
    @SerializedName("is_image_compulsory")
    @Expose
    public Integer isImageCompulsory;

    public ChannelValidation(String channelType, Integer maxMessageLength, List<String> imageFormat,
            Integer minMultipleImage, Integer maxMultipleImage, Integer isMessageCompulsory,
            Integer isImageCompulsory) {
        this.channelType = channelType;
        this.maxMessageLength = maxMessageLength;
        this.imageFormat = imageFormat;
        this.minMultipleImage = minMultipleImage;
        this.maxMultipleImage = maxMultipleImage;
        this.isMessageCompulsory = isMessageCompulsory;
        this.isImageCompulsory = isImageCompulsory;
    }

    /**
     * Leaves every field null; Gson or the setters fill them afterwards.
     */
    public ChannelValidation() {
    }

    public String getChannelType() {
        return this.channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public Integer getMaxMessageLength() {
        return this.maxMessageLength;
    }

    public void setMaxMessageLength(Integer maxMessageLength) {
        this.maxMessageLength = maxMessageLength;
    }

    public List<String> getImageFormat() {
        return this.imageFormat;
    }

    public void setImageFormat(List<String> imageFormat) {
        this.imageFormat = imageFormat;
    }

    public Integer getMinMultipleImage() {
        return this.minMultipleImage;
    }

    public void setMinMultipleImage(Integer minMultipleImage) {
        this.minMultipleImage = minMultipleImage;
    }

    public Integer getMaxMultipleImage() {
        return this.maxMultipleImage;
    }

    public void setMaxMultipleImage(Integer maxMultipleImage) {
        this.maxMultipleImage = maxMultipleImage;
    }

    public Integer getIsMessageCompulsory() {
        return this.isMessageCompulsory;
    }

    public void setIsMessageCompulsory(Integer isMessageCompulsory) {
        this.isMessageCompulsory = isMessageCompulsory;
    }

    public Integer getIsImageCompulsory() {
        return this.isImageCompulsory;
    }

    public void setIsImageCompulsory(Integer isImageCompulsory) {
        this.isImageCompulsory = isImageCompulsory;
    }

    /**
     * Overwrites all seven fields from the given instance with one assignment each; the
     * imageFormat list is shared by reference, so later changes to that list show through both
     * objects. A null argument throws NullPointerException on the first read.
     */
    public void setAllValue(ChannelValidation socialChannelValidation) {
        channelType = socialChannelValidation.channelType;
        maxMessageLength = socialChannelValidation.maxMessageLength;
        imageFormat = socialChannelValidation.imageFormat;
        minMultipleImage = socialChannelValidation.minMultipleImage;
        maxMultipleImage = socialChannelValidation.maxMultipleImage;
        isMessageCompulsory = socialChannelValidation.isMessageCompulsory;
        isImageCompulsory = socialChannelValidation.isImageCompulsory;
    }

    @Override
    public String toString() {
        // Output starts with the label SocialChannelValidation and puts a quote and the field name
        // before each value, printing null fields as "null".
        return "SocialChannelValidation{" +
                "'channelType : " + channelType +
                "'maxMessageLength : " + maxMessageLength +
                "'imageFormat : " + imageFormat +
                "'minMultipleImage : " + minMultipleImage +
                "'maxMultipleImage : " + maxMultipleImage +
                "'isMessageCompulsory : " + isMessageCompulsory +
                "'isImageCompulsory : " + isImageCompulsory +
                "'}";
    }
}
