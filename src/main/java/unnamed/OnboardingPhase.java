/*
 * A Gson model of one phase, filled from the keys phase_id and question_list through the field
 * annotations and Serializable so it can travel with the rest of the config.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One phase of the onboarding questionnaire: its id and the questions asked in it, first question
 * first.
 */
public class OnboardingPhase implements Serializable {

    /**
     * Null when the JSON has no phase_id.
     */
    @SerializedName("phase_id")
    @Expose
    private Integer phaseId;

    /**
     * Null rather than empty when question_list is absent.
     */
    @SerializedName("question_list")
    @Expose
    private List<DependentQuestion> questionList;

    public Integer getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(Integer phaseId) {
        this.phaseId = phaseId;
    }

    public List<DependentQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<DependentQuestion> questionList) {
        this.questionList = questionList;
    }

    @Override
    public String toString() {
        // A null list prints as "null".
        return "OnboardingPhase{phaseId=" + phaseId + ", questionList=" + questionList + '}';
    }
}
