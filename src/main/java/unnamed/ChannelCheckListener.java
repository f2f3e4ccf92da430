package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;

import java.util.List;

/**
 * Switches and check boxes of several screens. kind 0: the canvas-resize "all pages" switch sets
 * the editor's applyChangesOnAllPages; kind 1: the Instagram guide's "don't ask again" box stores
 * whether that guide is still shown; kind 2: the eraser's object-wise switch; kinds 3 (phone) and
 * 4 (tablet): the AI-tools success screen's "select all" box selects or clears every hashtag.
 */
public final class ChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ChannelCheckListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0: {
                CanvasResizeFragment2 fragment = (CanvasResizeFragment2) target;
                if (fragment.host != null) {
                    fragment.host.applyChangesOnAllPages = checked;
                }
                break;
            }
            case 1: {
                InstagramPersonalGuideFragment fragment = (InstagramPersonalGuideFragment) target;
                String key = guideKey(fragment.flowType);
                if (key != null) {
                    ((SharedPreferences) AppStateStore.getInstance().backing).edit().putBoolean(key, !checked).apply();
                }
                break;
            }
            case 2: {
                EraserBrushFragment fragment = (EraserBrushFragment) target;
                fragment.objectWiseEraser = checked;
                if (fragment.drawingHost != null && fragment.drawingHost.drawingView != null) {
                    fragment.drawingHost.drawingView.setObjectWiseRemove(checked);
                }
                break;
            }
            case 3: {
                ToolsShareImgActivity activity = (ToolsShareImgActivity) target;
                // isReady: the adapter callback is setting the box to match a single-tag change.
                if (!activity.isReady) {
                    selectAll(activity.hashTagAdapter, checked, activity.hashTagCounter, activity.hashTags);
                }
                break;
            }
            case 4: {
                ToolsShareImgActivityTab activity = (ToolsShareImgActivityTab) target;
                // isReady: the adapter callback is setting the box to match a single-tag change.
                if (!activity.isReady) {
                    selectAll(activity.hashTagAdapter, checked, activity.hashTagCounterText, activity.hashTags);
                }
                break;
            }
            default:
                break;
        }
    }

    /** The preference that keeps a guide flow's walkthrough showing (read by CreatePostActivity). */
    public static String guideKey(GuideFlowType flowType) {
        if (flowType == null) {
            return null;
        }
        switch (flowType) {
            case SCHEDULE_POST_FLOW:
                return "post_scheduler_is_show_instagram_personal_schedule_post_user_guide";
            case DIRECT_POST_FLOW:
                return "post_scheduler_is_show_instagram_personal_direct_post_user_guide";
            case DIRECT_STORY_FLOW:
                return "post_scheduler_is_show_instagram_personal_direct_story_user_guide";
            case MULTIPLE_DIRECT_POST_FLOW:
                return "post_scheduler_is_show_multiple_instagram_personal_direct_post_user_guide";
            case MULTIPLE_DIRECT_STORY_FLOW:
                return "post_scheduler_is_show_multiple_instagram_personal_direct_story_user_guide";
            default:
                return null;
        }
    }

    /** Selects or clears every tag of the hashtag adapter and shows "n of total" in the counter. */
    public static void selectAll(Object adapter, boolean checked, TextView counter, List tags) {
        if (!(adapter instanceof MultiViewAdapter)) {
            return;
        }
        ((MultiViewAdapter) adapter).setAllSelected(checked);
        showCount((MultiViewAdapter) adapter, counter, tags);
    }

    /** Shows "n of total" in the counter, in the all-selected colour when every tag is selected. */
    public static void showCount(MultiViewAdapter adapter, TextView counter, List tags) {
        if (counter != null) {
            int total = tags != null ? tags.size() : 0;
            int selected = adapter.getSelectedItems().size();
            counter.setText(String.format(counter.getContext().getString(R.string.ai_tools_select_tool_counter), selected, total));
            counter.setTextColor(counter.getContext().getResources().getColor(selected > 0 && selected == total
                    ? R.color.color_ai_tools_hashtag_all_selected : R.color.color_ai_tools_hashtag_some_selected));
        }
    }
}
