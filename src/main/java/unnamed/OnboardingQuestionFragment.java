/*
 * Shows one onboarding survey question, taken from the shared SurveyUtils state (phase list,
 * current phase number, dependent questions), and collects the user's answer. The user answers
 * either in a free-text box that also accepts speech dictation, or by picking from an option list
 * run by OnboardingOptionAdapter. The CTA card stays disabled while a compulsory question has no
 * answer. Pressing the CTA joins the answer into a comma-separated string, saves it to
 * AppStateStore and analytics, and adds an OnboardingUserAnswer to SurveyUtils.questions. It then
 * either finishes onboarding or asks the host activity to move on. The lifecycle order matters:
 * onAttach captures the activity, onCreateView caches the views, and onViewCreated resolves the
 * phase and question before binding them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputFilter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.user_onboarding.OnBoardingQuestionsActivity;
import com.ui.user_onboarding.OnBoardingQuestionsActivityTab;
import com.ui.view.CustomEditTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * One onClick handler serves the CTA card, the tap-and-say layout and the clear button, all
 * registered in onViewCreated, and tells them apart by view id.
 */
public class OnboardingQuestionFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Set by loadCurrentQuestion and null until a question is found. Drives the title, the
     * options, CTA gating and the multi-select sort.
     */
    public DependentQuestion currentQuestion;

    /**
     * Filled from the current question's option list in onViewCreated, then possibly replaced by a
     * shuffled list. For long answers, element 0 is the option that carries the typed text.
     */
    public ArrayList<QuestionOption> options;
    /**
     * Resolved from SurveyUtils.currentPhaseNo; loadCurrentQuestion may advance it past phases
     * that yield no question.
     */
    public OnboardingPhase currentPhase;
    /**
     * Mirrors currentPhase's id into SurveyUtils.currentPhaseId, and is 0 when the phase or its id
     * is missing. A value of 1 or less is treated as the purpose question, anything higher as the
     * goal question.
     */
    public int currentPhaseId;
    public CardView searchCard;
    public CustomEditTextView answerEditText;
    public LinearLayout longAnswerLayout;
    public LinearLayout emojiLayout;
    public LinearLayout tapAndSayLayout;
    public ImageView clearButton;
    public TextView titleText, subtitleText;
    /**
     * Set on the first CTA tap so repeated taps are ignored. Nothing in this class clears it
     * except onDestroy, onDestroyView and onDetach.
     */
    public boolean ctaClickLocked = false;
    public RecyclerView recyclerView;
    public EditText searchInput;
    public ElasticCardView ctaCard;
    public OnboardingOptionAdapter adapter;
    public ImageLoader2 helper;
    /**
     * elapsedRealtime of the last accepted tap-and-say click, used for the 1500 ms debounce in
     * onClick.
     */
    public long lastTapTime = 0L;
    /**
     * Set in onAttach; decides whether openNextScreen starts the tablet or the phone host
     * activity.
     */
    public boolean isTablet = false;
    public RelativeLayout searchLayout;
    /**
     * Copy of baseActivity taken in onAttach. All the instanceof checks against the two questions
     * activities read this field.
     */
    public Activity activity;

    /**
     * Starts with an empty, non-null options list, so the addAll in onViewCreated and the loops in
     * onClick never see null.
     */
    public OnboardingQuestionFragment() {
        this.currentQuestion = null;
        this.currentPhase = null;
        this.options = new ArrayList<>();
        this.currentPhaseId = 0;
        this.ctaClickLocked = false;
        this.lastTapTime = 0L;
        this.isTablet = false;
    }

    /**
     * Counts the options that are selected and, when they show an input box, have non-empty user
     * input. Example: a selected "Other" option with an input box and empty input does not count,
     * while a selected plain option does, so the result is true. The options come from the adapter
     * when it exists, from the fragment for long answers, and otherwise none are checked and the
     * result is false.
     */
    public static boolean hasSelectedAnswer(OnboardingQuestionFragment fragment) {
        OnboardingOptionAdapter adapter = fragment.adapter;
        int count = 0;
        // A long (free-text) answer has no option list: its one option, holding the typed text, is in fragment.options.
        ArrayList answerOptions = adapter != null ? adapter.options : fragment.isLongAnswerType() ? fragment.options : null;
        if (answerOptions != null) {
            ArrayList optionList = answerOptions.size() > 0 ? answerOptions : new ArrayList<>();
            Iterator it = optionList.iterator();
            while (it.hasNext()) {
                QuestionOption option = (QuestionOption) it.next();
                // getIsShowInputBox() may be null, which counts the same as false, so a plain
                // selected option always counts.
                if (option.getIsSelected() && (option.getIsShowInputBox() == null || !option.getIsShowInputBox() || (option.getUserInput() != null && option.getUserInput().length() > 0))) {
                    count++;
                }
            }
        }
        return count > 0;
    }

    /**
     * Recolours the CTA card and switches its clickable and enabled flags together. Nothing
     * happens if the activity is gone, the fragment is detached, or the card was never inflated.
     */
    public final void setCtaEnabled(boolean enabled) {
        if (!AppUtils2.isActivityAlive(this.activity) || !this.isAdded()) {
            return;
        }
        if (!enabled) {
            if (!this.isFragmentReady()) {
                return;
            }
            CardView card = this.ctaCard;
            if (card != null) {
                card.setCardBackgroundColor(ResourceCompat.getColor(this.baseActivity, R.color.color_cta_onboarding_question_unselected));
                this.ctaCard.setClickable(false);
                this.ctaCard.setEnabled(false);
            }
        } else {
            if (!this.isFragmentReady()) {
                return;
            }
            CardView card = this.ctaCard;
            if (card != null) {
                card.setCardBackgroundColor(ResourceCompat.getColor(this.baseActivity, R.color.color_cta_onboarding_question_selected));
                this.ctaCard.setClickable(true);
                this.ctaCard.setEnabled(true);
            }
        }
    }

    /**
     * True only when the fragment is ready and the current question has a non-null dependent
     * option list and a non-empty options list. In that case getAnswerTypeLong() decides.
     */
    public final boolean isLongAnswerType() {
        boolean canLongAnswer = false;
        if (this.isFragmentReady() && this.currentQuestion != null && this.currentQuestion.getDependentOptionList() != null && !this.currentQuestion.getOptionsList().isEmpty()) {
            canLongAnswer = this.currentQuestion.getAnswerTypeLong();
        }
        return canLongAnswer;
    }

    /**
     * Walks the phases after the current phase number. It skips each phase whose dependent lookup
     * returns (true, null), the same case in which loadCurrentQuestion advances past a phase. It
     * returns true as soon as a skipped phase's id equals that of the phase
     * ListUtils.elementFromEnd(1, phases) returns, unless that id is -1. It returns false when it
     * reaches a phase that has a question, a null pair or a false flag, or runs past the phases.
     */
    public final boolean hasNextPhaseWithAnswer() {
        boolean found = false;
        if (this.isFragmentReady()) {
            int nextPhaseNo = SurveyUtils.getAltInstance().currentPhaseNo + 1;
            while (true) {
                OnboardingPhase nextPhase = SurveyUtils.getAltInstance().getPhase(nextPhaseNo);
                // Running out of phases, or finding a phase with no id, ends the scan with false.
                if (nextPhase == null || nextPhase.getPhaseId() == null) {
                    return found;
                }
                int nextPhaseId = nextPhase.getPhaseId();
                Pair dependentQuestionItem = SurveyUtils.getAltInstance().findDependentQuestion(nextPhaseId);
                // This phase resolves to a question (or the lookup failed), so the remaining
                // phases are not skipped and the result is false.
                if (dependentQuestionItem == null || !(Boolean) dependentQuestionItem.first || dependentQuestionItem.second != null) {
                    break;
                }
                SurveyUtils surveyUtils = SurveyUtils.getAltInstance();
                ArrayList phases = (ArrayList) surveyUtils.phases;
                if (phases != null && phases.size() > 0) {
                    // The last phase is re-read on each pass; a null phase list or an empty one
                    // skips the check and the scan moves on.
                    OnboardingPhase lastPhase = (OnboardingPhase) ListUtils.elementFromEnd(1, (ArrayList) surveyUtils.phases);
                    if (lastPhase != null && lastPhase.getPhaseId().intValue() != -1 && lastPhase.getPhaseId().intValue() == nextPhaseId) {
                        return true;
                    }
                }
                // Moves to the next phase; the loop ends only through the returns and the break
                // above.
                ++nextPhaseNo;
            }
            return found;
        }
        return found;
    }

    /**
     * On phase number 0, takes the first question of the phase whose id equals currentPhaseId. On
     * later phases, asks SurveyUtils.findDependentQuestion. A (true, null) answer advances the
     * phase in SurveyUtils and in the host, then recurses to load that phase's question. A
     * non-null second value becomes the question. Finally, the CTA starts disabled for compulsory
     * questions and enabled for optional ones.
     */
    public final void loadCurrentQuestion() {
        if (this.isFragmentReady()) {
            if (SurveyUtils.getAltInstance().currentPhaseNo == 0) {
                ArrayList dataArrayList;
                SurveyUtils surveyUtils = SurveyUtils.getAltInstance();
                int phaseId = this.currentPhaseId;
                dataArrayList = (ArrayList) surveyUtils.phases;
                DependentQuestion question = null;
                if (dataArrayList != null && dataArrayList.size() > 0) {
                    // Scans phases in list order and stops at the first match that has at least
                    // one question.
                    for (int i = 0; i < ((ArrayList) surveyUtils.phases).size(); ++i) {
                        if (((ArrayList) surveyUtils.phases).get(i) != null
                                && ((OnboardingPhase) ((ArrayList) surveyUtils.phases).get(i)).getPhaseId().intValue() == phaseId
                                && ((ArrayList) surveyUtils.phases).get(i) != null
                                && ((OnboardingPhase) ((ArrayList) surveyUtils.phases).get(i)).getQuestionList() != null
                                && ((OnboardingPhase) ((ArrayList) surveyUtils.phases).get(i)).getQuestionList().size() > 0) {
                            // Copies the question collection into an ArrayList so its first
                            // element in iteration order can be taken by index.
                            question = new ArrayList<>(((OnboardingPhase) ((ArrayList) surveyUtils.phases).get(i)).getQuestionList()).get(0);
                            break;
                        }
                    }
                }
                // When no phase matches, currentQuestion becomes null and the CTA state below is
                // left unchanged.
                this.currentQuestion = question;
            } else {
                Pair dependentQuestionItem = SurveyUtils.getAltInstance().findDependentQuestion(this.currentPhaseId);
                if (dependentQuestionItem != null) {
                    if ((Boolean) dependentQuestionItem.first && dependentQuestionItem.second == null) {
                        // Advancing is recorded in SurveyUtils before recursing, so the recursive
                        // call looks up the next phase and again takes the non-zero branch.
                        int nextPhaseNo = SurveyUtils.getAltInstance().currentPhaseNo + 1;
                        SurveyUtils.getAltInstance().currentPhaseNo = nextPhaseNo;
                        this.currentPhase = SurveyUtils.getAltInstance().getPhase(nextPhaseNo);
                        this.currentPhaseId = (this.currentPhase == null || this.currentPhase.getPhaseId() == null) ? 0 : this.currentPhase.getPhaseId();
                        SurveyUtils.getAltInstance().currentPhaseId = this.currentPhaseId;
                        // A currentPhaseId of 0 means no further phase exists. The recursion stops
                        // and currentQuestion keeps its earlier value.
                        if (this.currentPhaseId != 0) {
                            this.loadCurrentQuestion();
                        }
                        // The host activity keeps its own phase counter, which is updated to
                        // match.
                        if (this.activity instanceof OnBoardingQuestionsActivityTab) {
                            ((OnBoardingQuestionsActivityTab) this.activity).currentPhaseNo = nextPhaseNo;
                        } else if (this.activity instanceof OnBoardingQuestionsActivity) {
                            ((OnBoardingQuestionsActivity) this.activity).currentPhaseNo = nextPhaseNo;
                        }
                    } else if (dependentQuestionItem.second != null) {
                        this.currentQuestion = (DependentQuestion) dependentQuestionItem.second;
                    }
                }
            }

            // With no question, or no compulsory flag, the CTA state is left as it is.
            if (this.currentQuestion == null || this.currentQuestion.getCompulsoryAnswer() == null) {
                return;
            }

            if (this.currentQuestion.getCompulsoryAnswer()) {
                this.setCtaEnabled(false);
            } else {
                this.setCtaEnabled(true);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (this.isFragmentReady() && requestCode == 3000 && resultCode == Activity.RESULT_OK && intent != null) {
            try {
                // RecognizerIntent.EXTRA_RESULTS holds the candidate transcripts, best match
                // first.
                ArrayList<String> results =
                        intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                if (results != null && results.size() > 0) {
                    String spokenText = results.get(0);
                    if (spokenText != null && !spokenText.isEmpty() && this.answerEditText != null
                            && this.answerEditText.getText() != null) {
                        int cursor = this.answerEditText.getSelectionStart();
                        String existingText = this.answerEditText.getText().toString();
                        String before = existingText.substring(0, cursor);
                        String after = existingText.substring(cursor);
                        String newText = before + spokenText + after;
                        this.answerEditText.setText(newText);
                        // Puts the cursor just after the inserted words so further dictation
                        // continues from there.
                        this.answerEditText.setSelection(cursor + spokenText.length());
                        this.answerEditText.requestFocus();
                        // Mark the long-answer area as active when dictation is committed.
                        if (this.longAnswerLayout != null) {
                            this.longAnswerLayout.setBackground(ResourceCompat.getDrawable(this.activity, R.drawable.bg_onboarding_question_answer_selected));
                        }
                    }
                }
            } catch (Throwable ignored) {
                // Any failure while reading or inserting the result shows the speech-not-supported
                // toast instead of crashing.
                AppUtils2.showToastDelayed(MessageType.DEFAULT, this.baseActivity, this.tapAndSayLayout, this.ctaCard, this.getString(R.string.speech_not_supported));
                ignored.printStackTrace();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so baseActivity is available to copy into activity.
        super.onAttach(context);
        this.activity = this.baseActivity;
        this.isTablet = AppUtils2.isTablet(context);
    }

    /**
     * Handles clicks for the clear action, answer CTA, and speech-to-text action.
     */
    @Override
    public final void onClick(View view) {
        // Clicks that arrive after the activity has died or the fragment was removed are ignored.
        if (!this.isFragmentReady()) {
            return;
        }
        final int viewId = view.getId();

        // Clear button: empties the search text, asks the adapter to clear its no-answer
        // selection, and re-selects the option clicked last. If that option's answer id is -1 the
        // CTA is disabled. The adapter is then told, through a posted ItemInsertRunnable, about
        // the option's position in options.
        if (viewId == R.id.btn_clear) {
            if (this.searchInput != null) {
                this.searchInput.setText("");
            }
            if (this.adapter != null) {
                this.adapter.clearNoAnswerSelection();

                QuestionOption selected = OnboardingOptionAdapter.lastClickedOption;
                if (selected != null) {
                    selected.setIsSelected(true);
                    if (selected.getAnswerId() == -1) {
                        this.setCtaEnabled(false);
                    }
                    if (this.options != null && !this.options.isEmpty()) {
                        for (int index = 0; index < this.options.size(); ++index) {
                            // Options are matched by answer id, not by reference, and only the
                            // first match is posted.
                            if (this.options.get(index) != null && selected.getAnswerId().equals(this.options.get(index).getAnswerId())) {
                                if (this.recyclerView != null) {
                                    // Posting defers the adapter update to the RecyclerView's
                                    // message queue instead of running it during this click.
                                    this.recyclerView.post(new ItemInsertRunnable(index, 3, this));
                                }
                                break;
                            }
                        }
                    }
                }
                // previousOption starts as a blank option in onViewCreated, so this unselect
                // normally has a target.
                if (adapter != null && adapter.previousOption != null) {
                    adapter.previousOption.setIsSelected(false);
                }
            }
        } else if (viewId == R.id.cardViewQuestionCTA) {
            if (this.ctaClickLocked) {
                return;
            }
            // Locked before any work, so a second fast tap cannot submit the answer twice.
            this.ctaClickLocked = true;
            if (this.isFragmentReady()) {
                // Hide the keyboard before moving on.
                if (this.isLongAnswerType()) {
                    if (this.isFragmentReady() && this.answerEditText != null) {
                        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (this.answerEditText != null) {
                            imm.hideSoftInputFromWindow(this.answerEditText.getWindowToken(), 0);
                        }
                    }
                } else if (this.isFragmentReady() && this.recyclerView != null) {
                    InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (this.recyclerView != null) {
                        imm.hideSoftInputFromWindow(this.recyclerView.getWindowToken(), 0);
                    }
                }
            }

            // Build the comma-separated answer payload for the submitted answer.
            StringBuilder stringBuilder = new StringBuilder();
            // -2 marks that no selected option had an answer id. That value is what gets stored as
            // the personalized category in that case.
            int selectedAnswerId = -2;
            if (this.adapter != null) {
                ArrayList optionsList = this.adapter.options != null && this.adapter.options.size() > 0 ? this.adapter.options : new ArrayList<>();
                Iterator optionIterator = optionsList.iterator();

                // The payload holds every selected option. selectedAnswerId holds the id of the
                // first selected option that has a non-null answer id, and stays -2 when no
                // selected option has an id.
                while (true) {
                    if (!optionIterator.hasNext()) {
                        break;
                    }

                    QuestionOption option = (QuestionOption) optionIterator.next();
                    if (option != null && option.getIsSelected()) {
                        if (!stringBuilder.toString().isEmpty()) {
                            stringBuilder.append(",");
                        }

                        // An option with a visible input box is written as the "other" prefix
                        // string, a space and the user's text, instead of its option text.
                        if (option.getIsShowInputBox() != null && option.getIsShowInputBox()) {
                            String showSizeOther = this.getString(R.string.append_symbole_other);
                            stringBuilder.append(showSizeOther + " " + option.getUserInput());
                        } else {
                            stringBuilder.append(option.getAnswerOptionText());
                        }

                        if (option.getAnswerId() != null && selectedAnswerId == -2) {
                            selectedAnswerId = option.getAnswerId();
                        }
                    }
                }

                // For multi-select questions the joined answer is re-sorted. Otherwise it is
                // returned unchanged.
                stringBuilder = this.sortMultiSelect(stringBuilder.toString());
            } else if (this.isLongAnswerType() && this.answerEditText != null) {
                if (this.answerEditText != null && this.answerEditText.getText() != null) {
                    String value = this.answerEditText.getText().toString();
                    stringBuilder = new StringBuilder(value);
                }
            }

            // Persist the answer locally, update analytics, and move onboarding forward.
            if (this.currentPhase.getPhaseId().intValue() <= 1) {
                String trimAnswer = stringBuilder.toString().trim();
                AppStateStore appStateStore = AppStateStore.getInstance();
                appStateStore.editor.putString("user_onboarding_intention", trimAnswer);
                appStateStore.editor.apply();
                TypedHolder.getSharedInstance().setUserProperty("user_purpose", trimAnswer);
                TypedHolder.getSharedInstance().sendAnalyticsEvent("user_purpose_cta_next", null);
            } else {
                String trimAnswer = stringBuilder.toString().trim();
                AppStateStore appStateStore = AppStateStore.getInstance();
                appStateStore.editor.putString("user_onboarding_goal", trimAnswer);
                appStateStore.editor.apply();

                // Only when the saved intention equals "Create a Post", ignoring case, is the
                // goal's first answer id also stored as the personalized category id, along with
                // the category-updated flag.
                if (AppStateStore.getInstance().getUserOnboardingIntention() != null && AppStateStore.getInstance().getUserOnboardingIntention().equalsIgnoreCase("Create a Post")) {
                    AppStateStore selectionStore = AppStateStore.getInstance();
                    selectionStore.editor.putBoolean("user_onboarding_category_selection_updated", true);
                    selectionStore.editor.apply();
                    AppStateStore categoryStore = AppStateStore.getInstance();
                    categoryStore.editor.putInt("personalized_category_id", selectedAnswerId);
                    categoryStore.editor.apply();
                }

                TypedHolder.getSharedInstance().setUserProperty("user_goal", trimAnswer);
                TypedHolder.getSharedInstance().sendAnalyticsEvent("user_goal_cta_next", null);
            }

            // Records the answer as (entrySize, entryCount, table), which onViewCreated fills with
            // the phase id, the question id and the answer id. requireNonNull throws if table was
            // never set.
            if (this.activity instanceof OnBoardingQuestionsActivityTab) {
                SurveyUtils surveyUtils = SurveyUtils.getAltInstance();
                Integer answerId = Objects.requireNonNull((Integer) SurveyUtils.getAltInstance().table);
                OnboardingUserAnswer onboardingUserAnswer = new OnboardingUserAnswer(SurveyUtils.getAltInstance().entrySize, SurveyUtils.getAltInstance().entryCount, answerId);
                if (surveyUtils.questions == null) {
                    surveyUtils.questions = new ArrayList<>();
                }

                surveyUtils.questions.add(onboardingUserAnswer);
                // The last page, or only skippable phases left, ends the questions. Otherwise the
                // host gets an ActivityTask 200 ms later.
                if (SurveyUtils.getAltInstance().isLastPage()) {
                    this.openNextScreen();
                } else if (this.hasNextPhaseWithAnswer()) {
                    this.openNextScreen();
                } else if (this.activity instanceof OnBoardingQuestionsActivityTab) {
                    OnBoardingQuestionsActivityTab tab = (OnBoardingQuestionsActivityTab) this.activity;
                    new Handler().postDelayed(new ActivityTask(tab, 13), 200L);
                } else if (this.activity instanceof OnBoardingQuestionsActivity) {
                    OnBoardingQuestionsActivity questionsActivity = (OnBoardingQuestionsActivity) this.activity;
                    new Handler().postDelayed(new ActivityTask(questionsActivity, 12), 200L);
                }
            } else if (this.activity instanceof OnBoardingQuestionsActivity) {
                SurveyUtils surveyUtils2 = SurveyUtils.getAltInstance();
                Integer answerId = Objects.requireNonNull((Integer) SurveyUtils.getAltInstance().table);
                OnboardingUserAnswer onboardingUserAnswer2 = new OnboardingUserAnswer(SurveyUtils.getAltInstance().entrySize, SurveyUtils.getAltInstance().entryCount, answerId);
                if (surveyUtils2.questions == null) {
                    surveyUtils2.questions = new ArrayList<>();
                }

                surveyUtils2.questions.add(onboardingUserAnswer2);
                if (SurveyUtils.getAltInstance().isLastPage()) {
                    this.openNextScreen();
                } else if (this.hasNextPhaseWithAnswer()) {
                    this.openNextScreen();
                } else if (this.activity instanceof OnBoardingQuestionsActivity) {
                    OnBoardingQuestionsActivity questionsActivity = (OnBoardingQuestionsActivity) this.activity;
                    new Handler().postDelayed(new ActivityTask(questionsActivity, 12), 200L);
                } else if (this.activity instanceof OnBoardingQuestionsActivityTab) {
                    OnBoardingQuestionsActivityTab tab = (OnBoardingQuestionsActivityTab) this.activity;
                    new Handler().postDelayed(new ActivityTask(tab, 13), 200L);
                }
            }
        } else if (viewId == R.id.linearTapAndSay) {
            // Taps within 1500 ms of the last accepted one are dropped. Example: taps at 10000 ms
            // and 11000 ms start one recognizer, and a third tap at 11600 ms starts another.
            if (SystemClock.elapsedRealtime() - this.lastTapTime > 1500L) {
                this.lastTapTime = SystemClock.elapsedRealtime();
                if (this.isFragmentReady()) {
                    try {
                        // These strings are the RecognizerIntent action and extras: the free-form
                        // language model, a 10 s silence limit that ends input, and a 5 s limit
                        // after which input may be complete.
                        Intent speechRecognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        speechRecognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                        speechRecognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 10000);
                        speechRecognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 5000);
                        // The result comes back to onActivityResult under request code 3000. If no
                        // recognizer exists, the catch shows the speech-not-supported toast.
                        this.startActivityForResult(speechRecognizerIntent, 3000);
                    } catch (Throwable ignored) {
                        AppUtils2.showToastDelayed(MessageType.DEFAULT, this.baseActivity, this.tapAndSayLayout, this.ctaCard, this.getString(R.string.speech_not_supported));
                        ignored.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance does not rebuild the question. It goes straight to openNextScreen,
        // which starts the follow-up screen and finishes the host.
        if (savedInstanceState != null) {
            this.openNextScreen();
        }

        if (this.isFragmentReady()) {
            // The image loader is created only with a live activity. The adapter built in
            // onViewCreated receives it.
            this.helper = new ImageLoader2(this.activity);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and caches views; listeners and data are attached in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_onboarding_question, container, false);
        this.titleText = (TextView) view.findViewById(R.id.txtQuestionTitle);
        this.subtitleText = (TextView) view.findViewById(R.id.txtQuestionPageSubtitle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerOptionList);
        this.ctaCard = (ElasticCardView) view.findViewById(R.id.cardViewQuestionCTA);
        this.longAnswerLayout = (LinearLayout) view.findViewById(R.id.relativeUserAnswerLong);
        this.tapAndSayLayout = (LinearLayout) view.findViewById(R.id.linearTapAndSay);
        this.answerEditText = (CustomEditTextView) view.findViewById(R.id.editTextUserAnswer);
        this.searchLayout = (RelativeLayout) view.findViewById(R.id.laySearch);
        this.searchCard = (CardView) view.findViewById(R.id.cardViewSearch);
        this.searchInput = (EditText) view.findViewById(R.id.searchIP);
        this.clearButton = (ImageView) view.findViewById(R.id.btn_clear);
        this.emojiLayout = (LinearLayout) view.findViewById(R.id.linearQuestionEmoji);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each teardown step clears the CTA lock, so a recreated view accepts a submission again.
        this.ctaClickLocked = false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.ctaClickLocked = false;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.ctaClickLocked = false;
    }

    /**
     * Binds the current onboarding phase, question, options, and search state into the UI.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!this.isFragmentReady()) {
            return;
        }

        if (this.ctaCard != null) {
            this.ctaCard.setOnClickListener(this);
        }

        if (this.tapAndSayLayout != null) {
            this.tapAndSayLayout.setOnClickListener(this);
        }

        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(this);
        }

        if (this.answerEditText != null) {
            // The touch listener is attached before the question is known, so it is present in
            // both answer modes.
            this.answerEditText.setOnTouchListener(new TouchListener(this, 10));
        }

        // The phase must be resolved before loadCurrentQuestion, which reads currentPhaseId and
        // may advance it.
        this.currentPhase = SurveyUtils.getAltInstance().getPhase(SurveyUtils.getAltInstance().currentPhaseNo);
        this.currentPhaseId = this.currentPhase == null || this.currentPhase.getPhaseId() == null ? 0 : this.currentPhase.getPhaseId();
        SurveyUtils.getAltInstance().currentPhaseId = this.currentPhaseId;
        this.loadCurrentQuestion();

        // Show or hide the emoji chips based on the current phase.
        final int phaseId = this.currentPhaseId;

        // Phase 1 is the purpose screen and phase 2 the goal screen, as the analytics events show;
        // emoji chips are set per phase below.
        if (phaseId == 1) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_user_purpose_screen", null);

            if (this.emojiLayout != null) {
                this.emojiLayout.setVisibility(View.VISIBLE);
            }
            if (this.emojiLayout != null) {
                this.emojiLayout.setVisibility(View.VISIBLE);
            }
        } else if (phaseId == 2) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_user_goal_screen", null);

            if (AppStateStore.getInstance().getUserOnboardingIntention() != null && AppStateStore.getInstance().getUserOnboardingIntention().equalsIgnoreCase("Schedule Post")) {
                if (this.emojiLayout != null) {
                    this.emojiLayout.setVisibility(View.VISIBLE);
                }
                if (this.emojiLayout != null) {
                    this.emojiLayout.setVisibility(View.GONE);
                }
            } else if (this.emojiLayout != null) {
                this.emojiLayout.setVisibility(View.GONE);
            }
        } else {
            if (this.emojiLayout != null) {
                this.emojiLayout.setVisibility(View.GONE);
            }
        }

        // Highlight the progress indicator that matches the current phase.
        if (this.activity instanceof OnBoardingQuestionsActivityTab) {
            OnBoardingQuestionsActivityTab activity = (OnBoardingQuestionsActivityTab) this.activity;

            if (this.currentPhaseId <= 1) {
                if (activity.firstStepIndicator != null) {
                    activity.firstStepIndicator.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ic_onboarding_questions_selected_screen));
                }

                if (activity.secondStepIndicator != null) {
                    activity.secondStepIndicator.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ic_onboarding_questions_unselected_screen));
                }
            } else {
                if (activity.firstStepIndicator != null) {
                    activity.firstStepIndicator.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ic_onboarding_questions_unselected_screen));
                }

                if (activity.secondStepIndicator != null) {
                    activity.secondStepIndicator.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ic_onboarding_questions_selected_screen));
                }
            }
        } else if (this.activity instanceof OnBoardingQuestionsActivity) {
            OnBoardingQuestionsActivity activity = (OnBoardingQuestionsActivity) this.activity;

            if (AppUtils2.isActivityAlive(activity)) {
                if (this.currentPhaseId <= 1) {
                    if (activity.firstStepIndicator != null) {
                        activity.firstStepIndicator.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ic_onboarding_questions_selected_screen));
                    }

                    if (activity.secondStepIndicator != null) {
                        activity.secondStepIndicator.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ic_onboarding_questions_unselected_screen));
                    }
                } else {
                    if (activity.firstStepIndicator != null) {
                        activity.firstStepIndicator.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ic_onboarding_questions_unselected_screen));
                    }

                    if (activity.secondStepIndicator != null) {
                        activity.secondStepIndicator.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ic_onboarding_questions_selected_screen));
                    }
                }
            }
        }

        if (this.currentQuestion != null) {
            // Phase and question ids are stored now so the answer recorded on CTA click refers to
            // this question.
            SurveyUtils.getAltInstance().entrySize = this.currentPhaseId;
            SurveyUtils.getAltInstance().entryCount = this.currentQuestion.getQuestionId();
            String questionTitle = this.currentQuestion.getQuestionText() != null && !this.currentQuestion.getQuestionText().isEmpty() ? this.currentQuestion.getQuestionText() : this.getString(R.string.onboarding_question_page_title);
            // The number passed to buildTrimmedSpan depends on the first entry of the dependent
            // option list: 1 gives 12, 2 gives 9, and anything else, including an empty list,
            // gives 11.
            if (this.currentQuestion.getDependentOptionList() != null && !this.currentQuestion.getDependentOptionList().isEmpty() && this.currentQuestion.getDependentOptionList().get(0).intValue() == 1) {
                this.titleText.setText(AppUtils2.buildTrimmedSpan(this.baseActivity, 12, questionTitle));
            } else if (this.currentQuestion.getDependentOptionList() != null && !this.currentQuestion.getDependentOptionList().isEmpty() && this.currentQuestion.getDependentOptionList().get(0).intValue() == 2) {
                this.titleText.setText(AppUtils2.buildTrimmedSpan(this.baseActivity, 9, questionTitle));
            } else {
                this.titleText.setText(AppUtils2.buildTrimmedSpan(this.baseActivity, 11, questionTitle));
            }
            // A missing or empty description leaves the subtitle blank.
            questionTitle = this.currentQuestion.getQuestionDescription() != null && !this.currentQuestion.getQuestionDescription().isEmpty() ? this.currentQuestion.getQuestionDescription() : "";
            this.subtitleText.setText(questionTitle);
            if (this.currentQuestion.getDependentOptionList() != null && !this.currentQuestion.getOptionsList().isEmpty()) {
                // Appended to the list the constructor made empty, so the question's options are
                // the only entries.
                this.options.addAll(this.currentQuestion.getOptionsList());
                // Long-answer mode hides the list and shows the text box. Only option 0 is used,
                // and only if it shows an input box: it is marked selected, its hint and earlier
                // input are restored, and the cursor goes to the end.
                if (this.currentQuestion.getAnswerTypeLong()) {
                    if (this.isFragmentReady() && this.recyclerView != null) {
                        this.recyclerView.setVisibility(View.GONE);
                    }

                    if (this.isFragmentReady() && this.longAnswerLayout != null) {
                        this.longAnswerLayout.setVisibility(View.VISIBLE);
                    }

                    if (this.isFragmentReady() && this.options != null && !this.options.isEmpty() && this.answerEditText != null && this.options.get(0) != null) {
                        QuestionOption optionItem = this.options.get(0);
                        if (optionItem.getIsShowInputBox() != null && optionItem.getIsShowInputBox()) {
                            this.options.get(0).setIsSelected(true);
                            if (optionItem.getOptionHint() != null && !optionItem.getOptionHint().isEmpty()) {
                                this.answerEditText.setHint(optionItem.getOptionHint());
                            }

                            if (optionItem.getUserInput() != null) {
                                this.answerEditText.setText(optionItem.getUserInput());
                            }

                            this.answerEditText.setTouchEnabled(true);
                            this.answerEditText.requestFocus();
                            if (this.answerEditText.getText() != null) {
                                this.answerEditText.setSelection(this.answerEditText.getText().toString().length());
                            }

                            this.answerEditText.setHintTextColor(ResourceCompat.getColor(this.activity, R.color.black));
                            // The watcher is attached after the earlier input is restored, so it
                            // does not see that initial setText.
                            this.answerEditText.addTextChangedListener(this.isFragmentReady() ? new AnswerTextWatcher(this, 1) : null);
                            this.longAnswerLayout.setBackground(ResourceCompat.getDrawable(this.activity, R.drawable.bg_onboarding_question_answer_selected));

                            // A compulsory question enables the CTA only when restored input is
                            // non-empty; an optional one always enables it.
                            if (this.currentQuestion != null && this.currentQuestion.getCompulsoryAnswer() != null) {
                                if (this.currentQuestion.getCompulsoryAnswer()) {
                                    if (optionItem.getUserInput() != null && !optionItem.getUserInput().isEmpty()) {
                                        this.setCtaEnabled(true);
                                    } else {
                                        this.setCtaEnabled(false);
                                    }
                                } else {
                                    this.setCtaEnabled(true);
                                }
                            }

                            SurveyUtils.getAltInstance().entrySize = this.currentPhaseId;
                            SurveyUtils.getAltInstance().entryCount = this.currentQuestion.getQuestionId();
                            // The text answer's id goes into table for the OnboardingUserAnswer;
                            // requireNonNull throws if the option has no answer id.
                            SurveyUtils.getAltInstance().table = Objects.requireNonNull(optionItem.getAnswerId());
                        }
                    }
                } else {
                    if (this.isFragmentReady() && this.longAnswerLayout != null) {
                        this.longAnswerLayout.setVisibility(View.GONE);
                    }

                    if (this.isFragmentReady() && this.recyclerView != null) {
                        this.recyclerView.setVisibility(View.VISIBLE);
                    }

                    // The options without an input box are shuffled, and the result holds only
                    // those options, in random order. Example: [A, B, Other(input)] can become [B,
                    // A]. If every option has an input box, the shuffled list is empty and the
                    // original list is kept.
                    ArrayList<QuestionOption> optionsListCopy = new ArrayList<>(this.options);
                    ArrayList<QuestionOption> fillerOptions = new ArrayList<>();
                    ArrayList fillerOptionsCopy = new ArrayList();

                    for (QuestionOption option : optionsListCopy) {
                        if (option != null && (option.getIsShowInputBox() == null || !option.getIsShowInputBox())) {
                            fillerOptionsCopy.add(option);
                        }
                    }

                    Collections.shuffle(fillerOptionsCopy);
                    ArrayList shuffledOptionsList = new ArrayList();

                    // Fill each non-input slot with the next shuffled option.
                    for (QuestionOption option : optionsListCopy) {
                        if (option != null && (option.getIsShowInputBox() == null || !option.getIsShowInputBox())) {
                            // Each matching option takes the next element from the shuffled copy,
                            // so the copy is empty when the loop ends.
                            shuffledOptionsList.add(fillerOptionsCopy.remove(0));
                        }
                    }

                    if (!shuffledOptionsList.isEmpty()) {
                        this.options = shuffledOptionsList;
                    }

                    if (this.isFragmentReady()) {
                        // options is never null at this point in the shown code; the check keeps
                        // the adapter from receiving null.
                        if (this.options == null) {
                            this.options = new ArrayList();
                        }

                        if (this.recyclerView != null && this.isFragmentReady() && this.currentQuestion != null) {
                            int questionPhaseId = this.currentPhaseId;
                            ImageLoader2 imageLoader = this.helper;
                            ArrayList<QuestionOption> optionList = this.options;
                            Activity context = this.activity;
                            RecyclerView recyclerView = this.recyclerView;
                            // The adapter is configured field by field; the two colour arrays and
                            // lastColor are its colour settings.
                            OnboardingOptionAdapter optionAdapter = new OnboardingOptionAdapter();
                            optionAdapter.exclusiveOptions = new ArrayList<>();
                            optionAdapter.columnCount = 1;
                            optionAdapter.lastColor = "#4B90F6";
                            optionAdapter.alternateColors = new String[]{"#4B90F6", "#FE707A"};
                            optionAdapter.colors = new String[]{"#E44B91", "#FF636E", "#FF9831", "#A092FB", "#42CB54",
                                    "#4B90F6", "#DB6ECC", "#6379E9", "#F28B6C", "#3373AF", "#42C2CB", "#90B748"};
                            // A blank option, so the clear handler can unselect previousOption
                            // before the user has picked anything.
                            optionAdapter.previousOption = new QuestionOption();
                            // The column count of 1 set above is replaced here by the current phase id.
                            optionAdapter.columnCount = questionPhaseId;
                            // The adapter shares this fragment's options list, not a copy, so
                            // selection changes are visible to hasSelectedAnswer and the CTA
                            // payload.
                            optionAdapter.options = optionList;
                            optionAdapter.context = context;
                            optionAdapter.recyclerView = recyclerView;
                            optionAdapter.question = this.currentQuestion;
                            optionAdapter.imageLoader = imageLoader;
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            this.adapter = optionAdapter;
                            this.adapter.fragmentHolder = new CallbackDispatcher(this, 21);
                            this.recyclerView.setAdapter(this.adapter);
                            // Announces every option as newly inserted right after the adapter is
                            // attached.
                            this.adapter.notifyItemRangeInserted(0, this.options.size());
                            OnboardingOptionAdapter adapter = this.adapter;
                            // exclusiveOptions is refilled with the adapter's current options,
                            // holding the same option objects.
                            adapter.exclusiveOptions.clear();
                            adapter.exclusiveOptions.addAll(adapter.options);
                        }
                    }
                }

                // The list animation is scheduled in both answer modes, including when the list is
                // hidden.
                if (this.isFragmentReady()) {
                    LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(this.recyclerView.getContext(), R.anim.anim_delayed_layout_from_bottom);
                    this.recyclerView.setLayoutAnimation(layoutAnimationController);
                    this.recyclerView.scheduleLayoutAnimation();
                }
            }
        }

        if (this.currentQuestion != null) {
            // The search card follows the question's search flag. Without a question its
            // visibility is left as inflated.
            if (this.currentQuestion.isShowSearch()) {
                if (this.isFragmentReady() && this.searchCard != null) {
                    this.searchCard.setVisibility(View.VISIBLE);
                }
            } else if (this.isFragmentReady() && this.searchCard != null) {
                this.searchCard.setVisibility(View.GONE);
            }
        }

        if (this.searchInput != null) {
            // The search box gets LeadingSpaceFilter and its own text watcher, whichever answer
            // mode is showing.
            this.searchInput.setFilters(new InputFilter[]{new LeadingSpaceFilter()});
            this.searchInput.addTextChangedListener(new AnswerTextWatcher(this, 0));
        }

    }

    /**
     * Most methods return early when this is false: the base activity must be alive and the
     * fragment added.
     */
    public final boolean isFragmentReady() {
        return AppUtils2.isActivityAlive(this.baseActivity) && this.isAdded();
    }

    /**
     * For multi-select questions, the joined answer is split on commas, sorted with IdComparator
     * and rejoined with bare commas. Example: "Fitness,Art" is split into two parts, ordered by
     * the comparator, and joined again. An option text that contains a comma is split and sorted
     * as separate parts. In every other case the string is returned unchanged.
     */
    public final StringBuilder sortMultiSelect(String string) {
        if (this.isFragmentReady() && this.currentQuestion != null && this.currentQuestion.getIsMultiSelectEnable()) {
            String[] splitted = string.split(",");
            Arrays.sort(splitted, new IdComparator(13));
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < splitted.length; ++i) {
                stringBuilder.append(splitted[i]);
                if (i < splitted.length - 1) {
                    stringBuilder.append(",");
                }
            }

            return stringBuilder;
        } else {
            return new StringBuilder(string);
        }
    }

    /**
     * Notifies the host activity and opens the screen that follows the questions.
     */
    public final void openNextScreen() {
        if (this.isFragmentReady()) {
            try {
                // The host is notified first. Any exception there is only printed, so navigation
                // still happens.
                if (this.activity instanceof OnBoardingQuestionsActivityTab) {
                    ((OnBoardingQuestionsActivityTab) this.activity).onQuestionsFinished();
                } else if (this.activity instanceof OnBoardingQuestionsActivity) {
                    ((OnBoardingQuestionsActivity) this.activity).onQuestionsFinished();
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }

            String userOnboardingIntention = AppStateStore.getInstance().getUserOnboardingIntention();
            Intent intent;
            // A "Schedule Post" intention, ignoring case, sends the result loading messages in a
            // bundle along with signup fragment code 6. Any other intention, including none, sends
            // code 18.
            if (userOnboardingIntention != null && userOnboardingIntention.equalsIgnoreCase("Schedule Post")) {
                ArrayList<String> loadingMessages = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.list_question_result_loading_message)));
                // isTablet, set in onAttach, picks the tablet or phone BaseFragmentActivity.
                if (this.isTablet) {
                    intent = new Intent(this.baseActivity, BaseFragmentActivityTab.class);
                } else {
                    intent = new Intent(this.baseActivity, BaseFragmentActivity.class);
                }

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("loading_message", loadingMessages);
                intent.putExtra("bundle", bundle);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 6);
            } else {
                if (this.isTablet) {
                    intent = new Intent(this.baseActivity, BaseFragmentActivityTab.class);
                } else {
                    intent = new Intent(this.baseActivity, BaseFragmentActivity.class);
                }

                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 18);
            }

            this.baseActivity.startActivity(intent);
            // The host is finished right after starting the next screen, so back navigation does
            // not return to the questions.
            this.baseActivity.finish();
        }
    }

}
