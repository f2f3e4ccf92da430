/*
 * Models one side of a layout element as a link point: an anchor records the anchor it targets
 * along with a margin and a fallback margin, and the targeted anchor keeps a set of the anchors
 * that point at it. connectWithMargins and reset keep these forward and reverse links in step, and
 * isValidConnection decides which side pairs may link. getResolvedMargin turns the stored margins
 * into the gap actually used. The reverse set feeds collectDependents and hasResolvedConnection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {

  public final Layer owner;

  public final ConstraintSide type;

  public SolverVariable resolution;

  public int margin = 0;

  /**
   * Integer.MIN_VALUE means no fallback margin is set, and getResolvedMargin then never consults
   * the target's visibility.
   */
  public int goneMargin = Integer.MIN_VALUE;

  public int value;

  public boolean hasValue;

  public ConstraintAnchor target;

  /**
   * Reverse links, meaning the anchors whose target is this one. The set is created on the first
   * connect and set back to null once it empties, so readers check for null first.
   */
  public HashSet connections = null;

  public ConstraintAnchor(Layer owner, ConstraintSide type) {
    this.owner = owner;
    this.type = type;
  }

  /**
   * Plain link with no fallback margin and with the side-pair check applied; the boolean result is
   * discarded, so an invalid pair is silently ignored.
   */
  public final void connect(ConstraintAnchor to, int margin) {
    connectWithMargins(to, margin, Integer.MIN_VALUE, false);
  }

  public final boolean connectWithMargins(
      ConstraintAnchor to, int margin, int goneMargin, boolean forceConnection) {
    // A null target means unlink: everything is cleared through reset and the call still reports
    // success.
    if (to == null) {
      reset();
      return true;
    } else if (!forceConnection && !isValidConnection(to)) {
      return false;
    } else {
      // forceConnection skips isValidConnection, which lets callers link pairs that the rules
      // reject.
      target = to;
      if (target.connections == null) target.connections = new HashSet();
      HashSet connections = target.connections;
      if (connections != null) connections.add(this);
      this.margin = margin;
      this.goneMargin = goneMargin;
      return true;
    }
  }

  /**
   * Visits each anchor that targets this one and passes its owner, with the given type, list and
   * system, to AppUtils.updateChainGroup.
   */
  public final void collectDependents(int type, LinearSystem system, ArrayList list) {
    HashSet connections = this.connections;
    if (connections != null) {
      Iterator connectionIterator = connections.iterator();
      while (connectionIterator.hasNext()) {
        ConstraintAnchor connection = (ConstraintAnchor) connectionIterator.next();
        AppUtils.updateChainGroup(connection.owner, type, list, system);
      }
    }
  }

  public final int getValue() {
    if (!hasValue) return 0;
    return value;
  }

  /**
   * Example: with margin 16 and goneMargin 4, the result is 0 if this owner's visibility is 8, 4
   * if only the target owner's visibility is 8, and 16 otherwise.
   */
  public final int getResolvedMargin() {
    if (owner.visibility == 8) return 0;
    if (goneMargin != Integer.MIN_VALUE) {
      ConstraintAnchor target = this.target;
      if (target != null && target.owner.visibility == 8) return goneMargin;
    }
    return margin;
  }

  /**
   * Maps this side to another anchor of the same owner by ordinal: ordinals 1 to 4 give the right,
   * bottom, left and top anchors in turn, while ordinals 0 and 5 to 8 give null.
   */
  public final ConstraintAnchor getAnchor() {
    ConstraintSide type_ = type;
    Layer owner_ = owner;
    switch (type_.ordinal()) {
      case 0:
      case 5:
      case 6:
      case 7:
      case 8:
        return null;
      case 1:
        return owner_.rightAnchor;
      case 2:
        return owner_.bottomAnchor;
      case 3:
        return owner_.leftAnchor;
      case 4:
        return owner_.topAnchor;
      default:
        throw new AssertionError(type.name());
    }
  }

  /**
   * True when some anchor pointing at this one has a getAnchor counterpart on its owner that is
   * itself connected.
   */
  public final boolean hasResolvedConnection() {
    HashSet connections = this.connections;
    if (connections == null) return false;
    Iterator connectionIterator = connections.iterator();
    while (connectionIterator.hasNext()) {
      ConstraintAnchor connection = (ConstraintAnchor) connectionIterator.next();
          if (connection.getAnchor().isConnected()) return true;
    }
    return false;
  }

  public final boolean isConnected() {
    return target != null;
  }

  public final boolean isValidConnection(ConstraintAnchor to) {
    boolean from = false;
    if (to == null) {
      return false;
    }
    ConstraintSide type_ = type;
    ConstraintSide from_ = to.type;
    Layer owner1 = to.owner;

    // Same-side pairs are allowed, except that two baselines also require both owners to have a
    // baseline.
    if (from_ == type_) {
      return (type_ != ConstraintSide.BASELINE || (owner1.hasBaseline && owner.hasBaseline));
    }

    switch (type_.ordinal()) {
      case 6:
        // Here a true result means the target side is none of BASELINE, CENTER_X and CENTER_Y.
        boolean invalid = from_ != ConstraintSide.BASELINE && from_ != ConstraintSide.CENTER_X && from_ != ConstraintSide.CENTER_Y;
        return invalid;
      // horizontal sides
      case 1:
      case 3:
        from = from_ == ConstraintSide.LEFT || from_ == ConstraintSide.RIGHT;
        // A Guideline owner also accepts its center side for these sides.
        if (owner1 instanceof Guideline) {
            return from || from_ == ConstraintSide.CENTER_X;
        } else {
            return from;
        }
      // vertical sides
      case 2:
      case 4:
        from = from_ == ConstraintSide.TOP || from_ == ConstraintSide.BOTTOM;
        if (owner1 instanceof Guideline) {
            return from || from_ == ConstraintSide.CENTER_Y;
        } else {
            return from;
        }
      case 5:
        return from_ != ConstraintSide.LEFT && from_ != ConstraintSide.RIGHT;
      // These ordinals reject every side different from their own.
      case 0:
      case 7:
      case 8:
          return false;
      default:
          throw new AssertionError(type_.name());
    }
  }

  /**
   * Detaches this anchor from the target's reverse set and drops that set when it empties. It then
   * clears this anchor's own reverse set, its margins and its stored value.
   */
  public final void reset() {
      ConstraintAnchor target = this.target;
      if (target != null) {
          HashSet connections = target.connections;
          if (connections != null) {
              connections.remove(this);
              if (this.target.connections.size() == 0) {
                  this.target.connections = null;
              }
          }
      }

      this.connections = null;
      this.target = null;

      this.goneMargin = Integer.MIN_VALUE;
      this.margin = 0;

      this.hasValue = false;
      this.value = 0;
  }

  /**
   * Reuses the existing SolverVariable when there is one, so its identity survives, and creates an
   * UNRESTRICTED one only on first use.
   */
  public final void resetResolution() {
    SolverVariable resolution = this.resolution;
    if (resolution == null) this.resolution = new SolverVariable(SolverVariableType.UNRESTRICTED);
    else resolution.reset();
  }

  /**
   * getValue returns value only after this sets hasValue, and reset clears both.
   */
  public final void setValue(int value) {
    this.value = value;
    hasValue = true;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(owner.debugName);
    sb.append(":");
    sb.append(type.toString());
    return sb.toString();
  }
}
