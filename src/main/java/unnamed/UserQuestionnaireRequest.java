/*
 * Request body sent through Gson to submit one user's answers to an in-app survey, along with app,
 * device, locale and purchase details. Every field maps to a snake_case JSON key through
 * SerializedName and carries Expose, so an expose-only Gson still writes all of them. The answers
 * go under user_answer as a list of SurveyAnswer, which stays null until setUserAnswer is called.
 * Java serialization of the whole object works only if SurveyAnswer is serializable too.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserQuestionnaireRequest implements Serializable {

    /**
     * Numeric ids and totals are boxed, so unset values stay null, and Gson with default settings
     * leaves them out of the JSON.
     */
    @SerializedName("app_id")
    @Expose
    private Integer appId;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("device_uuid")
    @Expose
    private String deviceUuid;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * purchase_date is a plain String with no format enforced here, so the caller decides how
     * dates are written.
     */
    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;
    @SerializedName("purchase_plan")
    @Expose
    private String purchasePlan;
    @SerializedName("remote_survey_id")
    @Expose
    private String remoteSurveyId;
    @SerializedName("survey_id")
    @Expose
    private Integer surveyId;
    @SerializedName("total_designs")
    @Expose
    private Integer totalDesigns;
    /**
     * Null by default, so with default Gson settings the user_answer key is left out until a list
     * is set.
     */
    @SerializedName("user_answer")
    @Expose
    private List<SurveyAnswer> obInAppSurveyUserAnswer = null;

    public Integer getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getLanguage() {
        return language;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getPurchasePlan() {
        return purchasePlan;
    }

    public String getRemoteSurveyId() {
        return remoteSurveyId;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public Integer getTotalDesigns() {
        return totalDesigns;
    }

    /**
     * Returns the stored list itself, so changes made through it change this request.
     */
    public List<SurveyAnswer> getUserAnswer() {
        return obInAppSurveyUserAnswer;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchasePlan(String purchasePlan) {
        this.purchasePlan = purchasePlan;
    }

    public void setRemoteSurveyId(String remoteSurveyId) {
        this.remoteSurveyId = remoteSurveyId;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public void setTotalDesigns(Integer totalDesigns) {
        this.totalDesigns = totalDesigns;
    }

    /**
     * Stores the given list as it is; passing null clears the answers.
     */
    public void setUserAnswer(List<SurveyAnswer> obInAppSurveyUserAnswer) {
        this.obInAppSurveyUserAnswer = obInAppSurveyUserAnswer;
    }

    /**
     * appId and remoteSurveyId are not printed, and the answer list prints through its own
     * toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserQuestionnaireRequest{");
        sb.append("surveyId=").append(surveyId);
        sb.append(", deviceUuid='").append(deviceUuid).append('\'');
        sb.append(", country='").append(country).append('\'');
        sb.append(", userAnswer=").append(obInAppSurveyUserAnswer);
        sb.append(", language='").append(language).append('\'');
        sb.append(", purchasePlan='").append(purchasePlan).append('\'');
        sb.append(", purchaseDate='").append(purchaseDate).append('\'');
        sb.append(", deviceType='").append(deviceType).append('\'');
        sb.append(", appVersion='").append(appVersion).append('\'');
        sb.append(", totalDesigns=").append(totalDesigns);
        sb.append('}');
        return sb.toString();
    }

}
