package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * The platform's credential manager (Android 14 and later) as a credential provider.
 */
public class PlatformCredentialService implements CredentialService {

    private final Context context;

    public PlatformCredentialService(Context context) {
        this.context = context;
    }

    /** Available when the system runs a credential manager service. */
    @Override
    public boolean isAvailableOnDevice() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && context != null && context.getSystemService(Context.CREDENTIAL_SERVICE) != null;
    }
}
