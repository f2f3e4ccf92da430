/*
 * Receives the clicked item's position and the item itself.
 */
package unnamed;

public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
