/*
 * A Gson model for a font response: the JSON field "data", included by Expose-aware Gson, maps to
 * a FontDataResponse, and the other fields come from BaseResponse.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FontResponse extends BaseResponse implements Serializable
{

    @SerializedName("data")
    @Expose
    private FontDataResponse data;

	public FontDataResponse getData() {
		return data;
	}

	public void setData(FontDataResponse data) {
		this.data = data;
	}

}
