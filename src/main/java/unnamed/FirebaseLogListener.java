package unnamed;

/**
 * What the font picker's host hands in to hear about its analytics events. The font search screen
 * only keeps and returns the listener; it calls no method on it.
 */
public interface FirebaseLogListener {
}
