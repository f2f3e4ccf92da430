/*
 * Acts as one of two callbacks picked by mode. Mode 0 passes a view and motion event, together
 * with the stored target view and Balloon, to Balloon.f and returns its result. Any other mode
 * stores each incoming element into the target array and returns Unit.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.skydoves.balloon.Balloon;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class DualModeInvoker implements SuspendFunction {
   public final int mode;
   public final Object target;
   public final Object state;

   public DualModeInvoker(int mode, Object target, Object state) {
      this.mode = mode;
      this.target = target;
      this.state = state;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.mode) {
      case 0:
         View view = (View)first;
         MotionEvent event = (MotionEvent)second;
         return Balloon.f((View)this.target, (Balloon)this.state, view, event);
      default:
         Unit unused = (Unit)first;
         KeyProvider element = (KeyProvider)second;
         Preconditions2.checkParameterNotNull(unused, "<unused var>");
         Preconditions2.checkParameterNotNull(element, "element");
         // The running index lives in the shared IntHolder, so successive calls fill consecutive
         // slots. The array must be long enough, or the store throws
         // ArrayIndexOutOfBoundsException.
         int index = ((IntHolder)this.state).element++;
         ((CoroutineContext[])this.target)[index] = element;
         return Unit.INSTANCE;
      }
   }
}
