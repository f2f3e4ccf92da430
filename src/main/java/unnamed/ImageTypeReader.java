package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Base of the window bar controllers (light status/navigation bars, keyboard show/hide), also
 * holding a few static helpers: the shared AudioManager, GL texture upload and image type sniffing.
 */
public abstract class ImageTypeReader {
    /** Texture handle meaning "none yet". */
    public static final int NO_TEXTURE = -1;

    /** The application's AudioManager, fetched once. */
    public static AudioManager audioManager;

    public void setLightStatusBars(boolean enable) {
    }

    public void setLightNavigationBars(boolean enable) {
    }

    public void showIme() {
    }

    public void hideIme() {
    }

    public boolean isLightStatusBars() {
        return false;
    }

    /** The shared AudioManager, fetched from the application context on first use. */
    public static synchronized AudioManager getAudioManager(Context context) {
        if (audioManager == null) {
            Context app = context.getApplicationContext();
            audioManager = (AudioManager) (app != null ? app : context).getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /** Same as getAudioManager; used where a session id is asked for. */
    public static AudioManager forContext(Context context) {
        return getAudioManager(context);
    }

    /**
     * Uploads the bitmap into a GL texture. A texture of NO_TEXTURE is created first; otherwise
     * the given texture is reused and its pixels replaced. Returns the texture handle.
     */
    public static int loadTexture(Bitmap bitmap, int texture) {
        int[] handles = new int[1];
        if (texture == NO_TEXTURE) {
            GLES20.glGenTextures(1, handles, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handles[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            handles[0] = texture;
        }
        return handles[0];
    }

    /** The image type the first parser that knows the data reports (Glide's parsers). */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) return ImageHeaderParser.ImageType.UNKNOWN;
        return ImageHeaderParserUtils.getType(parsers, buffer);
    }
}
