/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package unnamed;

public final class ConfigException2 extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public ConfigException2() {
    }

    public ConfigException2(String s) {
        super(s);
    }
}
