package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's settings of the AI hashtag tool: how many hashtags were asked for last time and how
 * many free generations were used.
 */
public class UserProfile implements Serializable {

    @SerializedName("last_hash_tag_count")
    @Expose
    private Integer userLastHashTagCount;

    @SerializedName("used_free_credit")
    @Expose
    private Integer userUsedFreeCredit;

    public Integer getUserLastHashTagCount() {
        return userLastHashTagCount;
    }

    public void setUserLastHashTagCount(Integer count) {
        this.userLastHashTagCount = count;
    }

    public Integer getUserUsedFreeCredit() {
        return userUsedFreeCredit;
    }

    public void setUserUsedFreeCredit(Integer count) {
        this.userUsedFreeCredit = count;
    }
}
