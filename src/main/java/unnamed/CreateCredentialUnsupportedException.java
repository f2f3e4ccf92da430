/*
 * A CreateCredentialException that carries the fixed unsupported-exception type string and an
 * optional message, with a Kotlin-style defaults constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreateCredentialUnsupportedException extends CreateCredentialException {
    public static final String TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION = "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION";
    public static final CreateCredentialUnsupportedCompanion Companion = new CreateCredentialUnsupportedCompanion();

    public CreateCredentialUnsupportedException() {
        // Passes mask 1, which tells the defaults constructor to replace the message with null.
        this(null, 1, null);
    }

    public CreateCredentialUnsupportedException(CharSequence errorMessage) {
        super("androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION", errorMessage);
    }

    public CreateCredentialUnsupportedException(CharSequence errorMessage, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask marks errorMessage as omitted; the other bits and the marker are ignored.
        if ((mask & 1) != 0) {
            errorMessage = null;
        }

        this(errorMessage);
    }
}
