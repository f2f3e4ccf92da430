/*
 * Sets ordering 1 and adds a fade, a move and a second fade effect, in that order.
 */
package unnamed;

public final class MotionSequence extends AnimatorSetImpl {
    public MotionSequence() {
        this.setOrdering(1);
        this.addEffect(new FadeEffect(2));
        this.addEffect(new MoveEffect());
        this.addEffect(new FadeEffect(1));
    }
}
