/*
 * Declares one method that returns a CreationExtras for callers that need defaults.
 */
package unnamed;

public interface DefaultCreationExtrasOwner {
    CreationExtras getDefaultViewModelCreationExtras();
}
