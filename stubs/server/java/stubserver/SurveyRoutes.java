package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the in-app survey's link: one survey (SurveyAppInfo and its pages under
 * "phase_list", laid out as the onboarding questions are). Remote Config names this address as
 * the survey's survey_link. The answers of a finished survey (UserQuestionnaireRequest, which the
 * app's FeedbackSync posts to /api/in-app-survey-answer) are kept.
 */
final class SurveyRoutes {
    private SurveyRoutes() {
    }

    static void register(StubServer s) {
        s.route("/api/in-app-survey", c -> Map.of(
                "app_id", 1,
                "survey_id", 7,
                "phase_list", List.of(Map.of(
                        "phase_id", 1,
                        "question_list", List.of(Map.ofEntries(
                                Map.entry("question_id", 1),
                                Map.entry("question_text", "What do you design most?"),
                                Map.entry("question_description", "Pick one."),
                                Map.entry("dependent_phase_id", 0),
                                Map.entry("dependent_question_id", 0),
                                Map.entry("dependent_option_list", List.of()),
                                Map.entry("is_multi_select_enable", false),
                                Map.entry("is_show_search", false),
                                Map.entry("is_answer_type_long", false),
                                Map.entry("is_compulsory_answer", true),
                                Map.entry("options_list", List.of(
                                        option(1, "Social posts"),
                                        option(2, "Business cards"),
                                        option(3, "Flyers")))))))));
        List<Map<String, Object>> answers = new ArrayList<>();
        s.route("/api/in-app-survey-answer", c -> {
            if (c.str("remote_survey_id", "").isEmpty() || !(c.body.get("user_answer") instanceof List)
                    || ((List<?>) c.body.get("user_answer")).isEmpty()) {
                return new StubServer.Reply(201, "remote_survey_id and user_answer are required", null);
            }
            synchronized (answers) {
                answers.add(c.body);
                return new StubServer.Reply(200, "Answer " + answers.size() + " saved", null);
            }
        });
    }

    private static Map<String, Object> option(int id, String text) {
        return Map.of("answer_id", id, "answer_option_text", text, "is_selected", false, "is_show_input_box", false);
    }
}
