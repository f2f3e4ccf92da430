/*
 * Enumerates three transition states, NONE, ADDING and REMOVING, with no fields or methods.
 */
package unnamed;

public enum TransitionState {
   NONE,
   ADDING,
   REMOVING;
}
