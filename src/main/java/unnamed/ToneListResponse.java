package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The writing tones offered by the AI caption tool, read from ai_tools_user_tones.json.
 */
public class ToneListResponse implements Serializable {
    @SerializedName("tones_list")
    @Expose
    private ArrayList<UserTone> tonesList;

    public ArrayList<UserTone> getTonesList() {
        return tonesList;
    }

    /** One tone: its id and the name shown and sent with the request. */
    public static class UserTone implements Serializable {
        @SerializedName("tone_id")
        @Expose
        private Integer toneId;

        @SerializedName("tone_name")
        @Expose
        private String toneName;

        public Integer getToneId() {
            return toneId;
        }

        public String getToneName() {
            return toneName;
        }
    }
}
