/*
 * Routes a click on a text span through the accessibility layer. It calls performAction on the
 * host's node info with its action id, and passes a Bundle that carries this span's id under
 * "ACCESSIBILITY_CLICKABLE_SPAN_ID".
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class AccessibilityClickSpan extends ClickableSpan {
    public final int actionId;
    public final NodeInfoWrapper host;
    public final int spanId;

    public AccessibilityClickSpan(int spanId, NodeInfoWrapper host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void onClick(@NonNull View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.info.performAction(this.actionId, bundle);
    }
}
