package unnamed;

/**
 * The publishing flow a guide or publish sheet is shown for: a scheduled post, or a direct post or
 * story to one or several channels.
 */
public enum GuideFlowType {
    SCHEDULE_POST_FLOW,
    DIRECT_POST_FLOW,
    DIRECT_STORY_FLOW,
    MULTIPLE_DIRECT_POST_FLOW,
    MULTIPLE_DIRECT_STORY_FLOW
}
