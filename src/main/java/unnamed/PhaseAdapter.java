package unnamed;

/**
 * Type of the onboarding question screen's {@code phaseAdapter} field; nothing sets or reads it.
 */
public class PhaseAdapter {
}
