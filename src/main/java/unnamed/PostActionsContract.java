/*
 * Combines Listener2 and Callbacks into one type that adds no members of its own.
 */
package unnamed;

public interface PostActionsContract extends Listener2, Callbacks {

}
