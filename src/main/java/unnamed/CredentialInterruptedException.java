/*
 * An exception for an interrupted credential request. Each instance passes one fixed type string
 * and an optional message to CredentialException.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CredentialInterruptedException extends CredentialException {

    public static final InterruptedExceptionCompanion Companion = new InterruptedExceptionCompanion();

    static public final String TYPE_GET_CREDENTIAL_INTERRUPTED_EXCEPTION = "android.credentials.GetCredentialException.TYPE_INTERRUPTED";
    public CredentialInterruptedException() {
        this(null, 1, null);
    }

    public CredentialInterruptedException(CharSequence charSequence) {
        super(TYPE_GET_CREDENTIAL_INTERRUPTED_EXCEPTION, charSequence);
    }

    /**
     * Bit 0 of i set means no message was given, so null is passed instead. The no-argument
     * constructor calls this with i = 1.
     */
    public CredentialInterruptedException(CharSequence charSequence, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : charSequence);
    }
}
