package unnamed;

/**
 * Reply of the font search screen's token request. With a session token it is stored (for the
 * font picker and the app session) and the waiting call is sent again: 1 the tag page, 2 the font
 * search (with the current search text), 3 the font family download. Without a token the waiting
 * list shows its error state.
 */
public final class FontTokenResponseListener implements com.android.volley.Response.Listener {
    public final FontSearchFragment fragment;
    public final int retryApiType;
    public final int tagId;
    public final boolean isApplyFav;

    public FontTokenResponseListener(FontSearchFragment fragment, int retryApiType, int tagId, boolean isApplyFav) {
        this.fragment = fragment;
        this.retryApiType = retryApiType;
        this.tagId = tagId;
        this.isApplyFav = isApplyFav;
    }

    @Override
    public void onResponse(Object obj) {
        if (!ActivityUtils.isValidActivity(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        LoginResponse response = obj instanceof LoginResponse ? (LoginResponse) obj : null;
        String token = response == null || response.getResponse() == null ? null : response.getResponse().getSessionToken();
        if (token == null || token.isEmpty()) {
            if (retryApiType == 1) {
                fragment.updateTagEmptyState();
            } else {
                fragment.updateCatalogEmptyState();
            }
            return;
        }
        ListUtils.saveSession(response, AppStateStore.getInstance());
        ObFontConfigManager.getInstance().authToken = token;
        switch (retryApiType) {
            case 1:
                fragment.loadTags(tagId, isApplyFav);
                break;
            case 2:
                String query = fragment.searchTagText == null ? "" : fragment.searchTagText.getText().toString().trim();
                fragment.searchFonts(query, tagId, isApplyFav);
                break;
            default:
                fragment.downloadFontFamily(tagId);
                break;
        }
    }
}
