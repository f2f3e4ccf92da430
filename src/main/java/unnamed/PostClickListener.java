package unnamed;

import android.view.View;

/**
 * A tap on a post of the post calendar: the whole card (0), or one tile of the header card (1 the
 * main post, 2 to 5 left-top, right-top, left-bottom, right-bottom). The tapped post goes to the
 * calendar adapter's item listener.
 */
public final class PostClickListener implements View.OnClickListener {
    public final PostCardViewHolder holder;
    public final int position;
    public final TemplateModel item;
    public final int tile;

    public PostClickListener(PostCardViewHolder holder, int position, TemplateModel item, int tile) {
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.tile = tile;
    }

    @Override
    public void onClick(View view) {
        if (item == null || holder.adapter == null || holder.adapter.callbackDispatcher == null) {
            return;
        }
        holder.adapter.callbackDispatcher.onTemplateTapped(item);
    }
}
