/*
 * Volley success listener for a login request made for BackgroundListFragment. If the fragment is
 * still added to a live activity and the response carries a non-empty session token, it stores the
 * login response in AppStateStore and calls loadBackgrounds with the saved action and flag.
 */
package unnamed;

import com.android.volley.Response;

final public class SessionTokenListener3 implements Response.Listener {
    public final BackgroundListFragment fragment;
    public final int action;
    public final Boolean flag;

    public SessionTokenListener3(BackgroundListFragment fragment,int action,Boolean isButtonSelected){
        this.fragment = fragment;
        this.action = action;
        this.flag = isButtonSelected;
    }

    private void onResponse(LoginResponse response) {
        BackgroundListFragment frag = this.fragment;

        if (!(!AppUtils2.isContextAlive(frag.activity) || !frag.isAdded())) {

            String sessionToken = response.getResponse().getSessionToken();

            if (!frag.isAdded()) return;
            if (!(sessionToken != null && sessionToken.length() > 0)) return;

            ListUtils.storeLoginResponse(response, AppStateStore.getInstance());
            frag.loadBackgrounds(this.action, this.flag);
        }
    }

    /**
     * Volley hands over the response untyped; it is cast to LoginResponse, so the request must
     * produce one.
     */
    final public void onResponse(Object response) {
        onResponse((LoginResponse) response);
    }
}
