/*
 * Wraps an upstream SuspendAction as a channel flow with its own context, capacity and overflow
 * policy. collect first tries to avoid a channel: for capacity -3 it merges the flow's context
 * into the collector's and, if nothing changes, collects upstream directly. If only the
 * Logger5.KEY element matches, it runs upstream under withContext on the merged context. Every
 * other case falls back to the parent's collect. emit feeds upstream values into a producer scope
 * through a SendingCollector. Every path returns either the suspension marker or Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class ChannelFlowTransform extends ChannelFlow {
   public final SuspendAction flow;

   public ChannelFlowTransform(SuspendAction flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(context, capacity, onBufferOverflow);
      this.flow = flow;
   }

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object unit = Unit.INSTANCE;
      // Only capacity -3 is eligible for the direct paths below; any other capacity goes straight
      // to the parent's collect.
      if (this.capacity == -3) {
         CoroutineContext collectContext = continuation.getContext();
         Boolean initial = Boolean.FALSE;
         ContextFolder folder = new ContextFolder(2);
         CoroutineContext flowContext = this.context;
         CoroutineContext newContext;
         // A false result from the fold lets the contexts merge with a plain plus, where the
         // flow's elements replace the collector's elements with the same keys; a true result
         // sends the merge through ActivityChecks.newContext instead.
         if (!((Boolean)flowContext.fold(initial, folder)).booleanValue()) {
            newContext = collectContext.plus(flowContext);
         } else {
            newContext = ActivityChecks.newContext(collectContext, flowContext, false);
         }

         // When merging changes nothing, collecting upstream in the caller's own context is
         // enough.
         if (Preconditions2.areEqual(newContext, collectContext)) {
            Object result = this.flow.collect(collector, continuation);
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            return result == suspended ? result : unit;
         }

         Logger5 key = Logger5.KEY;
         // Both contexts hold the same Logger5.KEY element but differ elsewhere, so upstream runs
         // inside withContext on the merged context.
         if (Preconditions2.areEqual(newContext.get(key), collectContext.get(key))) {
            CoroutineContext currentContext = continuation.getContext();
            FlowCollector target;
            // Collectors other than SendingCollector and ResultCollector are wrapped in a
            // SafeFlowCollector bound to the current context; those two types pass through
            // unwrapped.
            if (!(collector instanceof SendingCollector) && !(collector instanceof ResultCollector)) {
               target = new SafeFlowCollector(collector, currentContext);
            } else {
               target = collector;
            }

            FlowCollectBlock block = new FlowCollectBlock(this, (Continuation)null);
            Object result = AssetReader.withContext(newContext, target, ThreadContextUtils.getThreadElementCount(newContext), block, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : unit;
         }
      }

      // Reached for any capacity other than -3, or when the Logger5.KEY elements differ.
      Object result = super.collect(collector, continuation);
      Object outcome;
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         outcome = result;
      } else {
         outcome = unit;
      }

      return outcome;
   }

   @Override
   public Object emit(PostActionsContract scope, Continuation continuation) {
      SendingCollector collector = new SendingCollector(scope);
      // Collects upstream into the scope and turns any result that is not the suspension marker
      // into Unit.
      Object result = this.flow.collect(collector, continuation);
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (result != suspended) {
         result = Unit.INSTANCE;
      }

      return result == suspended ? result : Unit.INSTANCE;
   }

   @Override
   public String toString() {
      // Prints as the upstream, an arrow, then the parent's description.
      StringBuilder builder = new StringBuilder();
      builder.append(this.flow);
      builder.append(" -> ");
      builder.append(super.toString());
      return builder.toString();
   }
}
