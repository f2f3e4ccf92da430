/*
 * Serializable Gson model for one survey's settings: its id, title, link and thank-you text,
 * targeting values such as country, user type and rate type, open and design counts, the gap
 * between surveys, and where it shows. Flags and counts are ints, each public field mirrors its
 * JSON key, and the getters and setters reach the same fields as direct access, so either route
 * sees one value.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Survey implements Serializable {


    @SerializedName("app_open_count")
    @Expose
    public int app_open_count;

    /**
     * String fields stay null and int fields 0 when their key is absent from the JSON.
     */
    @SerializedName("country_code")
    @Expose
    public String country_code;

    @SerializedName("days_gap_between_two_survey")
    @Expose
    public int days_gap_between_two_survey;

    @SerializedName("design_count")
    @Expose
    public int design_count;

    /**
     * Stored as the int received; this class gives no meaning to its values and checks no range.
     */
    @SerializedName("is_active")
    @Expose
    public int is_active;

    @SerializedName("is_show_in_settings")
    @Expose
    public int is_show_in_settings;

    @SerializedName("rate_type")
    @Expose
    public int rate_type;

    @SerializedName("show_in_which_screen")
    @Expose
    public String show_in_which_screen;

    @SerializedName("survey_id")
    @Expose
    public String survey_id;

    @SerializedName("survey_link")
    @Expose
    public String survey_link;

    @SerializedName("survey_title")
    @Expose
    public String survey_title;

    @SerializedName("thank_you_message")
    @Expose
    public String thank_you_message;

    /**
     * Setters overwrite values without checks, so any rules on these numbers live outside this
     * class.
     */
    @SerializedName("user_type")
    @Expose
    public int user_type;

    /**
     * The no-arg constructor lets Gson build the object before it fills the fields.
     */
    public Survey() {
    }

    /**
     * Accessor names keep the underscored field names, so they read getApp_open_count rather than
     * getAppOpenCount.
     */
    public int getApp_open_count() {
        return app_open_count;
    }

    public void setApp_open_count(int app_open_count) {
        this.app_open_count = app_open_count;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public int getDays_gap_between_two_survey() {
        return days_gap_between_two_survey;
    }

    public void setDays_gap_between_two_survey(int days_gap_between_two_survey) {
        this.days_gap_between_two_survey = days_gap_between_two_survey;
    }

    public int getDesign_count() {
        return design_count;
    }

    public void setDesign_count(int design_count) {
        this.design_count = design_count;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getIs_show_in_settings() {
        return is_show_in_settings;
    }

    public void setIs_show_in_settings(int is_show_in_settings) {
        this.is_show_in_settings = is_show_in_settings;
    }

    public int getRate_type() {
        return rate_type;
    }

    public void setRate_type(int rate_type) {
        this.rate_type = rate_type;
    }

    public String getShow_in_which_screen() {
        return show_in_which_screen;
    }

    public void setShow_in_which_screen(String show_in_which_screen) {
        this.show_in_which_screen = show_in_which_screen;
    }

    public String getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    public String getSurvey_link() {
        return survey_link;
    }

    public void setSurvey_link(String survey_link) {
        this.survey_link = survey_link;
    }

    public String getSurvey_title() {
        return survey_title;
    }

    public void setSurvey_title(String survey_title) {
        this.survey_title = survey_title;
    }

    public String getThank_you_message() {
        return thank_you_message;
    }

    public void setThank_you_message(String thank_you_message) {
        this.thank_you_message = thank_you_message;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        // Two labels differ from the fields: user_type prints as is_pro_user_only and rate_type as
        // is_rated_user_only; show_in_which_screen is printed without quotes, unlike the other
        // strings.
        return "Survey{" +
                "survey_id='" + survey_id + '\'' +
                ", survey_title='" + survey_title + '\'' +
                ", survey_link='" + survey_link + '\'' +
                ", thank_you_message='" + thank_you_message + '\'' +
                ", is_active=" + is_active +
                ", days_gap_between_two_survey=" + days_gap_between_two_survey +
                ", app_open_count=" + app_open_count +
                ", is_pro_user_only=" + user_type +
                ", is_rated_user_only=" + rate_type +
                ", country_code='" + country_code + '\'' +
                ", design_count=" + design_count +
                ", is_show_in_settings=" + is_show_in_settings +
                ", show_in_which_screen=" + show_in_which_screen +
                '}';
    }
}
