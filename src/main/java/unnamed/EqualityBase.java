/*
 * Equality needs the other object to be an EqualityBase, then defers to ValueObject.
 */
package unnamed;

public class EqualityBase extends ValueObject
{
	@Override
	public final boolean equals(Object object)
	{
		return object instanceof EqualityBase && super.equals(object);
	}
}
