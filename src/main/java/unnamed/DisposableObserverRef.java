/*
 * Wraps a downstream subscriber and forwards every signal to it unchanged, while holding two
 * disposables. One is the upstream disposable received in onSubscribe; the other is stored in this
 * object itself through setDisposable. Each slot can be set only once. dispose releases both, but
 * isDisposed checks only the one held in this object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserverRef extends AtomicReference implements SubscriberCallback, Disposable2 {

  private static final long serialVersionUID = 8094547886072529208L;

  final SubscriberCallback downstream;

  final AtomicReference<Disposable2> upstream;

  public DisposableObserverRef(SubscriberCallback actual) {
    super();
    this.downstream = actual;
    this.upstream = new AtomicReference<>();
  }

  @Override
  public void onSubscribe(Disposable2 d) {
    DisposableHelper.setOnce(this.upstream, d);
  }

  @Override
  public void onNext(Object t) {
    this.downstream.onNext(t);
  }

  @Override
  public void onError(Throwable error) {
    this.downstream.onError(error);
  }

  @Override
  public void onComplete() {
    this.downstream.onComplete();
  }

  public void setDisposable(Disposable2 d) {
    DisposableHelper.setOnce(this, d);
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this.upstream);
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return DisposableHelper.isDisposed((Disposable2) get());
  }
}
