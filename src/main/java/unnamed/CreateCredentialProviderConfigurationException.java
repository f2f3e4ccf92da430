/*
 * Defines a CredentialError subtype whose instances all carry one fixed type string plus an
 * optional message. The no-argument and mask constructors both funnel into the single-message
 * constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreateCredentialProviderConfigurationException extends CredentialError {
    public static final CreateCredentialProviderConfigurationExceptionCompanion Companion = new CreateCredentialProviderConfigurationExceptionCompanion();
    public static final String TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION = "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION";

    public CreateCredentialProviderConfigurationException(CharSequence errorMessage) {
        super("androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION", errorMessage);
    }

    /**
     * When bit 0 of defaultMask is set, the given message is ignored and null is used; for
     * example, mask 1 with message "x" yields a null message.
     */
    public CreateCredentialProviderConfigurationException(CharSequence errorMessage, int defaultMask, DefaultConstructorMarker marker) {
        this((defaultMask & 1) != 0 ? null : errorMessage);
    }

    /**
     * Passes mask 1, so the resulting message is null.
     */
    public CreateCredentialProviderConfigurationException() {
        this((CharSequence)null, 1, (DefaultConstructorMarker)null);
    }
}
