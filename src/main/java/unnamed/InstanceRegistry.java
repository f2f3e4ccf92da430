/*
 * Each constructed instance adds itself to a static set, keeping every instance reachable for as
 * long as the class stays loaded.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceRegistry {
    public static final HashSet instances;
    
    static {
        instances = new HashSet();
    }
    
    public InstanceRegistry() {
        InstanceRegistry.instances.add(this);
    }
}
