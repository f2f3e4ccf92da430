package unnamed;

public abstract class SwitchMapHolder2 {
    /**
     * Maps Alignment ordinals to switch case numbers 1 to 3. Constants not listed here stay 0.
     */
    public static final int[] $SwitchMap$unnamed$Alignment = new int[Alignment.values().length];

    static {
        // Each entry is guarded so that a constant missing at runtime is skipped instead of
        // failing class setup.
        try {
            $SwitchMap$unnamed$Alignment[Alignment.LEFT_ALIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.RIGHT_ALIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
