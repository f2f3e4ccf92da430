package unnamed;

/**
 * The credential option that asks for the restore credential kept for the app (only the manifest
 * provider can answer it).
 */
public class RestoreOption {

    /** The request the restore credential is sought with (JSON). */
    public final String requestJson;

    public RestoreOption(String requestJson) {
        this.requestJson = requestJson;
    }
}
