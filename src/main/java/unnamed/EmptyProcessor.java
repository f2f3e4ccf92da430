/*
 * BaseProcessor subclass that adds nothing and takes all behavior from its parent.
 */
package unnamed;

public final class EmptyProcessor extends BaseProcessor {
    public EmptyProcessor() {
    }
}
