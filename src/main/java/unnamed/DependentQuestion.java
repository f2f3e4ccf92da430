package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One question of an onboarding phase ({@link OnboardingPhase}). It may depend on an earlier
 * answer: it is asked only when the answer recorded for dependent_phase_id /
 * dependent_question_id is one of dependent_option_list. Its options are {@link QuestionOption}s
 * (with icon, hint and default selection). A key missing from the JSON keeps the default below.
 */
public class DependentQuestion implements Serializable {

    @SerializedName("question_id")
    @Expose
    private Integer questionId;

    @SerializedName("question_text")
    @Expose
    private String questionText;

    @SerializedName("question_description")
    @Expose
    private String questionDescription;

    @SerializedName("dependent_phase_id")
    @Expose
    private Integer dependentPhaseId;

    @SerializedName("dependent_question_id")
    @Expose
    private Integer dependentQuestionId;

    @SerializedName("dependent_option_list")
    @Expose
    private List<Integer> dependentOptionList;

    @SerializedName("options_list")
    @Expose
    private List<QuestionOption> optionsList;

    @SerializedName("is_multi_select_enable")
    @Expose
    private boolean isMultiSelectEnable = false;

    @SerializedName("is_show_search")
    @Expose
    private boolean isShowSearch = false;

    @SerializedName("is_answer_type_long")
    @Expose
    private Boolean isAnswerTypeLong = false;

    @SerializedName("is_compulsory_answer")
    @Expose
    private Boolean isCompulsoryAnswer = false;

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    /** 0 (or null) means the question does not depend on an earlier phase. */
    public Integer getDependentPhaseId() {
        return dependentPhaseId;
    }

    public Integer getDependentQuestionId() {
        return dependentQuestionId;
    }

    public List<Integer> getDependentOptionList() {
        return dependentOptionList;
    }

    public List<QuestionOption> getOptionsList() {
        return optionsList;
    }

    public boolean getIsMultiSelectEnable() {
        return isMultiSelectEnable;
    }

    public boolean isShowSearch() {
        return isShowSearch;
    }

    /** True when the answer is typed into a long text box instead of picked from the options. */
    public Boolean getAnswerTypeLong() {
        return isAnswerTypeLong;
    }

    public Boolean getCompulsoryAnswer() {
        return isCompulsoryAnswer;
    }

    @Override
    public String toString() {
        return "DependentQuestion{questionId=" + questionId + ", questionText='" + questionText
                + "', dependentPhaseId=" + dependentPhaseId + ", dependentQuestionId=" + dependentQuestionId
                + ", dependentOptionList=" + dependentOptionList + ", optionsList=" + optionsList + '}';
    }
}
