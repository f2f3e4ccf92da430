/*
 * Shows one survey question inside a host bottom sheet and records the user's answer. onCreateView
 * binds the views. onViewCreated reads the current phase from the SurveyUtils singleton and lets
 * findBestQuestion pick the question that matches the previous page's phase, question and option,
 * skipping whole phases when none does. It then renders either a free-text box or a shuffled
 * option list. A tap on the submit layout builds a comma-joined answer, adds it to the bottom
 * sheet's request and saves that request as JSON; it then either syncs and dismisses on the last
 * page or moves on after a short delay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ob.obinappsurvey.ui.view.ObInAppSurvey_CustomEditTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SurveyQuestionFragment extends BaseSurveyFragment implements View.OnClickListener{

    private static final String TAG = "MixedItemAdapter";
    /**
     * Fallback text for a question title or description that is null or empty, so the TextViews
     * never receive null.
     */
    private static final String DEFAULT_STRING_VALUE = "";

    /**
     * Fallback phase id when a phase or its id is missing; findBestQuestion also stops skipping
     * phases once phaseId equals this value.
     */
    public static final int DEFAULT_VALUE = 0;

    public TextView buttonTitle;
    public ImageView buttonArrow;
    public NestedScrollView scrollView;
    public ObInAppSurvey_CustomEditTextView userAnswerInput;
    /**
     * Its target is cast to SurveyBottomSheet wherever the fragment needs the host: to store
     * answers, submit, move to the next page or report a phase jump; when it is null, a submit
     * records nothing.
     */
    public DelegatingCallbacks host;
    public Activity activity;
    public TextView questionTitle;
    public TextView questionDescription;
    public RecyclerView optionList;
    public MixedItemAdapter optionAdapter;
    public RelativeLayout submitLayout;
    public RelativeLayout userAnswerLayout;
    public RelativeLayout buttonStateLayout;
    /**
     * Id of the phase this page shows; set in onViewCreated, replaced by findBestQuestion when it
     * skips phases, and mirrored into SurveyUtils.currentPhaseId each time.
     */
    public int phaseId = 0;
    /**
     * Question picked by findBestQuestion; while it stays null, onViewCreated leaves the title,
     * description and inputs unfilled.
     */
    public SurveyQuestion currentQuestion = null;
    public SurveyPhase currentPhase = null;
    /**
     * Options of currentQuestion in display order; after shuffling it refers to the new list,
     * which is the same list handed to the adapter.
     */
    public ArrayList<AnswerOption> options = new ArrayList<>();
    /**
     * Set by the first submit tap and never cleared inside onClick, so each view allows one
     * submission; only the detach and destroy callbacks reset it.
     */
    public boolean clickInProgress = false;

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        BBLogger.debug(TAG,"onAttach:  --> ");
        // Keeps the base fragment's hostActivity in activity, which the keyboard hiding, the input
        // box colours and the adapter setup use.
        activity = hostActivity;
    }

    @Override public final void onDetach() {
        super.onDetach();
        // Clears the double-submit guard so a later view of this fragment can submit again;
        // onDestroyView and onDestroy do the same.
        clickInProgress = false;
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        clickInProgress = false;
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        clickInProgress = false;
    }

    /**
     * Acts only on taps on the submit layout: it hides the keyboard, builds the answer, stores it
     * in the host's request, then submits or moves on. Taps arrive only while updateButtonState
     * has that layout enabled.
     */
    @Override public final void onClick(View v) {
        BBLogger.debug(TAG,"onClick:  --> ");
        if (v.getId() == R.id.layBtn) {
                // Ignores repeat taps, including any made during the 200 ms delay before the next
                // page appears.
                if (clickInProgress) return;
                clickInProgress = true;

                BBLogger.debug(TAG,"onClick: layBtn --> ");

                // Either branch needs only a view in the fragment's window for its token: the text
                // box for long answers, the option list otherwise. Nothing is hidden when the
                // activity is invalid, the fragment is detached or the view is missing.
                boolean isLongInputBox = isLongAnswerType();
                if (isLongInputBox == true) {
                    if (ActivityChecks.isActivityValid(activity)
                            && SurveyQuestionFragment.this.isAdded()
                            && SurveyQuestionFragment.this.userAnswerInput != null) {
                        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focusView = SurveyQuestionFragment.this.userAnswerInput;
                        if (focusView != null) {
                            BBLogger.debug(TAG,"hideKeyboard: Found Focus View --> ");
                            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                        }
                    } else {
                        BBLogger.debug(TAG,"hideKeyboard: ELSE --> ");
                    }
                } else {
                    if (ActivityChecks.isActivityValid(activity)
                            && SurveyQuestionFragment.this.isAdded()
                            && SurveyQuestionFragment.this.optionList != null) {
                        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focusView = SurveyQuestionFragment.this.optionList;
                        if (focusView != null) {
                            BBLogger.debug(TAG,"hideKeyboard: Found Focus View --> ");
                            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                        }
                    } else {
                        BBLogger.debug(TAG,"hideKeyboard: ELSE --> ");
                    }

                }

                // Nothing is recorded or sent once the host activity is finishing or destroyed,
                // and the guard flag then stays set.
                if (hostActivity != null
                        && hostActivity.isDestroyed() == false
                        && hostActivity.isFinishing() == false) {

                    StringBuilder answerOptionText = new StringBuilder();
                    // With an option list, the answer is the selected options joined by commas,
                    // where an input-box option gives the user's typed text instead of its label;
                    // e.g. a selected Price plus an Other typed as "too slow" gives "Price,too
                    // slow" before reordering.
                    if (optionAdapter != null) {
                        ArrayList<AnswerOption> selectedAnswers = optionAdapter.getSelectedItems();
                        for (AnswerOption item : selectedAnswers) {
                            if (item.getIsSelected()) {
                                // A comma is added only once something is already in the builder,
                                // so the string never starts with a separator.
                                if (!answerOptionText.toString().isEmpty()) {
                                    answerOptionText.append(",");
                                }
                                if (item.getIsShowInputBox()) {
                                    answerOptionText.append(item.getUserInput());
                                } else {
                                    answerOptionText.append(item.getAnswerOptionText());
                                }

                            }
                        }

                        // Reorders the joined entries with sortAndJoin; an empty answer stays
                        // empty because splitting it yields one empty part.
                        answerOptionText = new StringBuilder(sortAndJoin(answerOptionText.toString()));
                    } else {
                        // A missing adapter means the list was never set up; only a long-answer
                        // question then gives an answer, the raw text of the input box, and any
                        // other case submits an empty string.
                        if (isLongAnswerType()) {

                            if (userAnswerInput != null && userAnswerInput.getText() != null) {
                                String userAnswer = userAnswerInput.getText().toString();
                                answerOptionText = new StringBuilder(userAnswer);
                            }
                        }
                    }


                    BBLogger.debug(TAG, "onClick: answerOptionText --> " + answerOptionText);


                    if (host != null) {
                        // Taken from currentPhase, so it reflects any skip made by
                        // findBestQuestion; phaseIdValue feeds only the log.
                        Integer currentPhaseId = this.currentPhase.getPhaseId();
                        int phaseIdValue = currentPhaseId;
                        String answer = answerOptionText.toString();
                        BBLogger.debug("SurveyBottomSheet", "onSetDataIntoRequest:  --> ");
                        SurveyBottomSheet mainFragment = (SurveyBottomSheet) host.target;
                        BBLogger.debug("SurveyBottomSheet", "setDataIntoRequest: PhaseId --> " + phaseIdValue);
                        BBLogger.debug("SurveyBottomSheet", "setDataIntoRequest: anwserText --> " + answer);
                        // Answers are stored only while the bottom sheet holds a survey; the
                        // request object lives in its fragmentListener field and is shared by
                        // every question page.
                        if (mainFragment.survey != null) {
                            if (mainFragment.fragmentListener == null) {
                                // Built once, on the first answered page: the survey and app ids
                                // come from surveyAppInfo, with 0 when it or the id is missing,
                                // and the other fields from the SurveyManager singleton. Later
                                // pages reuse it and change only the answer list.
                                UserQuestionnaireRequest request = mainFragment.fragmentListener = new UserQuestionnaireRequest();
                                SurveyAppInfo appInfo = mainFragment.surveyAppInfo;
                                request.setSurveyId(appInfo != null && appInfo.getSurvey_id() != null ? mainFragment.surveyAppInfo.getSurvey_id().intValue() : 0);
                                UserQuestionnaireRequest sameRequest = mainFragment.fragmentListener;
                                SurveyAppInfo sameAppInfo = mainFragment.surveyAppInfo;
                                sameRequest.setAppId(sameAppInfo != null && sameAppInfo.getApp_id() != null ? mainFragment.surveyAppInfo.getApp_id().intValue() : 0);
                                mainFragment.fragmentListener.setRemoteSurveyId(mainFragment.survey.getSurvey_id());
                                mainFragment.fragmentListener.setDeviceUuid(SurveyManager.getInstance().deviceId);
                                mainFragment.fragmentListener.setCountry(SurveyManager.getInstance().countryCode);
                                mainFragment.fragmentListener.setLanguage(SurveyManager.getInstance().language);
                                mainFragment.fragmentListener.setPurchasePlan(SurveyManager.getInstance().purchasePlan);
                                mainFragment.fragmentListener.setPurchaseDate(SurveyManager.getInstance().purchaseDate);
                                mainFragment.fragmentListener.setDeviceType(SurveyManager.getInstance().deviceType);
                                mainFragment.fragmentListener.setAppVersion(SurveyManager.getInstance().appVersion);
                                mainFragment.fragmentListener.setTotalDesigns(SurveyManager.getInstance().totalDesigns);
                            }
                            // answeredItems grows by one SurveyAnswer per submit across pages, and
                            // the whole list is set on the request each time, so the request
                            // carries every answer given so far.
                            if (mainFragment.answeredItems == null) {
                                mainFragment.answeredItems = new ArrayList<>();
                            }
                            mainFragment.answeredItems.add(new SurveyAnswer(currentPhaseId, answer));
                            mainFragment.fragmentListener.setUserAnswer(mainFragment.answeredItems);
                            BBLogger.debug("SurveyBottomSheet", "setDataIntoRequest: userQuestionnaireRequest --> " + mainFragment.fragmentListener.toString());
                            SurveyPreferences preferences = SurveyPreferences.getInstance();
                            // The full request is serialised with Gson and written under
                            // survey_user_answers, replacing the previous page's copy; the last
                            // page reads this key back to sync.
                            String requestJson = AppUtils.getGson().toJson(mainFragment.fragmentListener, UserQuestionnaireRequest.class);
                            preferences.editor.putString("survey_user_answers", requestJson);
                            preferences.editor.apply();
                        }

                        if (SurveyUtils.getInstance().isLastPage()) {

                            // Parses the saved JSON back into a new request and hands it to
                            // FeedbackSync in background mode, rather than passing the in-memory
                            // object.
                            FeedbackSync.getInstance()
                                    .startSyncSurveyQuestionnaries(
                                            AppUtils.getGson().fromJson(
                                                    SurveyPreferences.getInstance().prefs.getString("survey_user_answers", ""),
                                                    UserQuestionnaireRequest.class),
                                            SyncMode.BACKGROUND);

                            BBLogger.debug("SurveyBottomSheet", "onSubmitReview:  --> ");
                            SurveyBottomSheet reviewFragment = (SurveyBottomSheet) host.target;
                            try {
                                // requestHandler carries the Survey as extra and the SurveyManager
                                // as target. When it is present, the survey id joins the
                                // given-survey list, today's date goes under
                                // in_app_given_survey_date, and the thank-you message shows only
                                // if a listener exists and the message is non-empty.
                                CompositeHandler session = reviewFragment.requestHandler;
                                if (session != null) {
                                    Survey surveyInfo = (Survey) session.extra;
                                    SurveyPreferences.getInstance().addSurveyId(surveyInfo.getSurvey_id());
                                    SurveyPreferences surveyPreferences = SurveyPreferences.getInstance();
                                    String givenSurveyDate = SurveyUtils.todayDate();
                                    surveyPreferences.editor.putString("in_app_given_survey_date", givenSurveyDate);
                                    surveyPreferences.editor.apply();
                                    String thankYouMessage = surveyInfo.getThank_you_message();
                                    SurveyManager surveyManager = (SurveyManager) session.target;
                                    if (surveyManager.surveyListener != null && thankYouMessage != null && !thankYouMessage.isEmpty()) {
                                        surveyManager.surveyListener.showThankYouMessage(thankYouMessage);
                                    }
                                }
                                // Dismissal also runs without a requestHandler; any exception in
                                // this block is printed and swallowed, which skips the dismissal
                                // when it is thrown before it.
                                reviewFragment.dismissSurvey();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (host != null) {
                                BBLogger.debug("SurveyBottomSheet", "GotoNextFRagment:  --> ");
                                SurveyBottomSheet nextFragment = (SurveyBottomSheet) host.target;
                                BBLogger.debug("SurveyBottomSheet", "GotoNextFragment:  --> ");
                                // Posts DispatchRunnable2 with code 6 for the bottom sheet after
                                // 200 ms, on a Handler bound to the calling thread's looper; the
                                // guard flag stays set meanwhile.
                                new Handler().postDelayed(new DispatchRunnable2(nextFragment, 6), 200L);
                            }
                        }
                    }
                }
        }
    }

    /**
     * Needs onCreateView to have bound the views, since submitLayout and scrollView are used
     * without null checks. The phase is read and published before findBestQuestion, which matches
     * against phaseId, and the question is chosen before anything is rendered.
     */
    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize Data
        submitLayout.setOnClickListener(this);
        scrollView.smoothScrollTo(0, 0, 250);
        currentPhase = SurveyUtils.getInstance().getCurrentQuestion(SurveyUtils.getInstance().getCurrentPhaseNo());
        // Falls back to DEFAULT_VALUE when the phase or its id is missing, then shares the result
        // through SurveyUtils.
        phaseId = currentPhase != null ? currentPhase.getPhaseId() != null ? currentPhase.getPhaseId() : DEFAULT_VALUE : DEFAULT_VALUE;
        SurveyUtils.getInstance().currentPhaseId = phaseId;

        // May jump to a later phase: it can change currentPhase, phaseId and the SurveyUtils phase
        // number, and tell the host to show that phase, before currentQuestion is read below.
        findBestQuestion();

        if (currentQuestion != null) {

            SurveyUtils selectedPhaseUtils = SurveyUtils.getInstance();
            BBLogger.debug("SurveyUtils", "setSelectedPhaseId: selectedPhaseId  --> " + phaseId);
            // Records this page's phase id in entrySize and its question id in entryCount;
            // findBestQuestion on the next page compares each question's dependent phase and
            // question ids with these two fields.
            selectedPhaseUtils.entrySize = phaseId;
            SurveyUtils.getInstance().entryCount = currentQuestion.getQuestionId();

            String questionTitileText = currentQuestion.getQuestionText() != null ? !currentQuestion.getQuestionText().isEmpty() ? currentQuestion.getQuestionText() : DEFAULT_STRING_VALUE : DEFAULT_STRING_VALUE;
            questionTitle.setText(questionTitileText);
            String questionDescText = currentQuestion.getQuestionDescription() != null ? !currentQuestion.getQuestionDescription().isEmpty() ? currentQuestion.getQuestionDescription() : DEFAULT_STRING_VALUE : DEFAULT_STRING_VALUE;
            questionDescription.setText(questionDescText);

            // Renders inputs only when the dependent option list is non-null and the options list
            // has entries; isLongAnswerType uses the same test, so a question that fails it shows
            // no inputs and counts as not long.
            if (currentQuestion.getDependentOptionList() != null && currentQuestion.getOptionsList().size() > 0) {
                options.addAll(currentQuestion.getOptionsList());
                // A long-answer question hides the list and shows the text box, which
                // setupInputBox fills from the first option.
                if (currentQuestion.getAnswerTypeLong() == true) {
                    hideRecylerView();
                    showLongInputBox();
                } else {
                    hideLongInputBox();
                    showRecylerView();

                    ArrayList<AnswerOption> itemsToDisplay = new ArrayList<>(options);
                    ArrayList<AnswerOption> textItems = new ArrayList<>();
                    ArrayList<AnswerOption> inputItems = new ArrayList<>();

                    // Shuffle the text options while options with an input box keep their original positions
                    for (AnswerOption tempItem : itemsToDisplay) {
                        if (tempItem.getIsShowInputBox() == true) {
                            inputItems.add(tempItem);
                        } else {
                            textItems.add(tempItem);
                        }
                    }
                    // Example: [A, B, Other(input), C] keeps Other in slot 2 and fills slots 0, 1
                    // and 3 from the shuffled text items, e.g. [C, A, Other, B]; several input
                    // options keep their own order.
                    Collections.shuffle(textItems);
                    ArrayList<AnswerOption> finalItemsToDisplay = new ArrayList<>();
                    int inputItemsIterator = 0;
                    // Walks the original order: an input slot takes the next input item and any
                    // other slot takes the next shuffled text item, so both lists are used up
                    // exactly.
                    for (AnswerOption tempItem : itemsToDisplay) {
                        if (tempItem.getIsShowInputBox() == true) {
                            finalItemsToDisplay.add(inputItems.get(inputItemsIterator++));
                        } else {
                            AnswerOption movingItem = textItems.remove(0); // remove one by one from randomly shuffled list
                            finalItemsToDisplay.add(movingItem);
                        }
                    }
                    // The new list has the same size as options, so it is empty only when options
                    // is.
                    if (!finalItemsToDisplay.isEmpty()) {
                        options = finalItemsToDisplay;
                    }

                    // The shuffled list itself goes to the adapter, so its order is the order on
                    // screen.
                    populateOptionAdapter(options, activity, optionList, currentQuestion);
                }

            }
        }


    }

    private void showRecylerView() {
        BBLogger.debug(TAG,"showRecylerView:  --> ");
        if (optionList != null) {
            optionList.setVisibility(View.VISIBLE);

        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden list takes no space in the layout.
     */
    private void hideRecylerView() {
        if (optionList != null) {
            optionList.setVisibility(View.GONE);
        }

    }

    /**
     * setupInputBox runs after the layout is made visible, so the box is set up each time it is
     * shown.
     */
    private void showLongInputBox() {
        BBLogger.debug(TAG,"showLongInputBox:  --> ");


        if (userAnswerLayout != null) {
            userAnswerLayout.setVisibility(View.VISIBLE);
        }
        setupInputBox();
    }

    private void hideLongInputBox() {
        BBLogger.debug(TAG,"hideLongInputBox:  --> ");

        if (userAnswerLayout != null) {
            userAnswerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the text box from the first option, and only when that option shows an input box;
     * otherwise the box stays visible but unset, and the button keeps the state findBestQuestion
     * gave it.
     */
    private void setupInputBox() {
        BBLogger.debug(TAG,"setupInputBox:  --> ");
        if (options != null && options.size() > 0 && userAnswerInput != null) {
            if (options.get(0) != null) {
                AnswerOption answerOption = options.get(0);
                BBLogger.debug(TAG,"setupInputBox:  options --> " + answerOption);

                // select the first option when it shows an input box
                if (answerOption.getIsShowInputBox() != null
                        && answerOption.getIsShowInputBox() == true) {
                    options.get(0).setIsSelected(true);
                    if (answerOption.getAnswerOptionText() != null
                            && !answerOption.getAnswerOptionText().isEmpty()) {
                        // The option's label becomes the hint, and any earlier typed text is
                        // restored with the cursor placed after its last character.
                        userAnswerInput.setHint(answerOption.getAnswerOptionText());
                    }
                    if (answerOption.getUserInput() != null) {
                        userAnswerInput.setText(answerOption.getUserInput());
                    }

                    userAnswerInput.setTouchEnabled(true);
                    userAnswerInput.requestFocus();
                    if (userAnswerInput.getText() != null) {
                        userAnswerInput.setSelection(userAnswerInput.getText().toString().length());
                    }
                    userAnswerInput.setHintTextColor(DrawableUtils.getColor(this.activity,R.color.oninappsurvey_survey_text_hint_color));
                    // Typing events go to a SearchTextWatcher bound to this fragment.
                    userAnswerInput.addTextChangedListener(new SearchTextWatcher(this,11));
                    userAnswerLayout.setBackground(DrawableUtils.getDrawable(activity, R.drawable.obinappsurvey_bg_rounded_corner_selected_onbaording));

                    // Overrides the state findBestQuestion set: a compulsory question enables the
                    // button only when the restored text is non-empty, an optional one always;
                    // with no compulsory flag the state is left alone.
                    if (currentQuestion != null && currentQuestion.getCompulsoryAnswer() != null) {
                        boolean isCompulsoryAnswer = currentQuestion.getCompulsoryAnswer();
                        BBLogger.debug(TAG, "onClickOption: isCompulsoryAnswer --> " + isCompulsoryAnswer);
                        if (isCompulsoryAnswer == true) {
                            if (answerOption.getUserInput() != null && !answerOption.getUserInput().isEmpty()) {
                                updateButtonState(true);
                            } else {
                                updateButtonState(false);
                            }
                        } else {
                            updateButtonState(true);
                        }
                    }

                    SurveyUtils selectedPhaseUtils = SurveyUtils.getInstance();
                    BBLogger.debug("SurveyUtils", "setSelectedPhaseId: selectedPhaseId  --> " + phaseId);
                    // Same bookkeeping as onViewCreated, plus the first option's answer id stored
                    // in the phases field.
                    selectedPhaseUtils.entrySize = phaseId;
                    SurveyUtils.getInstance().entryCount = currentQuestion.getQuestionId();

                    SurveyUtils selectedOptionUtils = SurveyUtils.getInstance();
                    Integer answerId = answerOption.getAnswerId();
                    // Unboxed only for the log line.
                    int selectedOptionId = answerId;
                    BBLogger.debug("SurveyUtils", "setSelectedOptionIdList:  selectedOptionId --> " + selectedOptionId);
                    selectedOptionUtils.phases = answerId;
                }


            }
        }
    }

    /**
     * Requires currentQuestion to be set; returns false unless the question passes the option-list
     * test used when rendering, and otherwise returns its long-answer flag.
     */
    public final boolean isLongAnswerType() {
        boolean response = false;
        if (currentQuestion.getDependentOptionList() != null && currentQuestion.getOptionsList().size() > 0) {
            response = currentQuestion.getAnswerTypeLong();
        }
        return response;
    }

    /**
     * Attaches a new MixedItemAdapter to the list with a vertical LinearLayoutManager and stores
     * it in optionAdapter, which onClick and isAnyItemSelected read. If the list view is missing,
     * the activity is invalid, the fragment is detached or there is no question, nothing is set up
     * and optionAdapter keeps its old value.
     */
    private void populateOptionAdapter(ArrayList<AnswerOption> items, Activity mContext, RecyclerView v, SurveyQuestion currentQuestion) {
        BBLogger.info(TAG, ">>> populateOptionAdapter <<<");
        if (items == null) {
            items = new ArrayList<>();
        }
        if (v != null
                && ActivityChecks.isActivityValid(activity)
                && isAdded()
                && currentQuestion != null) {

            MixedItemAdapter mAdapter = new MixedItemAdapter(2);
            BBLogger.info("Da", ">>> SelectChannelForFaceBookAdapter <<<");
            mAdapter.items = items;
            mAdapter.host = mContext;
            mAdapter.models = currentQuestion;

            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            v.setLayoutManager(manager);
            this.optionAdapter = mAdapter;
            // The adapter's listener is a MultiActionListener bound to this fragment.
            mAdapter.listener = new MultiActionListener(this,20);
            v.setAdapter(mAdapter);
            // Announces every item as inserted from position 0; the count comes from the options
            // field, which onViewCreated passes in as items.
            optionAdapter.notifyItemRangeInserted(0, options.size());
        }
    }


    /**
     * Picks currentQuestion for phaseId. At phase number 0 it takes the phase's first question.
     * Otherwise it looks for a question whose dependent phase, question and option match the
     * previous page's SurveyUtils entrySize, entryCount and table, and skips a phase whose
     * questions depend on the previous phase but match none. Last, it sets the button text and
     * starting state.
     */
    public final void findBestQuestion() {
        BBLogger.debug(TAG,"findBestQuestion:  --> ");

        int currentPhaseNO = SurveyUtils.getInstance().getCurrentPhaseNo();
        // Find best mach from dependent
        if (currentPhaseNO == 0) {
            BBLogger.debug(TAG, "findBestQuestion:  --> ");
            SurveyUtils surveyUtils = SurveyUtils.getInstance();
            int currentPhaseId = this.phaseId;
            BBLogger.debug("SurveyUtils", "getCurrentQuestion: phaseId --> " + currentPhaseId);
            SurveyQuestion firstQuestion = null;
            ArrayList phaseList = surveyUtils.questions;
            if (phaseList != null && phaseList.size() > 0) {
                for (int index = 0; index < surveyUtils.questions.size(); index++) {
                    SurveyPhase phase = (SurveyPhase) surveyUtils.questions.get(index);
                    if (phase != null && phase.getPhaseId().intValue() == currentPhaseId
                            && phase.getQuestionList() != null
                            && phase.getQuestionList().size() > 0) {
                        // Takes the first question of the first phase whose id matches and whose
                        // question list is non-empty; if none matches, currentQuestion becomes
                        // null.
                        firstQuestion = new ArrayList<SurveyQuestion>(phase.getQuestionList()).get(0);
                        break;
                    }
                }
            }
            currentQuestion = firstQuestion;

        } else {
            SurveyUtils surveyUtils = SurveyUtils.getInstance();
            int currentPhaseId = this.phaseId;
            BBLogger.debug("SurveyUtils", "getCurrentQuestion: phaseId --> " + currentPhaseId);
            BBLogger.debug("SurveyUtils", "getCurrentQuestion: selectedQuestionId --> " + surveyUtils.entryCount);
            BBLogger.debug("SurveyUtils", "getCurrentQuestion: previousOptionIdList --> " + (Integer) surveyUtils.table);
            BBLogger.debug("SurveyUtils", "getCurrentQuestion: selectedPhaseId --> " + surveyUtils.entrySize);
            Pair<Boolean, SurveyQuestion> tempCurrentQuestion = null;
            ArrayList phaseList = surveyUtils.questions;
            if (phaseList != null && phaseList.size() > 0) {
                // Same phase search as above; if no phase matches, tempCurrentQuestion stays null
                // and currentQuestion keeps its value.
                SurveyPhase matchedPhase = null;
                for (int index = 0; index < surveyUtils.questions.size(); index++) {
                    SurveyPhase phase = (SurveyPhase) surveyUtils.questions.get(index);
                    if (phase != null && phase.getPhaseId().intValue() == currentPhaseId
                            && phase.getQuestionList() != null
                            && phase.getQuestionList().size() > 0) {
                        matchedPhase = phase;
                        break;
                    }
                }
                if (matchedPhase != null) {
                    ArrayList<SurveyQuestion> questions = new ArrayList<>(matchedPhase.getQuestionList());
                    SurveyQuestion dependentQuestion = null;
                    boolean isOptionFound = false;
                    boolean isPhaseFound = false;
                    boolean isQuestionFound = false;
                    // Example with entrySize 3, entryCount 7 and table 12: a question on phase 3,
                    // question 7, options [10, 11] sets isPhaseFound and isQuestionFound but
                    // matches no option; a later one with options [12] becomes dependentQuestion
                    // and ends the loop. With table 13 neither matches, which leads to the skip
                    // case.
                    for (int index = 0; index < questions.size(); index++) {
                        SurveyQuestion question = questions.get(index);
                        // Questions not tied to the previously answered phase are passed over and
                        // set no flag.
                        if (question == null
                                || question.getDependentPhaseId().intValue() != surveyUtils.entrySize) {
                            continue;
                        }
                        if (question.getDependentQuestionId().intValue() == surveyUtils.entryCount) {
                            if (question.getDependentOptionList() != null
                                    && question.getDependentOptionList().size() > 0) {
                                for (int optionIndex = 0; optionIndex < question.getDependentOptionList().size(); optionIndex++) {
                                    if (question.getDependentOptionList().get(optionIndex)
                                            .equals((Integer) surveyUtils.table)) {
                                        dependentQuestion = question;
                                        isOptionFound = true;
                                        break;
                                    }
                                }
                            }
                            // isQuestionFound is set whether or not an option matched, and
                            // isPhaseFound is set for any question tied to the previous phase.
                            isQuestionFound = true;
                        }
                        isPhaseFound = true;
                        if (isOptionFound) {
                            break;
                        }
                    }
                    // Three outcomes: (false, question) when a dependency fully matched; (true,
                    // null) to skip the phase when questions depend on the previous phase but none
                    // matches its question and option; otherwise (false, first question) when no
                    // question depends on that phase.
                    if (isPhaseFound && isQuestionFound && isOptionFound && dependentQuestion != null) {
                        BBLogger.debug("SurveyUtils",
                                "getCurrentQuestionBasedOnLastSelectedOption: Found out Dependent --> ");
                        tempCurrentQuestion = new Pair<>(Boolean.FALSE, dependentQuestion);
                    } else if (isPhaseFound && (!isQuestionFound || !isOptionFound)) {
                        BBLogger.debug("SurveyUtils",
                                "getCurrentQuestionBasedOnLastSelectedOption: Skip to the good point --> ");
                        tempCurrentQuestion = new Pair<>(Boolean.TRUE, null);
                    } else if (questions.get(0) != null) {
                        BBLogger.debug("SurveyUtils",
                                "getCurrentQuestionBasedOnLastSelectedOption: Not found go ahead with current 0 --> ");
                        tempCurrentQuestion = new Pair<>(Boolean.FALSE, questions.get(0));
                    }
                }
            }
            if (tempCurrentQuestion != null) {
                if (tempCurrentQuestion.first == true && tempCurrentQuestion.second == null) {
                    // A skip raises the SurveyUtils phase number by one, loads that phase and
                    // takes its id, 0 if absent; a non-zero id repeats the search through
                    // recursion, where the phase number is above 0 and the dependency branch runs.
                    int currentPhaseNo = SurveyUtils.getInstance().getCurrentPhaseNo() + 1;
                    BBLogger.debug(TAG, "findBestQuestion: currentPhaseNO --> " + currentPhaseNo);
                    SurveyUtils phaseNoUtils = SurveyUtils.getInstance();
                    BBLogger.debug("SurveyUtils", "setCurrentPhaseNo: currentPhaseNo --> " + currentPhaseNo);
                    phaseNoUtils.currentPhaseNo = currentPhaseNo;

                    SurveyPhase nextPhase = SurveyUtils.getInstance().getCurrentQuestion(currentPhaseNo);
                    currentPhase = nextPhase;
                    this.phaseId = nextPhase != null && nextPhase.getPhaseId() != null ? currentPhase.getPhaseId().intValue() : DEFAULT_VALUE;
                    SurveyUtils.getInstance().currentPhaseId = this.phaseId;
                    BBLogger.debug(TAG, "findBestQuestion: currentPhaseId  --> " + phaseId);
                    if (this.phaseId != DEFAULT_VALUE) {
                        //Loop until we get best mach
                        findBestQuestion();
                    }

                    BBLogger.debug(TAG, "findBestQuestion: activity --> " + activity);

                    // Runs only at the deepest skipping level, so the host gets the final phase
                    // number once.
                    if (host != null && SurveyUtils.getInstance().getCurrentPhaseNo() == currentPhaseNo) {
                        // Example: skipping from phase number 1 to 2 and, inside the recursion,
                        // from 2 to 3 leaves SurveyUtils at 3, so only the inner level, whose
                        // local number is 3, reports to the host.
                        BBLogger.debug("SurveyBottomSheet", "onSkipAndGotoNextPhase:  --> ");
                        SurveyBottomSheet mainFragment = (SurveyBottomSheet) host.target;
                        BBLogger.debug("SurveyBottomSheet", "skipAndGotoNextPhase:  --> " + currentPhaseNo);
                        mainFragment.currentPhase = currentPhaseNo;
                        mainFragment.showNextPhase();
                    }

                } else {
                    if (tempCurrentQuestion.second != null) {
                        // Takes the matched question, or the phase's first question in the
                        // fallback case.
                        currentQuestion = tempCurrentQuestion.second;
                    }
                }
            }
        }


        // Runs at every recursion level; the label becomes submit on the last page and continue
        // otherwise.
        if (buttonTitle != null) {
            if (SurveyUtils.getInstance().isLastPage()) {
                buttonTitle.setText(hostActivity.getResources().getString(R.string.obinappsurvey_btn_submit));
            } else {
                buttonTitle.setText(hostActivity.getResources().getString(R.string.obinappsurvey_survey_btn_continue));
            }
        }

        // Starting state: a compulsory question begins with the button disabled, an optional one
        // enabled; for a long answer, setupInputBox may change this afterwards.
        if (currentQuestion != null && currentQuestion.getCompulsoryAnswer() != null) {
            boolean isCompulsoryAnswer = currentQuestion.getCompulsoryAnswer();
            BBLogger.debug(TAG, "onClickOption: isCompulsoryAnswer --> " + isCompulsoryAnswer);
            if (isCompulsoryAnswer == true) {
                updateButtonState(false);
            } else {
                updateButtonState(true);
            }
        }

    }

    /**
     * Switches the submit button between its enabled and disabled looks, and uses setClickable and
     * setEnabled on submitLayout to decide whether taps reach onClick; views not bound are
     * skipped. Colours and drawables come from hostActivity.
     */
    public final void updateButtonState(boolean isEnableBtn) {
        BBLogger.debug(TAG,"changeBtnStateColor:  isEnableBtn --> " + isEnableBtn);
        if (isEnableBtn == true) {
            if (buttonStateLayout != null) {
                buttonStateLayout.setBackground(DrawableUtils.getDrawable(hostActivity, R.drawable.obinappsurvey_intro_bg_lets_start));
                buttonStateLayout.setForeground(DrawableUtils.getDrawable(hostActivity, R.drawable.obinappsurvey_card_ripple_round_dark_bg));
            }
            if (buttonTitle != null) {
                buttonTitle.setTextColor(DrawableUtils.getColor(hostActivity, R.color.obinappsurvey_white));
            }
            if (buttonArrow != null) {
                buttonArrow.setColorFilter(DrawableUtils.getColor(hostActivity, R.color.obinappsurvey_white));
            }
            if (submitLayout != null) {
                submitLayout.setClickable(true);
                submitLayout.setEnabled(true);
            }

        } else {
            if (buttonStateLayout != null) {
                buttonStateLayout.setBackground(DrawableUtils.getDrawable(hostActivity, R.drawable.obinappsurvey_bg_onbaording_btn_next_disable));
                // The disabled state drops the ripple foreground, so touches give no visual
                // feedback.
                buttonStateLayout.setForeground(null);
            }
            if (buttonArrow != null) {
                buttonArrow.setColorFilter(DrawableUtils.getColor(hostActivity, R.color.oninappsurvey_btn_disable_text_color));
            }
            if (buttonTitle != null) {
                buttonTitle.setTextColor(DrawableUtils.getColor(hostActivity, R.color.oninappsurvey_btn_disable_text_color));
            }
            if (submitLayout != null) {
                submitLayout.setClickable(false);
                submitLayout.setEnabled(false);
            }
        }

    }

    /**
     * Splits on commas, sorts the parts with IdComparator(12) and joins them with single commas
     * and no trailing one. An empty input gives an empty result, since splitting yields one empty
     * part; String.split also drops trailing empty parts, so "a,b," yields two entries.
     */
    public static StringBuilder sortAndJoin(String commaSeperated) {
        // step 1: split them out
        String[] parts = commaSeperated.split(",");

        // step 2: sort them
        Arrays.sort(parts,
                new IdComparator(12));

        // step 3: put them back in
        int i = 0;
        StringBuilder ret = new StringBuilder();
        for (String part : parts) {
            ret.append(part);
            // Adds a comma after every part except the last, e.g. three parts get two commas.
            if (i < parts.length - 1) {
                ret.append(",");
            }
            i++;
        }

        return ret;
    }

    /**
     * Inflates the question layout without attaching it and binds every view field; it must run
     * before onViewCreated, which uses submitLayout and scrollView directly.
     */
    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.obinappsurvey_fragment_survey_question_one, container, false);
        // Initialize Views
        questionTitle = (TextView) view.findViewById(R.id.txtQuestionTitle);
        questionDescription = (TextView) view.findViewById(R.id.txtQuestionDescription);
        optionList = (RecyclerView) view.findViewById(R.id.recyclerOptionList);
        submitLayout = (RelativeLayout) view.findViewById(R.id.layBtn);
        userAnswerLayout = (RelativeLayout) view.findViewById(R.id.relativeUserAnswerLong);
        buttonStateLayout = (RelativeLayout) view.findViewById(R.id.relativeBtnState);
        buttonTitle = (TextView) view.findViewById(R.id.txtBtnTitle);
        buttonArrow = (ImageView) view.findViewById(R.id.imgBtnArrow);
        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        userAnswerInput = (ObInAppSurvey_CustomEditTextView) view.findViewById(R.id.editTextUserAnswer);
        return view;
    }

    /**
     * Counts the adapter's selected options, where an input-box option counts only if its typed
     * text is non-empty; e.g. only Other selected with empty text gives 0 and returns false. With
     * no adapter it returns false.
     */
    public static boolean isAnyItemSelected(SurveyQuestionFragment fragment) {
        boolean isAnyItemSelected = false;
        int totalItemSelected = 0;
        if (fragment.optionAdapter != null) {
            ArrayList<AnswerOption> selectedAnswers = fragment.optionAdapter.getSelectedItems();
            for (AnswerOption item : selectedAnswers) {
                if (item.getIsSelected() == true) {
                    if (item.getIsShowInputBox() == true) {
                        if (item.getUserInput() != null) {
                            if (item.getUserInput().length() > 0) {
                                totalItemSelected += 1;
                            }
                        }
                    } else {
                        totalItemSelected += 1;
                    }
                }

            }
        }

        BBLogger.debug(TAG, "isAnyItemSelectedFromList: totalItemSelected --> " + totalItemSelected);
        if (totalItemSelected > 0) {
            isAnyItemSelected = true;
        }
        return isAnyItemSelected;
    }
}
