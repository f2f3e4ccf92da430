package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the questionnaire/analytics report: which onboarding app the answers belong to, the
 * device and how many designs the user has made.
 */
public class QuestionnaireRequest implements Serializable {

    @SerializedName("app_id")
    @Expose
    private Integer appId;

    @SerializedName("device_uuid")
    @Expose
    private String deviceUuid;

    @SerializedName("total_designs")
    @Expose
    private Integer totalDesigns;

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setTotalDesigns(Integer totalDesigns) {
        this.totalDesigns = totalDesigns;
    }
}
