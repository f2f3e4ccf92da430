package unnamed;

import java.util.List;

/**
 * Settings of the post-length rules (Twitter's weighted length): rule version, the weighted length
 * limit, the weight scale, the default character weight, the weighted character ranges, the weight
 * of a link, and whether emoji count as one character. TextConfig is built from it.
 */
public final class TextConfigBuilder {
    public int version;
    public int maxWeightedTweetLength;
    public int scale;
    public int defaultWeight;
    public boolean emojiParsingEnabled;
    public List defaultRanges;
    public int transformedUrlWeight;

    /** version is the rule version the settings start from. */
    public TextConfigBuilder(int version) {
        this.version = version;
    }
}
