package unnamed;

public final class TokenHolder {

    public static final String zeroKey;

    public final String value;

    static {
        // reading the field makes sure CommonStrings is initialized first
        String ignored = CommonStrings.value;
        // Zero in base 36 is "0", so zeroKey is always the one-character string "0".
        zeroKey = Integer.toString(0, 36);
    }

    public TokenHolder(final String value) {
        this.value = value;
    }

}
