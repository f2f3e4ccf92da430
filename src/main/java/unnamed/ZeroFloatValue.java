/*
 * Stateless value type where any two instances are equal, because equals compares the constant
 * 0.0f with itself, and all instances share one fixed hash code.
 */
package unnamed;

public final class ZeroFloatValue {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ZeroFloatValue.class != obj.getClass()) {
            return false;
        }
        return Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
