/*
 * Serializable Gson model for one answer option of a question. It holds the option's id, text,
 * icon and hint, its selected and default flags, and whether it shows a free-text input along with
 * the user's entry.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionOption implements Serializable {
   @Expose
   @SerializedName("is_show_input_box")
   private Boolean isShowInputBox;
   @Expose
   @SerializedName("is_selected")
   private Boolean isSelected;
   @Expose
   @SerializedName("icon_img")
   private String icon_img;
   @Expose
   @SerializedName("answer_id")
   private Integer answerId;
   @Expose
   @SerializedName("user_input")
   private String userInput;
   /**
    * This flag is a primitive, so it reads false when absent. isSelected and isShowInputBox are
    * boxed and can be set to null.
    */
   @Expose
   @SerializedName("is_default_selection")
   private boolean is_default_selection;
   @Expose
   @SerializedName("answer_option_text")
   private String answerOptionText;
   @Expose
   @SerializedName("option_hint")
   private String option_hint;

   /**
    * Gson uses this no-argument constructor, so keys missing from JSON keep these defaults. Those
    * defaults are unselected, no input box, and empty input and hint; answerId, text and icon stay
    * null.
    */
   public QuestionOption() {
      Boolean falseValue = Boolean.FALSE;
      this.isShowInputBox = falseValue;
      this.isSelected = falseValue;
      this.userInput = "";
      this.option_hint = "";
      this.is_default_selection = false;
   }

   public Integer getAnswerId() {
      return this.answerId;
   }

   public String getAnswerOptionText() {
      return this.answerOptionText;
   }

   public String getIconImg() {
      return this.icon_img;
   }

   public Boolean getIsSelected() {
      return this.isSelected;
   }

   public Boolean getIsShowInputBox() {
      return this.isShowInputBox;
   }

   public String getOptionHint() {
      return this.option_hint;
   }

   public String getUserInput() {
      return this.userInput;
   }

   public boolean isDefaultSelection() {
      return this.is_default_selection;
   }

   public void setAnswerId(Integer answerId) {
      this.answerId = answerId;
   }

   public void setAnswerOptionText(String answerOptionText) {
      this.answerOptionText = answerOptionText;
   }

   public void setIconImg(String icon_img) {
      this.icon_img = icon_img;
   }

   public void setIsDefaultSelection(boolean is_default_selection) {
      this.is_default_selection = is_default_selection;
   }

   public void setIsSelected(Boolean isSelected) {
      this.isSelected = isSelected;
   }

   public void setIsShowInputBox(Boolean isShowInputBox) {
      this.isShowInputBox = isShowInputBox;
   }

   public void setOptionHint(String option_hint) {
      this.option_hint = option_hint;
   }

   public void setUserInput(String userInput) {
      this.userInput = userInput;
   }

   /**
    * Output is labelled Options and leaves out icon_img and is_default_selection.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Options{answerId=");
      builder.append(this.answerId);
      builder.append(", answerOptionText='");
      builder.append(this.answerOptionText);
      builder.append("', isShowInputBox=");
      builder.append(this.isShowInputBox);
      builder.append(", isSelected=");
      builder.append(this.isSelected);
      builder.append(", userInput='");
      builder.append(this.userInput);
      builder.append("', option_hint='");
      builder.append(this.option_hint);
      builder.append("'}");
      return builder.toString();
   }
}
