/*
 * Holds an animation's loaded data, including layers, markers, images, frame range and frame rate,
 * and answers lookups on it. getScaledImages rescales the image entries in place when the device
 * scale from ScaleUtils differs from the last recorded scale. It then stores the new scale, so
 * later calls skip the work until the scale changes again. Warnings are both logged and kept in a
 * set, so a repeated warning is stored once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AnimationComposition {

    public HashMap assetMap;
    public HashMap images;
    public float scale;
    public HashMap resourceMap;
    public ArrayList layers;
    public IndexedCollection indexedItems;
    public KeyedCollection keyedItems;
    public ArrayList markers;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean isFlagged;
    public final ResourceLoader loader = new ResourceLoader();
    public final HashSet warnings = new HashSet();
    public int warningCount = 0;


    public Map getScaledImages() {
        float currentScale = ScaleUtils.getScale();
        if (currentScale != scale) {
            for (Map.Entry entry : (Set<Map.Entry>) images.entrySet()) {
                HashMap imageMap = this.images;
                String key = (String) entry.getKey();
                AssetImage assetImage = (AssetImage) entry.getValue();
                // The ratio is old scale over new scale. For example, scale 2 and current scale 4
                // give 0.5, so a 100x60 image becomes 50x30, with the int casts truncating toward
                // zero.
                float ratio = scale / currentScale;

                int width = (int) (assetImage.width * ratio);
                int height = (int) (assetImage.height * ratio);

                // Scale bitmaps if present
                AssetImage scaledImage = new AssetImage(assetImage.id, assetImage.fileName, assetImage.folder, width, height);
                if (assetImage.bitmap != null) {
                    scaledImage.bitmap = Bitmap.createScaledBitmap(assetImage.bitmap, width, height, true);
                }
                // Putting under an existing key only replaces the value, which HashMap does not
                // count as a structural change, so the iteration goes on.
                imageMap.put(key, scaledImage);
            }
        }
        scale = currentScale;
        return images;
    }

    public Layer findLayer(String layerName) {
        int size = layers.size();
        for (int i = 0; i < size; i++) {
            Layer layer = (Layer) layers.get(i);
            String name = layer.name;
            // Matching ignores case and also accepts a name with one trailing carriage return, so
            // "Shape\r" matches "shape".
            if (name.equalsIgnoreCase(layerName) || (name.endsWith("\r") && name.substring(0, name.length() - 1).equalsIgnoreCase(layerName))) {
                return layer;
            }
        }
        return null;
    }

    public void addWarning(String warning) {
        LogUtil.warn(warning);
        warnings.add(warning);
    }

    public float getDurationMs() {
        // For example, frames 0 to 60 at 30 fps give 60 / 30 * 1000 = 2000 ms. The long cast drops
        // any fraction before the value widens back to float.
        return (long) ((endFrame - startFrame) / frameRate * 1000.0f);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        Iterator it = markers.iterator();
        while (it.hasNext()) {
            sb.append(((Marker) it.next()).format("\t"));
        }
        return sb.toString();
    }

}
