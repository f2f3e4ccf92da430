/*
 * Gson model for one onboarding answer, identifying the chosen phase, question and option by their
 * ids. Each id is 0 after the no-argument constructor.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnboardingUserAnswer implements Serializable {
    @SerializedName("option_id")
    @Expose
    private Integer optionId = 0;
    @SerializedName("phase_id")
    @Expose
    private Integer phaseId = 0;
    @SerializedName("question_id")
    @Expose
    private Integer questionId = 0;

    public OnboardingUserAnswer() {
    }

    public OnboardingUserAnswer(Integer phaseId, Integer questionId, Integer optionId) {
        this.phaseId = phaseId;
        this.questionId = questionId;
        this.optionId = optionId;
    }

    /**
     * Unboxing throws NullPointerException if the field holds null, which a setter or the
     * three-argument constructor allows. The same holds for the other two getters.
     */
    public int getOptionId() {
        return this.optionId.intValue();
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public int getPhaseId() {
        return this.phaseId.intValue();
    }

    public void setPhaseId(Integer phaseId) {
        this.phaseId = phaseId;
    }

    public int getQuestionId() {
        return this.questionId.intValue();
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    @Override
    public String toString() {
        return StringUtils.appendValue(new StringBuilder("OnboardingUserAnswer{phaseId=").append(this.phaseId).append(", questionId=").append(this.questionId).append(", optionId="), this.optionId, '}');
    }
}
