/*
 * Sets DEFAULT_POOL_SIZE from the kotlinx.serialization.json.pool.size system property, so a value
 * of "4096" gives 4096. A missing or non-numeric value, or any error while reading it, leaves the
 * default 2097152.
 */
package unnamed;

public abstract class JsonPoolConfig {
    public static final int DEFAULT_POOL_SIZE;

    static {
        Object result;
        try {
            String maxSize = System.getProperty("kotlinx.serialization.json.pool.size");
            result = ResultUtils.constructor_impl(StringsKt.toIntOrNull(maxSize));
        } catch (Throwable th) {
            result = ResultUtils.constructor_impl(AppUtils.wrapFailure(th));
        }
        Integer num = (Integer) (ResultUtils.isFailure_impl(result) ? null : result);
        DEFAULT_POOL_SIZE = num != null ? num.intValue() : 2097152;
    }
}
