/*
 * Maps one schedule response page from JSON through Gson, binding each field to the key in its
 * @SerializedName.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScheduleResponse {

    @Expose
    @SerializedName("total_record")
    private Integer totalRecord;

    @Expose
    @SerializedName("is_next_page")
    private Boolean isNextPage;

    @Expose
    @SerializedName("schedule_date")
    private String scheduleDate;

    /**
     * Stays null when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("schedule_theme_list")
    private ArrayList<ThemeItem> scheduleThemeList = null;

    @Expose
    @SerializedName("sample_cards")
    private ArrayList<TemplateModel> sampleCards = null;

    /**
     * Returns the boxed value, which is null if the key was absent; unboxing a null throws.
     */
    public final Boolean getIsNextPage() {
        return isNextPage;
    }

    public final String getScheduleDate() {
        return scheduleDate;
    }

    /**
     * Returns a raw ArrayList, so callers cast its elements themselves.
     */
    public final ArrayList getScheduleThemeList() {
        return scheduleThemeList;
    }

    public final ArrayList getSampleCards() {
        return sampleCards;
    }
}
