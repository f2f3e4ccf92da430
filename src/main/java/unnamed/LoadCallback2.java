/*
 * Receives each loaded ColorPaletteItem with its index, then a finish notification.
 */
package unnamed;

public interface LoadCallback2 {
    void onItemLoaded(int i, ColorPaletteItem colorPaletteItem);

    void onLoadFinished();
}
