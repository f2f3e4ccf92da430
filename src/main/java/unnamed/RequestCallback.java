/*
 * Graph request callback that stores four arguments and a kind. On completion it casts the
 * arguments back and passes them, with the response added last, to one of three static handlers.
 * The kind must match the argument types, because a mismatch fails with ClassCastException only
 * when the response arrives.
 */
package unnamed;

import com.facebook.AccessTokenManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushStatistics;
import com.facebook.appevents.SessionEventsState;
import com.facebook.login.DeviceAuthDialog;

import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestCallback implements GraphRequest.Callback {

    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The four objects come first and the kind last; they are typed as Object so that one class
     * holds all three argument shapes.
     */
    public RequestCallback(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.kind) {
            // Kind 0 expects an AtomicBoolean and three HashSets, passed in that order to
            // AccessTokenManager.d.
            case 0: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                HashSet hashSet = (HashSet) this.second;
                HashSet hashSet2 = (HashSet) this.third;
                HashSet hashSet3 = (HashSet) this.fourth;
                AccessTokenManager.d(atomicBoolean, hashSet, hashSet2, hashSet3, graphResponse);
                return;
            }
            // Kind 1 expects the token and app pair, the GraphRequest, the session events state
            // and the flush statistics, forwarded to AppEventQueue.e.
            case 1: {
                AccessTokenAppIdPair accessTokenAppIdPair = (AccessTokenAppIdPair) this.first;
                GraphRequest graphRequest = (GraphRequest) this.second;
                SessionEventsState sessionEventsState = (SessionEventsState) this.third;
                FlushStatistics flushStatistics = (FlushStatistics) this.fourth;
                AppEventQueue.e(accessTokenAppIdPair, graphRequest, sessionEventsState, flushStatistics, graphResponse);
                return;
            }
            // Any other kind expects a DeviceAuthDialog, a string and two dates, forwarded to
            // DeviceAuthDialog.x0.
            default: {
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) this.first;
                String str = (String) this.second;
                Date date = (Date) this.third;
                Date date2 = (Date) this.fourth;
                DeviceAuthDialog.x0(deviceAuthDialog, str, date, date2, graphResponse);
                return;
            }
        }
    }
}
