package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the font family download call: {"code":200,"message":..,"data":{family with its
 * font_list}}.
 */
public class DownloadResponse extends BaseResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private FontFamily2 data;

    public FontFamily2 getData() {
        return data;
    }
}
