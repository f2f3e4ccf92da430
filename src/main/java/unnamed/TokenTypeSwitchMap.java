/*
 * Lookup table that gives each MarkupTokenType constant a fixed case number, StartTag 1 through
 * EOF 7, indexed by ordinal. Switches over token types therefore keep their case numbers if
 * constants are reordered; any constant not listed keeps 0.
 */
package unnamed;

public abstract class TokenTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$MarkupTokenType = new int[MarkupTokenType.values().length];

    static {
        // Each entry has its own try, so a constant absent at run time only skips that entry
        // instead of stopping class initialization.
        try {
            $SwitchMap$unnamed$MarkupTokenType[MarkupTokenType.StartTag.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MarkupTokenType[MarkupTokenType.EndTag.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MarkupTokenType[MarkupTokenType.Comment.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MarkupTokenType[MarkupTokenType.Character.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MarkupTokenType[MarkupTokenType.Doctype.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MarkupTokenType[MarkupTokenType.XmlDecl.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$unnamed$MarkupTokenType[MarkupTokenType.EOF.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
