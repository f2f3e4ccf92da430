package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The word list of the asset en_words.json that feeds the search box's autocomplete. */
public final class EnglishWordsResponse {
    @SerializedName("en_words")
    private ArrayList<String> enWords;

    public ArrayList<String> getEnWords() {
        return enWords;
    }
}
