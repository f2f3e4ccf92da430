package unnamed;

/**
 * An answer already given in the onboarding questionnaire (phase, question and chosen option),
 * as kept by the survey to decide which dependent questions follow.
 */
public class AnsweredQuestion extends OnboardingUserAnswer {

    public AnsweredQuestion(Integer phaseId, Integer questionId, Integer optionId) {
        super(phaseId, questionId, optionId);
    }
}
