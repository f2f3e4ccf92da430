/*
 * Gson-mapped error reply carrying a numeric code, a message, cause text and a nested data object
 * whose result key holds a list of strings, with plain getters and setters for each field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ErrorResponse implements Serializable {
    /**
     * Integer rather than int, so a reply without a code leaves null here instead of 0.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private ResultData data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cause")
    @Expose
    private String cause;

    public String getCause() {
        return cause;
    }

    public Integer getCode() {
        return code;
    }

    public ResultData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(ResultData resultData) {
        this.data = resultData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ErrorResponse.
     */
    public class ResultData {
        @SerializedName("result")
        @Expose

        private ArrayList<String> result;

        public final ArrayList getResult() {
            return this.result;
        }
    }
}
