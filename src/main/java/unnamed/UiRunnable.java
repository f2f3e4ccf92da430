/*
 * Runs one UI step chosen by the host's type and by kind. An industry preference host sends the
 * step to its item list and adapter. Any other host gets a progress dialog for kind 8 (sticker
 * fragment) or kind 17 (post preview), unless the screen is gone or a dialog is already showing.
 * Any throwable is printed and swallowed, so a host of the wrong type ends the step without
 * throwing.
 */
package unnamed;

import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.social_share.activity.ViewPostActivity;

import java.util.ArrayList;

/**
 * UI steps run on the main thread or posted on a list.
 * <ul>
 * <li>With a host screen and a message: shows the screen's progress dialog with that message
 * (kind 8 the sticker screen, kind 17 the post preview).</li>
 * <li>With the industry list: kind 0 inserts the loading row (null) before the last row, kind 1
 * removes the loading rows, kind 2 adds the refresh footer (id -11).</li>
 * </ul>
 */
public final class UiRunnable implements Runnable {
    /**
     * For the industry list, run subtracts IndustryPreferenceActivity.BASE_VALUE from kind, so
     * callers pass BASE_VALUE plus 0, 1 or 2.
     */
    public final int kind;
    public final int messageRes;
    public final Object host;

    public UiRunnable(int messageRes, int kind, Object host) {
        this.messageRes = messageRes;
        this.kind = kind;
        this.host = host;
    }

    public UiRunnable(IndustryPreferenceActivity activity, int kind) {
        this.messageRes = 0;
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public void run() {
        try {
            // The host type is tested before kind, so an industry host never reaches the dialog
            // cases, even with kind 8 or 17.
            if (host instanceof IndustryPreferenceActivity) {
                runOnIndustryList((IndustryPreferenceActivity) host);
                return;
            }
            switch (kind) {
                case 8: {
                    StickerMainFragment fragment = (StickerMainFragment) host;
                    if (ActivityUtils.isContextAlive(fragment.baseActivity) && fragment.isAdded()) {
                        // Returning keeps a single dialog; otherwise the field would point to a
                        // new dialog and the first would stay on screen.
                        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                            return;
                        }
                        fragment.progressDialog = new ProgressDialog2(fragment.baseActivity, fragment.getString(messageRes));
                        fragment.progressDialog.show();
                    }
                    break;
                }
                case 17: {
                    ViewPostActivity activity = (ViewPostActivity) host;
                    if (ActivityUtils.isActivityAlive(activity)) {
                        if (activity.progressTask != null && activity.progressTask.isShowing()) {
                            return;
                        }
                        activity.progressTask = new ProgressDialog2(activity, activity.getString(messageRes));
                        activity.progressTask.show();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void runOnIndustryList(IndustryPreferenceActivity activity) {
        ArrayList<FeedItem> items = activity.items;
        TemplateListAdapter adapter = activity.adapter;
        switch (kind - IndustryPreferenceActivity.BASE_VALUE) {
            case 0:
                // An empty list gets no loading row, since there is no last row to place it
                // before.
                if (!items.isEmpty()) {
                    // With [A, B, C] the null lands at index 2, giving [A, B, null, C]; the
                    // notified position is size 4 minus 2, the same index.
                    items.add(items.size() - 1, null);
                    if (adapter != null) {
                        adapter.notifyItemInserted(items.size() - 2);
                    }
                }
                break;
            case 1:
                // Walking backward keeps the indices of rows not yet visited valid after each
                // removal, so each notifyItemRemoved gets the row's current position.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i) == null) {
                        items.remove(i);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(i);
                        }
                    }
                }
                break;
            case 2: {
                if (!items.isEmpty()) {
                    FeedItem last = items.get(items.size() - 1);
                    // These checks stop a footer from being added while one is already last, or
                    // while the row before last is a loading row or a footer, so a repeated call
                    // does not add a second footer.
                    if (last != null && last.getId() != null && last.getId().intValue() == -11) {
                        return;
                    }
                }
                if (items.size() >= 2) {
                    FeedItem beforeLast = items.get(items.size() - 2);
                    if (beforeLast == null || (beforeLast.getId() != null && beforeLast.getId().intValue() == -11)) {
                        return;
                    }
                }
                items.add(new FeedItem(Integer.valueOf(-11)));
                if (adapter != null) {
                    // The footer was appended, so its position is the new last index.
                    adapter.notifyItemInserted(items.size() - 1);
                }
                break;
            }
            default:
                break;
        }
    }
}
