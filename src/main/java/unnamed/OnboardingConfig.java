package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Remote configuration of the onboarding flow: its app (flow) id and the phases (screens) to show in order.
 */
public class OnboardingConfig implements Serializable {
    @SerializedName("app_id")
    @Expose
    public Integer app_id;

    @SerializedName("phase_list")
    @Expose
    public ArrayList<OnboardingPhase> phaseList;

    public Integer getApp_id() {
        return app_id;
    }

    public ArrayList<OnboardingPhase> getPhaseList() {
        return phaseList;
    }
}
