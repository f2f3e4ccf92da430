/*
 * Immutable pairing of a Class with the FileProcessor that handles it.
 */
package unnamed;

public final class TypeHandlerPair {
	public final Class type;
	public final FileProcessor handler;

	public TypeHandlerPair(Class type, FileProcessor handler) {
		this.type = type;
		this.handler = handler;
	}
}
