/*
 * Works out the pixel size to request for one side of an ImageView's image, and caches the larger
 * screen side in a static field shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

public final class ImageSizeResolver {

    public final ImageView imageView;

    public final ArrayList callbacks = new ArrayList<>();
    public zs target;
    public static Integer screenSize;

    public ImageSizeResolver(ImageView token) {
        this.imageView = token;
    }


    /**
     * Tries each source in turn. Example with padding 20: a second argument of 300 gives 280; a
     * second argument of 0 and a first of 200 give 180. When both are at or below 20, no layout is
     * pending and the second argument is -2, the result is the cached screen side; any other case
     * gives 0.
     */
    public final int resolveDimension(int paramSize, int viewSize, int paddingSize) {
        int result;
        ImageView view = this.imageView;
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            result = adjustedViewSize;
        } else {
            int adjustedParamSize = paramSize - paddingSize;
            if (adjustedParamSize > 0) {
                result = adjustedParamSize;
            } else {
                if (view.isLayoutRequested() || viewSize != -2) {
                    result = 0;
                } else {
                    Context context = view.getContext();
                    // Cached largest screen dimension, used for wrap_content views
                    if (screenSize == null) {
                        WindowManager windowManager = (WindowManager) context.getSystemService("window");
                        Assertions.checkNotNull(windowManager, "Argument must not be null");
                        Display display = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        // Taking the larger side makes the cached value the same in either
                        // orientation; it is read once per process.
                        screenSize = Math.max(point.x, point.y);
                    }

                    result = screenSize;
                }

            }
        }
        return result;
    }
}
