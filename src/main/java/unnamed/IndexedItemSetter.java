/*
 * Stores each item in target under the key that IndexHelper.toKey makes from its index, keeping
 * only value.getValue().
 */
package unnamed;

public final class IndexedItemSetter extends ItemSetterBase {
    public IndexedItemSetter() {
    }

    public IndexedItemSetter(InsetsSnapshot insets) {
        super(insets);
    }

    @Override
    public void setItem(int index, Insets2 value) {
        ListOps.put(target, IndexHelper.toKey(index), value.getValue());
    }
}
