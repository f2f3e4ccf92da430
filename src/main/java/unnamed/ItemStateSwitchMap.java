/*
 * Maps ItemState ordinals to switch labels: NONE gets 1, every other ordinal 0.
 */
package unnamed;

public abstract class ItemStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$ItemState;

    static {
        int[] is = new int[ItemState.values().length];
        try {
            is[ItemState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ItemState = is;
    }
}
