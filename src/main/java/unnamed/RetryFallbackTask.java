/*
 * Handles a failure by moving to the next handle in a chain before giving up. It asks
 * AbstractDeferred for the handle after key and lets the owner try it. If none takes it, the task
 * closes the state's handle list and tries once more, then finishes the owner with a result built
 * from the state and extra.
 */
package unnamed;

public final class RetryFallbackTask extends DeferredHandle {
  public final AbstractDeferred owner;
  
  public final Object extra;
  
  public final DeferredState request;
  
  public final SafeCancellable key;
  
  public RetryFallbackTask(AbstractDeferred owner, DeferredState request, SafeCancellable key, Object extra) {
    this.owner = owner;
    this.request = request;
    this.key = key;
    this.extra = extra;
  }
  
  @Override
  public final boolean isCancellable() {
    return false;
  }
  
  @Override
  public final void onFailure(Throwable cause) {
    SafeCancellable safeCancellable = AbstractDeferred.nextHandle(this.key);
    AbstractDeferred abstractDeferred = this.owner;
    DeferredState state = this.request;
    Object object = this.extra;
    // A successful tryHandle ends the failure handling here.
    if (safeCancellable != null && abstractDeferred.tryHandle(state, safeCancellable, object))
      return; 
    state.handleList.close(new CloseToken(2), 2);
    SafeCancellable nextCancellable = AbstractDeferred.nextHandle(this.key);
    if (nextCancellable != null && abstractDeferred.tryHandle(state, nextCancellable, object))
      return; 
    // Reached only when neither lookup produced a handle the owner accepted.
    abstractDeferred.finish(abstractDeferred.buildResult(state, object));
  }
}
