package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * JSON part of the background-removal upload: which app asks, from which platform ("1" Android),
 * whether the picture shows a person ("1") or an object ("0"), and whether it is a debug call.
 */
public class RemoveBgRequestBody implements Serializable {

    @SerializedName("application_id")
    @Expose
    private String applicationId;

    @SerializedName("user_platform")
    @Expose
    private String userPlatform;

    @SerializedName("is_human")
    @Expose
    private String isHuman;

    @SerializedName("is_debug")
    @Expose
    private String isDebug;

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setUserPlatform(String userPlatform) {
        this.userPlatform = userPlatform;
    }

    public void setIsHuman(String isHuman) {
        this.isHuman = isHuman;
    }

    public void setIsDebug(String isDebug) {
        this.isDebug = isDebug;
    }
}
