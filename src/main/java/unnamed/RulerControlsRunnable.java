package unnamed;

/**
 * Steps of the rotation ruler panel: kind 0 puts the ruler back on the last value once it is laid
 * out; kind 1 is one tick of a held arrow button, which moves the ruler one step in the held
 * direction (left up, right down) and comes back every 100 ms until the button is released.
 */
public final class RulerControlsRunnable implements Runnable {
    private static final long REPEAT_MS = 100L;

    public final RulerControlsFragment2 fragment;
    public final int kind;

    public RulerControlsRunnable(RulerControlsFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        RulerControlsFragment2 fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || fragment.rulerPicker == null) {
            return;
        }
        if (kind == 0) {
            fragment.rulerPicker.selectValue(fragment.lastValue);
            return;
        }
        if (!fragment.isPressing) {
            return;
        }
        int current = fragment.rulerPicker.getCurrentValue();
        int next = fragment.pressedDirection == 1 ? current - 1 : current + 1;
        if (next < 0 || next > 360) {
            return;
        }
        fragment.applyValue(next);
        if (fragment.handler != null) {
            fragment.handler.postDelayed(this, REPEAT_MS);
        }
    }
}
