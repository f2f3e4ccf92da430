package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Remote settings of the hope-testimonial dialog (remote config key get_hope_testimonial_config):
 * the dialog texts of ExitDialogConfig plus is_backpress_close_enable (0 keeps the dialog open on Back).
 */
public class TestimonialConfig extends ExitDialogConfig {
    @Expose
    @SerializedName("is_backpress_close_enable")
    private Integer isBackPressCloseEnable;

    public Integer getIsBackPressCloseEnable() {
        return isBackPressCloseEnable;
    }
}
