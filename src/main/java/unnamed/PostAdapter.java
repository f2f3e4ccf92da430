package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * The social post list (SocialPostListFragment). The adapter shows the fragment's own list: a null
 * entry is the footer loading row, a post whose id is -63 is the end-of-list card that starts a
 * new post, a post with images gets an image row and any other post a text row. Row taps and the
 * row menu go through PostActionClickListener to listFragment; the scroll listener
 * (LoadMoreScrollListener) asks listener for page pageIndex while isLoading is false.
 */
public final class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_END = 3;
    /** Id of the end-of-list marker post. */
    public static final int END_MARKER_ID = -63;

    public final Activity context;
    public final ImageLoader3 imageLoader;
    public final ArrayList<SocialPost> posts;
    public final RecyclerView recyclerView;

    /** Takes row taps and menu actions. */
    public SocialPostListFragment listFragment;
    /** Told of the list's scroll state and of inserted rows. */
    public SocialPostListFragment fragment;
    /** Asked for the next page. */
    public SocialPostListFragment listener;
    public ErrorCallback errorListener;
    /** The open row menu, if any. */
    public PopupWindow popupWindow;

    /** Paging state kept by LoadMoreScrollListener and the page responses; paging starts once page 1 is in. */
    public Boolean isLoading = Boolean.TRUE;
    public int pageIndex = 2;
    /** Passed on with each page request: a load-more request reloads through the fragment. */
    public Boolean pageSize = Boolean.TRUE;
    public int totalCount;
    public int lastVisible;
    public boolean allItemsLoaded = false;
    public boolean scrollDownEnabled = true;
    /** Position of the row inserted last, handed to the fragment. */
    public int selectedPost = -1;

    public PostAdapter(Activity context, ImageLoader3 imageLoader, ArrayList<SocialPost> posts, RecyclerView recyclerView) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.posts = posts;
        this.recyclerView = recyclerView;
    }

    public void setListener(SocialPostListFragment fragment) {
        this.listFragment = fragment;
        this.fragment = fragment;
    }

    public void setErrorListener(ErrorCallback errorListener) {
        this.errorListener = errorListener;
    }

    public void setPopularTagListener(SocialPostListFragment listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return posts != null ? posts.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        SocialPost post = posts.get(position);
        if (post == null) {
            return TYPE_LOADING;
        }
        if (post.getId() != null && post.getId() == END_MARKER_ID) {
            return TYPE_END;
        }
        if (post.getImages() != null && !post.getImages().isEmpty()) {
            return TYPE_IMAGE;
        }
        return TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_LOADING:
                return new LoadingViewHolder(inflater.inflate(R.layout.view_loading_item, parent, false));
            case TYPE_END:
                return new PostActionHolder(inflater.inflate(R.layout.item_social_post_create, parent, false));
            case TYPE_IMAGE:
                return new PostCardHolder(inflater.inflate(R.layout.item_social_post_image, parent, false));
            default:
                return new PostTextHolder(inflater.inflate(R.layout.item_social_post_text, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostActionHolder) {
            holder.itemView.setOnClickListener(new PostActionClickListener(this, holder, 3));
            return;
        }
        if (!(holder instanceof PostTextHolder)) {
            return;
        }
        SocialPost post = posts.get(position);
        PostTextHolder row = (PostTextHolder) holder;
        if (row.channelName != null) {
            row.channelName.setText(post.getChannelSocialDisplayName() != null ? post.getChannelSocialDisplayName() : "");
        }
        if (row.postMessage != null) {
            String message = post.getPostMessage();
            row.postMessage.setVisibility(message != null && !message.isEmpty() ? View.VISIBLE : View.GONE);
            row.postMessage.setText(message != null ? message : "");
        }
        if (row.postTime != null) {
            row.postTime.setText(post.getPostScheduleAt() != null ? post.getPostScheduleAt() : "");
        }
        if (row.postStatus != null) {
            row.postStatus.setText(statusText(post));
        }
        if (row.channelImage != null && imageLoader != null && post.getChannelImage() != null && !post.getChannelImage().isEmpty()) {
            imageLoader.load(row.channelImage, post.getChannelImage(), null);
        }
        if (holder instanceof PostCardHolder) {
            PostCardHolder card = (PostCardHolder) holder;
            PostImage image = post.getImages().get(0);
            String url = image == null ? null
                    : image.webpImg != null && !image.webpImg.isEmpty() ? image.webpImg : image.originalImg;
            if (card.postImage != null && imageLoader != null && url != null && !url.isEmpty()) {
                imageLoader.load(card.postImage, url, null);
            }
            holder.itemView.setOnClickListener(new PostActionClickListener(this, holder, 2));
        } else {
            holder.itemView.setOnClickListener(new PostActionClickListener(this, holder, 0));
        }
        // Only a published post has a link to view, copy or share.
        if (row.menuButton != null) {
            boolean published = post.getPublishUrl() != null && !post.getPublishUrl().isEmpty();
            row.menuButton.setVisibility(published ? View.VISIBLE : View.GONE);
            row.menuButton.setOnClickListener(published ? new PostActionClickListener(this, holder, 1) : null);
        }
    }

    /** Status 2 is published, 0 and 4 are waiting (scheduled, draft), anything else failed. */
    private String statusText(SocialPost post) {
        String time = post.getPostScheduleAt() != null ? post.getPostScheduleAt() : "";
        Integer status = post.getPostStatus();
        if (status == null) {
            return "";
        }
        if (status == 2) {
            return context.getString(R.string.txt_post_status_published, time);
        }
        if (status == 0 || status == 4) {
            return context.getString(R.string.txt_post_status_scheduled, time);
        }
        return context.getString(R.string.txt_post_status_failed);
    }
}
