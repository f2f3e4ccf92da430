package unnamed;

/**
 * The user cancelled the credential request; the error type is the framework's user-cancelled type.
 */
public final class GetCredentialCancellationException extends CredentialException {

    public static final String TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION = "android.credentials.GetCredentialException.TYPE_USER_CANCELED";

    public GetCredentialCancellationException() {
        this(null);
    }

    public GetCredentialCancellationException(CharSequence errorMessage) {
        super(TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION, errorMessage);
    }
}
