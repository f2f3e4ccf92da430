package unnamed;

import com.android.volley.Response;

import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;

/**
 * Reply of the session call a screen makes when it has no token: a non-empty session token is
 * stored and the page that was asked for is loaded again. {@code kind} picks the screen:
 * 2 the industry list (phone), 3 the industry list (tablet), 4 the post calendar.
 * Without a token in the reply nothing more happens (the screen's error listener reports
 * failures).
 */
public final class ErrorListener3 implements Response.Listener<Object> {

    public final Object target;
    public final int page;
    public final Object argument;
    public final int kind;

    public ErrorListener3(Object target, int page, Object argument, int kind) {
        this.target = target;
        this.page = page;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        LoginResponse reply = (LoginResponse) response;
        String token = reply != null && reply.getResponse() != null ? reply.getResponse().getSessionToken() : null;
        if (token == null || token.isEmpty()) {
            return;
        }
        switch (kind) {
            case 2: {
                IndustryPreferenceActivity activity = (IndustryPreferenceActivity) target;
                if (AppUtils2.isContextAlive(activity)) {
                    ListUtils.saveSession(reply, AppStateStore.getInstance());
                    activity.fetchIndustryPage(page, (Boolean) argument);
                }
                break;
            }
            case 3: {
                IndustryPreferenceActivityTab activity = (IndustryPreferenceActivityTab) target;
                if (AppUtils2.isContextAlive(activity)) {
                    ListUtils.saveSession(reply, AppStateStore.getInstance());
                    activity.loadPage(page, (Boolean) argument);
                }
                break;
            }
            default: {
                PostCalendarFragment fragment = (PostCalendarFragment) target;
                if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    ListUtils.saveSession(reply, AppStateStore.getInstance());
                    fragment.loadPosts(page, (String) argument);
                }
                break;
            }
        }
    }
}
