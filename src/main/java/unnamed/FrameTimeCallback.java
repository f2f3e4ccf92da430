/*
 * Extends Decoder2 with a single setter for a frame time value.
 */
package unnamed;

public interface FrameTimeCallback extends Decoder2 {
    void setFrameTime(long frameTime);
}
