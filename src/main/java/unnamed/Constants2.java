/*
 * Holds one shared AdapterCallback instance, built with the argument 12.
 */
package unnamed;

public interface Constants2 {
	AdapterCallback defaultConfig = new AdapterCallback(12);
}
