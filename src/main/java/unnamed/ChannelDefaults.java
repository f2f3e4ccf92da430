/*
 * Holds a singleton and defaultBuffer, read once at class load from the
 * kotlinx.coroutines.channels.defaultBuffer system property through SystemProps.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int defaultBuffer = (int) SystemProps.getSystemProp(64, 1, 2147483646, "kotlinx.coroutines.channels.defaultBuffer");
}
