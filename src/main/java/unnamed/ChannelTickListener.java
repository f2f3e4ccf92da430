package unnamed;

/**
 * Selection changes in the channel list of the Instagram posting confirmation sheet: the confirm
 * button is usable only while at least one channel stays ticked.
 */
public final class ChannelTickListener {
    public final InstagramChannelConfirmFragment fragment;
    public final int kind;

    public ChannelTickListener(InstagramChannelConfirmFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onSelectionChanged() {
        boolean any = false;
        if (fragment.selectedChannels != null) {
            for (Object item : fragment.selectedChannels) {
                if (item instanceof SocialChannel && Boolean.TRUE.equals(((SocialChannel) item).getIsSelected())) {
                    any = true;
                    break;
                }
            }
        }
        if (fragment.positiveButton != null) {
            fragment.positiveButton.setEnabled(any);
            fragment.positiveButton.setAlpha(any ? 1.0f : 0.5f);
        }
    }
}
