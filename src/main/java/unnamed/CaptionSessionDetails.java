/*
 * Holds a user's last caption choices (tone, a platform list, emoji, hashtag and length flags) and
 * a used free-credit count, each mapped to a JSON key through Gson's SerializedName. The class is
 * also Serializable. Fields start at the defaults in their initializers, and setters replace
 * values without checks. setDefaultValues resets an existing instance in place. Getters hand out
 * the stored objects themselves, so callers can mutate the list they get back.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class has an implicit no-arg constructor, which Gson uses, so keys absent from the JSON keep
 * the initializer defaults below.
 */
public class CaptionSessionDetails implements Serializable {
    @SerializedName("caption_tones")
    @Expose
    private Integer userLastCaptionTone = 0;

    /**
     * The 3 here is only the initial capacity, so the list starts empty. After setDefaultValues,
     * by contrast, the list holds the single value 3.
     */
    @SerializedName("caption_platforms")
    @Expose
    private ArrayList<Integer> userLastCaptionChanel = new ArrayList<>(3);


    @SerializedName("is_enable_caption_add_emoji")
    @Expose
    private Integer userLastEnableCaptionAddEmoji = 1;

    @SerializedName("is_enable_caption_add_hashtag")
    @Expose
    private Integer userLastEnableCaptionAddHashtag = 1;

    @SerializedName("caption_length")
    @Expose
    private Integer userLastEnableCaptionLength = 2;

    @SerializedName("used_free_credit")
    @Expose
    private Integer userUsedFreeCredit = 0;

    public ArrayList<Integer> getUserLastCaptionChanel() {
        return userLastCaptionChanel;
    }

    public Integer getUserLastCaptionTone() {
        return userLastCaptionTone;
    }

    public Integer getUserLastEnableCaptionAddEmoji() {
        return userLastEnableCaptionAddEmoji;
    }

    public Integer getUserLastEnableCaptionAddHashtag() {
        return userLastEnableCaptionAddHashtag;
    }

    public Integer getUserLastEnableCaptionLength() {
        return userLastEnableCaptionLength;
    }

    public Integer getUserUsedFreeCredit() {
        return userUsedFreeCredit;
    }

    public void setDefaultValues() {
        this.userLastCaptionTone = 0;
        // A null list, as left by setUserLastCaptionChanel(null), is replaced with a new one. An
        // existing list is cleared and reused, so a caller still holding it from the getter sees
        // the reset.
        if(this.userLastCaptionChanel != null){
            if(!this.userLastCaptionChanel.isEmpty()){
                this.userLastCaptionChanel.clear();
            }
        }else{
            this.userLastCaptionChanel = new ArrayList<>();
        }

        // The default platform list is exactly one entry, 3. Clearing first keeps repeated calls
        // from growing it to [3, 3].
        this.userLastCaptionChanel.add(3);
        this.userLastEnableCaptionAddEmoji = 1;
        this.userLastEnableCaptionAddHashtag = 1;
        this.userLastEnableCaptionLength = 2;
        this.userUsedFreeCredit = 0;
    }

    /**
     * Stores the caller's list itself, null included, so later changes the caller makes to that
     * list show up here.
     */
    public void setUserLastCaptionChanel(ArrayList<Integer> userLastCaptionChanel) {
        this.userLastCaptionChanel = userLastCaptionChanel;
    }

    public void setUserLastCaptionTone(Integer userLastCaptionTone) {
        this.userLastCaptionTone = userLastCaptionTone;
    }

    public void setUserLastEnableCaptionAddEmoji(Integer userLastEnableCaptionAddEmoji) {
        this.userLastEnableCaptionAddEmoji = userLastEnableCaptionAddEmoji;
    }

    public void setUserLastEnableCaptionAddHashtag(Integer userLastEnableCaptionAddHashtag) {
        this.userLastEnableCaptionAddHashtag = userLastEnableCaptionAddHashtag;
    }

    public void setUserLastEnableCaptionLength(Integer userLastEnableCaptionLength) {
        this.userLastEnableCaptionLength = userLastEnableCaptionLength;
    }

    public void setUserUsedFreeCredit(Integer userUsedFreeCredit) {
        this.userUsedFreeCredit = userUsedFreeCredit;
    }

    @Override
    public String toString() {
        return "ObAIToolCaptionSessionDetails{" +
                ", userLastCaptionTone=" + userLastCaptionTone +
                ", userLastCaptionChanel='" + userLastCaptionChanel + '\'' +
                ", userLastEnableCaptionAddEmoji=" + userLastEnableCaptionAddEmoji +
                ", userLastEnableCaptionAddHashtag=" + userLastEnableCaptionAddHashtag +
                ", userLastEnableCaptionLength=" + userLastEnableCaptionLength +
                ", userUsedFreeCredit=" + userUsedFreeCredit +
                '}';
    }


}
