package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;

import java.util.ArrayList;

/**
 * A change to a paged list, posted to its RecyclerView so it runs after the scroll callback that
 * asked for it. For the shape list (ObCShapeListActivityTab) and the sticker list
 * (StickerListFragment):
 * <ul>
 * <li>0: a next page is asked for: stale loading rows (null entries) are removed;</li>
 * <li>1: there is no next page: the shape list gets its end row (image id -11); the sticker
 * list stops loading;</li>
 * <li>2: the sticker list is redrawn.</li>
 * </ul>
 */
public final class ListRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ListRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (target instanceof ObCShapeListActivityTab) {
                runForShapes((ObCShapeListActivityTab) target);
            } else if (target instanceof StickerListFragment) {
                runForStickers((StickerListFragment) target);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void runForShapes(ObCShapeListActivityTab activity) {
        ArrayList<SearchResponse.ImageItem> items = activity.items;
        if (items == null || activity.adapter == null) {
            return;
        }
        if (kind == 0) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) == null) {
                    items.remove(i);
                    activity.adapter.notifyItemRemoved(i);
                }
            }
        } else if (kind == 1) {
            SearchResponse.ImageItem last = items.isEmpty() ? null : items.get(items.size() - 1);
            if (last == null || last.getImgId() == null || last.getImgId() != -11) {
                items.add(new SearchResponse.ImageItem(-11));
                activity.adapter.notifyItemInserted(items.size() - 1);
            }
        }
    }

    private void runForStickers(StickerListFragment fragment) {
        ArrayList items = fragment.items;
        StickerCardAdapter adapter = fragment.adapter;
        if (adapter == null) {
            return;
        }
        switch (kind) {
            case 0:
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i) == null) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
                break;
            case 1:
                adapter.isLoading = Boolean.FALSE;
                break;
            default:
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
