package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Font JSON key names, passed in this order to JsonReader.Options.of.
 */
public abstract class FontJsonKeys {
    public static final JsonReader.Options KEYS;

    static {
        KEYS = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
    }
}
