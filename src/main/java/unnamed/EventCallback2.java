/*
 * Callback contract receiving a long time value plus an EventSink per event.
 */
package unnamed;

public interface EventCallback2 {
    void onEvent(long time, EventSink sink);
}
