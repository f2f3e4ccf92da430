package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Remote settings of a prompt dialog; is_show_close_icon 1 shows its close button.
 */
public class DialogConfig implements Serializable {
    @Expose
    @SerializedName("is_show_close_icon")
    private Integer isShowCloseIcon;

    public Integer getIsShowCloseIcon() {
        return isShowCloseIcon;
    }
}
