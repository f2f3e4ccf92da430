/*
 * Checks a fragment-reuse violation against a strictness policy and applies its penalty.
 * checkFragmentReuse validates its arguments, builds the violation and resolves the policy. When
 * the policy detects reuse and does not exempt this violation, it calls handlePolicyViolation.
 * getPolicy walks up the parent fragments, requiring each added one to have a parent fragment
 * manager, and then returns the default policy.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.Set;

public abstract class FragmentStrictnessUtil {
    public static final StrictnessPolicy defaultPolicy = StrictnessPolicy.DEFAULT;

    public static StrictnessPolicy getPolicy(Fragment parentFragment) {
        for (; parentFragment != null; parentFragment = parentFragment.getParentFragment()) {
            if (parentFragment.isAdded()) {
                Preconditions2.checkExpressionNotNull(parentFragment.getParentFragmentManager(), "declaringFragment.parentFragmentManager");
            }
        }
        return defaultPolicy;
    }

    public static void handlePolicyViolation(StrictnessPolicy strictnessPolicy, FragmentException fragmentException) {
        Fragment fragment = fragmentException.getFragment();
        String string = fragment.getClass().getName();
        Set flags = strictnessPolicy.flags;
        flags.contains(PenaltyType.PENALTY_LOG);
        // With PENALTY_DEATH the task runs at once when the fragment is not added or the caller is
        // already on the manager handler's looper; otherwise it is posted to that handler.
        if (flags.contains(PenaltyType.PENALTY_DEATH)) {
            DispatchTask dispatchTask = new DispatchTask(string, fragmentException);
            if (!fragment.isAdded()) {
                dispatchTask.run();
                throw null;
            }
            Handler handler = fragment.getParentFragmentManager().x.d;
            if (Preconditions2.areEqual(handler.getLooper(), Looper.myLooper())) {
                dispatchTask.run();
                throw null;
            }
            handler.post(dispatchTask);
        }
    }

    /**
     * Returns true, meaning the violation is acted on, unless the policy exempts it for this
     * fragment class. An exemption can name the violation's own class, or its superclass when that
     * superclass is not FragmentException itself. A fragment class with no entry in the map is
     * never exempt.
     */
    public static boolean isReuseAllowed(StrictnessPolicy strictnessPolicy, Class clazz, Class clazz2) {
        Set set = (Set) strictnessPolicy.allowedViolations.get(clazz.getName());
        if (set == null) {
            return true;
        }
        if (!Preconditions2.areEqual(clazz2.getSuperclass(), FragmentException.class) && CollectionUtils.containsElement(set, clazz2.getSuperclass())) {
            return false;
        }
        return !set.contains(clazz2);
    }

    public static void logFragmentEvent(FragmentException ex) {
        if (Log.isLoggable("FragmentManager", 3)) {
            ex.getFragment().getClass();
        }
    }

    public static final void checkFragmentReuse(Fragment o, String s) {
        Preconditions2.checkParameterNotNull(o, "fragment");
        Preconditions2.checkParameterNotNull(s, "previousFragmentId");
        FragmentReuseViolation ex = new FragmentReuseViolation(o, s);
        logFragmentEvent(ex);
        StrictnessPolicy policy = getPolicy(o);
        if (policy.flags.contains(PenaltyType.DETECT_FRAGMENT_REUSE) && isReuseAllowed(policy, o.getClass(), FragmentReuseViolation.class)) {
            handlePolicyViolation(policy, ex);
        }
    }
}
