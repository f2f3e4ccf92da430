/*
 * Holds one long copied from an AppConfig2, compared by value.
 */
package unnamed;

public class LongHolder2 {
    public final long value;

    static {
        AppConfig2 config = new AppConfig2();
        new LongHolder2(config);
        ArrayUtils.intToString(0);
        ArrayUtils.intToString(1);
        ArrayUtils.intToString(2);
        ArrayUtils.intToString(3);
        ArrayUtils.intToString(4);
        ArrayUtils.intToString(5);
        ArrayUtils.intToString(6);
        ArrayUtils.intToString(7);
    }

    public LongHolder2(AppConfig2 appConfig) {
        // getClass() throws NullPointerException early on a null config.
        appConfig.getClass();
        String info = ArrayUtils.INFO;
        this.value = appConfig.value;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongHolder2)) {
            return false;
        }
        LongHolder2 longHolder2 = (LongHolder2) obj;
        longHolder2.getClass();
        if (this.value != longHolder2.value) {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        long bits = this.value;
        // 923521 is 31 to the fourth power, and the leading term is always 0. For example, value 1
        // hashes to 923521, while value -1 folds its upper and lower halves to 0, so it hashes to
        // 0.
        return ((((int) 0) * 31) + ((int) (bits ^ (bits >>> 32)))) * 923521;
    }
}
