package unnamed;

/**
 * Hands back the same buffer again, positioned at its start, so it can be read once more.
 */
public interface BufferRewinder {
    Object rewindBuffer();
}
