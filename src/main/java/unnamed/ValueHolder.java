package unnamed;

public final class ValueHolder {
    public final Payload first;
    public final String second;

    /**
     * Casts throw ClassCastException unless payload is a Payload and extra is a String. Null
     * values pass.
     */
    public ValueHolder(EmojiEditTextDelegate state) {
        first = (Payload) state.payload;
        second = (String) state.extra;
    }

    public final Payload getFirst() {
        return first;
    }

}
