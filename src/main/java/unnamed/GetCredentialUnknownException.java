/*
 * Exception for the unknown credential-retrieval failure type; each constructor hands the fixed
 * type string and an optional message to GetCredentialException.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetCredentialUnknownException extends GetCredentialException {
    public static final String TYPE_GET_CREDENTIAL_UNKNOWN_EXCEPTION = "android.credentials.GetCredentialException.TYPE_UNKNOWN";
    public static final Companion Companion = new Companion();

    public GetCredentialUnknownException() {
        this(null, 1, null);
    }

    public GetCredentialUnknownException(CharSequence charSequence) {
        super(TYPE_GET_CREDENTIAL_UNKNOWN_EXCEPTION, charSequence);
    }

    /**
     * Default-argument bridge: when bit 0 of i is set the message is ignored and null is used, so
     * i = 1 gives a null message.
     */
    public GetCredentialUnknownException(CharSequence charSequence, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : charSequence);
    }
}
