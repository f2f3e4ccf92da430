/*
 * Callback that calls setSize with the stored width and height on the Observable it receives.
 */
package unnamed;

public final class SetSizeAction implements Callback2 {
    public final int width;
    public final int height;

    public SetSizeAction(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object target) {
        ((Observable)target).setSize(this.width, this.height);
    }
}
