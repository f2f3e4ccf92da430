/*
 * Hands the config to LongHolder2 and builds one AppConfig2, discarding it, when the class loads.
 */
package unnamed;

public final class AppInitializer extends LongHolder2 {
    public AppInitializer(AppConfig2 config) {
        super(config);
    }

    static {
        new AppConfig2().build();
    }
}
