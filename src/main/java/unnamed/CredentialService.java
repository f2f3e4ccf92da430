package unnamed;

/**
 * A provider of credentials (sign-in): the platform's credential manager or one declared in the
 * app's manifest.
 */
public interface CredentialService {

    /** Whether this provider can be used on this device. */
    boolean isAvailableOnDevice();
}
