/*
 * Gson-mapped survey phase holding an id, a tag and a list of SurveyQuestion entries, read from
 * the phase_id, phase_tag and question_list keys. A key missing from the JSON leaves its field
 * null. Java serialization of a phase also serializes a non-null question list, so its elements
 * must be serializable; toString prints all three fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SurveyPhase implements Serializable {

    @SerializedName("phase_id")
    @Expose
    private Integer phaseId;
    @SerializedName("phase_tag")
    @Expose
    private String phaseTag;
    @SerializedName("question_list")
    @Expose
    private List<SurveyQuestion> obInAppSurveyQuestionList;

    public Integer getPhaseId() {
        return this.phaseId;
    }

    public String getPhaseTag() {
        return this.phaseTag;
    }

    public List<SurveyQuestion> getQuestionList() {
        return this.obInAppSurveyQuestionList;
    }

    public void setPhaseId(Integer phaseId) {
        this.phaseId = phaseId;
    }

    public void setPhaseTag(String phaseTag) {
        this.phaseTag = phaseTag;
    }

    public void setQuestionList(List<SurveyQuestion> questionList) {
        this.obInAppSurveyQuestionList = questionList;
    }

    @Override
    public String toString() {
        return "Phase{phaseId=" + this.phaseId + ", phaseTag='" + this.phaseTag + '\'' + ", questionList=" + this.obInAppSurveyQuestionList + '}';
    }
}
