/*
 * Marker interface that adds no members to pK.
 */
package unnamed;

public interface ObservableSource extends pK {
}
