package unnamed;

/**
 * Whether in-app surveys may be shown: they are on when the remote config lists at least one
 * survey ("in_app_survey_list").
 */
public final class SurveyConfig {

    private SurveyConfig() {
    }

    public static boolean isEnabled() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        String list = config != null ? config.getInAppSurveyList() : null;
        return list != null && !list.isEmpty();
    }
}
