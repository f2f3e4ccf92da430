/*
 * Gson-mapped response that adds one exposed "data" field to BaseResponse; its Payload type
 * declares no fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PinterestResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private Payload data;

    public Payload getData() {
        return this.data;
    }

    public void setData(Payload payload) {
        this.data = payload;
    }

    /**
     * Non-static inner class, so each Payload holds a reference to an enclosing response.
     */
    public class Payload implements Serializable {
        public Payload() {
        }
    }
}
