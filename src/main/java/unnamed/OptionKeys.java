/*
 * Lottie key selector; selectName returns 0, 1 or 2 in this order.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class OptionKeys
{
    public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "hd", "it");
};
