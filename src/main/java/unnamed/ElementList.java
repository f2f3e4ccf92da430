/*
 * Keeps a growable array of non-null ValueSupplier2 elements and may hand that array out without
 * copying. The elementsShared flag then makes the next add copy the array before writing. The
 * class also serves as a view animation listener whose callbacks read and set that flag.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

public final class ElementList implements ViewAnimationListener {

    public static final ValueSupplier2[] EMPTY_ELEMENTS = new ValueSupplier2[0];

    /**
     * Typed Object, but add, get and toArray cast it to ValueSupplier2[].
     */
    public Object elements;
    public int size;
    public boolean elementsShared;

    public ElementList() {
        this(10);
    }

    public ElementList(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("'initialCapacity' must not be negative");
        }
        // A zero capacity shares EMPTY_ELEMENTS; the first add then grows it to length 1.
        this.elements = capacity == 0 ? EMPTY_ELEMENTS : new ValueSupplier2[capacity];
        this.size = 0;
        this.elementsShared = false;
    }

    @Override
    public void onAnimationStart(View v) {
        if (this.elementsShared || !(elements instanceof ActionBarContextView)) {
            return;
        }
        ActionBarContextView wrapper = (ActionBarContextView) elements;
        wrapper.g = null;
        ActionBarContextView.b(wrapper, this.size);
    }

    @Override
    public void onAnimationEnd() {
        if (this.elements instanceof ActionBarContextView) {
            ActionBarContextView.a((ActionBarContextView) this.elements);
        }
        this.elementsShared = false;
    }

    @Override
    public void onAnimationCancel() {
        this.elementsShared = true;
    }

    public void add(ValueSupplier2 element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        ValueSupplier2[] valueSupplier2Arr = (ValueSupplier2[]) this.elements;
        int length = valueSupplier2Arr.length;
        int i = this.size + 1;
        // Copy when full or when the array was handed out by toArray().
        if (this.elementsShared | (i > length)) {
            ValueSupplier2[] newElementsCopy = new ValueSupplier2[Math.max(valueSupplier2Arr.length, (i >> 1) + i)];
            System.arraycopy((ValueSupplier2[]) this.elements, 0, newElementsCopy, 0, this.size);
            this.elements = newElementsCopy;
            this.elementsShared = false;
        }
        ((ValueSupplier2[]) this.elements)[this.size] = element;
        this.size = i;
    }

    public ValueSupplier2 get(int index) {
        // Only the upper bound is checked here; a negative index fails in the array access itself.
        if (index < this.size) {
            return ((ValueSupplier2[]) this.elements)[index];
        }
        throw new ArrayIndexOutOfBoundsException(index + " >= " + this.size);
    }

    public ValueSupplier2[] toArray() {
        int i = this.size;
        if (i == 0) {
            return EMPTY_ELEMENTS;
        }
        ValueSupplier2[] valueSupplier2Arr = (ValueSupplier2[]) this.elements;
        // An exact fit returns the backing array and marks it shared; otherwise a trimmed copy of
        // the first size elements is returned.
        if (valueSupplier2Arr.length == i) {
            this.elementsShared = true;
            return valueSupplier2Arr;
        }
        ValueSupplier2[] valueSupplier2Arr2 = new ValueSupplier2[i];
        System.arraycopy(valueSupplier2Arr, 0, valueSupplier2Arr2, 0, i);
        return valueSupplier2Arr2;
    }

    /**
     * Ignores both arguments and starts empty with no spare capacity.
     */
    public ElementList(int i, int j) {
        this.elements = EMPTY_ELEMENTS;
    }
}
