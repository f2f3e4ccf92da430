package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of an error reply: {@code {"code":..,"message":..,"data":{"error_code":..,"error_type":..}}}.
 * For code 440 the error code is the id of the interactive session the client must go on with;
 * an error type of "user" marks an error about the user's own input.
 */
public class ErrorResponse2 implements Serializable {

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private ErrorData response;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ErrorData getResponse() {
        return response;
    }

    /** The "data" object of an error reply. */
    public static class ErrorData implements Serializable {

        @SerializedName("error_code")
        @Expose
        private Integer errorCode;

        @SerializedName("error_type")
        @Expose
        private String errorType;

        public Integer getErrorCode() {
            return errorCode;
        }

        public String getErrorType() {
            return errorType;
        }

        /** The error code (the name the JSON request reads it under). */
        public Integer getValue() {
            return errorCode;
        }

        /** For code 440: the id of the interactive session, carried as the error code. */
        public Integer getInteractiveSessionId() {
            return errorCode;
        }

        public String getType() {
            return errorType;
        }

        /** Seconds to wait before trying again (codes 440 and the "user" errors). */
        @SerializedName("retry_time")
        @Expose
        private Integer retryTime;

        public Integer getRetryTime() {
            return retryTime;
        }
    }
}
