/*
 * Contract for a loading source with position, duration, seeking and snapshot support.
 */
package unnamed;

public interface LoadingState {
    boolean isSupported(ValueSnapshot snapshot);

    boolean isLoading();

    long getPosition();

    long getDuration();

    void seekTo(long position);
}
