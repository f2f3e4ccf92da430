package unnamed;

import android.widget.CompoundButton;

/**
 * Remembers the AI caption tool's switches: kind 0 is "add emojis", kind 1 "add hashtags". The
 * choice is saved with the tool's details (1 on, 0 off), so the next visit starts the same way.
 */
public final class CaptionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public CaptionSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppStateStore store = AppStateStore.getInstance();
        CaptionSessionDetails details = store.getAiCaptionToolDetails();
        if (details == null) {
            return;
        }
        Integer value = isChecked ? 1 : 0;
        if (kind == 0) {
            details.setUserLastEnableCaptionAddEmoji(value);
        } else {
            details.setUserLastEnableCaptionAddHashtag(value);
        }
        store.saveAiCaptionToolDetails(TypedHolder.getMainInstance().getPlainGson().toJson(details, CaptionSessionDetails.class));
    }
}
