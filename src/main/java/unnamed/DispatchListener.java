package unnamed;

import com.android.volley.VolleyError;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;

/**
 * One listener class for several screens; {@code kind} says which one it serves:
 * <ul>
 * <li>4, 5, 13: back from the screen a result launcher opened (the editor from the template list
 * or from My Designs, the share screen from the editor);</li>
 * <li>6, 7: the token reply of the industry list's token-less request (phone, tablet);</li>
 * <li>19: a date picked in the post calendar's date strip.</li>
 * </ul>
 */
public final class DispatchListener implements ActivityResultCallback, Response.Listener, Response.ErrorListener, OnItemClickListener {
    public final Object target;
    public final int kind;

    public DispatchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kinds 4, 5, 13: the opened screen has closed. */
    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 4:
                // The template list accepts taps again.
                ((CategoryImageListFragment) target).clickInProgress = false;
                break;
            case 5: {
                MyDesignFragment fragment = (MyDesignFragment) target;
                fragment.canNavigate = true;
                // A re-edited design may have changed: list the designs again.
                if (fragment.isAdded()) {
                    fragment.loadDesigns();
                }
                break;
            }
            case 13:
                ((EditorFragment) target).hideProgressBarDialog();
                break;
            default:
                break;
        }
    }

    /** Kinds 6, 7: stores the token the server handed out and loads the first page with it. */
    @Override
    public void onResponse(Object response) {
        LoginResponse reply = (LoginResponse) response;
        String token = reply != null && reply.getResponse() != null ? reply.getResponse().getSessionToken() : null;
        Activity activity = (Activity) target;
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (token == null || token.isEmpty()) {
            if (kind == 6) {
                ((IndustryPreferenceActivity) target).showErrorView();
            } else {
                ((IndustryPreferenceActivityTab) target).showEmptyState();
            }
            return;
        }
        AppStateStore.getInstance().setUserSignInToken(token);
        if (kind == 6) {
            ((IndustryPreferenceActivity) target).reloadFirstPage();
        } else {
            ((IndustryPreferenceActivityTab) target).reloadFirstPage();
        }
    }

    /**
     * Kinds 6, 7: the session call of the industry list failed (the reply itself goes to
     * ErrorListener3): the phone screen shows its error view, the tablet its empty state.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Activity activity = (Activity) target;
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (kind == 6) {
            ((IndustryPreferenceActivity) target).showErrorView();
        } else if (kind == 7) {
            ((IndustryPreferenceActivityTab) target).showEmptyState();
        }
    }

    /** Kind 19: shows the picked day's theme and its posts. */
    @Override
    public void onItemClick(int position, Object item) {
        PostCalendarFragment fragment = (PostCalendarFragment) target;
        if (!(item instanceof ThemeItem) || !AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        String date = ((ThemeItem) item).getDate();
        if (date == null) {
            return;
        }
        // The day's posts take the list's place, under that day's theme.
        fragment.posts.clear();
        if (fragment.postAdapter != null) {
            fragment.postAdapter.notifyDataSetChanged();
        }
        if (fragment.layTextContainer != null) {
            fragment.layTextContainer.setVisibility(View.VISIBLE);
        }
        fragment.updateThemeHeader(date);
        fragment.loadPosts(1, date);
    }
}
