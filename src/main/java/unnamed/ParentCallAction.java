/*
 * Kotlin function of arity 0 that, when invoked, forwards to the helper's dispatchOnBackPressed
 * and returns Unit, so it can be passed where a () -> Unit callback is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentCallAction extends Lambda implements Function0 {

    final OnBackPressedHelper helper;

    public ParentCallAction(OnBackPressedHelper onBackPressedHelper) {
        super(0);
        helper = onBackPressedHelper;
    }

    public final void invokeInternal() {
        helper.dispatchOnBackPressed();
    }

    @Override
    public Object invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }

}
