/*
 * A no-argument function that builds a new FullyDrawnTracker on each call, pairing the host's
 * reportFullyDrawnExecutor with a FullyDrawnAction for the same host.
 */
package unnamed;

public final class FullyDrawnReporterFactory extends LambdaBase implements NoArgFunction {
    final HostActivity host;

    public FullyDrawnReporterFactory(HostActivity host) {
        super(0);
        this.host = host;
    }


    @Override
    public final FullyDrawnTracker invoke() {
        return new FullyDrawnTracker(this.host.reportFullyDrawnExecutor, new FullyDrawnAction(this.host));
    }
}
