/*
 * Holds an int type code that selects behaviour in two places: creating an extractor constructor
 * by reflection, and a callback run on a PlaybackStatsTracker. For reflection, type 28 loads the
 * FLAC extractor only when the FLAC library reports itself available, and every other type loads
 * the MIDI extractor. Either lookup throws if the class, method or constructor is missing. As a
 * callback, only type 3 changes the tracker. The second constructor ignores all of its arguments
 * and fixes the type at 3.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ExtractorFactory
implements Callback2 {
    /**
     * The type code is set once at construction and picks both the extractor branch and the
     * callback branch.
     */
    public final int type;

    public ExtractorFactory(int type) {
        this.type = type;
    }

    public Constructor createExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Stays null when the FLAC library is unavailable, so callers must handle a null result
        // for type 28.
        Constructor<?> constructor = null;
        switch (this.type) {
            case 28: {
                // Calls the static isAvailable method reflectively; Boolean.TRUE.equals treats a
                // null or false result as unavailable.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    // The FLAC constructor takes one int argument, unlike the MIDI one.
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Rule.class).getConstructor(Integer.TYPE);
                }
                return constructor;
            }
        }
        // Reached for every type except 28. The MIDI constructor takes no arguments, and
        // asSubclass throws ClassCastException if the loaded class is not a Rule.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Rule.class).getConstructor(new Class[0]);
    }

    /**
     * The event time, response, entry, error and cancel flag are not stored. This form always
     * yields type 3, so invoke will set the tracker's state count.
     */
    public ExtractorFactory(PlaybackEventTime eventTime, HttpResponse2 response, FileEntry2 entry, IOException error, boolean wasCanceled) {
        this.type = 3;
    }

    @Override
    public void invoke(Object object) {
        // Each branch casts the argument, so an object that is not a PlaybackStatsTracker throws
        // ClassCastException for every type, even where nothing else happens.
        switch (this.type) {
            default: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 1: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 2: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 3: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                // Type 3 is the only branch with an effect: it sets the tracker's state count to
                // 1.
                playbackStatsTracker.stateCount = 1;
                return;
            }
            case 4: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 5: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 6: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 7: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 8: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 9: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 10: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 11: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 12: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 13: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 14: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 15: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 16: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 17: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 18: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 19: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 20: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 21: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 22: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 23: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 24: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            case 25: {
                PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
                return;
            }
            // Type 26 leaves the switch and reaches the cast below, which has no other effect
            // either.
            case 26: 
        }
        PlaybackStatsTracker playbackStatsTracker = (PlaybackStatsTracker)object;
    }
}
