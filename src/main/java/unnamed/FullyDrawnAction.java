/*
 * A no-argument function that asks the held HostActivity to report that it is fully drawn, then
 * returns UnitValue.INSTANCE as its result.
 */
package unnamed;

public final class FullyDrawnAction extends LambdaBase implements NoArgFunction {
    final HostActivity host;

    public FullyDrawnAction(HostActivity host) {
        super(0);
        this.host = host;
    }


    @Override
    public Object invoke() {
        this.doReportFullyDrawn();
        return UnitValue.INSTANCE;
    }

    public final void doReportFullyDrawn() {
        this.host.reportFullyDrawn();
    }

}
