/*
 * Merges one response into the fragment's tag list after checking that the fragment is still
 * attached. It first clears the tag loading indicator and loader row, then takes the result list,
 * falling back to the tag list when the result is null or empty. Tags that are null, or whose id
 * is already in tagItems, are dropped. The rest are appended in one batch, announced to
 * popularTagAdapter as a range insert, and animated from the bottom only when the list was empty
 * before. updateTagEmptyState runs on every attached response, including one with nothing new.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Answer to StickerSearchFragment.loadStickerPage: the tags of the page not yet listed are
 * appended to tagItems (the popular tag list); an empty first page shows the tag error view.
 */
public final class StickerPageResponseListener implements Response.Listener {
    public final StickerSearchFragment fragment;
    public final Integer page;

    public StickerPageResponseListener(StickerSearchFragment fragment, Integer page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object obj) {
        SearchResponse2 response = (SearchResponse2) obj;
        StickerSearchFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        fragment.hideTagLoading();
        fragment.removeTagLoader();
        ArrayList<TagModel> tags = null;
        if (response != null && response.getData() != null) {
            tags = response.getData().getResult();
            if (tags == null || tags.isEmpty()) {
                tags = response.getData().getTagList();
            }
        }
        ArrayList<TagModel> added = new ArrayList<>();
        if (tags != null) {
            for (TagModel tag : tags) {
                if (tag != null && !isListed(fragment.tagItems, tag)) {
                    added.add(tag);
                }
            }
        }
        if (!added.isEmpty()) {
            // Both values are read before addAll, so the inserted range starts at the old size: 10
            // listed plus 4 new gives positions 10 to 13.
            boolean firstFill = fragment.tagItems.isEmpty();
            int start = fragment.tagItems.size();
            fragment.tagItems.addAll(added);
            if (fragment.popularTagAdapter != null) {
                fragment.popularTagAdapter.notifyItemRangeInserted(start, added.size());
            }
            RecyclerView list = fragment.popularTagsList;
            if (firstFill && list != null) {
                list.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(list.getContext(), R.anim.anim_layout_from_bottom));
                list.scheduleLayoutAnimation();
            }
        }
        fragment.updateTagEmptyState();
    }

    private static boolean isListed(ArrayList<?> items, TagModel tag) {
        // A tag with no id is never treated as listed, so it is always appended.
        if (tag.getTagId() == null) {
            return false;
        }
        for (Object o : items) {
            if (o instanceof TagModel && tag.getTagId().equals(((TagModel) o).getTagId())) {
                return true;
            }
        }
        return false;
    }
}
