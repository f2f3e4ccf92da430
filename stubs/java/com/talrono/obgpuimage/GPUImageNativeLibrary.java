// Stand-in for com.talrono.obgpuimage.GPUImageNativeLibrary (the maker's relocated GPUImage, whose two
// methods are JNI in the original). Pure Java versions of the two methods the app calls.
package com.talrono.obgpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Camera-frame conversion and GL read-back, in Java. */
public final class GPUImageNativeLibrary {
    private GPUImageNativeLibrary() {
    }

    /**
     * Converts an NV21 frame (width*height luma bytes, then interleaved V/U bytes at half resolution)
     * to one int per pixel whose bytes in little-endian memory are R, G, B, A, ready for a GL_RGBA
     * upload of the int array.
     */
    public static void YUVtoRBGA(byte[] yuv, int width, int height, int[] out) {
        int frameSize = width * height;
        for (int row = 0; row < height; row++) {
            int uvRow = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = (yuv[row * width + col] & 0xFF) - 16;
                if (y < 0) {
                    y = 0;
                }
                int uvIndex = uvRow + (col & ~1);
                int v = (yuv[uvIndex] & 0xFF) - 128;
                int u = (yuv[uvIndex + 1] & 0xFF) - 128;
                // BT.601 limited range, fixed point with 10 fractional bits, rounded.
                int y1192 = 1192 * y;
                int r = clamp((y1192 + 1634 * v + 512) >> 10);
                int g = clamp((y1192 - 833 * v - 400 * u + 512) >> 10);
                int b = clamp((y1192 + 2066 * u + 512) >> 10);
                out[row * width + col] = 0xFF000000 | (b << 16) | (g << 8) | r;
            }
        }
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
