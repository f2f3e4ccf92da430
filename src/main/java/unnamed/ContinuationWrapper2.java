/*
 * On resumption, stores the result, sets bit 31 of label and calls owner.resume again with this
 * continuation and a null first argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationWrapper2 extends BaseContinuation {
  Object L$0;
  Object L$1;
  int label;
  Object result;

  public ContinuationWrapper2(SuspendHelper owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= 1 << 31;
    return owner.resume(null, this);
  }

  final SuspendHelper owner;
}
