/*
 * Prebuilt JsonReader option sets let a parser match six property names, or the single "shapes"
 * key, by index instead of by string comparison.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class RulerKeys {
  public static final JsonReader.Options propertyNames = JsonReader.Options.of(
    "ch", "size", "w", "style", "fFamily", "data");
  
  public static final JsonReader.Options shapesPropertyName = JsonReader.Options.of(
    "shapes");
}
