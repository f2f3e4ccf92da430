/*
 * Abstract subtype of BaseAction that adds no members of its own.
 */
package unnamed;

public abstract class BaseFeature
extends BaseAction {
}
