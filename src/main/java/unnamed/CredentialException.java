package unnamed;

/**
 * A sign-in credential failure: the framework error type and the message that came with it.
 */
public class CredentialException extends Exception {
    public final String type;
    public final CharSequence errorMessage;

    public CredentialException(String type, CharSequence errorMessage) {
        super(errorMessage != null ? errorMessage.toString() : null);
        this.type = type;
        this.errorMessage = errorMessage;
    }

    public String getType() {
        return type;
    }

    public CharSequence getErrorMessage() {
        return errorMessage;
    }
}
