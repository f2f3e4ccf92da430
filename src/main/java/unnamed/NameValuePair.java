/*
 * Immutable name/value pair whose value may be null. Equality, hashing and the text form all use
 * both fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * A simple class encapsulating a name/value pair.
 *
 */
public class NameValuePair implements MediaTypeArg, Cloneable, Serializable {

    private static final long serialVersionUID = -6437800749411518984L;

    private final String name;

    private final String value;

    public NameValuePair(final String name, final String value) {
        super();
        // The name is checked before it is stored, so the methods below use name without null
        // checks.
        ActivityStateUtils.notNull(name, "Name");
        this.name = name;
        this.value = value;
    }

    /**
     * Create a clone of this object.
     *
     * @return a clone of this instance.
     * @throws CloneNotSupportedException if an error occurs during clone
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) { return true; }
        if (object instanceof MediaTypeArg) {
            final NameValuePair that = (NameValuePair) object;
            // Names must match, and the values must both be null or be equal. So ("a", null)
            // equals ("a", null) but not ("a", "").
            return this.name.equals(that.name)
                    && (this.value == null ? that.value == null : this.value.equals(that.value));
        }
        return false;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // The hash seeds with 17 and folds in name, then value, which are the same fields equals
        // compares.
        int hash = 17;
        hash = AppUtils3.combineHash(hash, this.name);
        hash = AppUtils3.combineHash(hash, this.value);
        return hash;
    }

    @Override
    public String toString() {
        // A null value prints the bare name, for example "q". Otherwise the result is "q=abc",
        // with no escaping.
        if (this.value == null){
            return this.name;
        }
        // The builder is sized exactly as name plus one for "=" plus value. For q=abc that is 1 +
        // 1 + 3 = 5.
        final int len = this.name.length() + 1 + this.value.length();
        final StringBuilder buffer = new StringBuilder(len);
        buffer.append(this.name);
        buffer.append("=");
        buffer.append(this.value);
        return buffer.toString();
    }
}
