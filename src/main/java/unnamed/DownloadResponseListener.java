package unnamed;

import com.android.volley.Response;

/**
 * Reply of the font search screen's family download call: the family's font files are fetched
 * next; a reply without fonts ends the download as failed.
 */
public final class DownloadResponseListener implements Response.Listener<DownloadResponse> {
    public final FontSearchFragment fragment;

    public DownloadResponseListener(FontSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DownloadResponse response) {
        if (!ActivityUtils.isValidActivity(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        FontFamily2 family = response == null ? null : response.getData();
        if (family == null || family.getFontList() == null || family.getFontList().isEmpty()) {
            fragment.onDownloadFailed(true);
            return;
        }
        fragment.downloadFonts(family.getFontList());
    }
}
