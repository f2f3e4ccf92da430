/*
 * Function mapping a DynamicScheme to the result of one MaterialDynamicColors accessor, chosen by
 * the index fixed at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorSelector implements Function {
    /**
     * Indexes 0 to 28 each select a different accessor; every other value, negatives and values
     * above 28 included, falls to the default accessor.
     */
    public final int index;

    public DynamicColorSelector(int i) {
        this.index = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.index;
        // The raw Function type accepts any object, but anything that is not a DynamicScheme fails
        // this cast with ClassCastException. The chosen accessor's result is returned as plain
        // Object.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        // A new accessor needs a case placed before default, because default also absorbs every
        // out-of-range index. Renumbering existing cases changes what each stored index returns.
        return switch (i) {
            case 0 -> MaterialDynamicColors.j1(dynamicScheme);
            case 1 -> MaterialDynamicColors.k1(dynamicScheme);
            case 2 -> MaterialDynamicColors.A(dynamicScheme);
            case 3 -> MaterialDynamicColors.I0(dynamicScheme);
            case 4 -> MaterialDynamicColors.N0(dynamicScheme);
            case 5 -> MaterialDynamicColors.U0(dynamicScheme);
            case 6 -> MaterialDynamicColors.T(dynamicScheme);
            case 7 -> MaterialDynamicColors.U1(dynamicScheme);
            case 8 -> MaterialDynamicColors.W(dynamicScheme);
            case 9 -> MaterialDynamicColors.r(dynamicScheme);
            case 10 -> MaterialDynamicColors.D1(dynamicScheme);
            case 11 -> MaterialDynamicColors.d0(dynamicScheme);
            case 12 -> MaterialDynamicColors.k0(dynamicScheme);
            case 13 -> MaterialDynamicColors.u0(dynamicScheme);
            case 14 -> MaterialDynamicColors.O(dynamicScheme);
            case 15 -> MaterialDynamicColors.x0(dynamicScheme);
            case 16 -> MaterialDynamicColors.q0(dynamicScheme);
            case 17 -> MaterialDynamicColors.b1(dynamicScheme);
            case 18 -> MaterialDynamicColors.J0(dynamicScheme);
            case 19 -> MaterialDynamicColors.E(dynamicScheme);
            case 20 -> MaterialDynamicColors.x1(dynamicScheme);
            case 21 -> MaterialDynamicColors.f2(dynamicScheme);
            case 22 -> MaterialDynamicColors.O1(dynamicScheme);
            case 23 -> MaterialDynamicColors.k(dynamicScheme);
            case 24 -> MaterialDynamicColors.c1(dynamicScheme);
            case 25 -> MaterialDynamicColors.G0(dynamicScheme);
            case 26 -> MaterialDynamicColors.j(dynamicScheme);
            case 27 -> MaterialDynamicColors.s1(dynamicScheme);
            case 28 -> MaterialDynamicColors.c2(dynamicScheme);
            default -> MaterialDynamicColors.v(dynamicScheme);
        };
    }
}
