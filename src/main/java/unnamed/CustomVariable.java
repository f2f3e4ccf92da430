/*
 * Turns one custom-attribute XML element into a typed value and stores it in a map under an
 * attribute or method name. parseCustomAttribute reads every attribute the element sets. A later
 * name attribute replaces an earlier one, and a later value attribute replaces both the earlier
 * value and its type. setValue then places the value in the field picked by mType's ordinal. The
 * two-argument constructor takes only the type from another instance and sets a new value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.constraintlayout.widget.ConstraintAttribute.AttributeType;

import java.util.HashMap;
import androidx.constraintlayout.widget.R;

public final class CustomVariable {
    public AttributeType mType;
    /**
     * Only the field that setValue picks for mType is filled; the others keep their defaults.
     */
    public String mValueString;
    public int mValueInt;
    public float mValueFloat;
    public int mValueResourceId;
    public boolean mValueBoolean;
    /**
     * True only when the name came from the methodName attribute.
     */
    public boolean mMethod;

    public static void parseCustomAttribute(Context context, XmlResourceParser parser, HashMap<String, CustomVariable> map) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomAttribute);
        int n = a.getIndexCount();
        String nameString = null;
        Object value = null;
        AttributeType attrType = null;
        boolean isMethod = false;
        // getIndexCount covers only the attributes the element actually sets, so branches for
        // absent attributes never run.
        for (int j = 0; j < n; j++) {
            int attr = a.getIndex(j);
            if (attr == R.styleable.CustomAttribute_attributeName) {
                nameString = a.getString(attr);
                if (nameString != null) {
                    if (nameString.length() > 0) {
                        // Example: "alpha" becomes "Alpha"; an empty name is left as it is, and
                        // method names are never capitalized.
                        nameString = Character.toUpperCase(nameString.charAt(0)) + nameString.substring(1);
                    }
                }
            } else if (attr == R.styleable.CustomAttribute_methodName) {
                nameString = a.getString(attr);
                isMethod = true;
            } else if (attr == R.styleable.CustomAttribute_customBoolean) {
                value = Boolean.valueOf(a.getBoolean(attr, false));
                attrType = AttributeType.BOOLEAN_TYPE;
            } else if (attr == R.styleable.CustomAttribute_customColorValue) {
                attrType = AttributeType.COLOR_TYPE;
                value = Integer.valueOf(a.getColor(attr, 0));
            } else if (attr == R.styleable.CustomAttribute_customColorDrawableValue) {
                attrType = AttributeType.COLOR_DRAWABLE_TYPE;
                value = Integer.valueOf(a.getColor(attr, 0));
            } else if (attr == R.styleable.CustomAttribute_customPixelDimension) {
                attrType = AttributeType.DIMENSION_TYPE;
                // getDimension's result is passed to applyDimension as dips, so it is scaled by
                // the display density; at density 2.0, a value of 10 becomes 20.
                value = Float.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getDimension(attr, 0.0f), context.getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.CustomAttribute_customDimension) {
                attrType = AttributeType.DIMENSION_TYPE;
                value = Float.valueOf(a.getDimension(attr, 0.0f));
            } else if (attr == R.styleable.CustomAttribute_customFloatValue) {
                attrType = AttributeType.FLOAT_TYPE;
                value = Float.valueOf(a.getFloat(attr, Float.NaN));
            } else if (attr == R.styleable.CustomAttribute_customIntegerValue) {
                attrType = AttributeType.INT_TYPE;
                value = Integer.valueOf(a.getInteger(attr, -1));
            } else if (attr == R.styleable.CustomAttribute_customStringValue) {
                attrType = AttributeType.STRING_TYPE;
                value = a.getString(attr);
            } else if (attr == R.styleable.CustomAttribute_customReference) {
                attrType = AttributeType.REFERENCE_TYPE;
                int refId = a.getResourceId(attr, -1);
                // If the attribute holds no resource reference, its raw integer is used instead,
                // and -1 remains if neither can be read.
                if (refId == -1) {
                    refId = a.getInt(attr, -1);
                }
                value = Integer.valueOf(refId);
            }
        }
        // value is non-null only after a type branch has run, so attrType is set whenever an entry
        // is stored; an element missing a name or a value adds nothing, and an entry with the same
        // name is replaced.
        if (nameString != null && value != null) {
            CustomVariable newValue = new CustomVariable();
            newValue.mType = attrType;
            newValue.mMethod = isMethod;
            newValue.setValue(value);
            map.put(nameString, newValue);
        }
        // Must come after every read, because the TypedArray is handed back to the system here.
        a.recycle();
    }

    public final void setValue(Object value) {
        // Routing follows the declaration order of AttributeType: ordinals 0 and 7 go to the int
        // field, 1 and 6 to the float field, 2 and 3 to the resource id, 4 to the string and 5 to
        // the boolean. A value of the wrong boxed class throws ClassCastException, and a null
        // mType throws NullPointerException.
        switch (this.mType.ordinal()) {
            case 0:
            case 7:
                this.mValueInt = ((Integer) value).intValue();
                return;
            case 1:
                this.mValueFloat = ((Float) value).floatValue();
                return;
            case 2:
                this.mValueResourceId = ((Integer) value).intValue();
                return;
            case 3:
                this.mValueResourceId = ((Integer) value).intValue();
                return;
            case 4:
                this.mValueString = (String) value;
                return;
            case 5:
                this.mValueBoolean = ((Boolean) value).booleanValue();
                return;
            case 6:
                this.mValueFloat = ((Float) value).floatValue();
                return;
            default:
                return;
        }
    }

    /**
     * Copies only the type from source; the value comes from arg, and mMethod is always false.
     */
    public CustomVariable(CustomVariable source, Object arg) {
        this.mMethod = false;
        AttributeType attrType = source.mType;
        this.mType = attrType;
        setValue(arg);
    }

    public CustomVariable() {
    }
}
