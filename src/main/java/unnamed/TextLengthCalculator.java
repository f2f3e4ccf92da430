/*
 * Weighs a text against a limit of 280 units, with all weights held in hundredths to keep integer
 * math. measure normalizes the text to NFC and finds URLs, each counting a fixed 23 units. It also
 * finds emoji sequences, each counting 2 units as a whole. Other code points count 1 unit inside
 * the standard ranges and 2 outside. The scan also tracks how far the text stays valid and within
 * the limit, and the result packs the length, its permillage and both ranges.
 */
package unnamed;

import java.net.IDN;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

public abstract class TextLengthCalculator {

    /**
     * Returned for null or blank text: length 0, permillage 0, not valid, empty ranges.
     */
    public static final CacheKey EMPTY_RESULT;
    public static final TextConfig DEFAULT_CONFIG;
    public static final ActionHandler COLOR_SPEC;

    static {
        TextRange emptyRange = TextRange.EMPTY;
        EMPTY_RESULT = new CacheKey(0, 0, false, emptyRange, emptyRange);
        TextConfigBuilder builder = new TextConfigBuilder(1);
        new ArrayList<>();
        // Scaled by 100: default weight 200 is 2 units, URL weight 23 becomes 2300, and the limit
        // of 280 becomes 28000.
        builder.version = 3;
        builder.maxWeightedTweetLength = 280;
        builder.scale = 100;
        builder.defaultWeight = 200;
        builder.emojiParsingEnabled = true;
        builder.defaultRanges = TextConfig.STANDARD_RANGES;
        builder.transformedUrlWeight = 23;
        DEFAULT_CONFIG = new TextConfig(builder);
        COLOR_SPEC = new ActionHandler(0);
    }

    /**
     * Weighs the text by character ranges, emoji sequences and URLs.
     *
     * @param text the text.
     *
     * @return the weighted length, its permillage of the limit, whether the text is valid,
     * and the full and the valid ranges.
     */
    public static CacheKey measure(String text) {
        CacheKey result = EMPTY_RESULT;
        // Whitespace-only text gets the empty result too.
        if (text == null || text.trim().length() == 0) {
            return result;
        }

        // Composed characters count once after NFC; the length change is added back to the ranges
        // at the end.
        String normalizedCharms = Normalizer.normalize(text, Normalizer.Form.NFC);
        int length = normalizedCharms.length();
        if (length == 0) {
            return result;
        }

        final TextConfig config = DEFAULT_CONFIG;
        final int scale = config.scale;
        final int maxWeightedTweetLength = config.maxWeightedTweetLength;
        final int maxLength = maxWeightedTweetLength * scale;
        final int transformedUrlWeight = config.transformedUrlWeight * scale;

        List<TextEntity> entities;
        // Text without a '.' is not scanned for URLs and gets an empty entity list.
        if (normalizedCharms.length() != 0 && normalizedCharms.indexOf('.') != -1) {
            ArrayList<TextEntity> urlEntities = new ArrayList<>();
            entities = urlEntities;
            Matcher matcher = LinkPatterns.VALID_URL.matcher(normalizedCharms);
            while (matcher.find()) {
                String protocol = matcher.group(4);
                // A match counts if it has a protocol, or if the text before it is not an invalid
                // preceding pattern.
                if (protocol != null && protocol.length() != 0
                        || !LinkPatterns.INVALID_PRECEDING_WITHOUT_PROTOCOL.matcher(matcher.group(2)).matches()) {
                    String url = matcher.group(3);
                    int start = matcher.start(3);
                    int end = matcher.end(3);
                    Matcher shortUrlMatcher = LinkPatterns.SHORT_URL.matcher(url);
                    // A short-URL match trims the URL to that part and moves its end; one whose
                    // group 1 is over 40 characters is skipped.
                    if (shortUrlMatcher.find()) {
                        url = shortUrlMatcher.group(0);
                        if (shortUrlMatcher.group(1).length() > 40) {
                            continue;
                        }
                        end = url.length() + start;
                    }
                    String domain = matcher.group(5);
                    int urlLength = url.length();
                    // Only URLs with a non-empty domain are kept.
                    if (domain != null && domain.length() != 0) {
                        int domainLength = domain.length();
                        String asciiDomain;
                        try {
                            // Flag 1 is IDN.ALLOW_UNASSIGNED; a domain that cannot convert skips
                            // the URL.
                            asciiDomain = IDN.toASCII(domain, 1);
                        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                            continue;
                        }
                        int asciiLength = asciiDomain.length();
                        if (asciiLength == 0
                                || urlLength + asciiLength - domainLength + (protocol == null ? 8 : 0) > 4096) {
                            continue;
                        }
                        urlEntities.add(new TextEntity(start, end, url, EntityType.URL));
                    }
                }
            }
        } else {
            entities = Collections.emptyList();
        }

        // Maps each emoji sequence's start index to its length in chars.
        HashMap<Integer, Integer> emojis = new HashMap<>();

        if (config.emojiParsingEnabled) {
            Matcher matcher = EmojiSequences.PATTERN.matcher(normalizedCharms);
            while (matcher.find()) {
                int startEmoji = matcher.start();
                int endEmoji = matcher.end();
                emojis.put(startEmoji, endEmoji - startEmoji);
            }
        }

        int current = 0;
        int weightedLength = 0;
        boolean hasInvalidCharacter = false;
        int readIndex = 0;

        while (current < length) {
            final ListIterator<TextEntity> entityIter = entities.listIterator();
            while (entityIter.hasNext()) {
                final TextEntity entity = entityIter.next();
                final int entityStart = entity.start;
                // Only an entity starting exactly at the current index is consumed; it is removed
                // so later passes skip it.
                if (entityStart != current) {
                    continue;
                }
                final int entityLength = entity.end - entityStart;
                weightedLength += transformedUrlWeight;
                current += entityLength;
                // The valid range grows only while the running weight stays within 28000.
                if (weightedLength <= maxLength) {
                    readIndex += entityLength;
                }
                entityIter.remove();
                break;
            }

            if (current < length) {
                final int codePoint = normalizedCharms.codePointAt(current);

                int delta;
                // An emoji sequence keeps the default weight and is skipped whole.
                if (emojis.containsKey(current)) {
                    delta = emojis.get(current);
                } else {
                    delta = -1;
                }

                int weight = config.defaultWeight;

                if (delta == -1) {
                    // "a" in a standard range adds 100, while a code point outside all ranges
                    // keeps 200.
                    for (Object item : config.defaultRanges) {
                        IntPair2 pair = (IntPair2) item;
                        if (codePoint >= pair.first && codePoint <= pair.second) {
                            weight = 100;
                            break;
                        }
                    }
                }

                weightedLength += weight;

                boolean invalid;
                // Once a character is invalid, every later one counts as invalid; only the first
                // char at the index is tested.
                if (!hasInvalidCharacter) {
                    invalid = LinkPatterns.INVALID_CHARACTERS.matcher(normalizedCharms.substring(current,
                            current + 1)).matches();
                } else {
                    invalid = true;
                }

                if (delta == -1) {
                    // Non-emoji steps by one code point, which is 2 chars for a surrogate pair.
                    delta = Character.charCount(codePoint);
                }
                current += delta;

                if (!invalid && weightedLength <= maxLength) {
                    readIndex += delta;
                }
                hasInvalidCharacter = invalid;
            }
        }

        // "e" plus a combining accent is 2 chars and normalizes to 1, giving offset 1.
        int offset = text.length() - normalizedCharms.length();
        int normalizedLength = weightedLength / scale;
        boolean isValid = !hasInvalidCharacter && normalizedLength <= maxWeightedTweetLength;
        // 140 one-unit characters give length 140 and permillage 140 * 1000 / 280 = 500.
        int permillage = normalizedLength * 1000 / maxWeightedTweetLength;

        result = new CacheKey(
                normalizedLength,
                permillage,
                isValid,
                new TextRange(0, current + offset - 1),
                new TextRange(0, readIndex + offset - 1));
        return result;
    }
}
