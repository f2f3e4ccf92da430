package unnamed;

import com.android.volley.Response;

/**
 * Answer to the create screen's session request. The session is saved and, when the template tab
 * was waiting for it, the first template page is loaded; without a token the category list is
 * refreshed to its empty state.
 */
public final class CategoryFetchListener implements Response.Listener {
    public final HomeCreateFragment fragment;

    public CategoryFetchListener(HomeCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        fragment.requestInProgress = false;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        LoginResponse login = (LoginResponse) response;
        String token = login != null && login.getResponse() != null ? login.getResponse().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            HomeCreateFragment.refreshCategoryAdapter(fragment);
            return;
        }
        ListUtils.saveSession(login, AppStateStore.getInstance());
        if (fragment.pendingTemplateLoad) {
            fragment.pendingTemplateLoad = false;
            fragment.fetchTemplates(1);
        }
    }
}
