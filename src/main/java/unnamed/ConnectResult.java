/*
 * Immutable triple of a Plan, an optional following Plan and an optional Throwable, compared and
 * hashed over all three fields. The secondary constructor builds one with no next plan and can
 * drop the throwable depending on a flag bit.
 */
package unnamed;

public final class ConnectResult {

    public final Plan plan;
    public final Plan nextPlan;
    public final Throwable throwable;

    public ConnectResult(Plan plan, Plan nextPlan, Throwable throwable) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.throwable = throwable;
    }

    /**
     * Bit 4 of mask discards the throwable, so mask 4 or 6 yields a null throwable while mask 0 or
     * 3 keeps it; nextPlan is always null from this constructor.
     */
    public ConnectResult(Plan plan, Throwable throwable, int mask) {
        this(plan, null, (mask & 4) != 0 ? null : throwable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectResult)) {
            return false;
        }
        ConnectResult connectResult = (ConnectResult) obj;
        if (!Preconditions2.areEqual(this.plan, connectResult.plan)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.nextPlan, connectResult.nextPlan)) {
            return false;
        }
        if (Preconditions2.areEqual(this.throwable, connectResult.throwable)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // plan is dereferenced directly, so hashing needs a non-null plan, while a null nextPlan
        // or throwable counts as 0. The result is (plan*31 + next)*31 + throwable, mixing the same
        // three fields that equals compares.
        int hashCode = this.plan.hashCode() * 31;
        Plan nextPlan = this.nextPlan;

        int i = 0;
        int hashCode2;
        if (nextPlan == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = nextPlan.hashCode();
        }
        int i2 = (hashCode + hashCode2) * 31;
        Throwable th = this.throwable;
        if (th != null) {
            i = th.hashCode();
        }
        return i2 + i;
    }

    @Override
    public final String toString() {
        return "ConnectResult(plan=" + this.plan + ", nextPlan=" + this.nextPlan + ", throwable=" + this.throwable + ")";
    }
}
