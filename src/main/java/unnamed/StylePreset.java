/*
 * Five fixed style presets, each wrapping a KeyProvider built from its own identifier in
 * ObjectIdentifiers and the shared NullValue instance.
 */
package unnamed;

public final class StylePreset {
    public static final StylePreset FIRST;
    public static final StylePreset SECOND;
    public static final StylePreset THIRD;
    public static final StylePreset FOURTH;
    public static final StylePreset FIFTH;
    public final KeyProvider config;

    public StylePreset(KeyProvider keyProvider) {
        this.config = keyProvider;
    }

    static {
        FIRST = new StylePreset(new KeyProvider(ObjectIdentifiers.firstPresetId, NullValue.INSTANCE));
        SECOND = new StylePreset(new KeyProvider(ObjectIdentifiers.secondPresetId, NullValue.INSTANCE));
        THIRD = new StylePreset(new KeyProvider(ObjectIdentifiers.thirdPresetId, NullValue.INSTANCE));
        FOURTH = new StylePreset(new KeyProvider(ObjectIdentifiers.fourthPresetId, NullValue.INSTANCE));
        FIFTH = new StylePreset(new KeyProvider(ObjectIdentifiers.fifthPresetId, NullValue.INSTANCE));
    }
}
