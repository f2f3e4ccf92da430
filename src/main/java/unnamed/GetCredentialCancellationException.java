package unnamed;

/**
 * Cancellation error tagged with a fixed type string, which is passed to the superclass.
 */
public final class GetCredentialCancellationException extends CredentialException {

    public static final String TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION = "android.credentials.GetCredentialException.TYPE_USER_CANCELED";
    public static final CredentialCancellationCompanion Companion = new CredentialCancellationCompanion();

    /**
     * Bit 0 is set, so the message is null.
     */
    public GetCredentialCancellationException() {
        this(null, 1, null);
    }

    public GetCredentialCancellationException(CharSequence errorMessage) {
        super("android.credentials.GetCredentialException.TYPE_USER_CANCELED", errorMessage);
    }

    // Bit 0 of defaults selects a null message.
    public GetCredentialCancellationException(CharSequence errorMessage, int defaults, ConstructorMarker marker) {
        this((defaults & 1) != 0 ? null : errorMessage);
    }
}
