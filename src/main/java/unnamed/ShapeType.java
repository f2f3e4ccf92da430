/*
 * Pairs two shape kinds with the integer codes 1 and 2.
 */
package unnamed;

public enum ShapeType {
    STAR(1),
    POLYGON(2);

    private final int value;

    private ShapeType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order for a matching code; forValue(2) gives POLYGON, and
     * an unknown code such as 3 gives null.
     */
    public static ShapeType forValue(int value) {
        ShapeType[] types = ShapeType.values();
        int count = types.length;
        for (int i = 0; i < count; ++i) {
            ShapeType type = types[i];
            if (type.value == value) {
                return type;
            }
        }

        return null;
    }
}
