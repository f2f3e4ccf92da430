package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The text shadow presets read from text_shadow_theme/text_shadow_theme.json; each preset is a
 * sample text design.
 */
public class TextShadowThemeList implements Serializable {
    @SerializedName("shadow_themes")
    @Expose
    private ArrayList<SavedProject> shadowThemes;

    public ArrayList<SavedProject> getShadowThemes() {
        return shadowThemes;
    }
}
