/*
 * Exposes one of two static ProcessDataManagerImpl calls as a Kotlin Function0: invoke runs b when
 * api is 0 and a for any other value, each on the stored manager.
 */
package unnamed;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import kotlin.jvm.functions.Function0;

public final class ProcessDataSupplier implements Function0 {
    public final int api;
    public final ProcessDataManagerImpl this_;

    public ProcessDataSupplier(ProcessDataManagerImpl processDataManagerImpl, int i) {
        this.api = i;
        this.this_ = processDataManagerImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.api) {
            case 0:
                return ProcessDataManagerImpl.b(this.this_);
            default:
                return ProcessDataManagerImpl.a(this.this_);
        }
    }
}
