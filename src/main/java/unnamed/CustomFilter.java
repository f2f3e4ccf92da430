package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Applies the app's custom (colour matrix) filters to bitmaps and reads their catalogue JSON
 * (parsed as CustomFilterManager) from the app's assets.
 */
public class CustomFilter {

    /** Asset holding the custom filter catalogue. */
    public static final String FILTER_ASSET = "custom_filter.json";

    private final Context context;

    public CustomFilter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Called by the editors when they tear down. The filter keeps only the application context and
     * makes a new bitmap per call, so there is nothing to free.
     */
    public void release() {
    }

    /**
     * The catalogue JSON, or null when the asset is missing or cannot be read (Gson then gives
     * null, which the callers treat as an empty catalogue).
     */
    public String getFilterJson() {
        try (InputStream in = context.getAssets().open(FILTER_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns a new bitmap: source drawn through the filter's colour matrix, blended with the
     * identity matrix by intensity (0 to 100; 0 leaves the colours, 100 is the full filter).
     * A filter without a valid matrix gives an unchanged copy.
     */
    public Bitmap applyFilter(CustomFilterManager.CustomFilterInfo filter, Bitmap source, int intensity) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        float[] matrix = filter != null ? filter.getColorMatrix() : null;
        if (matrix != null && matrix.length == 20) {
            float t = Math.max(0, Math.min(100, intensity)) / 100f;
            float[] blended = new float[20];
            for (int i = 0; i < 20; i++) {
                // Identity has 1 on the diagonal (indices 0, 6, 12, 18) and 0 elsewhere.
                float identity = (i == 0 || i == 6 || i == 12 || i == 18) ? 1f : 0f;
                blended[i] = identity + (matrix[i] - identity) * t;
            }
            paint.setColorFilter(new ColorMatrixColorFilter(blended));
        }
        canvas.drawBitmap(source, 0f, 0f, paint);
        return result;
    }
}
