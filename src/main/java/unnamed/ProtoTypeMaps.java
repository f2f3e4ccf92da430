/*
 * Builds two int tables, indexed by enum ordinal, that turn each FieldType and JavaType constant
 * into a fixed case number, so a switch can branch on small constant integers instead of the enum
 * itself. Both tables are filled once in the static initializer and are not changed by this class
 * afterwards, though the arrays are public and mutable.
 */
package unnamed;

/** Ordinal lookup tables for switches over {@link FieldType} and {@link JavaType}. */
public abstract class ProtoTypeMaps {
    /**
     * Sized by FieldType.values().length, so a constant with no entry below keeps the default 0,
     * which matches none of the case numbers 1 to 18. Example: DOUBLE's slot holds 1, so a lookup
     * at DOUBLE.ordinal() yields 1.
     */
    public static final int[] $SwitchMap$unnamed$FieldType = new int[FieldType.values().length];
    /**
     * Declared without an initializer and created in the static block, after the FieldType table
     * is complete.
     */
    public static final int[] $SwitchMap$unnamed$JavaType;

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError only for that entry; it is swallowed, the remaining entries are still
        // filled, and that slot is left unset.
        try {
            $SwitchMap$unnamed$FieldType[FieldType.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldType[FieldType.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Same scheme for JavaType, with case numbers 1 to 9 ending at MESSAGE.
        $SwitchMap$unnamed$JavaType = new int[JavaType.values().length];
        try {
            $SwitchMap$unnamed$JavaType[JavaType.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
