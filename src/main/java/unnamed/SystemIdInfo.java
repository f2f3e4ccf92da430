/*
 * Immutable value holding a work spec id, a generation and a system id, with equality over all
 * three, a matching hash and a readable string form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        // Rejects a null id in the constructor, so hashCode can call workSpecId.hashCode()
        // directly.
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo other = (SystemIdInfo) obj;
        if (!Intrinsics.areEqual(workSpecId, other.workSpecId) || generation != other.generation || systemId != other.systemId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For id hash h, generation g and system id s, this gives (h*31 + g)*31 + s, so equal
        // objects get equal hashes.
        return Integer.hashCode(systemId) + ((Integer.hashCode(generation) + (workSpecId.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SystemIdInfo(workSpecId=");
        sb.append(workSpecId);
        sb.append(", generation=");
        sb.append(generation);
        sb.append(", systemId=");
        return BillingUtils.appendAndBuild(sb, systemId, ')');
    }
}
