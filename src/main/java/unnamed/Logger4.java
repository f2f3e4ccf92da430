package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.function.Function;

/**
 * Debug logging; the analytics context of the current design and export (where the app was
 * launched from, the template and its category, canvas size, export format and quality, the
 * campaign and referrer that brought the user, and the numbered parameters, states and callbacks
 * of the current event, which share screens save and restore around their own events); and a few
 * small helpers: download file paths, Opus packet durations and identity hashes.
 */
public final class Logger4 {
    public static String callback1 = "";
    public static String callback10 = "";
    public static String callback11 = "";
    public static String callback12 = "";
    public static String callback13 = "";
    public static String callback2 = "";
    public static String callback3 = "";
    public static String callback4 = "";
    public static String callback5 = "";
    public static String callback6 = "";
    public static String callback7 = "";
    public static String callback8 = "";
    public static String callback9 = "";
    public static String campaignContent = "";
    public static String campaignMedium = "";
    public static String campaignName = "";
    public static String campaignSource = "";
    public static String campaignTerm = "";
    public static String canvasSize = "";
    public static String category = "";
    public static String cyoType = "";
    public static String dimensions = "";
    public static String editorSource = "";
    public static String editorSourceDetail = "";
    public static String eighthParam = "";
    public static String eleventhParam = "";
    public static String exportFormat = "";
    public static String exportQuality = "";
    public static String exportRatio = "";
    public static String fifthParam = "";
    public static String firstParam = "";
    public static String fourthParam = "";
    public static String isProTemplate = "";
    public static String launchSource = "";
    public static String ninthParam = "";
    public static String postCalendarIndustry = "";
    public static String ratio = "";
    public static String referrerCampaign = "";
    public static String referrerContent = "";
    public static String referrerMedium = "";
    public static String referrerSource = "";
    public static String referrerTerm = "";
    public static String referrerUrl = "";
    public static String screenName = "";
    public static String secondParam = "";
    public static String seventhParam = "";
    public static String sixthParam = "";
    public static String source = "";
    public static String sourceName = "";
    public static String stateEight = "";
    public static String stateEleven = "";
    public static String stateFive = "";
    public static String stateFour = "";
    public static String stateNine = "";
    public static String stateOne = "";
    public static String stateSeven = "";
    public static String stateSix = "";
    public static String stateTen = "";
    public static String stateThirteen = "";
    public static String stateThree = "";
    public static String stateTwelve = "";
    public static String stateTwo = "";
    public static String templateCategoryName = "";
    public static String templateId = "";
    public static String templateName = "";
    public static String templateTapFrom = "";
    public static String templateType = "";
    public static String tenthParam = "";
    public static String thirdParam = "";
    public static String thirteenthParam = "";
    public static String twelfthParam = "";
    /** Tag of the screen that last opened a deep link; "" when none. */
    public static String logTag = "";

    /** Makes the per-element map of a memoizing visitor, keyed by identity. */
    public static final Function<Object, Object> mapFactory = key -> new IdentityHashMap<>();

    /** Opus: samples of pre-roll a decoder needs after a seek, at 48 kHz. */
    private static final int SEEK_PRE_ROLL_SAMPLES = 3840;
    private static final int OPUS_SAMPLE_RATE = 48000;

    private Logger4() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** Identity hash of an object, in hex. */
    public static String getIdentityHash(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    /** Path of the partial file a download writes before it is complete. */
    public static String resolvePath(String folder, String fileName) {
        return folder + File.separator + fileName + ".temp";
    }

    /**
     * Moves a finished download from its partial file to its final path, replacing a file already
     * there. The partial file is gone afterwards in every case.
     */
    public static void moveFile(String fromPath, String toPath) throws IOException {
        File from = new File(fromPath);
        try {
            File to = new File(toPath);
            if (to.exists() && !to.delete()) {
                throw new IOException("Deletion Failed");
            }
            if (!from.renameTo(to)) {
                throw new IOException("Rename Failed");
            }
        } finally {
            if (from.exists()) {
                from.delete();
            }
        }
    }

    /**
     * Duration in microseconds of an Opus packet, from its TOC byte and (for code 3 packets) the
     * frame count byte.
     */
    public static long parsePacketDuration(byte toc, byte frameCountByte) {
        int tocValue = toc & 0xFF;
        int frames;
        switch (tocValue & 0x3) {
            case 0:
                frames = 1;
                break;
            case 1:
            case 2:
                frames = 2;
                break;
            default:
                frames = frameCountByte & 0x3F;
                break;
        }
        int config = tocValue >> 3;
        int length = config & 0x3;
        int frameDurationUs;
        if (config >= 16) {
            frameDurationUs = 2500 << length;
        } else if (config >= 12) {
            frameDurationUs = 10000 << (length & 0x1);
        } else if (length == 3) {
            frameDurationUs = 60000;
        } else {
            frameDurationUs = 10000 << length;
        }
        return (long) frames * frameDurationUs;
    }

    /**
     * Codec initialization data of an Opus stream: the identification header, then the pre-skip
     * and the seek pre-roll in nanoseconds, each as an 8-byte native-order long.
     */
    public static ArrayList<byte[]> buildInitializationData(byte[] header) {
        int preSkipSamples = ((header[11] & 0xFF) << 8) | (header[10] & 0xFF);
        ArrayList<byte[]> data = new ArrayList<>(3);
        data.add(header);
        data.add(nativeOrderLong(samplesToNanos(preSkipSamples)));
        data.add(nativeOrderLong(samplesToNanos(SEEK_PRE_ROLL_SAMPLES)));
        return data;
    }

    private static long samplesToNanos(long samples) {
        return samples * 1_000_000_000L / OPUS_SAMPLE_RATE;
    }

    private static byte[] nativeOrderLong(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }
}
