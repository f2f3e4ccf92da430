package unnamed;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A comparator that holds several unrelated orderings and applies the one selected by
 * {@link #kind}.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MultiComparator implements Comparator {

  /** Selects which of the orderings in {@link #compare} is applied. */
  public final int kind;

    public MultiComparator(int i) {
        this.kind = i;
    }

    /**
     * Each kind casts both arguments to its own type, so passing another type throws
     * ClassCastException. Kinds 8 and 9 rank lists through kinds 11 and 12 or through natural
     * order.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ANRHandler.a((InstrumentData) obj, (InstrumentData) obj2);
            case 1:
                // Descending by j: the larger j sorts first.
                return ((jI) obj2).j - ((jI) obj).j;
            case 2:
                PriorityItem priorityItem = (PriorityItem) obj;
                PriorityItem priorityItem2 = (PriorityItem) obj2;
                return Integer.compare(priorityItem2.priority, priorityItem.priority);
            case 3:
                return ((CrashHandler.Companion) null).b((InstrumentData) obj, (InstrumentData) obj2);
            case 4:
                return CrashlyticsReportPersistence.d((File) obj, (File) obj2);
            case 5:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
            case 6:
                Integer first = (Integer) obj;
                Integer second = (Integer) obj2;
                // A value of -1 sorts before every other value, and two -1 values compare equal.
                // All other values sort ascending.
                if (first.intValue() == -1) {
                    return second.intValue() == -1 ? 0 : -1;
                }
                if (second.intValue() == -1) {
                    return 1;
                }
                return first.intValue() - second.intValue();
            case 8:
                // Ranks lists by their best element under kind 11, then by size (the longer list
                // compares greater), then by their best element under kind 12. An empty list makes
                // Collections.max throw NoSuchElementException.
                return ComparisonChain.start().compare((VideoFormatSupport) Collections.max((List) obj, new MultiComparator(11)), (VideoFormatSupport) Collections.max((List) obj2, new MultiComparator(11)), new MultiComparator(11)).compare(((List) obj).size(), ((List) obj2).size()).compare((VideoFormatSupport) Collections.max((List) obj, new MultiComparator(12)), (VideoFormatSupport) Collections.max((List) obj2, new MultiComparator(12)), new MultiComparator(12)).result();
            case 9:
                // Compares the largest element of each list by natural order; both lists must be
                // non-empty.
                return ((RankedCandidate) Collections.max((List) obj)).compareWith((RankedCandidate) Collections.max((List) obj2));
            case 10:
                // Only the first element of each list is used; both lists must be non-empty.
                return ((ScoredCandidate) ((List) obj).get(0)).compareWith((ScoredCandidate) ((List) obj2).get(0));
            case 11:
                VideoFormatSupport videoFormatSupport = (VideoFormatSupport) obj;
                VideoFormatSupport videoFormatSupport2 = (VideoFormatSupport) obj2;
                // At each step a true flag compares greater. languageIndex and mimeIndex are
                // reversed, so a lower index compares greater. The first step that differs decides
                // the result.
                ComparisonChain chain = ComparisonChain.start().compareFalseFirst(videoFormatSupport.supportsFormat, videoFormatSupport2.supportsFormat).compare(Integer.valueOf(videoFormatSupport.languageIndex), Integer.valueOf(videoFormatSupport2.languageIndex), Ordering.natural().reverse()).compare(videoFormatSupport.languageScore, videoFormatSupport2.languageScore).compare(videoFormatSupport.decoderScore, videoFormatSupport2.decoderScore).compareFalseFirst(videoFormatSupport.isDefault, videoFormatSupport2.isDefault).compare(videoFormatSupport.roleScore, videoFormatSupport2.roleScore).compareFalseFirst(videoFormatSupport.isHighFrameRate, videoFormatSupport2.isHighFrameRate).compareFalseFirst(videoFormatSupport.meetsMaxLimits, videoFormatSupport2.meetsMaxLimits).compareFalseFirst(videoFormatSupport.meetsMinLimits, videoFormatSupport2.meetsMinLimits).compare(Integer.valueOf(videoFormatSupport.mimeIndex), Integer.valueOf(videoFormatSupport2.mimeIndex), Ordering.natural().reverse());
                boolean secure = videoFormatSupport.isSecure;
                ComparisonChain chainWithSecure = chain.compareFalseFirst(secure, videoFormatSupport2.isSecure);
                boolean hardware = videoFormatSupport.isHardwareAccelerated;
                ComparisonChain chainWithHardware = chainWithSecure.compareFalseFirst(hardware, videoFormatSupport2.isHardwareAccelerated);
                // codecRank is compared only when the first argument is both secure and hardware
                // accelerated; the second argument's flags do not gate it.
                if (!secure) {
                    hardware = false;
                }
                return (hardware ? chainWithHardware.compare(videoFormatSupport.codecRank, videoFormatSupport2.codecRank) : chainWithHardware).result();
            case 12:
                VideoFormatSupport videoFormatSupport3 = (VideoFormatSupport) obj;
                VideoFormatSupport videoFormatSupport4 = (VideoFormatSupport) obj2;
                // The direction for frame size and bitrate follows the first argument alone:
                // CHANNEL_COUNT_ORDERING when it meets max limits and supports the format, the
                // reverse otherwise.
                Ordering ordering = (videoFormatSupport3.meetsMaxLimits && videoFormatSupport3.supportsFormat) ? TrackOrderings.CHANNEL_COUNT_ORDERING : TrackOrderings.CHANNEL_COUNT_ORDERING.reverse();
                ComparisonChain chainStart = ComparisonChain.start();
                // Throws NullPointerException when params is null, before anything is compared.
                videoFormatSupport3.params.getClass();
                return chainStart.compare(Integer.valueOf(videoFormatSupport3.frameSize), Integer.valueOf(videoFormatSupport4.frameSize), ordering).compare(Integer.valueOf(videoFormatSupport3.bitrate), Integer.valueOf(videoFormatSupport4.bitrate), ordering).result();
            case 13:
                // Longer strings sort first; strings of equal length compare equal whatever their
                // content.
                return ((String) obj2).length() - ((String) obj).length();
            case 14:
                return ErrorReportHandler.c((ErrorReportData) obj, (ErrorReportData) obj2);
            case 15:
                byte[] bytes = (byte[]) obj;
                byte[] bytes2 = (byte[]) obj2;
                // Shorter arrays sort first. Equal-length arrays compare by signed bytes, so 0x80
                // (-128) sorts before 0x01.
                int length = bytes.length;
                int length2 = bytes2.length;
                if (length != length2) {
                    return length - length2;
                }
                for (int i = 0; i < bytes.length; i++) {
                    byte b = bytes[i];
                    byte b2 = bytes2[i];
                    if (b != b2) {
                        return b - b2;
                    }
                }
                return 0;
            case 16:
                FileEntry fileEntry = (FileEntry) obj;
                FileEntry fileEntry2 = (FileEntry) obj2;
                long time = fileEntry.time;
                long time2 = fileEntry2.time;
                // The earlier time sorts first; equal times fall back to compareWith.
                return time - time2 == 0 ? fileEntry.compareWith(fileEntry2) : time < time2 ? -1 : 1;
            case 17:
                return ((BitmapCache) obj).get_id().compareTo(((BitmapCache) obj2).get_id());
            case 18:
                // Reverse of kind 17: descending by id.
                return ((BitmapCache) obj2).get_id().compareTo(((BitmapCache) obj).get_id());
            case 19:
                return SessionReportingCoordinator.c((CrashlyticsReport.CustomAttribute) obj, (CrashlyticsReport.CustomAttribute) obj2);
            case 20:
                IndexedScore indexedScore = (IndexedScore) obj;
                IndexedScore indexedScore2 = (IndexedScore) obj2;
                return indexedScore.index - indexedScore2.index;
            case 21:
                IndexedScore indexedScore3 = (IndexedScore) obj;
                IndexedScore indexedScore4 = (IndexedScore) obj2;
                return Float.compare(indexedScore3.score, indexedScore4.score);
            case 22:
                CountedEntry entry = (CountedEntry) obj;
                CountedEntry entry2 = (CountedEntry) obj2;
                // Descending by secondaryCount, then ascending by primaryKey, then ascending by
                // secondaryKey.
                int result = Integer.compare(entry2.secondaryCount, entry.secondaryCount);
                if (result == 0) {
                    int keyResult = entry.primaryKey.compareTo(entry2.primaryKey);
                    if (keyResult == 0) {
                        return entry.secondaryKey.compareTo(entry2.secondaryKey);
                    }
                    return keyResult;
                }
                return result;
            case 23:
                CountedEntry entry3 = (CountedEntry) obj;
                CountedEntry entry4 = (CountedEntry) obj2;
                // Descending by primaryCount, then descending by primaryKey and by secondaryKey,
                // because every step puts entry4 first.
                int result2 = Integer.compare(entry4.primaryCount, entry3.primaryCount);
                if (result2 == 0) {
                    int keyResult2 = entry4.primaryKey.compareTo(entry3.primaryKey);
                    if (keyResult2 == 0) {
                        return entry4.secondaryKey.compareTo(entry3.secondaryKey);
                    }
                    return keyResult2;
                }
                return result2;
            case 24:
                return ((Double) obj).compareTo((Double) obj2);
            case 25:
                PriorityHolder holder = (PriorityHolder) obj;
                PriorityHolder holder2 = (PriorityHolder) obj2;
                return Integer.compare(holder.item.priority, holder2.item.priority);
            // Any kind outside 0 to 25 orders TimedValue by startMillis, earliest first.
            default:
                TimedValue timedValue = (TimedValue) obj;
                TimedValue timedValue2 = (TimedValue) obj2;
                return Long.compare(timedValue.startMillis, timedValue2.startMillis);
        }
    }
}
