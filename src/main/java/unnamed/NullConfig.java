/*
 * Shared singleton BaseConfig that adds no fields or overrides of its own.
 */
package unnamed;

public final class NullConfig extends BaseConfig {
    public static final NullConfig INSTANCE = new NullConfig();
}
