/*
 * Wraps a ResultListener in a no-argument function that, when invoked, reports an
 * UnsupportedDeviceException through onError2 and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoCredentialManagerCallback extends LambdaBase implements Function0 {

    final ResultListener callback;

    public NoCredentialManagerCallback(ResultListener callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        this.reportUnsupported();
        return Unit.INSTANCE;
    }

    /**
     * Can be called directly; invoke only delegates here.
     */
    public final void reportUnsupported() {
        UnsupportedDeviceException error =
                new UnsupportedDeviceException("Your device doesn't support credential manager");
        this.callback.onError2(error);
    }

}
