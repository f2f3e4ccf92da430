package unnamed;

public final class wN
extends Lo {
    /**
     * Set by setAnchorValue and cleared in b only when anchor.c is also true.
     */
    public boolean dirty = false;
    /**
     * guideBegin, guideEnd and guidePercent use -1 as unset; b checks them in that order, so when
     * several are set only the first counts.
     */
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    public mo anchor = this.J;
    public int orientation = 0;

    /**
     * Points R and every Q slot at the same anchor, so any side lookup through either collection
     * returns it.
     */
    public wN() {
        this.R.clear();
        this.R.add(this.anchor);
        mo[] anchors = this.Q;
        int count = anchors.length;
        int index = 0;
        while (index < count) {
            anchors[index] = this.anchor;
            ++index;
        }
    }

    @Override
    public final void Q(rW linearSystem, boolean bl) {
        if (this.U == null) {
            return;
        }
        // With orientation 1 this value goes to Z and L gets U.k(); otherwise it goes to a0 and O
        // gets U.q(), and the other field and setter receive 0.
        int position = linearSystem.n(this.anchor);
        if (this.orientation == 1) {
            this.Z = position;
            this.a0 = 0;
            this.L(this.U.k());
            this.O(0);
            return;
        } else {
            this.Z = 0;
            this.a0 = position;
            this.O(this.U.q());
            this.L(0);
            return;
        }
    }

    /**
     * Sets dirty so that the next b call uses this value instead of the begin, end or percent
     * settings.
     */
    public final void setAnchorValue(int value) {
        this.anchor.l(value);
        this.dirty = true;
    }

    public final void setOrientation(int orientation) {
        // An unchanged orientation returns early and leaves R, Q and anchor as they are.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        this.R.clear();
        mo selectedAnchor = this.orientation == 1 ? this.I : this.J;
        this.anchor = selectedAnchor;
        this.R.add(this.anchor);
        mo[] anchors = this.Q;
        int count = anchors.length;
        int index = 0;
        while (index < count) {
            anchors[index] = this.anchor;
            ++index;
        }
    }

    @Override
    public final boolean A() {
        return this.dirty;
    }

    @Override
    public final boolean B() {
        return this.dirty;
    }

    @Override
    public final void b(rW linearSystem, boolean bl) {
        // The cast happens before the null check; a null U passes it and returns, but a U that is
        // not an Mo throws ClassCastException.
        Mo parent = (Mo) this.U;
        if (parent == null) {
            return;
        }
        mo begin = parent.i(ConstraintSide.LEFT);
        mo end = parent.i(ConstraintSide.RIGHT);
        Lo layer = this.U;
        boolean wrapContent = layer != null && layer.T[0] == Ko.WRAP_CONTENT;
        // Orientation 1 keeps LEFT and RIGHT with T[0]; orientation 0 swaps to TOP and BOTTOM with
        // T[1].
        if (this.orientation == 0) {
            begin = parent.i(ConstraintSide.TOP);
            end = parent.i(ConstraintSide.BOTTOM);
            Lo layer2 = this.U;
            wrapContent = layer2 != null && layer2.T[1] == Ko.WRAP_CONTENT;
        }
        // In the dirty branch the anchor variable takes anchor.d(), and the same wrap-content
        // links as below are added before dirty is cleared.
        if (this.dirty && this.anchor.c) {
            xE0 anchorVariable = linearSystem.k(this.anchor);
            linearSystem.d(anchorVariable, this.anchor.d());
            if (this.guideBegin != -1) {
                if (wrapContent) {
                    linearSystem.f(linearSystem.k(end), anchorVariable, 0, 5);
                }
            } else if (this.guideEnd != -1 && wrapContent) {
                xE0 endVariable = linearSystem.k(end);
                linearSystem.f(anchorVariable, linearSystem.k(begin), 0, 5);
                linearSystem.f(endVariable, anchorVariable, 0, 5);
            }
            this.dirty = false;
            return;
        }
        if (this.guideBegin != -1) {
            xE0 anchorVariable = linearSystem.k(this.anchor);
            linearSystem.e(anchorVariable, linearSystem.k(begin), this.guideBegin, 8);
            if (wrapContent) {
                linearSystem.f(linearSystem.k(end), anchorVariable, 0, 5);
            }
            return;
        }
        if (this.guideEnd != -1) {
            xE0 anchorVariable = linearSystem.k(this.anchor);
            xE0 endVariable = linearSystem.k(end);
            // guideEnd is negated and measured from end, so a guideEnd of 24 passes -24 with
            // endVariable.
            linearSystem.e(anchorVariable, endVariable, -this.guideEnd, 8);
            if (wrapContent) {
                linearSystem.f(anchorVariable, linearSystem.k(begin), 0, 5);
                linearSystem.f(endVariable, anchorVariable, 0, 5);
            }
            return;
        }
        // Reached only when guideBegin and guideEnd are both -1; a percent of 0.25 builds a row of
        // -1 times the anchor plus 0.25 times end, and begin takes no part.
        if (this.guidePercent != -1.0f) {
            xE0 anchorVariable = linearSystem.k(this.anchor);
            xE0 endVariable = linearSystem.k(end);
            float percent = this.guidePercent;
            m7 row = linearSystem.l();
            row.d.g(anchorVariable, -1.0f);
            row.d.g(endVariable, percent);
            linearSystem.c(row);
        }
    }

    @Override
    public final boolean c() {
        // Always returns true, whatever the orientation or settings.
        return true;
    }

    @Override
    public final mo i(ConstraintSide side) {
        // Returns the anchor only for LEFT or RIGHT when orientation is 1, and for TOP or BOTTOM
        // when orientation is 0; every other side gives null.
        switch (side) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            default:
                break;
        }
        return null;
    }
}
