/*
 * A plain data holder that is filled through setters and turned into JSON by Gson. Each field's
 * key on the wire comes from its SerializedName, and Expose keeps the field when the Gson instance
 * serializes only exposed fields. Every field stays null until it is set. With Gson's default
 * settings, null fields are left out of the JSON, so an unset value is not sent at all.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The onboarding survey the app sends: which app and survey, the device and user context (device
 * id, country, language, plan, design count, app version) and the user's answers.
 */
public class SurveyRequest implements Serializable {
    /**
     * The numeric fields are boxed Integers so that a value never set stays null. Their setters
     * take a primitive int and box it, so once a value is set it can no longer be null.
     */
    @SerializedName("app_id")
    @Expose
    private Integer appId;

    @SerializedName("survey_id")
    @Expose
    private Integer surveyId;

    @SerializedName("device_uuid")
    @Expose
    private String deviceUuid;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("purchase_plan")
    @Expose
    private String purchasePlan;

    @SerializedName("purchase_date")
    @Expose
    private String purchaseDate;

    @SerializedName("device_type")
    @Expose
    private String deviceType;

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    /**
     * A count of zero is still sent: setTotalDesigns(0) stores Integer 0, which is written as
     * total_designs 0 rather than left out.
     */
    @SerializedName("total_designs")
    @Expose
    private Integer totalDesigns;

    /**
     * The answers are serialized as a JSON array of SurveyAnswer objects, each giving question_id
     * and answer.
     */
    @SerializedName("user_answer")
    @Expose
    private ArrayList<SurveyAnswer> userAnswer;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPurchasePlan() {
        return purchasePlan;
    }

    public void setPurchasePlan(String purchasePlan) {
        this.purchasePlan = purchasePlan;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getTotalDesigns() {
        return totalDesigns;
    }

    public void setTotalDesigns(int totalDesigns) {
        this.totalDesigns = totalDesigns;
    }

    public ArrayList<SurveyAnswer> getUserAnswer() {
        return userAnswer;
    }

    /**
     * Stores the caller's list itself, not a copy, so answers added to that list later are sent as
     * well. Passing null leaves user_answer out of the JSON under Gson's default settings.
     */
    public void setUserAnswer(ArrayList<SurveyAnswer> userAnswer) {
        this.userAnswer = userAnswer;
    }

}
