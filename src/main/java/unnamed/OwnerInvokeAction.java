/*
 * Adapts the owner's handleOnBackPressed to a no-argument callable: invoke runs it through
 * invoke_2 and returns HS0.a as its result.
 */
package unnamed;

public final class OwnerInvokeAction extends NU implements dK {
   final OnBackPressedHelper owner;

   public OwnerInvokeAction(OnBackPressedHelper owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      this.invoke_2();
      return HS0.a;
   }

   public final void invoke_2() {
      this.owner.handleOnBackPressed();
   }
}
