/*
 * Serializable Gson model holding the list found under the JSON key "channels_validation"; @Expose
 * includes the field when Gson serializes only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelValidationModel implements Serializable {
   
    @Expose
    @SerializedName("channels_validation")
    private ArrayList<ChannelValidation> channels_validation;
    
    public ArrayList<ChannelValidation> getChannels_validation() {
        return channels_validation;
    }
    
    public void setChannels_validation(ArrayList<ChannelValidation> channels_validation) {
        this.channels_validation = channels_validation;
    }
}
