/*
 * Joins FusionRequester and AiCallback into a single interface and adds no members of its own.
 */
package unnamed;

public interface AiToolCallbacks extends FusionRequester, AiCallback {
}
