/*
 * Abstract feature flag that adds each new instance to a static registry. It reports itself
 * enabled when its name appears in TypeSetHolder.supportedTypes.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

abstract public class FeatureFlag implements FlagSource {
    public static final HashSet registry = new HashSet();
    public final String flagKey;
    public final String flagName;

    public FeatureFlag(String flagKey, String flagName) {
        this.flagKey = flagKey;
        this.flagName = flagName;
        registry.add(this);
    }

    public abstract boolean isActive();

    /**
     * For the name "foo", a listed "foo" enables the flag on any build. A listed "foo:dev" enables
     * it only when Build.TYPE is eng or userdebug.
     */
    public boolean isFlagEnabled() {
        HashSet supportedTypes = TypeSetHolder.supportedTypes;
        String name = this.flagName;
        if (supportedTypes.contains(name)) {
            return true;
        }
        // development builds also accept the ":dev" variant of the flag
        String buildType = Build.TYPE;
        return ("eng".equals(buildType) || "userdebug".equals(buildType)) && supportedTypes.contains(name.concat(":dev"));
    }
}
