/*
 * Declares a DeclarationContainer that also exposes a Java Class through getType.
 */
package unnamed;

public interface ClassHolder extends DeclarationContainer {
   Class getType();
}
