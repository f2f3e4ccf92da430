/*
 * Forwards one of four event kinds to a FragmentManager, with the kind fixed at construction. Each
 * branch casts the incoming object to the type for its kind and forwards only when O() on the
 * manager returns true; otherwise the event is dropped. Kind 0 takes a Configuration, 1 an Integer
 * trim level, 2 an Events and any other kind a DragEvent.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;

public final class FragmentEventConsumer implements Consumer3 {
    public final int kind;
    public final FragmentManager templates;

    public FragmentEventConsumer(FragmentManager fragmentManager, int i) {
        this.kind = i;
        this.templates = fragmentManager;
    }

    @Override
    public void accept(Object obj) {
        // A kind that does not match the object's type throws ClassCastException; for example,
        // kind 1 fails unless it gets an Integer.
        switch (this.kind) {
            case 0:
                Configuration templateConfiguration = (Configuration) obj;
                FragmentManager templateFields = this.templates;
                if (templateFields.O()) {
                    templateFields.dispatchConfigurationChanged(false, templateConfiguration);
                    return;
                }
                return;
            case 1:
                Integer level = (Integer) obj;
                FragmentManager templateFields2 = this.templates;
                // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                if (templateFields2.O() && level.intValue() == 80) {
                    templateFields2.m(false);
                    return;
                }
                return;
            case 2:
                Events gLViewEvents = (Events) obj;
                FragmentManager templateFields3 = this.templates;
                if (templateFields3.O()) {
                    templateFields3.n(gLViewEvents.enabled, false);
                    return;
                }
                return;
            // Every kind other than 0, 1 and 2 lands here and expects a DragEvent.
            default:
                DragEvent dragEvent = (DragEvent) obj;
                FragmentManager templateFields4 = this.templates;
                if (templateFields4.O()) {
                    templateFields4.s(dragEvent.enabled, false);
                    return;
                }
                return;
        }
    }
}
