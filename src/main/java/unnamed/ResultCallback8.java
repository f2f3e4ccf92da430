/*
 * Callback for a request that reports cancel, error, completion, or a result carrying images.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultCallback8 {
    void onCancel2();

    void onError3(String errorMessage);

    void onComplete();

    void onResult(int statusCode, String message, ArrayList<PostImage> images);


}
