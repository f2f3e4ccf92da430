/*
 * Holds survey state in two shared objects that are created on first use, plus static checks that
 * decide whether a Survey may be shown. getInstance builds kind 1, which reads questions as
 * SurveyPhase entries. getAltInstance builds kind 2, which reads phases as a list of
 * OnboardingPhase. Both eligibility checks walk a fixed chain of rules and return false at the
 * first rule that fails. The rules cover link, active flag, placement, ids already given, the day
 * gap stored in SurveyPreferences, counts, user and rate types, and country. getSurveyList parses
 * the JSON string held in SurveyManager's language field with a shared Gson.
 */
package unnamed;

import android.util.Pair;

import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Survey and onboarding phase helpers (kind 1 and 2).
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class SurveyUtils {

  /**
   * Kind 2 object, set once by getAltInstance; no shown code clears it.
   */
  public static SurveyUtils altInstance;
  /**
   * Kind 1 object, set once by getInstance.
   */
  public static SurveyUtils instance;

  /**
   * 1 for instance and 2 for altInstance; isLastPage uses it to choose between questions and
   * phases.
   */
  public final int kind;
  /** Survey state of kinds 1 and 2. */
  public Object phases;
  public Serializable table;
  public int entryCount;
  public int currentPhaseId;
  public int currentPhaseNo;
  public int entrySize;
  /**
   * Kind 1 reads these entries as SurveyPhase. findDependentQuestion reads them as
   * OnboardingUserAnswer, indexed by phase id minus one.
   */
  public ArrayList questions;

  public SurveyUtils(int kind) {
    this.kind = kind;
  }

  public void setCurrentPhaseNo(int phaseNo) {
    this.currentPhaseNo = phaseNo;
  }

  /** Kind 1 keeps the option chosen on the previous question in table (phases holds the current one). */
  public void setPreviousOptionId(Integer optionId) {
    this.table = optionId;
  }

  public int getCurrentPhaseNo() {
    AppLog.d("SurveyUtils", "getCurrentPhaseNo: currentPhaseNo --> " + this.currentPhaseNo);
    return this.currentPhaseNo;
  }

  /**
   * Splits the list on commas and trims both sides before comparing without case. For example,
   * "IN, us" with "US" is true; any null or empty argument gives false.
   */
  public static boolean containsIgnoreCase(String list, String value) {
    if (list == null || list.isEmpty() || value == null || value.isEmpty()) {
      return false;
    }
    String[] split = list.split(",");
    for (String item : split) {
      if (item.trim().equalsIgnoreCase(value.trim())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same as containsIgnoreCase but case-sensitive. For example, "12,15" contains "15" but not "1",
   * because whole items are compared rather than substrings.
   */
  public static boolean containsExact(String list, String value) {
    if (list == null || list.isEmpty() || value == null || value.isEmpty()) {
      return false;
    }
    String[] split = list.split(",");
    for (String item : split) {
      if (item.trim().equals(value.trim())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds kind 2 with empty questions and phases lists, zero counters and table boxed to 0; later
   * calls return the same object.
   */
  public static SurveyUtils getAltInstance() {

    if (altInstance == null) {
      if (altInstance == null) {
        SurveyUtils utils = new SurveyUtils(2);
        utils.questions = new ArrayList();
        utils.phases = new ArrayList();
        utils.currentPhaseNo = 0;
        utils.currentPhaseId = 0;
        utils.entryCount = 0;
        utils.entrySize = 0;
        utils.table = 0;
        altInstance = utils;
      }
    }
    return altInstance;
  }

  /**
   * Builds kind 1 with an empty questions list, and with phases and table both boxed to Integer 0
   * until the setters replace them.
   */
  public static SurveyUtils getInstance() {

    if (instance == null) {
      AppLog.d("SurveyUtils", " getInstance : FeedbackSync.class ");
      if (instance == null) {
        AppLog.d("SurveyUtils", " getInstance : Getting NULL create New");
        SurveyUtils utils = new SurveyUtils(1);
        utils.questions = new ArrayList();
        utils.currentPhaseNo = 0;
        utils.currentPhaseId = 0;
        utils.entryCount = 0;
        utils.entrySize = 0;
        utils.phases = 0;
        utils.table = 0;
        instance = utils;
      }
    }
    return instance;
  }

  /**
   * Returns null for a null or empty JSON string, and for any failure while parsing or reading the
   * surveys, since every Throwable is caught. The shared Gson is created at most once, under a
   * lock on AppUtils.
   */
  public static ArrayList getSurveyList() {

    try {
      String GET_RESPONSE = SurveyManager.getInstance().language;
      AppLog.d("SurveyUtils", "getSurveyArrayList: survey --> " + GET_RESPONSE);
      if (GET_RESPONSE == null || GET_RESPONSE.isEmpty()) {
        return null;
      }
      Gson gson = AppUtils.gson;
      if (gson == null) {
        synchronized (AppUtils.class) {
          if (AppUtils.gson == null) {
            AppUtils.gson = new Gson();
          }
        }
      }
      return AppUtils.gson.fromJson(GET_RESPONSE, SurveyListResponse.class).getSurveys();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      return null;
    }
  }

  /**
   * -1 marks "no survey date stored" and always passes. Stored and current dates are both compared
   * in MM/dd/yyyy form, and a same-day date gives 0.
   */
  public static boolean isDayGapSatisfied(Survey finalSurvey) {
    long difference = -1;
    Date currentDate = new Date();
    DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
    String string = SurveyPreferences.getSecondaryInstance().prefs.getString("in_app_given_survey_date", "");
    if (string != null && !string.isEmpty()) {
      boolean equals = string.equals(sdf.format(currentDate));
      difference = 0;

      if (!equals) {
        Date previousDate = null;

        try {
          // The stored date parses to midnight while currentDate keeps its time of day. For
          // example, stored 03/01 checked at 15:00 on 03/04 is 3 days and 15 hours, which divides
          // down to 3. A parse failure leaves difference at 0.
          previousDate = sdf.parse(string);
        } catch (Throwable throwable) {
          throwable.printStackTrace();
        }

        if (previousDate != null) {
          difference = Math.abs(currentDate.getTime() - previousDate.getTime());
        }
        // milliseconds to days
        difference /= 86400000;
      }
    }

    // With a required gap of 3, a difference of 3 days passes and 2 fails.
    return difference == -1 || difference >= ((long) finalSurvey.getDays_gap_between_two_survey());
  }

  /**
   * show_in_which_screen must be non-null, since isEmpty is called on it. A user_type or rate_type
   * of 0 admits everyone, 1 requires a pro or rated user, 2 requires the opposite, and any other
   * value always fails. A null country code fails, while an empty one admits every country.
   */
  public static boolean isIamEligibleForSurvey(Survey survey, String addedIds, int selectedIdeaCount, boolean isProUser, boolean isRatedUser, String country, int designCount, String show_in_which_screen) {
    if (survey.getSurvey_link() == null || survey.getSurvey_link().isEmpty() || survey.getShow_in_which_screen() == null || survey.getShow_in_which_screen().isEmpty()) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Survey obj is null");
      return false;
    } else if (survey.getIs_active() != 1) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Survey not active");
      return false;
    } else if ((SurveyPreferences.getSecondaryInstance().prefs.getString("store_is_in_app_survey_given_today", "") != null && !SurveyPreferences.getSecondaryInstance().prefs.getString("store_is_in_app_survey_given_today", "").isEmpty() && SurveyPreferences.getSecondaryInstance().prefs.getString("store_is_in_app_survey_given_today", "").equals(todayDate())) || survey.getShow_in_which_screen() == null || survey.getShow_in_which_screen().isEmpty()) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Survey Given Today");
      return false;
    }
    String screens = survey.getShow_in_which_screen();
    boolean screenMatched = false;
    // The screen list is matched item by item after trimming and with case, so "home, editor"
    // matches "editor" but not "Editor".
    if (screens != null && !screens.isEmpty() && !show_in_which_screen.isEmpty()) {
      String[] asList = screens.split(",");
      for (String screen : asList) {
        if (screen.trim().equals(show_in_which_screen.trim())) {
          screenMatched = true;
          break;
        }
      }
    }
    if (!screenMatched) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Survey Given Today");
      return false;
    }

    boolean countryAllowed = false;
    // Survey ids already given are kept as a comma-separated string and matched exactly.
    if (containsExact(addedIds, survey.getSurvey_id())) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Survey already given");
      return false;
    } else if (!isDayGapSatisfied(survey)) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Day Gap Not Match");
      return false;
    } else if (selectedIdeaCount < survey.getApp_open_count()) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: App open count not match");
      return false;
    } else if (survey.getUser_type() != 0 && (survey.getUser_type() != 1 || !isProUser) && (survey.getUser_type() != 2 || isProUser)) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Survey available for PRO users only");
      return false;
    } else if (survey.getRate_type() != 0 && (survey.getRate_type() != 1 || !isRatedUser) && (survey.getRate_type() != 2 || isRatedUser)) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Survey available for Rated users only");
      return false;
    } else if (designCount < survey.getDesign_count()) {
      AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Design count not match");
      return false;
    } else {
      if (survey.getCountry_code() != null && (survey.getCountry_code().isEmpty() || containsIgnoreCase(survey.getCountry_code(), country))) {
        countryAllowed = true;
      }

      if (!countryAllowed) {
        AppLog.d("SurveyUtils", "isIamEligibleForSurvey: Survey not available for this country");
        return false;
      }
    }

    AppLog.d("SurveyUtils", "isIamEligibleForSurvey: I am eligible for Survey available : " + survey.toString());
    return true;
  }

  /**
   * Runs the same chain as isIamEligibleForSurvey, except that is_show_in_settings must be 1.
   * There is no screen match and no same-day check.
   */
  public static boolean isEligibleForSettings(Survey survey, String addedIds, int selectedIdeaCount, boolean isProUser, boolean isRatedUser, String country, int designCount) {
    if (survey.getSurvey_link() == null || survey.getSurvey_link().isEmpty()) {
      AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: Survey obj is null");
      return false;
    } else if (survey.getIs_active() != 1) {
      AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: Survey not active");
      return false;
    } else if (survey.getIs_show_in_settings() != 1) {
      AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: Survey not available for settings");
      return false;
    } else if (containsExact(addedIds, survey.getSurvey_id())) {
      AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: Survey already given");
      return false;
    } else if (!isDayGapSatisfied(survey)) {
      AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: Day Gap Not Match");
      return false;
    } else if (selectedIdeaCount < survey.getApp_open_count()) {
      AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: App open count not match");
      return false;
    } else if (survey.getUser_type() != 0 && (survey.getUser_type() != 1 || !isProUser) && (survey.getUser_type() != 2 || isProUser)) {
      AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: Survey available for PRO users only");
      return false;
    } else if (survey.getRate_type() != 0 && (survey.getRate_type() != 1 || !isRatedUser) && (survey.getRate_type() != 2 || isRatedUser)) {
      AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: Survey available for Rated users only");
      return false;
    } else if (designCount < survey.getDesign_count()) {
      AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: Design count not match");
      return false;
    } else {
      int i = 1;
      // Same country rule as the other check, written negated: a null code fails, an empty code
      // passes, otherwise the country must appear in the list ignoring case.
      if (survey.getCountry_code() == null || (!survey.getCountry_code().isEmpty() && !containsIgnoreCase(survey.getCountry_code(), country))) {
        i = 0;
      }
      if (i == 0) {
        AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: Survey not available for this country");
        return false;
      }
    }

    AppLog.d("SurveyUtils", "isSurveyEligibleForSettings: I am eligible for Survey available : " + survey.toString());
    return true;
  }

  /**
   * Uses the same MM/dd/yyyy pattern as the date strings stored in SurveyPreferences, so equals
   * comparisons line up.
   */
  public static String todayDate() {
    return DateUtils2.formatCurrentDate(new SimpleDateFormat("MM/dd/yyyy"));
  }

  /**
   * Looks up the first phase whose id equals the argument and that has questions. It then looks
   * for the first dependent question whose earlier answer matches: same phase, same question, and,
   * when options are listed, one of those options. A match gives (false, question). A candidate
   * whose phase matched but whose question or option did not gives (true, null). With no candidate
   * at all, it gives (false, first entry), or null when that entry is null.
   */
  public Pair findDependentQuestion(int questionToSearch) {
    if (phases == null || ((ArrayList) phases).size() <= 0) {
      return null;
    }

    OnboardingPhase phase = null;
    for (int index = 0; index < ((ArrayList) phases).size(); index++) {
      if (((ArrayList) phases).get(index) != null
          && ((OnboardingPhase) ((ArrayList) phases).get(index)).getPhaseId().intValue() == questionToSearch
          && ((OnboardingPhase) ((ArrayList) phases).get(index)).getQuestionList() != null
          && ((OnboardingPhase) ((ArrayList) phases).get(index)).getQuestionList().size() > 0) {
        phase = (OnboardingPhase) ((ArrayList) phases).get(index);
        break;
      }
    }

    if (phase == null) {
      return null;
    }

    ArrayList dependentQuestionList = new ArrayList(phase.getQuestionList());
    DependentQuestion dependentQuestion = null;
    boolean found = false;
    boolean buttonSatisfied = false;
    boolean dependentQuestionFound = false;

    for (int i = 0; i < dependentQuestionList.size(); i++) {
      if (dependentQuestionList.get(i) == null) {
        continue;
      }
      else if (((DependentQuestion) dependentQuestionList.get(i)).getDependentPhaseId().intValue() == 0) {
        continue;
      }
      else {
        // Dependent phase ids count from 1, so phase 2 reads the answer at questions index 1; ids
        // of 0 were skipped above.
        int phaseNo = ((DependentQuestion) dependentQuestionList.get(i)).getDependentPhaseId().intValue() - 1;
        if (questions == null || questions.size() <= 0 || questions.size() <= phaseNo) {
          continue;
        }
        else {
          OnboardingUserAnswer answeredQuestion = (OnboardingUserAnswer) questions.get(phaseNo);
          if (answeredQuestion == null) {
            continue;
          }
          else if (((DependentQuestion) dependentQuestionList.get(i)).getDependentPhaseId().intValue() !=
              answeredQuestion.getPhaseId()) {
            continue;
          }
          else if (((DependentQuestion) dependentQuestionList.get(i)).getDependentQuestionId().intValue() !=
              answeredQuestion.getQuestionId()) {
            // A matching phase with a different question marks the dependency as present but
            // unmet; scanning continues in case a later entry fully matches.
            dependentQuestionFound = true;
            continue;
          }
          else {
            dependentQuestionFound = true;
            buttonSatisfied = true;
            if (((DependentQuestion) dependentQuestionList.get(i)).getDependentOptionList() != null &&
                ((DependentQuestion) dependentQuestionList.get(i)).getDependentOptionList().size() > 0) {
              for (int j = 0; j < ((DependentQuestion) dependentQuestionList.get(i)).getDependentOptionList().size(); j++) {
                if (((DependentQuestion) dependentQuestionList.get(i)).getDependentOptionList().get(j).equals(answeredQuestion.getOptionId())) {
                  found = true;
                  dependentQuestion = (DependentQuestion) dependentQuestionList.get(i);
                  break;
                }
              }

              if (!found) {
                continue;
              } else {
                break;
              }
            } else {
              found = true;
              dependentQuestion = (DependentQuestion) dependentQuestionList.get(i);
              break;
            }
          }
        }
      }
    }

    // found is set only together with dependentQuestion, so this branch is taken exactly when no
    // full match was found.
    if (!dependentQuestionFound || !buttonSatisfied || !found || dependentQuestion == null) {
      if (dependentQuestionFound && (!buttonSatisfied || !found)) {
        return new Pair(true, null);
      } else if (dependentQuestionList.get(0) != null) {
        return new Pair(false, (DependentQuestion) dependentQuestionList.get(0));
      } else {
        return null;
      }
    }

    return new Pair(false, dependentQuestion);
  }

  /**
   * Returns null when pos is out of range, otherwise the SurveyPhase stored at that index of
   * questions.
   */
  public SurveyPhase getCurrentQuestion(int pos) {
    AppLog.d("SurveyUtils", "getCurrentQuestion: position --> " + pos);
    if (questions == null || questions.size() <= 0 || questions.size() <= pos) {
      return null;
    }
    SurveyPhase phase = (SurveyPhase) questions.get(pos);
    AppLog.d("SurveyUtils", "getCurrentQuestion: phase --> " + phase.toString());
    return phase;
  }

  /**
   * Bounds-checks pos against phases, which must hold a list here (kind 2).
   */
  public OnboardingPhase getPhase(int pos) {
    if (phases == null || ((ArrayList) phases).size() <= 0 || ((ArrayList) phases).size() <= pos) {
      return null;
    }
    OnboardingPhase onboardingPhase = (OnboardingPhase) ((ArrayList) phases).get(pos);
    onboardingPhase.toString();
    return onboardingPhase;
  }

  /**
   * The last page is reached when the entry ListUtils.fromEnd(1, …) returns has a phase id other
   * than -1 and equal to currentPhaseId. Kind 2 reads it from phases and kind 1 from questions; an
   * empty or null list gives false.
   */
  public boolean isLastPage() {
    if (kind != 1) {
      ArrayList phaseList = (ArrayList) phases;
      boolean isLast = false;
      if (phaseList != null && phaseList.size() > 0) {
        OnboardingPhase lastPhase = (OnboardingPhase) ListUtils.fromEnd(1, (ArrayList) phases);
        if (lastPhase != null && lastPhase.getPhaseId().intValue() != -1 && lastPhase.getPhaseId().intValue() == currentPhaseId) {
          isLast = true;
        }
      }
      return isLast;
    }
    AppLog.d("SurveyUtils", "isLastPage: currentPhaseNo --> " + currentPhaseNo);
    AppLog.d("SurveyUtils", "isLastPage: currentPhaseId --> " + currentPhaseId);
    ArrayList questionList = questions;
    boolean isLast = false;
    if (questionList != null && questionList.size() > 0) {
      SurveyPhase lastPhase = (SurveyPhase) ListUtils.fromEnd(1, questions);
      if (lastPhase != null && lastPhase.getPhaseId().intValue() != -1 && lastPhase.getPhaseId().intValue() == currentPhaseId) {
        isLast = true;

        AppLog.d("SurveyUtils", "isLastPage: Last Item Match --> ");
      } else {
        AppLog.d("SurveyUtils", "isLastPage: Last Item Not match --> ");
      }
    }
    return isLast;
  }
}
