/*
 * Keeps a row view's text view and check view, both looked up once by PlayerIds ids when the
 * holder is built, for later binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextCheckHolder extends RecyclerView.ViewHolder {
    public TextCheckHolder(View view) {
        super(view);
        this.text = ((TextView) view.findViewById(PlayerIds.exo_text));
        this.check = view.findViewById(PlayerIds.exo_check);
    }

    public final TextView text;
    public final View check;

}
