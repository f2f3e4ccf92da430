/*
 * Static helpers for filling an Android MediaFormat. An integer key is set only when the value
 * isn't -1. Each byte array in a list becomes codec-specific data under a key built from "csd-"
 * and its index.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class MediaFormats {
    public static void setIntegerIfSet(MediaFormat mediaFormat, String key, int value) {
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    public static void setCodecSpecificData(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(ListUtils.prefixed(i, "csd-"), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }
}
