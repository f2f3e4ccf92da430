/*
 * Adds ArcConverter.measureText's result for each string passed to addText into totalAdvance,
 * using the measurer's state paint. The total starts at zero and nothing here resets it.
 */
package unnamed;

public final class TextAdvanceAccumulator extends AppUtils3 {
    public final ArcConverter measurer;
    public float totalAdvance = 0.0f;

    public TextAdvanceAccumulator(ArcConverter frameMetricsAggregator) {
        this.measurer = frameMetricsAggregator;
    }

    @Override
    public final void addText(String text) {
        this.totalAdvance += ArcConverter.measureText(this.measurer, text, this.measurer.state.paint);
    }
}
