package unnamed;

import android.widget.CompoundButton;

/**
 * The free-trial switch of FreeTrialOfferFragment (kind 2): on, the yearly plan is taken with its
 * free trial (plan 6) and the trial-end reminder is wanted; off, the yearly plan without trial
 * (plan 3). The weekly plan stays selected if it is the current one.
 */
public final class TrialSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FreeTrialOfferFragment fragment;
    public final int kind;

    public TrialSwitchListener(FreeTrialOfferFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind != 2) return;
        fragment.showTrialReminder = isChecked;
        if (fragment.selectedPlan != 5) {
            fragment.selectedPlan = isChecked ? 6 : 3;
        }
        if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            fragment.updatePlanSelectionUi();
        }
    }
}
