/*
 * Source of media samples that can be skipped, read, polled for readiness and released.
 */
package unnamed;

public interface SampleSource {
    int skipData(long l);

    boolean isReady();

    void release();

    int readData(CompositeHandler dR, DecodeInput ac, int i);
}
