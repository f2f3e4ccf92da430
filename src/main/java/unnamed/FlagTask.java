package unnamed;

/**
 * Callback with a target and a flag, chosen by kind. Kind 4: the purchase-success sheet was
 * closed; the purchase screen (target) then closes as its close button does (flag: the purchase
 * was a subscription).
 */
public final class FlagTask implements Clearable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public FlagTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void clear() {
        switch (kind) {
            case 4: {
                PurchaseFragment fragment = (PurchaseFragment) target;
                if (fragment.isAdded() && AppUtils2.isContextAlive(fragment.activity)) {
                    fragment.closeClicked = true;
                    fragment.dismissSafely();
                }
                break;
            }
            default:
                break;
        }
    }
}
