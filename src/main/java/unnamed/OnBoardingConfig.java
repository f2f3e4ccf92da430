package unnamed;

/**
 * The onboarding questionnaire from the remote config (app_id and phase_list): the app's
 * configuration model, AppConfig.
 */
public class OnBoardingConfig extends AppConfig {
}
