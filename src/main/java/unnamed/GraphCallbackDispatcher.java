/*
 * Adapts one Graph API callback slot to five handlers, chosen by the type given at construction
 * and applied to the stored target. Types 0 to 3 cast the target to ArrayList, InstrumentData,
 * GraphRequest.Callback and GraphJSONArrayCallback in turn. Any other type casts it to
 * GraphJSONObjectCallback, and each branch passes the cast target with the response to a static
 * helper.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class GraphCallbackDispatcher implements GraphRequest.Callback {
    public final int type;
    /**
     * The target must match the chosen type. Otherwise the cast in onCompleted throws
     * ClassCastException when the response arrives, not at construction.
     */
    public final Object target;

    public GraphCallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.type) {
            case 0:
                ErrorReportHandler.a((ArrayList) this.target, graphResponse);
                return;
            case 1:
                ExceptionAnalyzer.a((InstrumentData) this.target, graphResponse);
                return;
            case 2:
                GraphRequest.a((GraphRequest.Callback) this.target, graphResponse);
                return;
            case 3:
                GraphRequest.Companion.c((GraphRequest.GraphJSONArrayCallback) this.target, graphResponse);
                return;
            default:
                GraphRequest.Companion.b((GraphRequest.GraphJSONObjectCallback) this.target, graphResponse);
                return;
        }
    }
}
