package unnamed;

public final class ValueHolder {
    public final Object first;
    public final String second;

    /**
     * The cast throws ClassCastException unless extra is a String. Null
     * values pass.
     */
    public ValueHolder(EmojiEditTextDelegate state) {
        first = state.payload;
        second = (String) state.extra;
    }

    public final Object getFirst() {
        return first;
    }

}
