package unnamed;

public abstract class AppConstants {
    public static final int DEFAULT_INDEX;

    static {
        // Runs once, on first use of the class.
        DEFAULT_INDEX = 0;
        JY0.b.g();
    }
}
