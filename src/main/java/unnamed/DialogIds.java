/*
 * Holds one int id, set in a static block, so it is not inlined into callers.
 */
package unnamed;

public abstract class DialogIds {
	
	public static final int obrateus_dialog_threshold_title_list;
	
	static {
		obrateus_dialog_threshold_title_list = 2130903059;
	}
}
