package unnamed;

import java.util.regex.Pattern;

/**
 * The patterns the tweet-length count uses to find links, after Twitter's text rules.
 * VALID_URL groups: 1 the match, 2 the character before the link, 3 the link, 4 its protocol,
 * 5 its domain, 6 the port, 7 the path, 8 the query.
 */
public final class LinkPatterns {
    private static final String PRECEDING = "(?:[^A-Za-z0-9@\uFF20$#\uFF03\u202A-\u202E]|^)";
    private static final String DOMAIN = "(?:[\\p{L}\\p{N}](?:[\\p{L}\\p{N}_-]*[\\p{L}\\p{N}])?\\.)+\\p{L}{2,}";
    private static final String PATH_CHAR = "[\\p{L}\\p{N}\\-_~!*';:@&=+$,/%#\\[\\]()|.]";
    private static final String PATH = "(?:/" + PATH_CHAR + "*[\\p{L}\\p{N}\\-_~+=/&#@()])|/";
    private static final String QUERY = "\\?[\\p{L}\\p{N}!?*'();:&=+$/%#\\[\\]\\-_.,~|@]*[\\p{L}\\p{N}_&=#/]";

    public static final Pattern VALID_URL = Pattern.compile(
            "((" + PRECEDING + ")((https?://)?(" + DOMAIN + ")(?::(\\d++))?(" + PATH + ")?(" + QUERY + ")?))",
            Pattern.CASE_INSENSITIVE);

    /** Without a protocol, a link may not follow one of these characters. */
    public static final Pattern INVALID_PRECEDING_WITHOUT_PROTOCOL = Pattern.compile("[-_./]$");

    /** Twitter's own short links; group 1 is the short code. */
    public static final Pattern SHORT_URL = Pattern.compile("^https?://t\\.co/([a-z0-9]+)", Pattern.CASE_INSENSITIVE);

    /** Characters a tweet may not contain. */
    public static final Pattern INVALID_CHARACTERS = Pattern.compile("[\uFFFE\uFEFF\uFFFF\u202A-\u202E]");

    private LinkPatterns() {
    }
}
