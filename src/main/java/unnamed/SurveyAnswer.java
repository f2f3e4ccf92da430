package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer of the onboarding questionnaire as sent to the server: the question (1 intention,
 * 2 goal) and the answer text.
 */
public class SurveyAnswer implements Serializable {

    @SerializedName("question_id")
    @Expose
    private Integer questionId;

    @SerializedName("answer")
    @Expose
    private String answer;

    public SurveyAnswer(Integer questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getAnswer() {
        return answer;
    }
}
