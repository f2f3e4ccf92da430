package unnamed;

import android.view.View;

/**
 * The "add industry" entry of an industry list: on the post calendar (kind 9) it opens the
 * add-industry screen; in a template list row it reports the click to the list's listener (a screen's
 * ItemCallback takes it as onItemClick(position, Bundle): the industry screens ask for a missing
 * industry by mail, the post calendar opens the add-industry screen).
 */
public final class IndustryClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public IndustryClickListener(PostCalendarFragment2 fragment, int kind) {
        this.owner = fragment;
        this.position = -1;
        this.kind = kind;
    }

    public IndustryClickListener(TemplateListAdapter adapter, int position, int kind) {
        this.owner = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (owner instanceof PostCalendarFragment2) {
            ((PostCalendarFragment2) owner).openAddIndustry();
        } else if (owner instanceof TemplateListAdapter) {
            Object listener = ((TemplateListAdapter) owner).itemCheckListener;
            if (listener instanceof ListenerCallbacks) {
                ((ListenerCallbacks) listener).onItemChanged(position, null, true, view);
            } else if (listener instanceof ItemCallback) {
                ((ItemCallback) listener).onItemClick(position, (android.os.Bundle) null);
            }
        }
    }
}
