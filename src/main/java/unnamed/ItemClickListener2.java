/*
 * Forwards a click on a CardAdapter row to the adapter's context as an entered title. The string
 * at the stored position is read from items when mode is 0 and from options otherwise.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ItemClickListener2 implements View.OnClickListener {
    public final CardAdapter holder;
    public final int position;
    public final int mode;

    public ItemClickListener2(CardAdapter cardAdapter, int i, int mode) {
        this.mode = mode;
        this.holder = cardAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The context must implement MultiListener2, and the chosen list must hold a String at
        // position; otherwise the casts or get throw.
        switch (mode) {
        case 0: {

            CardAdapter holder = this.holder;
            ((MultiListener2)holder.context).onTitleEntered((String) ((ArrayList) holder.items).get(position));
            return;
        }

        default: {

            CardAdapter holder = this.holder;
            ((MultiListener2)holder.context).onTitleEntered((String) ((ArrayList) holder.options).get(position));
            return;
        }
        }
    }
}
