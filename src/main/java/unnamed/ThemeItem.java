package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One theme of the posting calendar: a day (date string as the server sends it), its title and\n * description.
 */
public class ThemeItem implements Serializable {
    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("description")
    @Expose
    public String description;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
