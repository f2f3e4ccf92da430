package unnamed;

import android.view.View;

/**
 * Taps on the option cells of a texture list (CardAdapter mode 1, whose context is the
 * MultiListener2 of TextureOptionsFragment3). Kind 0 (the "+" of the options cell) and kind 2 (the
 * "+" cell at the end) open the background pattern screen. Built without a position (the default
 * border, "no texture"), it selects the none cell and clears the texture.
 */
public final class OptionClickListener2 implements View.OnClickListener {
    public final CardAdapter adapter;
    public final int position;
    public final int kind;

    public OptionClickListener2(CardAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    /** The "no texture" cell. */
    public OptionClickListener2(CardAdapter adapter) {
        this(adapter, -1, -1);
    }

    @Override
    public void onClick(View view) {
        if (!(adapter.context instanceof MultiListener2)) {
            return;
        }
        MultiListener2 listener = (MultiListener2) adapter.context;
        switch (kind) {
            case 0:
            case 2:
                listener.openBackgroundPattern();
                break;
            default:
                adapter.selectedIndex = AppConstants2.noneIndex;
                adapter.notifyDataSetChanged();
                // An empty title is how the texture screen takes "no texture".
                listener.onTitleEntered("");
                break;
        }
    }
}
