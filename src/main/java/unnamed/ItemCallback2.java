/*
 * Receives the position and tab item a user chose from a list.
 */
package unnamed;

public interface ItemCallback2 {
	void onItemChosen(int position, TabItem item);
}
