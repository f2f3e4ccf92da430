package unnamed;

/**
 * Channel-row callbacks of the list screens. kind 5: the Instagram channel sheet keeps its
 * selectedChannels in step with the ticked rows (no duplicates); kind 4: the Facebook pages sheet
 * (AddChannelBottomSheet) its selectedItems.
 */
public final class ListItemHandler implements ChannelRowListener {
    public final Object target;
    public final int kind;

    public ListItemHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChannelChecked(int position, Object channel, boolean checked) {
        switch (kind) {
            case 5: {
                InstagramChannelSheet sheet = (InstagramChannelSheet) target;
                if (!(channel instanceof ChannelRequest2) || sheet.selectedChannels == null) {
                    return;
                }
                ChannelRequest2 request = (ChannelRequest2) channel;
                if (checked) {
                    if (!sheet.selectedChannels.contains(request)) {
                        sheet.selectedChannels.add(request);
                    }
                } else {
                    sheet.selectedChannels.remove(request);
                }
                break;
            }
            case 4: {
                AddChannelBottomSheet sheet = (AddChannelBottomSheet) target;
                if (!(channel instanceof ChannelsRequestModel) || sheet.selectedItems == null) {
                    return;
                }
                ChannelsRequestModel page = (ChannelsRequestModel) channel;
                if (checked) {
                    if (!sheet.selectedItems.contains(page)) {
                        sheet.selectedItems.add(page);
                    }
                } else {
                    sheet.selectedItems.remove(page);
                }
                break;
            }
            default:
                break;
        }
    }
}
