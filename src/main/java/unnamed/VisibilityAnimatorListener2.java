/*
 * Changes the visibility of EditorFragment panels from animator callbacks, chosen by type. Type 0
 * hides the container when the animation ends, type 1 shows layersLayout when it starts, and any
 * other type hides layersLayout when it ends. Cancel and repeat events change nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.Nullable;

public final class VisibilityAnimatorListener2 implements Animator.AnimatorListener {
    public final int type;
    public final EditorFragment owner;

    public VisibilityAnimatorListener2(EditorFragment editorFragment, int type) {
        this.type = type;
        this.owner = editorFragment;
    }

    private final void handleEvent1(@Nullable Animator animator) {
    }

    private final void handleEvent2(@Nullable Animator animator) {
    }

    private final void handleEvent3(@Nullable Animator animator) {
    }

    private final void handleEvent4(@Nullable Animator animator) {
    }

    private final void handleEvent5(@Nullable Animator animator) {
    }

    private final void handleEvent6(@Nullable Animator animator) {
    }

    private final void handleEvent7(@Nullable Animator animator) {
    }

    private final void handleEvent8(@Nullable Animator animator) {
    }

    private final void handleEvent9(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationCancel(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animator) {
        View view;
        // Type 1 makes no change at the end. On Android an animator also calls onAnimationEnd
        // after onAnimationCancel, so the hide cases run even when the animation is cancelled.
        switch (this.type) {
            case 0:
                this.owner.container.setVisibility(View.GONE);
                return;
            case 1:
                break;
            default:
                // layersLayout may be null, in which case nothing changes.
                view = this.owner.layersLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationStart(@Nullable Animator animator) {
        View view;
        // Type 0 changes nothing at the start, and types other than 0 and 1 change nothing here
        // either.
        switch (this.type) {
            case 0:
                break;
            case 1:
                view = this.owner.layersLayout;
                // The panel is made visible as soon as the animation starts, so it can be seen
                // while the animation runs.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
