package unnamed;

/**
 * Declares no members of its own; it only extends pK.
 */
public interface RequestCallback2 extends pK {

}
