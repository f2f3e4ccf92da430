/*
 * Abstract subclass of OrdinalBase that only passes its int value up to the parent constructor.
 */
package unnamed;

public abstract class AbstractOrdinalBase extends OrdinalBase {
    public AbstractOrdinalBase(int value) {
        super(value);
    }
}
