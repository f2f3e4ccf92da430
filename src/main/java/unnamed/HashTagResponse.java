package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of the AI hashtag generator: the generated hashtags, in order. Also passed between
 * screens as JSON (the "ai_tools_hashtags" extra).
 */
public class HashTagResponse implements Serializable {

    @SerializedName("hash_tags")
    @Expose
    private ArrayList<String> hashTags;

    public ArrayList<String> getHashTags() {
        return hashTags;
    }

    public void setHashTags(ArrayList<String> hashTags) {
        this.hashTags = hashTags;
    }
}
