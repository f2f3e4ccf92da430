/*
 * Lookup tables that give each constant of StrokeLineJoin, StrokeLineCap, AspectAlignment and
 * MixBlendMode a fixed case number for switch statements. Each array is sized to its enum's values
 * and filled once in the static initializer, with numbers counting up from 1 in the listed order.
 * Reading table[value.ordinal()] gives the same case number even if constants are reordered, and
 * any constant not listed keeps the default 0.
 */
package unnamed;

public abstract class EnumSwitchMaps3 {
    /**
     * Created at declaration, so it exists before the static block stores into it; the other three
     * arrays are created inside the block just before their first entry.
     */
    public static final int[] $SwitchMap$unnamed$StrokeLineJoin = new int[StrokeLineJoin.values().length];
    public static final int[] $SwitchMap$unnamed$StrokeLineCap;
    public static final int[] $SwitchMap$unnamed$AspectAlignment;
    public static final int[] $SwitchMap$unnamed$MixBlendMode;

    static {
        // Each store sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError and skips only that entry, leaving it 0 instead of failing class
        // initialization.
        try {
            $SwitchMap$unnamed$StrokeLineJoin[StrokeLineJoin.Miter.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$StrokeLineJoin[StrokeLineJoin.Round.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$StrokeLineJoin[StrokeLineJoin.Bevel.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        // Line caps Butt, Round and Square map to 1, 2 and 3; this Round is StrokeLineCap.Round
        // and is separate from the join table's Round.
        $SwitchMap$unnamed$StrokeLineCap = new int[StrokeLineCap.values().length];

        try {
            $SwitchMap$unnamed$StrokeLineCap[StrokeLineCap.Butt.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$StrokeLineCap[StrokeLineCap.Round.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$StrokeLineCap[StrokeLineCap.Square.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        // Eight alignments get 1 to 8 in this listed order rather than by name, so xMinYMid gets 7
        // and any alignment not listed keeps 0.
        $SwitchMap$unnamed$AspectAlignment = new int[AspectAlignment.values().length];

        try {
            $SwitchMap$unnamed$AspectAlignment[AspectAlignment.xMidYMin.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AspectAlignment[AspectAlignment.xMidYMid.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AspectAlignment[AspectAlignment.xMidYMax.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AspectAlignment[AspectAlignment.xMaxYMin.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AspectAlignment[AspectAlignment.xMaxYMid.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AspectAlignment[AspectAlignment.xMaxYMax.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AspectAlignment[AspectAlignment.xMinYMid.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$AspectAlignment[AspectAlignment.xMinYMax.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        // Sixteen blend modes get 1 to 16, with normal last at 16 whatever its ordinal; if normal
        // were ordinal 0, entry [0] would hold 16.
        $SwitchMap$unnamed$MixBlendMode = new int[MixBlendMode.values().length];

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.multiply.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.screen.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.overlay.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.darken.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.lighten.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.color_dodge.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.color_burn.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.hard_light.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.soft_light.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.difference.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.exclusion.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.hue.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.saturation.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.color.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.luminosity.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MixBlendMode[MixBlendMode.normal.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
