/*
 * Collects offload flags and builds FeatureFlags. build throws when either secondary attribute is
 * true but formatSupported is false, and hasOffloadSupport is true only when the format is
 * supported and at least one of the other two flags is set.
 */
package unnamed;

public final class OffloadCapabilitiesBuilder {
    public boolean formatSupported;
    public boolean secondaryOffloadAttribute;
    public boolean tertiaryOffloadAttribute;

    public final FeatureFlags build() {
        if (!this.formatSupported && (this.secondaryOffloadAttribute || this.tertiaryOffloadAttribute)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new FeatureFlags(this);
    }

    public final boolean hasOffloadSupport() {
        return (this.tertiaryOffloadAttribute || this.secondaryOffloadAttribute) && this.formatSupported;
    }
}
