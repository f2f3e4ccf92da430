package unnamed;

import android.view.View;

/**
 * Buttons of the post calendar's industry search: 0 clears the search text (which shows the full
 * list again), 1 starts a voice search.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final PostCalendarFragment2 fragment;
    public final int kind;

    public SearchClickListener(PostCalendarFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            if (fragment.searchIndustry != null) fragment.searchIndustry.setText("");
            PostCalendarFragment2.hideClearSearchButton(fragment);
        } else {
            PostCalendarFragment2.startVoiceSearch(fragment);
        }
    }
}
