/*
 * An exception that always carries the fixed credential error type string above and an optional
 * message; every constructor ends in the superclass constructor with that type.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClearCredentialProviderConfigurationException extends ClearCredentialException {
    public static final String TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION = "androidx.credentials.TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION";
    public static final ExceptionCompanion Companion = new ExceptionCompanion();

    public ClearCredentialProviderConfigurationException() {
        this(null, 1, null);
    }

    public ClearCredentialProviderConfigurationException(CharSequence charSequence) {
        super(TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION, charSequence);
    }

    /**
     * Kotlin default-argument bridge: when bit 0 of i is set, the message is replaced with null,
     * which is how the no-argument constructor builds one.
     */
    public ClearCredentialProviderConfigurationException(CharSequence charSequence, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : charSequence);
    }
}
