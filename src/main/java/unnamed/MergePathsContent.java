/*
 * Holds a merge-paths shape's mode and hidden flag, and turns it into drawable content for a layer
 * only when the drawable has the MergePathsApi19 feature flag enabled.
 */
package unnamed;

import java.util.HashSet;

public final class MergePathsContent implements ItemFactory2 {
    public final boolean hidden;
    public final SetOperation mode;

    public MergePathsContent(String str, SetOperation setOperation, boolean z) {
        this.mode = setOperation;
        this.hidden = z;
    }

    @Override // unnamed.ItemFactory2
    public final Content create(LottieDrawable lottieDrawable, AnimationComposition animationComposition, BaseLayer baseLayer) {
        // Without the flag a warning is logged and null is returned, so the shape produces no
        // content.
        if (!((HashSet) lottieDrawable.featureFlags.enabledFlags).contains(FeatureFlag.MergePathsApi19)) {
            LogUtil.warn("Animation contains merge paths but they are disabled.");
            return null;
        }
        return new MergePathsContent2(this);
    }

    @Override
    public final String toString() {
        return "MergePaths{mode=" + this.mode + '}';
    }
}
