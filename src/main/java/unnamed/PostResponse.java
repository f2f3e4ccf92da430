/*
 * Gson model for a reply with a code, a message, a cause and a ScheduleResponse payload. Only the
 * payload has a getter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostResponse {
    @SerializedName("data")
    @Expose
    private ScheduleResponse data;

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("cause")
    @Expose
    private String cause;

    public final ScheduleResponse getData() {
        return data;
    }

    @Override
    public final String toString() {
        // Labelled PostResByIndustry, and it quotes every value, null ones included.
        return "PostResByIndustry{" +
                "code = '" + code + '\'' +
                ",data = '" + data + '\'' +
                ",cause = '" + cause + '\'' +
                ",message = '" + message + '\'' +
                "}";
    }
}
