/*
 * Reads Motion styleable attributes from XML into public fields for path rotation, arc mode,
 * stagger, relative target, circle angle, step quantization and interpolator. A static
 * SparseIntArray maps each styleable index to a small code. applyAttributes switches on that code
 * for every attribute present in the AttributeSet, using each field's current value as the default
 * so repeated calls layer values.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import androidx.constraintlayout.widget.R;

public final class MotionAttributes {
    public float motionPathRotate;
    public int relativeTo;
    public float motionStagger;
    public int quantizeMotionSteps;
    public float quantizeMotionPhase;
    public int pathMotionArc;
    public int animateCircleAngleTo;
    public String interpolatorName;
    public int interpolatorResId;
    /**
     * Keys are R.styleable.Motion indices and values are the case codes in applyAttributes; an
     * index that is not present returns 0 from get, which matches no case and is ignored.
     */
    public static final SparseIntArray ATTRIBUTE_MAP = new SparseIntArray();

    static {
        ATTRIBUTE_MAP.append(R.styleable.Motion_motionPathRotate, 1);
        ATTRIBUTE_MAP.append(R.styleable.Motion_pathMotionArc, 2);
        ATTRIBUTE_MAP.append(R.styleable.Motion_transitionEasing, 3);
        ATTRIBUTE_MAP.append(R.styleable.Motion_drawPath, 4);
        ATTRIBUTE_MAP.append(R.styleable.Motion_animateRelativeTo, 5);
        ATTRIBUTE_MAP.append(R.styleable.Motion_animateCircleAngleTo, 6);
        ATTRIBUTE_MAP.append(R.styleable.Motion_motionStagger, 7);
        ATTRIBUTE_MAP.append(R.styleable.Motion_quantizeMotionSteps, 8);
        ATTRIBUTE_MAP.append(R.styleable.Motion_quantizeMotionPhase, 9);
        ATTRIBUTE_MAP.append(R.styleable.Motion_quantizeMotionInterpolator , 10);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.Motion);
        // getIndexCount counts only the attributes actually set, so unset ones leave their fields
        // untouched.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
            int attr = typedArray.getIndex(i);
            int mapped = ATTRIBUTE_MAP.get(attr);
            switch (mapped) {
                case 1:
                    this.motionPathRotate = typedArray.getFloat(attr, this.motionPathRotate);
                    break;
                case 2:
                    this.pathMotionArc = typedArray.getInt(attr, this.pathMotionArc);
                    break;
                case 3:
                    // Type 3 is TypedValue.TYPE_STRING; otherwise the value is read as an integer
                    // index into KeyboardUtils.interpolatorNames.
                    if (typedArray.peekValue(attr).type == 3) {
                        String string = typedArray.getString(attr);
                    } else {
                        int i2 = typedArray.getInteger(attr, 0);
                        String interpolator = KeyboardUtils.interpolatorNames[i2];
                    }
                    break;
                case 4:
                    typedArray.getInt(attr, 0);
                    break;
                case 5:
                    this.relativeTo = TypedArrayHelper.getResourceIdOrDefault(typedArray, attr, this.relativeTo);
                    break;
                case 6:
                    this.animateCircleAngleTo = typedArray.getInteger(attr, this.animateCircleAngleTo);
                    break;
                case 7:
                    this.motionStagger = typedArray.getFloat(attr, this.motionStagger);
                    break;
                case 8:
                    this.quantizeMotionSteps = typedArray.getInteger(attr, this.quantizeMotionSteps);
                    break;
                case 9:
                    this.quantizeMotionPhase = typedArray.getFloat(attr, this.quantizeMotionPhase);
                    break;
                case 10:
                    // Type 1 is TypedValue.TYPE_REFERENCE, so a direct interpolator resource
                    // stores its id, with -1 as the missing value.
                    if (typedArray.peekValue(attr).type == 1) {
                        this.interpolatorResId = typedArray.getResourceId(attr, -1);
                    } else if (typedArray.peekValue(attr).type == 3) {
                        this.interpolatorName = typedArray.getString(attr);
                        // A slash after the first character marks a resource path, and its id is
                        // read too; for example, "anim/bounce" has indexOf 4, while a plain name
                        // such as "linear" keeps only interpolatorName.
                        if (this.interpolatorName.indexOf("/") > 0) {
                            this.interpolatorResId = typedArray.getResourceId(attr, -1);
                        }
                    } else {
                        typedArray.getInteger(attr, this.interpolatorResId);
                    }
                    break;
            }
        }
        // Returns the TypedArray to the system after the last read, so nothing may be read from it
        // after this call.
        typedArray.recycle();
    }
}
