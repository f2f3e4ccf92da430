/*
 * A final subclass that hands a class to ConstructorRefBase; its constructor may throw
 * NoSuchMethodException.
 */
package unnamed;

public final class ReflectiveConstructorRef extends ConstructorRefBase {
    public ReflectiveConstructorRef(Class reflectiveType) throws NoSuchMethodException {
        super(reflectiveType);
    }
}
