/*
 * One-method check of a pattern cell list against a document cell list.
 */
package unnamed;

import java.util.ArrayList;

public interface ListMatcher
{
	public boolean matches(ArrayList patternCells, ArrayList documentCells);
}
