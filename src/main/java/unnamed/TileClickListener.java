package unnamed;

import android.view.View;

import java.util.List;

/**
 * The edit button of a cell of the secondary texture list (CardAdapter mode 2): the texture goes
 * to the list's TextActionListener (the adapter's context) to have its size edited. Kind 0 takes
 * it from the adapter's items, kind 1 (the chosen-texture cell) from its options.
 */
public final class TileClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final int position;
    public final int kind;

    public TileClickListener(CardAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        List list = kind == 0 ? adapter.items : (List) adapter.options;
        if (list == null || position < 0 || position >= list.size() || !(adapter.context instanceof TextActionListener)) {
            return;
        }
        ((TextActionListener) adapter.context).onValue((String) list.get(position));
    }
}
