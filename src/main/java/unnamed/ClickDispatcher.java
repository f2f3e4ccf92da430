/*
 * Click listener for one answer-option row. It forwards the adapter, the row's holder and the
 * clicked option to the static MixedItemAdapter.onOptionClicked, so the selection logic lives in
 * the adapter and this object only carries the three references.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

    public final MixedItemAdapter owner;
    public final OptionViewHolder holder;
    public final AnswerOption item;
    public final int type;

    /**
     * The type value is stored and switched on in onClick, but all three branches make the same
     * call. A click therefore behaves identically whatever type is passed here.
     */
    public ClickDispatcher(MixedItemAdapter owner, OptionViewHolder holder, AnswerOption item, int i) {
        this.type = i;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AnswerOption answer = this.item;
        MixedItemAdapter adapter = this.owner;
        OptionViewHolder opt = this.holder;
        switch (i) {
            case 0:
                opt.getBindingAdapterPosition();
                adapter.getClass();
                MixedItemAdapter.onOptionClicked(adapter, opt, answer);
                break;
            case 1:
                opt.getBindingAdapterPosition();
                adapter.getClass();
                MixedItemAdapter.onOptionClicked(adapter, opt, answer);
                break;
            default:
                opt.getBindingAdapterPosition();
                adapter.getClass();
                MixedItemAdapter.onOptionClicked(adapter, opt, answer);
                break;
        }
    }
}
