package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Success listener of two template requests.
 * <ul>
 * <li>Category template list (CategoryImageListFragment): the guest login that runs when there is
 * no session token. The new session is saved and the same page is requested again.</li>
 * <li>Template search (StickerSearchFragment2): one page of results, the grid shown again in place
 * of the error view an earlier miss left. New templates (by image id)
 * are appended to the results; page 1 with nothing to show shows the error view; the list's
 * loading row and load-more state are then updated.</li>
 * </ul>
 */
public final class TemplateSuccessListener implements Response.Listener<Object> {
    public final Object owner;
    public final Integer page;

    public TemplateSuccessListener(CategoryImageListFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    public TemplateSuccessListener(StickerSearchFragment2 owner, Integer page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onResponse(Object response) {
        int pageNo = page == null ? 1 : page;
        if (owner instanceof CategoryImageListFragment) {
            CategoryImageListFragment fragment = (CategoryImageListFragment) owner;
            if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) return;
            LoginResponse login = (LoginResponse) response;
            if (login != null && login.getResponse() != null) {
                String token = login.getResponse().getSessionToken();
                if (token != null && !token.isEmpty()) {
                    ListUtils.saveSession(login, AppStateStore.getInstance());
                    fragment.loadTemplates(pageNo);
                }
            }
        } else if (owner instanceof StickerSearchFragment2) {
            onSearchResults((StickerSearchFragment2) owner, (CatalogResponse) response, pageNo);
        }
    }

    private static void onSearchResults(StickerSearchFragment2 fragment, CatalogResponse response, int pageNo) {
        if (!AppUtils2.isActivityAlive(fragment.activity) || !fragment.isAdded()) return;
        StickerSearchFragment2.showSearchResults(fragment);
        fragment.hideErrorView();
        boolean hasNextPage = false;
        if (response != null && response.getData() != null) {
            hasNextPage = Boolean.TRUE.equals(response.getData().getIsNextPage());
            ArrayList<CatalogImage> content = response.getData().getContentList();
            ArrayList results = fragment.searchResultList;
            ArrayList<CatalogImage> added = new ArrayList<>();
            if (content != null) {
                for (CatalogImage image : content) {
                    if (image == null || image.getImgId() == null) continue;
                    boolean known = false;
                    for (Object existing : results) {
                        if (existing instanceof CatalogImage && image.getImgId().equals(((CatalogImage) existing).getImgId())) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) added.add(image);
                }
            }
            if (!added.isEmpty()) {
                int start = results.size();
                results.addAll(added);
                if (fragment.stickerAdapter != null) fragment.stickerAdapter.notifyItemRangeInserted(start, added.size());
            }
        }
        StickerSearchFragment2.handleStickerResponse(fragment, pageNo, hasNextPage);
    }
}
