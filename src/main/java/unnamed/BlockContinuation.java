/*
 * A ChannelFlow whose values come from running a stored suspend block with the collector.
 * collectTo invokes the block and returns the coroutine-suspended marker when the block suspends,
 * and Unit otherwise. create rebuilds the flow around the same block with new context, capacity or
 * overflow settings.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class BlockContinuation extends ChannelFlow {
   public final SuspendBlock block;

   public BlockContinuation(BinaryFunction block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(context, capacity, onBufferOverflow);
      // The constructor takes a BinaryFunction but stores it as a SuspendBlock; collectTo and
      // create cast it back.
      this.block = (SuspendBlock) block;
   }

   @Override
   public Object collectTo(PostActionsContract flowCollector, Continuation continuation) {
      Object var3 = ((BinaryFunction) this.block).invoke(flowCollector, continuation);
      return var3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? var3 : Unit.INSTANCE;
   }

   @Override
   public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      return new BlockContinuation((BinaryFunction) this.block, context, capacity, onBufferOverflow);
   }

   @Override
   public final String toString() {
      return "block[" + this.block + "] -> " + super.toString();
   }
}
