package unnamed;

import java.util.regex.Pattern;

/**
 * Matches one emoji as the user sees it: a flag (two regional indicators), a keycap, or a
 * pictograph with its optional presentation selector, skin tone and tag characters, joined with
 * further ones by zero-width joiners (families, professions...). Text length counting weighs each
 * match as one emoji.
 */
public final class EmojiSequences {
    private static final String PICTOGRAPH = "(?:[\\x{1F000}-\\x{1FAFF}]|[\\x{2600}-\\x{27BF}]|[\\x{2300}-\\x{23FF}]"
            + "|[\\x{2B00}-\\x{2BFF}]|[\\x{2190}-\\x{21FF}]|[\\x{25A0}-\\x{25FF}]"
            + "|[\\x{00A9}\\x{00AE}\\x{203C}\\x{2049}\\x{2122}\\x{2139}\\x{3030}\\x{303D}\\x{3297}\\x{3299}])";
    private static final String ELEMENT = PICTOGRAPH + "[\\x{FE0E}\\x{FE0F}]?[\\x{1F3FB}-\\x{1F3FF}]?[\\x{E0020}-\\x{E007F}]*";
    private static final String FLAG = "[\\x{1F1E6}-\\x{1F1FF}]{2}";
    private static final String KEYCAP = "[#*0-9]\\x{FE0F}?\\x{20E3}";

    public static final Pattern PATTERN = Pattern.compile(
            FLAG + "|" + KEYCAP + "|" + ELEMENT + "(?:\\x{200D}" + ELEMENT + ")*");

    private EmojiSequences() {
    }
}
