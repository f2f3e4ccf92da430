package unnamed;

/**
 * Kind of a span found in a post's text when its weighted length is measured.
 */
public enum EntityType {
    URL,
    HASHTAG,
    MENTION,
    CASHTAG
}
