/*
 * Forwards to a received aj0 either a disposable wrapped in ResultCallback4 or a value read from
 * the stored presenter.
 */
package unnamed;

public final class SubscriptionBinder implements XW, Callback2 {
    public final TD presenter;

    public SubscriptionBinder(TD td) {
        this.presenter = td;
    }

    @Override
    public void a(Object obj, Disposable3 disposable) {
        ((aj0) obj).d(new ResultCallback4(disposable));
    }

    @Override
    public void invoke(Object obj) {
        ((aj0) obj).z(this.presenter.j0);
    }
}
