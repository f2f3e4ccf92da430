package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Grid of the link-sticker sheet (BottomSheetLinkFragment). The first entry of items is null and
 * stands for the header row; every other entry is a StickerData shown as a square cell
 * (itemWidth by itemHeight when those are set) with its icon and link type. A tap on a cell goes
 * through ClickHandler6, which reads callbackHolder.
 */
public final class LinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_LINK = 0;
    public static final int VIEW_TYPE_HEADER = 1;

    public ArrayList items = new ArrayList();
    public CallbackHolder callbackHolder;
    public ImageLoader3 imageLoader;
    public int spanCount;
    public float itemWidth;
    public float itemHeight;

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_TYPE_HEADER : VIEW_TYPE_LINK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.card_link_sticker_header, parent, false));
        }
        return new LinkHolder(inflater.inflate(R.layout.card_link_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof LinkHolder)) {
            return;
        }
        LinkHolder linkHolder = (LinkHolder) holder;
        StickerData item = (StickerData) items.get(position);
        if (itemWidth > 0.0F && itemHeight > 0.0F) {
            ViewGroup.LayoutParams params = linkHolder.itemView.getLayoutParams();
            params.width = (int) itemWidth;
            params.height = (int) itemHeight;
            linkHolder.itemView.setLayoutParams(params);
        }
        if (linkHolder.linkName != null) {
            linkHolder.linkName.setText(item.getLinkType());
        }
        if (imageLoader != null && linkHolder.linkIcon != null && item.getLinkIcon() != null) {
            imageLoader.load(linkHolder.linkIcon, item.getLinkIcon(), null);
        }
        linkHolder.itemView.setOnClickListener(new ClickHandler6(this, item, VIEW_TYPE_LINK));
    }

    /** A link cell: icon and link type. */
    public static final class LinkHolder extends RecyclerView.ViewHolder {
        public final ImageView linkIcon;
        public final TextView linkName;

        public LinkHolder(View itemView) {
            super(itemView);
            linkIcon = itemView.findViewById(R.id.imgLinkIcon);
            linkName = itemView.findViewById(R.id.txtLinkName);
        }
    }

    /** The header row above the cells. */
    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
