package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Row of one tag. The adapters that inflate a search tag or a popular tag set tagNameText, or
 * nameView and container, themselves; the intention tag row (card_user_intention_tag) looks up its
 * own text view.
 */
public final class TagViewHolder extends RecyclerView.ViewHolder {

    public TextView tagNameText;
    public TextView nameView;
    public LinearLayout container;
    public final TextView textView;

    public TagViewHolder(View view) {
        super(view);
        this.textView = (TextView) view.findViewById(R.id.txtItemHashTag);
    }
}
