/*
 * Callback that takes a ContentInfoCompat and returns a ContentInfoCompat.
 */
package unnamed;

public interface OnReceiveContentListener {
    ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfoCompat);
}
