package unnamed;

import android.graphics.Insets;

/**
 * Four edge sizes in pixels (left, top, right, bottom), as window insets report them. Immutable;
 * {@link #NONE} is the empty value.
 */
public final class Insets2 {
    /** No insets on any edge. */
    public static final Insets2 NONE = new Insets2(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets2 of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }
        return new Insets2(left, top, right, bottom);
    }

    /** The same sizes as platform insets (API 29+). */
    public static Insets2 fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static Insets2 toCompatInsets(Insets insets) {
        return fromPlatform(insets);
    }

    public Insets toPlatformInsets() {
        return Insets.of(left, top, right, bottom);
    }

    /** The sizes packed for storing in a bundle: left, top, right, bottom. */
    public int[] getValue() {
        return new int[]{left, top, right, bottom};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Insets2)) {
            return false;
        }
        Insets2 other = (Insets2) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
    }
}
