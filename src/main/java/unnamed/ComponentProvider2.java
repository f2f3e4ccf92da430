/*
 * A Provider that defers a ComponentRuntime lookup for one ComponentRegistrar until get is called,
 * choosing the lookup by the kind code fixed at construction.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentProvider2 implements Provider{

    public final int kind;

    public final ComponentRegistrar registrar;

    public ComponentProvider2(ComponentRegistrar registrar, int kind) {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ComponentRuntime.c(this.registrar);

            // Every kind other than 0, not just 1, falls through to ComponentRuntime.Builder.a.
            default:
                return ComponentRuntime.Builder.a(this.registrar);
        }
    }
}
