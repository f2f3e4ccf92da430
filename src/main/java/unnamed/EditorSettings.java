package unnamed;

/**
 * Per-page settings holder of the card editor; the editor makes one for each page and nothing reads
 * members of it yet.
 */
public final class EditorSettings {
    public EditorSettings() {
    }
}
