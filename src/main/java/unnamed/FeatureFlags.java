/*
 * Immutable set of three boolean flags copied from an OffloadCapabilitiesBuilder, with value
 * equality and a hash that packs the flags into bits.
 */
package unnamed;

public final class FeatureFlags {

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    /**
     * Holds the flags produced by a builder with nothing set on it.
     */
    public static final FeatureFlags DEFAULT = new OffloadCapabilitiesBuilder().build();

    public FeatureFlags(OffloadCapabilitiesBuilder builder) {
        // firstFlag comes from formatSupported, secondFlag from secondaryOffloadAttribute and
        // thirdFlag from tertiaryOffloadAttribute.
        this.firstFlag = builder.formatSupported;
        this.secondFlag = builder.secondaryOffloadAttribute;
        this.thirdFlag = builder.tertiaryOffloadAttribute;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other != null) {
            Class otherClass = other.getClass();
            // Requires the exact class rather than instanceof, then compares all three flags.
            if (FeatureFlags.class == otherClass) {
                FeatureFlags flags = (FeatureFlags)other;
                return this.firstFlag != flags.firstFlag || this.secondFlag != flags.secondFlag || this.thirdFlag != flags.thirdFlag ? false : true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        boolean first = this.firstFlag;
        int secondBit = 0;
        byte zero = 0;
        int firstBit;
        if (first) {
            firstBit = 1;
        } else {
            firstBit = 0;
        }

        boolean second = this.secondFlag;
        if (second) {
            secondBit = 1;
        }

        boolean third = this.thirdFlag;
        byte thirdBit = zero;
        if (third) {
            thirdBit = 1;
        }

        // Packs the flags into a number from 0 to 7 with firstFlag as bit 2; e.g. true, false,
        // true gives 4 + 0 + 1 = 5, so distinct flag sets never share a hash.
        return (firstBit << 2) + (secondBit << 1) + thirdBit;
    }
}
