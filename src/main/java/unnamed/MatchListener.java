package unnamed;

/**
 * Listener that is called when a character sequence is matched.
 */
public interface MatchListener {

    /**
     * Called for a matched char sequence.
     *
     * @param sequence      the processed char sequence
     * @param start         left boundary of the match in sequence
     * @param end           right boundary of the match in sequence
     * @param emojiMetadata metadata for the matched sequence
     */
    boolean onMatch(CharSequence sequence, int start, int end, EmojiMetadata emojiMetadata);

    /**
     * @return the result collected by this listener
     */
    Object getResult();
}
