package unnamed;

/**
 * Callback interface supplying the {@link #onItemMoved(int, int)} and {@link #onItemRenamed(int, String)}
 * methods for moving and renaming of elements respectively.
 */
public interface ItemChangeListener {

	/**
	 * Called with the element's old and new index after a move.
	 */
	public abstract void onItemMoved(int fromPosition, int toPosition);

	public abstract void onItemRenamed(int position, String text);
}
