package unnamed;

public abstract class VectorDrawableResources {
    public static final int abc_vector_test;

    static {
        // Assigned once here, when the class initializes.
        abc_vector_test = 2131230857;
    }
}
