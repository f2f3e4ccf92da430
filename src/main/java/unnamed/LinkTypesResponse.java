package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The list of hyperlink types (website, phone, e-mail, social profiles...) read from the
 * link_types.json asset.
 */
public class LinkTypesResponse implements Serializable {
    @SerializedName("hyper_link_types")
    @Expose
    private ArrayList<HyperLinkType> hyperLinkTypes;

    public ArrayList<HyperLinkType> getHyperLinkTypes() {
        return hyperLinkTypes;
    }
}
