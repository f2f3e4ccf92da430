/*
 * Shared instance whose getValue returns SdkCompat.getExtensionVersion31() on each call.
 */
package unnamed;

public final class ValueHolder3 {
    public static final ValueHolder3 instance = new ValueHolder3();

    public final int getValue() {
        return SdkCompat.getExtensionVersion31();
    }
}
