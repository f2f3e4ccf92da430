/*
 * Holds a lookup array, indexed by BillingErrorSource ordinal, that gives QUERY_INVENTORY through
 * NONE the case numbers 1 to 5, so a switch can branch on the array value instead of on the enum
 * itself.
 */
package unnamed;

/** Switch table mapping {@link BillingErrorSource} ordinals to case labels. */
public abstract class BillingTypeMap {
  public static final int[] $SwitchMap$unnamed$BillingErrorSource = new int[BillingErrorSource.values().length];

  static {
    // Each assignment sits in its own try, so a constant absent at run time (NoSuchFieldError)
    // leaves its slot at 0, which matches no case, and the remaining entries are still filled.
    try {
      $SwitchMap$unnamed$BillingErrorSource[BillingErrorSource.QUERY_INVENTORY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$BillingErrorSource[BillingErrorSource.QUERY_PURCHASE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$BillingErrorSource[BillingErrorSource.PURCHASE_FLOW_IN_APP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$BillingErrorSource[BillingErrorSource.PURCHASE_FLOW_SUBS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$BillingErrorSource[BillingErrorSource.NONE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
