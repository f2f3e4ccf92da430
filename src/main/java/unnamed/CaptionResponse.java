/*
 * Gson response type that adds, to whatever BaseResponse declares, a CaptionList bound from the
 * JSON "data" object, exposed through a plain getter and setter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CaptionResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    public CaptionList getAICaptionGeneratorResponse;

    public CaptionList getGetAICaptionGeneratorResponse() {
        return getAICaptionGeneratorResponse;
    }

    public void setGetAICaptionGeneratorResponse(CaptionList getAICaptionGeneratorResponse) {
        this.getAICaptionGeneratorResponse = getAICaptionGeneratorResponse;
    }
}
