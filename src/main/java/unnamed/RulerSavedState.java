/*
 * Saves and restores a ruler view's angles, range, step, current value and state flags.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. That
 * order differs from the declaration order: isAnimating is declared first but written last.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class RulerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<RulerSavedState> CREATOR = new ParcelableCreator(11);
    public boolean isAnimating;
    public float startAngle;
    public float endAngle;
    public float sweepAngle;
    public int minValue;
    public int maxValue;
    public int stepValue;
    public int currentValue;
    public boolean isClockwise;
    public boolean isLocked;
    public boolean isPressed;
    public boolean isVisible;
    public boolean isEnabled;
    public boolean isSnapping;

    public RulerSavedState(Parcelable superState) {
        super(superState);
    }

    @Override  // android.view.View$BaseSavedState
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.startAngle);
        parcel.writeFloat(this.endAngle);
        // Booleans are written as the int 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(this.isClockwise ? 1 : 0);
        parcel.writeFloat(this.sweepAngle);
        parcel.writeInt(this.minValue);
        parcel.writeInt(this.maxValue);
        parcel.writeInt(this.stepValue);
        parcel.writeInt(this.currentValue);
        parcel.writeInt(this.isLocked ? 1 : 0);
        parcel.writeInt(this.isPressed ? 1 : 0);
        parcel.writeInt(this.isVisible ? 1 : 0);
        parcel.writeInt(this.isEnabled ? 1 : 0);
        parcel.writeInt(this.isSnapping ? 1 : 0);
        parcel.writeInt(this.isAnimating ? 1 : 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes: two floats, a boolean, a float, four ints,
     * then six booleans. A new field must be added at the same position on both sides.
     */
    public RulerSavedState(Parcel source) {
        super(source);
        this.startAngle = source.readFloat();
        this.endAngle = source.readFloat();
        this.isClockwise = source.readInt() != 0;
        this.sweepAngle = source.readFloat();
        this.minValue = source.readInt();
        this.maxValue = source.readInt();
        this.stepValue = source.readInt();
        this.currentValue = source.readInt();
        this.isLocked = source.readInt() != 0;
        this.isPressed = source.readInt() != 0;
        this.isVisible = source.readInt() != 0;
        this.isEnabled = source.readInt() != 0;
        this.isSnapping = source.readInt() != 0;
        this.isAnimating = source.readInt() != 0;
    }
}
