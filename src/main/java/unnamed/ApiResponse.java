package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * API envelope with a code, message, cause and paged data. Each field is null when its key is
 * missing. T is the type of the page's result items ({@link ApiResponse8}); Gson fills it only when
 * the request names a concrete type (a subclass fixing T), else items stay plain JSON maps.
 */
public class ApiResponse<T> {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cause")
    @Expose
    private String cause;
    @SerializedName("data")
    @Expose
    private ApiResponse8<T> data;


    public final Integer getCode() {
        return this.code;
    }

    public final ApiResponse8<T> getData() {
        return this.data;
    }
}
