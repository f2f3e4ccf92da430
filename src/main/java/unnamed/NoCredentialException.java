/*
 * Credential exception that always carries the framework's no-credential type string. The
 * no-argument constructor goes through the default-arguments form, whose mask bit 1 replaces the
 * message with null, so that exception has no message.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoCredentialException extends CredentialException {
    public static final String TYPE_FRAMEWORK_TYPE_NO_CREDENTIAL = "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL";
    public static final NoCredentialExceptionCompanion Companion = new NoCredentialExceptionCompanion();

    public NoCredentialException() {
        this(null, 1, null);
    }

    public NoCredentialException(CharSequence charSequence) {
        super(TYPE_FRAMEWORK_TYPE_NO_CREDENTIAL, charSequence);
    }

    public NoCredentialException(CharSequence charSequence, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : charSequence);
    }
}
