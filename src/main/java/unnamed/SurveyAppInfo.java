package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The app and survey ids that a survey answer is sent with.
 */
public class SurveyAppInfo implements Serializable {
    @SerializedName("app_id")
    @Expose
    public Integer app_id;

    @SerializedName("survey_id")
    @Expose
    public Integer survey_id;

    public Integer getApp_id() {
        return app_id;
    }

    public Integer getSurvey_id() {
        return survey_id;
    }
}
