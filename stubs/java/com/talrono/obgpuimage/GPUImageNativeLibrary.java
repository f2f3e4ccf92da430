// Stand-in for com.talrono.obgpuimage.GPUImageNativeLibrary (the maker's relocated GPUImage, whose
// methods are JNI in the original). A pure Java version of the one method the app calls, adjustBitmap
// (YUVtoRBGA's only caller, FrameUploadTask, is left out of the build).
package com.talrono.obgpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** GL read-back, in Java. */
public final class GPUImageNativeLibrary {
    private GPUImageNativeLibrary() {
    }

    /**
     * Reads the current GL framebuffer (the size of the bitmap, RGBA bytes from the bottom row up, as
     * GL keeps them) into the bitmap's pixels.
     */
    public static void adjustBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        pixels.rewind();
        bitmap.copyPixelsFromBuffer(pixels);
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : (c > 255 ? 255 : c);
    }
}
