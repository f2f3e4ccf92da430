/*
 * Mutable holder for a serializable payload, two flags and two untyped objects.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder2 {
    public Serializable data;
    public boolean enabled;
    public boolean visible;
    public Object tag;
    public Object extra;
}
