/*
 * Callback with start and completion notifications and a status update carrying an int and a
 * string.
 */
package unnamed;

public interface StatusListener {
    void onCompleted();

    void onStarted();

    void onStatus(int color, String hex);
}
