/*
 * Holds a server reply read by Gson, each field filled only from its named JSON key; a missing key
 * leaves it null, and the getters return it unchanged. @Expose keeps each field readable by a Gson
 * set to handle only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The server's answer to the AI hashtag generator: a status code, a message and the generated
 * hashtags.
 */
public class AiHashTagGeneratorResponse implements Serializable {
    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The "data" payload lands here; getGetAIHashTagGeneratorResponse returns it.
     */
    @Expose
    @SerializedName("data")
    private HashTagResponse getAIHashTagGeneratorResponse;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HashTagResponse getGetAIHashTagGeneratorResponse() {
        return getAIHashTagGeneratorResponse;
    }

    @Override
    public String toString() {
        // Concatenation prints "null" for missing parts and uses HashTagResponse's own toString
        // for data.
        return "AiHashTagGeneratorResponse{code=" + code + ", message='" + message + "', data=" + getAIHashTagGeneratorResponse + "}";
    }
}
