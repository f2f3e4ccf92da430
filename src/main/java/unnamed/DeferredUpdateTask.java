/*
 * Runs a deferred update against a FontDownloadFragment, with the kind chosen at construction
 * selecting the work. Kind 0 compares the session's current font list JSON with the fragment's
 * cached copy and refreshes the list when they differ. Any other kind checks the search text and
 * the empty view, then returns without further action.
 */
package unnamed;

public final class DeferredUpdateTask implements Runnable {
    public final FontDownloadFragment owner;
    public final int kind;

    public DeferredUpdateTask(FontDownloadFragment fontDownloadFragment, int kind) {
        this.kind = kind;
        this.owner = fontDownloadFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FontDownloadFragment fontDownloadFragment = this.owner;
                // Nothing is compared while the fragment is still on its first load.
                if (fontDownloadFragment.firstLoad) {
                    return;
                }
                String fontListJson = ObFontSessionManager.getSecondaryInstance().getFontListJson();
                if (fontListJson == null || fontListJson.isEmpty()) {
                    return;
                }
                String cachedJson = fontDownloadFragment.cachedString;
                // A null cache is left unchanged, so a refresh needs a cached copy that differs,
                // e.g. cached "[a]" against new "[a,b]".
                if (cachedJson != null && !cachedJson.equals(fontListJson)) {
                    fontDownloadFragment.cachedString = fontListJson;
                    fontDownloadFragment.refreshList();
                    return;
                }
                return;
            default:
                FontDownloadFragment fontDownloadFragment2 = this.owner;
                String textSearched = fontDownloadFragment2.textSearched;
                if (textSearched == null || textSearched.isEmpty() || fontDownloadFragment2.emptyView == null) {
                    return;
                }
                fontDownloadFragment2.getClass();
                return;
        }
    }
}
