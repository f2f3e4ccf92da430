package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a survey question with details such as its ID, text, and associated options.
 */
public class SurveyQuestion implements Serializable {

    /**
     * The unique identifier for this survey question.
     */
    @SerializedName("question_id")
    @Expose
    private Integer questionId;

    /**
     * The text of the survey question.
     */
    @SerializedName("question_text")
    @Expose
    private String questionText;

    /**
     * The dependent phase ID for this question.
     */
    @SerializedName("dependent_phase_id")
    @Expose
    private Integer dependentPhaseId;

    /**
     * The ID of the dependent question.
     */
    @SerializedName("dependent_question_id")
    @Expose
    private Integer dependentQuestionId;

    /**
     * A list of dependent option IDs.
     */
    @SerializedName("dependent_option_list")
    @Expose
    private List<Integer> dependentOptionList;

    /**
     * The list of answer options available for this question.
     */
    @SerializedName("options_list")
    @Expose
    private List<AnswerOption> obInAppSurveyOptionsList;

    /**
     * A flag indicating whether this question allows multiple selections.
     */
    @SerializedName("is_multi_select_enable")
    @Expose
    private boolean isMultiSelectEnable = false;

    /**
     * Whether the options list of this question shows a search box.
     */
    @SerializedName("is_show_search")
    @Expose
    private boolean isShowSearch = false;

    /**
     * Detailed description for this question.
     */
    @SerializedName("question_description")
    @Expose
    private String questionDescription;

    /**
     * Indicates whether the answer type is long.
     */
    @SerializedName("is_answer_type_long")
    @Expose
    private Boolean isAnswerTypeLong = false;

    /**
     * Indicates whether the answer to this question is compulsory.
     */
    @SerializedName("is_compulsory_answer")
    @Expose
    private Boolean isCompulsoryAnswer = false;

    /**
     * @return true if answer type is long
     */
    public Boolean getAnswerTypeLong() {
        // This can be null because the field is a boxed Boolean and setAnswerTypeLong(null)
        // replaces the false default. Check for null before unboxing.
        return isAnswerTypeLong;
    }

    /**
     * @return true if answer is compulsory
     */
    public Boolean getCompulsoryAnswer() {
        // This can be null for the same reason: setCompulsoryAnswer(null) replaces the false
        // default.
        return isCompulsoryAnswer;
    }

    /**
     * @return list of dependent option IDs
     */
    public List<Integer> getDependentOptionList() {
        // Returns the stored list itself, not a copy, so changes made by callers alter this
        // question. It is null when never set.
        return dependentOptionList;
    }

    /**
     * @return dependent phase ID
     */
    public Integer getDependentPhaseId() {
        // The id is an Integer, so it may be null. Compare ids with equals, because == on Integer
        // compares references outside the small cached range.
        return dependentPhaseId;
    }

    /**
     * @return dependent question ID
     */
    public Integer getDependentQuestionId() {
        return dependentQuestionId;
    }

    /**
     * @return true if multi-select is enabled
     */
    public boolean getIsMultiSelectEnable() {
        // This is a primitive, so it is never null and stays false unless set.
        return isMultiSelectEnable;
    }

    /**
     * @return list of answer options
     */
    public List<AnswerOption> getOptionsList() {
        // The JSON key is options_list, bound by @SerializedName, so renaming the field does not
        // change the JSON. AnswerOption must also be Serializable, or Java serialization of the
        // question fails. The stored list is returned, not a copy.
        return obInAppSurveyOptionsList;
    }

    /**
     * @return question description
     */
    public String getQuestionDescription() {
        return questionDescription;
    }

    /**
     * @return question ID
     */
    public Integer getQuestionId() {
        return questionId;
    }

    /**
     * @return question text
     */
    public String getQuestionText() {
        return questionText;
    }

    /**
     * @param isAnswerTypeLong sets whether the answer type is long
     */
    public boolean isShowSearch() {
        return isShowSearch;
    }

    public void setAnswerTypeLong(Boolean isAnswerTypeLong) {
        this.isAnswerTypeLong = isAnswerTypeLong;
    }

    /**
     * @param isCompulsoryAnswer sets whether the answer is compulsory
     */
    public void setCompulsoryAnswer(Boolean isCompulsoryAnswer) {
        this.isCompulsoryAnswer = isCompulsoryAnswer;
    }

    /**
     * @param dependentOptionList sets the list of dependent option IDs
     */
    public void setDependentOptionList(List<Integer> dependentOptionList) {
        this.dependentOptionList = dependentOptionList;
    }

    /**
     * @param dependentPhaseId sets the dependent phase ID
     */
    public void setDependentPhaseId(Integer dependentPhaseId) {
        this.dependentPhaseId = dependentPhaseId;
    }

    /**
     * @param dependentQuestionId sets the dependent question ID
     */
    public void setDependentQuestionId(Integer dependentQuestionId) {
        this.dependentQuestionId = dependentQuestionId;
    }

    /**
     * @param isMultiSelectEnable sets whether multi-select is enabled
     */
    public void setIsMultiSelectEnable(boolean isMultiSelectEnable) {
        this.isMultiSelectEnable = isMultiSelectEnable;
    }

    /**
     * @param optionsList sets the list of answer options
     */
    public void setOptionsList(List<AnswerOption> optionsList) {
        // Keeps the caller's list reference. Later changes to that list show up here.
        this.obInAppSurveyOptionsList = optionsList;
    }

    /**
     * @param questionDescription sets the question description
     */
    public void setQuestionDescription(String questionDescription) {
        this.questionDescription = questionDescription;
    }

    /**
     * @param questionId sets the question ID
     */
    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    /**
     * @param questionText sets the question text
     */
    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    /**
     * @return string representation of the question
     */
    @Override
    public String toString() {
        // The options list is labelled optionsList here, after its accessors rather than its field
        // name.
        return "Question{" +
                "questionId=" + questionId +
                ", questionText='" + questionText + '\'' +
                ", dependentPhaseId=" + dependentPhaseId +
                ", dependentQuestionId=" + dependentQuestionId +
                ", dependentOptionList=" + dependentOptionList +
                ", optionsList=" + obInAppSurveyOptionsList +
                ", isMultiSelectEnable=" + isMultiSelectEnable +
                ", questionDescription='" + questionDescription + '\'' +
                ", isAnswerTypeLong=" + isAnswerTypeLong +
                ", isCompulsoryAnswer=" + isCompulsoryAnswer +
                '}';
    }
}
