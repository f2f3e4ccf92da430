/*
 * Lottie JSON reader options for the keys nm, ind, ks, hd.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

 public abstract class ColumnKeys {
   public static final JsonReader.Options keys = JsonReader.Options.of("nm","ind","ks","hd");
}
