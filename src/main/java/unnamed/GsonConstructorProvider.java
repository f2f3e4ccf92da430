/*
 * Pairs a type name with a numeric kind so one object serves both as a Gson object constructor and
 * as a feature-check callback. construct picks a static factory by kind and passes it the type
 * name, while onCompleted forwards the name with the enabled result.
 */
package unnamed;

import com.facebook.FacebookException;
import com.facebook.internal.FeatureManager;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public final class GsonConstructorProvider implements ObjectConstructor, FeatureManager.Callback {
    /**
     * Fixed at construction; only chooses the branch in construct.
     */
    public final int kind;
    public final String typeName;

    public GsonConstructorProvider(String typeName, int kind) {
        this.kind = kind;
        this.typeName = typeName;
    }

    @Override
    public Object construct() {
        // Kinds 0 to 4 each have their own factory; any other value, negative included, takes the
        // default branch, so kinds 5 and 9 behave the same.
        switch (this.kind) {
            case 0:
                return ConstructorConstructor.o(this.typeName);
            case 1:
                return ConstructorConstructor.n(this.typeName);
            case 2:
                return ConstructorConstructor.k(this.typeName);
            case 3:
                return ConstructorConstructor.q(this.typeName);
            case 4:
                return ConstructorConstructor.d(this.typeName);
            default:
                return ConstructorConstructor.u(this.typeName);
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        FacebookException.a(this.typeName, enabled);
    }
}
