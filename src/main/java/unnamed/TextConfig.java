package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings for weighing a post's text length (Twitter's weighted count): the maximum weighted
 * length, the scale, the weight of a character outside the light ranges, the light code point
 * ranges (weight 100, i.e. one character), the fixed weight of a URL and whether emoji sequences
 * count as one character.
 */
public final class TextConfig {

    /** Code points that count as one character: Latin and most scripts up to U+10FF, and common punctuation. */
    public static final List<IntPair2> STANDARD_RANGES;

    static {
        List<IntPair2> ranges = new ArrayList<>();
        ranges.add(range(0, 4351));
        ranges.add(range(8192, 8205));
        ranges.add(range(8208, 8223));
        ranges.add(range(8242, 8247));
        STANDARD_RANGES = Collections.unmodifiableList(ranges);
    }

    public final int version;
    public final int maxWeightedTweetLength;
    public final int scale;
    public final int defaultWeight;
    public final int transformedUrlWeight;
    public final boolean emojiParsingEnabled;
    public final List defaultRanges;

    public TextConfig(TextConfigBuilder builder) {
        this.version = builder.version;
        this.maxWeightedTweetLength = builder.maxWeightedTweetLength;
        this.scale = builder.scale;
        this.defaultWeight = builder.defaultWeight;
        this.transformedUrlWeight = builder.transformedUrlWeight;
        this.emojiParsingEnabled = builder.emojiParsingEnabled;
        this.defaultRanges = builder.defaultRanges;
    }

    private static IntPair2 range(int first, int second) {
        IntPair2 pair = new IntPair2();
        pair.first = first;
        pair.second = second;
        return pair;
    }
}
