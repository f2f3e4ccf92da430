/*
 * Thin static wrappers around Android 9 (API 28) platform calls: ImageDecoder allocator and memory
 * policy, transparent BottomAppBar outline shadows, and a TracingConfig builder. Callers must run
 * them only on API 28 or newer.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.webkit.TracingConfig;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class ApiCompat {

    public static void createTracingBuilder() {
        // Builds a builder and discards it, so nothing is configured.
        new TracingConfig.Builder();
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void checkImageSource(Object obj) {
        // Only the cast has an effect: a non-Source argument throws ClassCastException.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void setHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void setLowRamMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void resetAmbientShadowColor(BottomAppBar bar) {
        bar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

    public static void resetSpotShadowColor(BottomAppBar bar) {
        bar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }
}
