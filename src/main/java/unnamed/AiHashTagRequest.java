/*
 * Serializable request body that carries a message and the number of suggestions wanted. Gson
 * names the fields "message" and "num_of_suggestions", and @Expose keeps both when Gson is built
 * with excludeFieldsWithoutExposeAnnotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AiHashTagRequest implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("num_of_suggestions")
    private Integer numberOfSuggestion;

    public String getMessage() {
        return message;
    }

    public Integer getNumberOfSuggestion() {
        return numberOfSuggestion;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNumberOfSuggestion(Integer numberOfSuggestion) {
        this.numberOfSuggestion = numberOfSuggestion;
    }

    @Override  // java.lang.Object
    public String toString() {
        // Prints, for example, GetAIHashTagGeneratorRequest{message='hi', numberOfSuggestion=5},
        // and a null field prints as null.
        StringBuilder stringBuilder = new StringBuilder("GetAIHashTagGeneratorRequest{message='");
        stringBuilder.append(this.message);
        stringBuilder.append("\', numberOfSuggestion=");
        stringBuilder.append(this.numberOfSuggestion);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
