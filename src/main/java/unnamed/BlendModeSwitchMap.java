/*
 * Builds a lookup table from each BlendModeCompat constant's ordinal to a fixed case number from 1
 * to 29, so a switch can use stable numbers instead of ordinals. Ordinals depend on the
 * declaration order in the loaded library. The table is filled once, in the static initializer,
 * when the class is first used. Callers index it with a constant's ordinal() and switch on the
 * value they get back. A constant missing from the loaded enum is skipped, so its slot stays 0,
 * which no case number uses.
 */
package unnamed;

import androidx.core.graphics.BlendModeCompat;

/**
 * Declared abstract so it cannot be instantiated; it carries only the static table.
 */
public abstract class BlendModeSwitchMap {
    /**
     * Sized to the enum's constant count at load time, so every ordinal is a valid index; each
     * slot reads 0 until the static block assigns it.
     */
    public static final int[] sApiMapping = new int[BlendModeCompat.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant the loaded enum
        // lacks skips only that entry and the rest of the table still fills.
        try {
            // Example: if CLEAR's ordinal is 0, sApiMapping[0] becomes 1, and a switch on that
            // slot picks case 1 for CLEAR.
            sApiMapping[BlendModeCompat.CLEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.SRC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.DST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.SRC_OVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.DST_OVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.SRC_IN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.DST_IN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.SRC_OUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.DST_OUT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.SRC_ATOP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.DST_ATOP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.XOR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.PLUS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.MODULATE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.SCREEN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.OVERLAY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.DARKEN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.LIGHTEN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.COLOR_DODGE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.COLOR_BURN.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.HARD_LIGHT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.SOFT_LIGHT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.DIFFERENCE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.EXCLUSION.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.MULTIPLY.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.HUE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.SATURATION.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            sApiMapping[BlendModeCompat.COLOR.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Case numbers run 1 to 29 in the order listed, one per constant, with no number used
            // twice.
            sApiMapping[BlendModeCompat.LUMINOSITY.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
    }
}
