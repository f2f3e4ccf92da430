/*
 * Immutable value holding one flag; equality and hashing depend on that flag alone.
 */
package unnamed;

public final class GetTopicsRequest {
    public final boolean shouldRecordObservation;

    public GetTopicsRequest(final boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetTopicsRequest)) {
            return false;
        }
        final GetTopicsRequest other = (GetTopicsRequest) o;
        other.getClass();
        return this.shouldRecordObservation == other.shouldRecordObservation;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false, so the hash is 1169069415 or
        // 1169069421.
        return ((Boolean) this.shouldRecordObservation).hashCode() + 1169068184;
    }

    @Override
    public final String toString() {
        // The SDK name is fixed text; only the flag varies.
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
