/*
 * Exception for an interrupted credential-clear operation, always tagged with the fixed type
 * string below; its message is optional and may be null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClearCredentialInterruptedException extends ClearCredentialException {
    public static final ClearCredentialInterruptedExceptionCompanion Companion = new ClearCredentialInterruptedExceptionCompanion();
    public static final String TYPE_CLEAR_CREDENTIAL_INTERRUPTED_EXCEPTION = "androidx.credentials.TYPE_CLEAR_CREDENTIAL_INTERRUPTED_EXCEPTION";

    public ClearCredentialInterruptedException() {
        this(null, 1, null);
    }

    public ClearCredentialInterruptedException(CharSequence message) {
        super(TYPE_CLEAR_CREDENTIAL_INTERRUPTED_EXCEPTION, message);
    }

    /**
     * Kotlin default-argument form: when bit 0 of i is set the message becomes null, so the
     * no-argument constructor, passing 1, yields a null message.
     */
    public ClearCredentialInterruptedException(CharSequence message, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : message);
    }
}
