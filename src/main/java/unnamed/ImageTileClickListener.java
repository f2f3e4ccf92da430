package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.social_share.activity.CreatePostActivity;

/**
 * Taps in the post screen's image strip (BrandImageAdapter), told apart by kind: 0 and 7 the add
 * tiles (pick more images), 1 and 4 an image's small preview, 2 and 5 its remove button, 3 and 6
 * the whole image tile (select it and open its preview). The kinds 4 to 6 are the story layout's
 * copies of 1 to 3. Taps go to the adapter's host screen; a holder that is no longer bound is
 * ignored.
 */
public final class ImageTileClickListener implements View.OnClickListener {
    public final BrandImageAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ImageTileClickListener(BrandImageAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        BaseActivity host = adapter.activityContext;
        if (position == RecyclerView.NO_POSITION || !(host instanceof ImageItemListener)) {
            return;
        }
        ImageItemListener listener = (ImageItemListener) host;
        switch (kind) {
            case 0:
            case 7:
                listener.onAddImageClick(position);
                break;
            case 2:
            case 5:
                listener.onRemoveImageRequested(position);
                break;
            case 1:
            case 4:
                if (host instanceof CreatePostActivity) {
                    ((CreatePostActivity) host).onItemClicked(position);
                }
                break;
            default:
                if (host instanceof CreatePostActivity) {
                    ((CreatePostActivity) host).onChannelSelected(position);
                }
                break;
        }
    }
}
