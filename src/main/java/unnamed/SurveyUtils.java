package unnamed;

import android.util.Pair;

import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// Survey and onboarding phase helpers (kind 1 and 2); kind 0 holds the state of an HPACK header reader.
public final class SurveyUtils {

  public static SurveyUtils altInstance;
  public static SurveyUtils instance;

  public final int kind;
  /**
   * In kind 0, phases holds the byte source, table the dynamic header array, and questions the
   * decoded header list. currentPhaseNo is the table's byte limit and currentPhaseId the next free
   * slot. entryCount and entrySize are the live entry count and byte total. Kinds 1 and 2 use
   * these fields for survey state.
   */
  public Object phases;
  public Serializable table;
  public int entryCount;
  public int currentPhaseId;
  public int currentPhaseNo;
  public int entrySize;
  public ArrayList questions;

  public SurveyUtils(int kind) {
    this.kind = kind;
  }

  /**
   * Starts with a 4096-byte limit and eight slots filled from the end, so slot 7 is written first
   * and newer entries sit at lower indexes.
   */
  public SurveyUtils(ContinuationSource source) {
    this.kind = 0;
    this.currentPhaseNo = 4096;
    this.questions = new ArrayList();
    this.phases = jZ0.d(source);
    this.table = new HeaderEntry[8];
    this.currentPhaseId = 7;
  }

  /**
   * Frees at least sizeRemaining bytes by dropping entries from the array's end, where the oldest
   * sit, and returns how many were dropped; zero or negative frees nothing.
   */
  public int evictEntries(int sizeRemaining) {
    int evicted = 0;
    if (sizeRemaining > 0) {
      int index = ((HeaderEntry[]) table).length - 1;
      while (index >= currentPhaseId && sizeRemaining > 0) {
        HeaderEntry entry = ((HeaderEntry[]) table)[index];
        Preconditions2.checkNotNull(entry);
        int evictedSize = entry.size;
        sizeRemaining -= evictedSize;
        entrySize -= evictedSize;
        entryCount--;
        evicted++;
        index--;
      }
      // Slides the surviving entries toward the end by the evicted count, so the live run stays
      // contiguous just above currentPhaseId.
      System.arraycopy(((HeaderEntry[]) table), currentPhaseId + 1, ((HeaderEntry[]) table), currentPhaseId + 1 + evicted, entryCount);
      currentPhaseId += evicted;
      return evicted;
    }
    return evicted;
  }

  /**
   * Indexes below the static table's length resolve there; the rest count into the dynamic table
   * with 0 as the newest entry. For example, static length + 2 reads slot currentPhaseId + 3.
   */
  public sg getHeaderEntry(int index) throws IOException {
    if (index >= 0 && index <= StaticTable.entries.length - 1) {
      return StaticTable.entries[index].name;
    }

    int dynamicIndex = currentPhaseId + 1 + (index - StaticTable.entries.length);
    if (dynamicIndex >= 0 && dynamicIndex < ((HeaderEntry[]) table).length) {
      HeaderEntry headerTableEntry = ((HeaderEntry[]) table)[dynamicIndex];
      Preconditions2.checkNotNull(headerTableEntry);
      return headerTableEntry.name;
    }
    throw new IOException("Header index too large " + (index + 1));
  }

  /**
   * Every entry goes to the decoded list, even one too large to be stored.
   */
  public void insertEntry(HeaderEntry entry) {
    questions.add(entry);

    int size = entry.size;
    int maxSize = currentPhaseNo;

    // An entry larger than the whole limit empties the table instead of being stored.
    if (size > maxSize) {
      Arrays2.fill(((HeaderEntry[]) table), null);
      currentPhaseId = ((HeaderEntry[]) table).length - 1;
      entryCount = 0;
      entrySize = 0;
      return;
    }

    // Evicts just enough to fit: with 4000 bytes held, a 200-byte entry and a 4096 limit, 104
    // bytes must go.
    evictEntries((entrySize + size) - maxSize);
    int newCount = entryCount + 1;
    HeaderEntry[] entries = (HeaderEntry[]) table;
    // When every slot is used, the array doubles and the old entries move into its upper half;
    // with 8 full slots the new array has 16, entries at 8 to 15, and next slot 7.
    if (newCount > entries.length) {
      HeaderEntry[] grown = new HeaderEntry[entries.length * 2];
      System.arraycopy(entries, 0, grown, entries.length, entries.length);
      currentPhaseId = ((HeaderEntry[]) table).length - 1;
      table = grown;
    }

    // Writes, then steps the free index down, keeping the newest entry at the lowest live index.
    int slot = currentPhaseId;
    currentPhaseId = slot - 1;
    ((HeaderEntry[]) table)[slot] = entry;

    entryCount++;
    entrySize += size;
  }

  // Reads a length-prefixed string; Huffman-decoded when the high bit of the first byte is set.
  public sg readByteString() throws EOFException {
    Or0 source = (Or0) phases;
    byte firstByte = source.w();
    byte[] emptyBytes = HpackStatics.data;
    int bits = 0;
    boolean huffmanEncoded = (firstByte & 0x80) == 128;
    // The length uses a 7-bit prefix, leaving the high bit for the Huffman flag.
    long length = readInt(firstByte & 0xff, 127);
    if (huffmanEncoded) {
      Buffer2 buffer = new Buffer2();
      int[] codes = HuffmanStatics.codes;
      Preconditions2.checkNotNullNamed(source, "source");
      HuffmanNode root = HuffmanStatics.root;
      HuffmanNode node = root;
      int bitCount = 0;
      for (long read = 0L; read < length; read++) {
        byte next = source.w();
        byte[] emptyBytes2 = HpackStatics.data;
        // bits keeps unread input in its low bitCount bits; higher bits are ignored because every
        // lookup masks with 0xff.
        bits = bits << 8 | next & 0xff;
        bitCount += 8;
        while (bitCount >= 8) {
          HuffmanNode[] children = (HuffmanNode[]) node.children;
          Preconditions2.checkNotNull(children);
          // Looks up the top eight unread bits. A leaf consumes only its own code length, leaving
          // the rest for the next symbol; an inner node consumes all eight and descends.
          node = children[bits >>> bitCount - 8 & 0xff];
          Preconditions2.checkNotNull(node);
          if (node.children == null) {
            buffer.write(node.symbol);
            bitCount -= node.bits;
            node = root;
            continue;
          }
          bitCount -= 8;
        }
      }
      // Fewer than eight bits remain, so they are shifted left to fill a byte, and symbols are
      // emitted while they form whole codes. A partial code, or one longer than the bits left,
      // ends decoding and leaves those bits as padding.
      while (bitCount > 0) {
        HuffmanNode[] children = (HuffmanNode[]) node.children;
        Preconditions2.checkNotNull(children);
        HuffmanNode child = children[bits << 8 - bitCount & 0xff];
        Preconditions2.checkNotNull(child);
        if (child.children != null) {
          break;
        }
        int childBits = child.bits;
        if (childBits > bitCount) {
          break;
        }
        buffer.write(child.symbol);
        bitCount -= childBits;
        node = root;
      }
      return buffer.readByteString(buffer.size);
    }
    return source.x(length);
  }

  /**
   * Decodes a prefix integer. A prefix below the mask is the value; a full prefix is followed by
   * 7-bit groups, least significant first, until a byte with a clear high bit. Example with mask
   * 31 and bytes 0x9A, 0x0A: 31 + 26 + (10 << 7) = 1337.
   */
  public int readInt(int firstByte, int prefixMask) throws EOFException {
    int prefix = firstByte & prefixMask;
    if (prefix < prefixMask) {
      return prefix;
    }
    int shift = 0;
    while (true) {
      byte next = ((Or0) phases).w();
      byte[] emptyBytes = HpackStatics.data;
      int unsigned = next & 255;
      if ((next & 128) == 0) {
        return prefixMask + (unsigned << shift);
      }
      prefixMask += (next & 127) << shift;
      shift += 7;
    }
  }

  public int getCurrentPhaseNo() {
    AppLog.d("SurveyUtils", "getCurrentPhaseNo: currentPhaseNo --> " + this.currentPhaseNo);
    return this.currentPhaseNo;
  }

  /**
   * Treats list as comma-separated and trims the items and value before a case-insensitive match;
   * a null or empty list or value gives false.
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
   * Same as containsIgnoreCase, but case-sensitive.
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
   * Kind 2 instance, created on the first call with empty question and phase lists.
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
   * Kind 1 instance with an empty question list; phases and table hold boxed zeros, so only the
   * question-based methods have a list to read here.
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
   * Returns null when no survey JSON is stored or when reading or parsing it throws.
   */
  public static ArrayList getSurveyList() {

    try {
      String GET_RESPONSE = SurveyManager.getInstance().language;
      AppLog.d("SurveyUtils", "getSurveyArrayList: survey --> " + GET_RESPONSE);
      if (GET_RESPONSE == null || GET_RESPONSE.isEmpty()) {
        return null;
      }
      Gson gson = AppUtils.gson;
      // The second check under the class lock keeps two threads from each creating a Gson.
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
   * No stored date leaves -1, which always passes, and the same day gives a gap of 0. Otherwise
   * whole days are counted by truncation, so 47 hours is 1 day. The absolute value treats a future
   * date like a past one, and an unparsable date leaves a gap of 0.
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

    return difference == -1 || difference >= ((long) finalSurvey.getDays_gap_between_two_survey());
  }

  /**
   * Checks run in order and the first failure returns false: link and screens present, active, not
   * given today, screen listed, id not in addedIds, day gap, counts, user and rate type, country.
   * show_in_which_screen must be non-null.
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
      // A null country code rejects, and an empty one allows every country; otherwise the country
      // must appear in the comma list, ignoring case.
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
   * Runs the same checks as isIamEligibleForSurvey without the screen and given-today tests, and
   * also requires is_show_in_settings to be 1.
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

  public static String todayDate() {
    return DateUtils2.formatCurrentDate(new SimpleDateFormat("MM/dd/yyyy"));
  }

  /**
   * Uses the first phase with this id and a non-empty question list. Each of its questions is
   * tested against the recorded answer for the phase it depends on, and the first full match wins.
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
        // Dependent phase ids are one-based: id 2 reads the answer at questions index 1.
        int phaseNo = ((DependentQuestion) dependentQuestionList.get(i)).getDependentPhaseId().intValue() - 1;
        if (questions == null || questions.size() <= 0 || questions.size() <= phaseNo) {
          continue;
        }
        else {
          AnsweredQuestion answeredQuestion = (AnsweredQuestion) questions.get(phaseNo);
          if (answeredQuestion == null) {
            continue;
          }
          else if (((DependentQuestion) dependentQuestionList.get(i)).getDependentPhaseId().intValue() !=
              answeredQuestion.getPhaseId()) {
            continue;
          }
          else if (((DependentQuestion) dependentQuestionList.get(i)).getDependentQuestionId().intValue() !=
              answeredQuestion.getQuestionId()) {
            // The answered phase matches but the question does not; this is recorded so that a
            // miss returns (true, null).
            dependentQuestionFound = true;
            continue;
          }
          else {
            dependentQuestionFound = true;
            buttonSatisfied = true;
            if (((DependentQuestion) dependentQuestionList.get(i)).getDependentOptionList() != null &&
                ((DependentQuestion) dependentQuestionList.get(i)).getDependentOptionList().size() > 0) {
              for (int j = 0; j < ((DependentQuestion) dependentQuestionList.get(i)).getDependentOptionList().size(); j++) {
                if (((Integer) ((DependentQuestion) dependentQuestionList.get(i)).getDependentOptionList().get(j)).equals(answeredQuestion.getOptionId())) {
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
              // A null or empty option list accepts any answer to the matched question.
              found = true;
              dependentQuestion = (DependentQuestion) dependentQuestionList.get(i);
              break;
            }
          }
        }
      }
    }

    // A full match returns (false, match). If a rule's phase was answered but nothing matched
    // fully, the result is (true, null). Otherwise it is (false, first question), or null when the
    // first entry is null.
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

  public SurveyPhase getCurrentQuestion(int pos) {
    AppLog.d("SurveyUtils", "getCurrentQuestion: position --> " + pos);
    // Returns null when pos is at or past the end of questions.
    if (questions == null || questions.size() <= 0 || questions.size() <= pos) {
      return null;
    }
    SurveyPhase phase = (SurveyPhase) questions.get(pos);
    AppLog.d("SurveyUtils", "getCurrentQuestion: phase --> " + phase.toString());
    return phase;
  }

  public OnboardingPhase getPhase(int pos) {
    if (phases == null || ((ArrayList) phases).size() <= 0 || ((ArrayList) phases).size() <= pos) {
      return null;
    }
    OnboardingPhase onboardingPhase = (OnboardingPhase) ((ArrayList) phases).get(pos);
    onboardingPhase.toString();
    return onboardingPhase;
  }

  /**
   * Kind 1 reads questions and every other kind reads phases. The page is last when the element
   * from ListUtils.fromEnd(1, ...) has currentPhaseId as its phase id; id -1 never counts.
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
