/*
 * Function whose behaviour is chosen by the kind number given at construction. apply casts the
 * stored target and the input to the types that branch expects and passes both to a static call,
 * except kind 2, which casts the input through the stored Class. Kinds 0 to 3 pick fixed branches,
 * and any other value falls to the TemperatureCache branch.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;
import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.Multiset;

import java.util.Comparator;
import java.util.function.Function;

public final class SwitchingFunction implements Function {
    /**
     * A target or input of the wrong type for the chosen kind throws ClassCastException in apply.
     */
    public final int kind;

    public final Object target;

    public SwitchingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return DynamicColor.b((TonalPalette) target, (DynamicScheme) input);
            case 1:
                return DynamicColor.a((Hct) target, (DynamicScheme) input);
            case 2:
                // Class.cast returns the input unchanged if it is an instance of target or null,
                // and throws ClassCastException otherwise.
                return ((Class) target).cast((Candidate) input);
            case 3:
                return ImmutableSortedMultiset.e((Comparator) target, (Multiset) input);
            default:
                return TemperatureCache.a((TemperatureCache) target, (Hct) input);
        }
    }
}
