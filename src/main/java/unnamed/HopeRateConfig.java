package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Remote settings of the hope-rating sheet (remote config key get_hoperate_config): dialog type,
 * question, review list and the 4-star, close-icon and back-press flags (1 = on).
 */
public class HopeRateConfig implements Serializable {
    @Expose
    @SerializedName("hope_rate_dialog_type")
    private int hopeRateDialogType;

    @Expose
    @SerializedName("hope_rate_dialog_question")
    private String hopeRateDialogQuestion;

    @Expose
    @SerializedName("is_4_star_rating_enable")
    private int is4StarRatingEnable;

    @Expose
    @SerializedName("is_show_close_icon")
    private int isShowCloseIcon;

    @Expose
    @SerializedName("is_backpress_close_enable")
    private int isBackpressCloseEnable;

    @Expose
    @SerializedName("user_review_list")
    private String userReviewList;

    public int getHope_rate_dialog_type() {
        return hopeRateDialogType;
    }

    public String getHope_rate_dialog_question() {
        return hopeRateDialogQuestion;
    }

    public int get_is_4_star_rating_enable() {
        return is4StarRatingEnable;
    }

    public int get_is_show_close_icon() {
        return isShowCloseIcon;
    }

    public int getIs_backpress_close_enable() {
        return isBackpressCloseEnable;
    }

    /** Comma-separated review texts offered on the sheet. */
    public String getUser_review_list() {
        return userReviewList;
    }
}
