/*
 * Builds a lookup from each ConstraintLayout_Layout styleable index to a small internal integer
 * code, so code reading layout attributes can switch on a fixed code instead of on resource
 * indices. The table is filled once in a static initializer, which runs when the class is first
 * used, before any read of it can happen. Its 59 entries use codes 1 through 55 and 64 through 67,
 * each exactly once. No entry uses 0, so SparseIntArray.get(index), which returns 0 for a missing
 * key, lets callers tell an unmapped attribute apart from a mapped one.
 */
package unnamed;

import android.util.SparseIntArray;
import androidx.constraintlayout.widget.R;

/**
 * Abstract with only static members, so it is never instantiated and serves as a holder for the
 * shared table.
 */
public abstract class ConstraintLayoutAttrIndex {
	
	/**
	 * Keys are indices into the ConstraintLayout_Layout styleable array and values are the codes.
	 * The field is final, but the array itself is still mutable, so any later put from other code
	 * changes lookups for every caller.
	 */
	public static final SparseIntArray attrIndices = new SparseIntArray();
	
	static {
		// append is cheapest when keys arrive in ascending order. The styleable indices are not
		// sorted here, so SparseIntArray falls back to an ordered insert and the lookups still
		// work. A repeated key would overwrite the earlier code.
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintWidth, 64);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintHeight, 65);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf, 8);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toRightOf, 9);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintRight_toLeftOf, 10);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf, 11);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf, 12);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintTop_toBottomOf, 13);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toTopOf, 14);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf, 15);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf, 16);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintBaseline_toTopOf, 52);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintBaseline_toBottomOf, 53);
		// The three circle attributes take the consecutive codes 2, 3 and 4. Codes 5 to 7 follow
		// for the three guide attributes.
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintCircle, 2);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintCircleRadius, 3);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintCircleAngle, 4);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_editor_absoluteX, 49);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_editor_absoluteY, 50);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_begin, 5);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_end, 6);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_percent, 7);
		// At 67 this is the highest code in the table, so any switch on these codes has to handle
		// values up to 67.
		attrIndices.append(R.styleable.ConstraintLayout_Layout_guidelineUseRtl, 67);
		// At 1 this is the lowest code, which keeps every mapped value distinct from the 0 that a
		// failed lookup returns.
		attrIndices.append(R.styleable.ConstraintLayout_Layout_android_orientation, 1);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintStart_toEndOf, 17);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf, 18);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toStartOf, 19);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf, 20);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_goneMarginLeft, 21);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_goneMarginTop, 22);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_goneMarginRight, 23);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_goneMarginBottom, 24);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_goneMarginStart, 25);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_goneMarginEnd, 26);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_goneMarginBaseline, 55);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_marginBaseline, 54);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_bias, 29);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintVertical_bias, 30);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintDimensionRatio, 44);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_weight, 45);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintVertical_weight, 46);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle, 47);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintVertical_chainStyle, 48);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constrainedWidth, 27);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constrainedHeight, 28);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintWidth_default, 31);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintHeight_default, 32);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintWidth_min, 33);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintWidth_max, 34);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintWidth_percent, 35);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintHeight_min, 36);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintHeight_max, 37);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintHeight_percent, 38);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintLeft_creator, 39);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintTop_creator, 40);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintRight_creator, 41);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintBottom_creator, 42);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintBaseline_creator, 43);
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_constraintTag, 51);
		// Codes 56 to 63 are never assigned, so a switch over this table sees a gap between 55 and
		// 64.
		attrIndices.append(R.styleable.ConstraintLayout_Layout_layout_wrapBehaviorInParent, 66);
	}
}
