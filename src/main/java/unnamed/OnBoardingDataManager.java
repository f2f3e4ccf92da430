package unnamed;

import java.util.ArrayList;

/**
 * What the onboarding question screen shares with its question pages: the phases (one question
 * each) from the remote configuration, the phase being shown and the answer picked on it (-1 for
 * none yet).
 */
public final class OnBoardingDataManager {
    private static OnBoardingDataManager instance;

    private ArrayList<OnboardingPhase> phaseList = new ArrayList<>();
    private int currentPhase;
    private int selectedPosition = -1;

    private OnBoardingDataManager() {
    }

    public static synchronized OnBoardingDataManager getInstance() {
        if (instance == null) {
            instance = new OnBoardingDataManager();
        }
        return instance;
    }

    public ArrayList<OnboardingPhase> getPhaseList() {
        return phaseList;
    }

    public void setPhaseList(ArrayList<OnboardingPhase> phaseList) {
        this.phaseList = phaseList != null ? phaseList : new ArrayList<>();
    }

    public int getCurrentPhase() {
        return currentPhase;
    }

    public void setCurrentPhase(int currentPhase) {
        this.currentPhase = currentPhase;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
