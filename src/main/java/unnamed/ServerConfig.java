package unnamed;

/**
 * The one setting that holds the app's server address. Every server URL the app uses is built on
 * {@link #baseUrl()}. It is read from the system property {@code socialcardmaker.server} (the start
 * command and the tests point it at the local server in stubs/server) and defaults to this machine.
 */
public final class ServerConfig {
    public static final String PROPERTY = "socialcardmaker.server";

    private ServerConfig() {
    }

    public static String baseUrl() {
        String url = System.getProperty(PROPERTY, "http://127.0.0.1:8080");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
