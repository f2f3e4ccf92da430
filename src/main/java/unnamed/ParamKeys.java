/*
 * Preset JSON key names for Lottie's reader: "ef" alone, and the "ty" and "v" pair.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ParamKeys {
    public static final JsonReader.Options effectKeys = JsonReader.Options.of("ef");

    public static final JsonReader.Options typeValueKeys = JsonReader.Options.of("ty", "v");
}
