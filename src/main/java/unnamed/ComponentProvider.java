/*
 * Supplies a Firebase component lazily, chosen by kind: 0 passes the stored String to
 * ComponentDiscovery, and any other kind passes the stored FirebaseApp to FirebaseInstallations.
 * Nothing is built until get is called.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class ComponentProvider implements Provider {
    public final int kind;

    public final Object source;

    public ComponentProvider(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ComponentDiscovery.a((String) this.source);
            default:
                return FirebaseInstallations.e((FirebaseApp) this.source);
        }
    }
}
