/*
 * Value object identifying a work spec together with a generation number. Two ids are equal only
 * when both the id string and the generation match. hashCode mixes the same two fields, so equal
 * ids always hash alike.
 */
package unnamed;

public final class WorkGenerationalId {

    public final String workSpecId;

    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        // A null id is rejected here, which lets hashCode call workSpecId.hashCode() without a
        // null check.
        Preconditions2.checkNotNull(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId workGenerationalId = (WorkGenerationalId) obj;
        return Preconditions2.areEqual(this.workSpecId, workGenerationalId.workSpecId) && this.generation == workGenerationalId.generation;
    }

    @Override
    public final int hashCode() {
        // The string hash is multiplied by 31 before the generation is added, so ids that differ
        // only in generation still get different hashes.
        return (this.workSpecId.hashCode() * 31) + Integer.hashCode(this.generation);
    }

    @Override
    public final String toString() {
        // The text reads "WorkGenerationalId(workSpecId=<id>, generation=", and appendAndBuild
        // adds the number and the closing parenthesis.
        StringBuilder sb = new StringBuilder("WorkGenerationalId(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        return StringUtils.appendAndBuild(sb, this.generation, ')');
    }
}
