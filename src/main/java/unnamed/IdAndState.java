/*
 * Pairs a string id with an ItemState. Two pairs are equal when their ids match under
 * Preconditions2.areEqual and their states are the same ItemState reference.
 */
package unnamed;

public final class IdAndState {
    public String id;
    public ItemState state;

    final public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState) other;
        String otherId = idAndState.id;
        if (!Preconditions2.areEqual(this.id, otherId)) {
            return false;
        }
        return this.state == idAndState.state;
    }

    public final int hashCode() {
        // The hash is the id hash times 31 plus the state hash, so equal pairs hash alike. For
        // example, an id hash of 2 and a state hash of 5 give 67.
        int hashCode = this.id.hashCode() * 31;
        ItemState itemState = this.state;
        return itemState.hashCode() + hashCode;
    }

    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ")";
    }
}
