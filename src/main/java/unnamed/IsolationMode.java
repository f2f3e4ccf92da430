/*
 * Two isolation modes: auto, then isolate.
 */
package unnamed;

public enum IsolationMode {
   auto,
   isolate;
}
