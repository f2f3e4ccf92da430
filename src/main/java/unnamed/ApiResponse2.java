/*
 * Gson-mapped response envelope whose four fields are each bound to the JSON key of the same name
 * and marked @Expose, so Gson reads and writes them even when it is set to skip fields without
 * that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse2 implements Serializable {

    /**
     * Every field is a boxed or reference type, so a key missing from the JSON leaves its field
     * null; check code for null before unboxing it to int.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private ApiResponseData data;

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cause")
    @Expose
    private String cause;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public ApiResponseData getData() {
        return data;
    }

    public void setData(ApiResponseData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

}
