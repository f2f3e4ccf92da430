/*
 * A ValueWriter that also reports a channel count and a current position.
 */
package unnamed;

public interface PositionedSource extends ValueWriter {
    int getChannelCount();

    long getPositionUs();
}
