/*
 * Maps TransitionState ordinals to case numbers: ADDING 1, REMOVING 2, NONE 3. A constant missing
 * at run time is skipped through the caught NoSuchFieldError, and its slot stays 0.
 */
package unnamed;

public abstract class EditActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$EditAction;

    static {
        int[] ordinals = new int[TransitionState.values().length];
        try {
            ordinals[TransitionState.ADDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransitionState.REMOVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransitionState.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EditAction = ordinals;
    }
}
