/*
 * Holds a required name, an optional value and an ordered array of MediaTypeArg parameters, and
 * gives them value semantics. A null parameter array is replaced by an empty one, so hashCode and
 * toString loop over params without a check. equals compares name, value and each parameter in
 * order, and hashCode folds the same fields in the same order, so equal elements hash alike.
 */
package unnamed;

public final class NamedParamElement implements ParamElement, Cloneable {
    public final String name;
    public final String value;
    public final MediaTypeArg[] params;

    public NamedParamElement(String name, String value, MediaTypeArg[] params) {
        ActivityStateUtils.requireNotNull(name, "Name");
        this.name = name;
        this.value = value;
        if (params != null) {
            this.params = params;
        } else {
            this.params = new MediaTypeArg[0];
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the params array is shared between the original
        // and the copy.
        return super.clone();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ParamElement) {
            NamedParamElement other = (NamedParamElement) obj;
            if (this.name.equals(other.name)) {
                String str = this.value;
                String otherValue = other.value;
                if (str == null ? otherValue == null : str.equals(otherValue)) {
                    MediaTypeArg[] ownParams = this.params;
                    MediaTypeArg[] otherParams = other.params;
                    if (ownParams == null) {
                        if (otherParams == null) {
                            return true;
                        }
                    } else if (otherParams != null && ownParams.length == otherParams.length) {
                        // Parameters are compared position by position, so the same parameters in
                        // a different order are unequal.
                        for (int i = 0; i < ownParams.length; i++) {
                            MediaTypeArg param = ownParams[i];
                            MediaTypeArg otherParam = otherParams[i];
                            if (param == null ? otherParam != null : !param.equals(otherParam)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Starts from 17 and folds in the name, then the value, then each parameter in array
        // order, matching what equals checks.
        int o = AppUtils3.combineHash(AppUtils3.combineHash(17, this.name), this.value);
        for (MediaTypeArg param : this.params) {
            o = AppUtils3.combineHash(o, param);
        }
        return o;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        String str = this.value;
        if (str != null) {
            sb.append("=");
            sb.append(str);
        }
        // For name a, value b and parameters p and q, the result is a=b; p; q, with each parameter
        // in its own string form; a null value leaves out the =b part.
        for (MediaTypeArg append : this.params) {
            sb.append("; ");
            sb.append(append);
        }
        return sb.toString();
    }
}
