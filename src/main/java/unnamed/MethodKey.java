/*
 * Key for a reflected method paired with an int code. Two keys match when the code and the method
 * name agree, whatever the parameter types or declaring class.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int code;

    public final Method method;

    public MethodKey(Method method, int code) {
        this.code = code;
        this.method = method;
        // Made accessible once at construction so that later reflective calls can reach non-public
        // methods.
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey key = (MethodKey) obj;
        if (this.code != key.code || !this.method.getName().equals(key.method.getName())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.code * 31) + this.method.getName().hashCode();
    }
}
