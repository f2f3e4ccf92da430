/*
 * Delivers a category response with its free flag, or an error message.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(boolean isFree, CategoryResponse data);

    void onError(String error);
}
