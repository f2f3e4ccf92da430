/*
 * A PrivilegedAction that reads one property by key: kind 0 reads a java.security Security
 * property, and any other kind reads a system property.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.security.Security;

public final class PropertyReader implements PrivilegedAction {
    public final int kind;
    public final String key;

    public PropertyReader(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0:
                return Security.getProperty(key);
            default:
                return System.getProperty(key);
        }
    }
}
