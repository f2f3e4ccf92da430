/*
 * Gson-mapped model of an app's version string, platform code and app id, Serializable so it can
 * travel in a Bundle or Intent; only the three fields marked with Expose take part in Expose-aware
 * Gson.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppInfo implements Serializable {

    /**
     * The SerializedName value is the JSON key, so these snake_case keys must match the payload.
     */
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    @SerializedName("platform")
    @Expose
    private Integer platform;

    @SerializedName("app_id")
    @Expose
    private Integer appId;


    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

}
