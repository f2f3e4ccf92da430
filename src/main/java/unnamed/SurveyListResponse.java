/*
 * Gson model for a survey list response: the "surveys" JSON array maps to a public list of Survey
 * objects, which stays null when the key is absent, and toString labels it SurveyList.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyListResponse implements Serializable {
    @SerializedName("surveys")
    @Expose
    public ArrayList<Survey> obInAppSurveySurveys;

    public ArrayList<Survey> getSurveys() {
        return obInAppSurveySurveys;
    }

    public void setSurveys(ArrayList<Survey> obInAppSurveySurveys) {
        this.obInAppSurveySurveys = obInAppSurveySurveys;
    }

    @Override
    public String toString() {
        return "SurveyList{" +
                "surveys=" + obInAppSurveySurveys +
                '}';
    }
}
