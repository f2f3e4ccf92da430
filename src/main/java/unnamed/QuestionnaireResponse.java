/*
 * Gson fills code and message from the server's JSON reply; either stays null when its key is
 * absent, and other classes read them only through the getters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The server's acknowledgement of a questionnaire or analytics submission.
 */
public class QuestionnaireResponse implements Serializable {
    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
