/*
 * Holds a SavedProject together with its owning ChannelCollection, its index there and an int
 * type, all in final fields set once.
 */
package unnamed;

public final class ChannelSlot {
    public final int type;
    public final ChannelCollection owner;
    public final int index;

    public final SavedProject data;

    public ChannelSlot(ChannelCollection owner, int index, SavedProject data, int type) {
        this.type = type;
        this.owner = owner;
        this.index = index;
        this.data = data;
    }

    private void clear() {
    }
}
