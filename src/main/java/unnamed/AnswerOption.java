/*
 * Gson-mapped answer option holding an id, display text, a selected flag, user-typed text and a
 * flag for showing an input box; it is Serializable so the object can travel whole.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerOption implements Serializable
{

    @SerializedName("answer_id")
    @Expose
    private Integer answerId;
    @SerializedName("answer_option_text")
    @Expose
    private String answerOptionText;
    
    /**
     * Defaults to false, and Gson keeps that when the key is missing because it builds this class
     * through its no-argument constructor; an explicit JSON null still replaces it.
     */
    @SerializedName("is_selected")
    @Expose
    private Boolean isSelected = false;
    
    /**
     * Starts as an empty string, kept the same way when the key is absent from the JSON.
     */
    @SerializedName("user_input")
    @Expose
    private String userInput = "";

    /**
     * Has no initializer, so this stays null when the key is absent.
     */
    @SerializedName("is_show_input_box")
    @Expose
    private Boolean isShowInputBox;


    public Integer getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    public String getAnswerOptionText() {
        return answerOptionText;
    }

    public void setAnswerOptionText(String answerOptionText) {
        this.answerOptionText = answerOptionText;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Boolean getIsShowInputBox() {
        return isShowInputBox;
    }

    public void setIsShowInputBox(Boolean isShowInputBox) {
        this.isShowInputBox = isShowInputBox;
    }

    public String getUserInput() {
        return userInput;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    /**
     * Labels the output "Options" and wraps isSelected in quotes, e.g. Options{answerId=3,
     * answerOptionText='Yes', isSelected='true', userInput='', isShowInputBox=null}.
     */
    @Override
    public String toString() {
        return "Options{" +
                "answerId=" + answerId +
                ", answerOptionText='" + answerOptionText + '\'' +
                ", isSelected='" + isSelected + '\'' +
                ", userInput='" + userInput + '\'' +

                ", isShowInputBox=" + isShowInputBox +
                '}';
    }
}
