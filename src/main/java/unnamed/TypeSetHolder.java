/*
 * Caches, at class load, the provider factory's supported types as a set.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class TypeSetHolder {
    public static final HashSet supportedTypes = new HashSet(Arrays.asList(WebViewProviderLoader.PROVIDER_FACTORY.getSupportedTypes()));

}
