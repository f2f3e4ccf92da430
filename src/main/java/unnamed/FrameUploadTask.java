/*
 * A Runnable holding one of two jobs, picked by the constructor used. Kind 0 passes a width,
 * height and Bundle to the resize target's listener. Kind 1 converts a frame's bytes into the
 * frame buffer's int pixel array and uploads that array to a GL texture, creating the texture on
 * first use. Kind 1 issues GLES20 calls, so it must run on a thread with a current GL context.
 */
package unnamed;

import android.opengl.GLES20;
import android.os.Bundle;

import com.talrono.obgpuimage.GPUImageNativeLibrary;

import java.nio.IntBuffer;

public final class FrameUploadTask implements Runnable {

    public final int kind;

    /**
     * Its real type depends on kind: a ResizeTarget for 0, a FrameBuffer for 1.
     */
    public final Object target;

    /**
     * A Bundle for kind 0 and a byte array for kind 1; run casts it to match.
     */
    public final Cloneable payload;

    public final int width;
    public final int height;

    public FrameUploadTask(ResizeTarget listener, int width, int height, Bundle args) {
        this.kind = 0;
        this.target = listener;
        this.width = width;
        this.height = height;
        this.payload = args;
    }

    public FrameUploadTask(FrameBuffer buffer, byte[] rgba, int width, int height) {
        this.kind = 1;
        this.target = buffer;
        this.payload = rgba;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ResizeTarget biz = (ResizeTarget) this.target;
                biz.listener.onActivityResized(this.width, this.height, (Bundle) this.payload);
                break;
            }
            case 1: {
                FrameBuffer buffer = (FrameBuffer) this.target;
                // array() needs an array-backed IntBuffer. The native converter writes into this
                // array, which is the same storage that pixelData uploads below.
                int[] frameData = buffer.pixels.array();
                byte[] rgba = (byte[]) this.payload;
                int width = this.width;
                int height = this.height;
                GPUImageNativeLibrary.YUVtoRBGA(rgba, width, height, frameData);

                int textureId = buffer.texture;

                IntBuffer pixelData = buffer.pixels;
                int frameWidth = this.width;
                int frameHeight = this.height;

                int type;
                // -1 means no texture has been created yet
                if (textureId == -1) {
                    // First frame: a texture is generated with linear filtering and clamp-to-edge
                    // wrapping, full-size RGBA storage is allocated from the pixels, and the new
                    // id is saved in the buffer.
                    int[] textureArray = new int[1];
                    GLES20.glGenTextures(1, textureArray, 0);
                    type = GLES20.GL_TEXTURE_2D;
                    GLES20.glBindTexture(type, textureArray[0]);
                    int magFilter = GLES20.GL_TEXTURE_MAG_FILTER;
                    GLES20.glTexParameterf(type, magFilter, GLES20.GL_LINEAR);
                    int minFilter = GLES20.GL_TEXTURE_MIN_FILTER;
                    GLES20.glTexParameterf(type, minFilter, GLES20.GL_LINEAR);
                    int wrapS = GLES20.GL_TEXTURE_WRAP_S;
                    GLES20.glTexParameterf(type, wrapS, GLES20.GL_CLAMP_TO_EDGE);
                    int wrapT = GLES20.GL_TEXTURE_WRAP_T;
                    GLES20.glTexParameterf(type, wrapT, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexImage2D(type, 0, GLES20.GL_RGBA, frameWidth, frameHeight, 0, GLES20.GL_RGBA,
                            GLES20.GL_UNSIGNED_BYTE, pixelData);
                    buffer.texture = textureArray[0];
                } else {
                    // Later frames bind the existing texture and overwrite it from offset (0, 0)
                    // with glTexSubImage2D, without allocating new storage.
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    int level = 0;
                    int xOffset = 0;
                    int yOffset = 0;

                    int format = GLES20.GL_RGBA;
                    type = GLES20.GL_UNSIGNED_BYTE;
                    GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, level, xOffset, yOffset, frameWidth, frameHeight, format,
                            type, pixelData);
                    buffer.texture = textureId;
                }
                // Only the width is compared. When it differs, e.g. a 640x480 frame after
                // 1280x720, both dimensions are stored and rebuild runs.
                if (buffer.texWidth != width) {
                    buffer.texWidth = width;
                    buffer.texHeight = height;
                    buffer.rebuild();
                }
                break;
            }
        }
    }
}
