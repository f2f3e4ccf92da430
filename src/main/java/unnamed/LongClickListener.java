package unnamed;

import android.view.View;

/**
 * Press on the "add channel" row (mode 0) or the "select channels" row (other modes) of a
 * ChannelListAdapter; a tap does the same as a long press.
 */
public final class LongClickListener implements View.OnLongClickListener, View.OnClickListener {
    public final int mode;

    public final ChannelListAdapter owner;

    public LongClickListener(ChannelListAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        onLongClick(view);
    }

    @Override
    public final boolean onLongClick(View view) {
        // Mode 0 calls onPrimaryLongClick and any other value calls onSecondaryLongClick. The
        // click is consumed only when contextHolder is non-null, and it must implement
        // ApiResultListener.
        switch (mode) {
            case 0:
                BaseActivity contextHolder = owner.contextHolder;
                if (contextHolder != null) {
                    ((ApiResultListener) contextHolder).onPrimaryLongClick();
                    return true;
                }
                return false;

            default:
                BaseActivity contextHolder2 = owner.contextHolder;
                if (contextHolder2 != null) {
                    ((ApiResultListener) contextHolder2).onSecondaryLongClick();
                    return true;
                }
                return false;
        }
    }
}
