/*
 * Binds a survey question's answer options to cards in a RecyclerView and tracks which of them are
 * selected. onBindViewHolder sets each card's icon and its cycling background colour. It then
 * shows either a plain text label or, for options flagged to show an input box, an editable field
 * with its own text watcher. Selection runs through selectOption, which toggles or forces the
 * option on depending on whether several answers are allowed, redraws the row, and reports to the
 * owning OnboardingQuestionFragment so it can enable or disable its call-to-action. The options
 * list must be set before the adapter is asked for its count.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class OnboardingOptionAdapter extends RecyclerView.Adapter {
    /**
     * Set in selectOption to the last option acted on while its holder was still bound; being
     * static, it is shared by every adapter instance.
     */
    public static QuestionOption lastClickedOption;

    public Context context;

    public RecyclerView recyclerView;

    public DependentQuestion question;
    /**
     * Options shown as rows, in display order; entries are cast to QuestionOption, and a null
     * entry hides its row.
     */
    public ArrayList options;

    /**
     * Options that clearNoAnswerSelection deselects whenever a single-select option is chosen.
     */
    public ArrayList exclusiveOptions;

    /**
     * When non-empty, this overrides an input-box option's saved text each time that row is bound.
     */
    public String otherInputText;
    public int columnCount;

    /**
     * Card colours cycled by position when columnCount is 1 or less; alternateColors is used
     * instead for more than one column.
     */
    public String[] colors;

    public String[] alternateColors;
    public ImageLoader2 imageLoader;

    /**
     * Whenever an input-box option is bound, this option is given the same selected state.
     */
    public QuestionOption previousOption;
    public CallbackDispatcher fragmentHolder;
    /**
     * Last entry of the colour array used at the latest bind; the card of the other icon is
     * painted with it.
     */
    public String lastColor;

    /**
     * Maps each input field to the watcher currently attached to it, so a recycled field sheds its
     * old watcher before a new one is added and edits are not handled twice.
     */
    private final HashMap<View, InputTextWatcher> inputWatchers = new HashMap<>();

    /**
     * With visibleRowsOnly true, only the rows currently on screen get notifyItemChanged. With visibleRowsOnly false, the
     * whole list is rebound. The bind path passes true, so binding a default-selected row never
     * triggers a full data-set change.
     */
    public final void selectOption(OnboardingOptionViewHolder optionViewHolder, QuestionOption questionOption, boolean visibleRowsOnly) {
        // For rows with an input field, the soft keyboard is hidden, but only while the context is
        // still usable.
        View view = optionViewHolder.inputField;
        if (view != null) {
            Context context = this.context;
            if (AppUtils2.isContextAlive(context)) {
                ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        DependentQuestion dependentQuestion = this.question;
        // With no question loaded or multi-select enabled, a tap flips the option. Otherwise the
        // exclusive options and the first option with answer id -1 are cleared and this one is
        // forced on, so a repeat tap never deselects it.
        if (dependentQuestion == null || dependentQuestion.getIsMultiSelectEnable()) {
            questionOption.setIsSelected(Boolean.valueOf(!questionOption.getIsSelected()));
        } else {
            clearNoAnswerSelection();
            questionOption.setIsSelected(Boolean.TRUE);
        }
        // A null input-box flag counts as false, so the row is redrawn as text.
        if (questionOption.getIsShowInputBox() == null || !questionOption.getIsShowInputBox()) {
            bindTextState(optionViewHolder, questionOption);
        } else {
            bindInputState(optionViewHolder, questionOption);
        }
        // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) once the holder is no
        // longer bound, and then the fragment is not notified.
        if (this.fragmentHolder != null && optionViewHolder.getBindingAdapterPosition() > -1) {
            lastClickedOption = questionOption;
            CallbackDispatcher callbackDispatcher = this.fragmentHolder;
            optionViewHolder.getBindingAdapterPosition();
            OnboardingQuestionFragment onboardingQuestionFragment = (OnboardingQuestionFragment) callbackDispatcher.target;
            if (onboardingQuestionFragment.adapter != null) {
                if (AppUtils2.isContextAlive(onboardingQuestionFragment.activity) && onboardingQuestionFragment.isAdded()) {
                    View searchInput = onboardingQuestionFragment.searchInput;
                    if (searchInput != null) {
                        searchInput.clearFocus();
                    }
                }
                SurveyUtils altInstance = SurveyUtils.getAltInstance();
                Integer answerId = questionOption.getAnswerId();
                // A null answer id throws here instead of being stored.
                Objects.requireNonNull(answerId);
                altInstance.table = answerId;
                // The summary is built from the options of the fragment's own adapter; a null or
                // empty list gives an empty summary.
                ArrayList arrayList = onboardingQuestionFragment.adapter.options;
                if (arrayList == null || arrayList.size() <= 0) {
                    arrayList = new ArrayList();
                }
                // Joins selected labels with commas: selecting A and an input-box option typed as
                // x gives A, a comma, the localised other label, a space and x.
                StringBuilder sb = new StringBuilder();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    QuestionOption questionOption2 = (QuestionOption) it.next();
                    if (questionOption2.getIsSelected()) {
                        if (!sb.toString().isEmpty()) {
                            sb.append(",");
                        }
                        if (questionOption2.getIsShowInputBox() == null || !questionOption2.getIsShowInputBox()) {
                            sb.append(questionOption2.getAnswerOptionText());
                        } else {
                            sb.append(onboardingQuestionFragment.getString(R.string.append_symbole_other) + " " + questionOption2.getUserInput());
                        }
                    }
                }
                // The call-to-action is enabled exactly when sortMultiSelect returns a non-empty
                // string for the summary.
                onboardingQuestionFragment.setCtaEnabled(!new StringBuilder(onboardingQuestionFragment.sortMultiSelect(sb.toString())).toString().isEmpty());
            }
        }
        // On the visible-only path nothing is refreshed if no RecyclerView is attached. It also
        // needs a LinearLayoutManager, or a subclass such as GridLayoutManager, to find the
        // on-screen rows; any exception is printed and swallowed.
        if (visibleRowsOnly) {
            if (this.recyclerView != null) {
                try {
                    RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
                    if (adapter != null) {
                        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            if (findFirstVisibleItemPosition >= 0 && findLastVisibleItemPosition >= 0) {
                                while (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                                    adapter.notifyItemChanged(findFirstVisibleItemPosition);
                                    findFirstVisibleItemPosition++;
                                }
                            }
                        }
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * Deselects every exclusive option, then only the first option whose answer id is -1; later
     * options with that id are left unchanged.
     */
    public final void clearNoAnswerSelection() {
        ArrayList arrayList = this.exclusiveOptions;
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = this.exclusiveOptions.iterator();
            while (it.hasNext()) {
                ((QuestionOption) it.next()).setIsSelected(Boolean.FALSE);
            }
        }
        ArrayList arrayList2 = this.options;
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            Iterator it = this.options.iterator();
            while (it.hasNext()) {
                QuestionOption questionOption = (QuestionOption) it.next();
                if (questionOption.getAnswerId().intValue() == -1) {
                    questionOption.setIsSelected(Boolean.FALSE);
                    return;
                }
            }
        }
    }

    /**
     * Shows the editable field for an input-box option; nothing happens unless the holder has an
     * input field, an input container and a text container.
     */
    public final void bindInputState(OnboardingOptionViewHolder optionViewHolder, QuestionOption questionOption) {
        if (optionViewHolder != null && optionViewHolder.inputField != null && optionViewHolder.inputContainer != null && optionViewHolder.textContainer != null) {
            optionViewHolder.textContainer.setVisibility(View.GONE);
            optionViewHolder.inputContainer.setVisibility(View.VISIBLE);
            ArrayList arrayList = this.options;
            // Detaches the watcher from an earlier bind of this field, possibly for a different
            // option, before the text is restored.
            InputTextWatcher previousWatcher = this.inputWatchers.remove(optionViewHolder.inputField);
            if (previousWatcher != null) {
                optionViewHolder.inputField.removeTextChangedListener(previousWatcher);
            }
            String optionHint = questionOption.getOptionHint();
            TextView textView = optionViewHolder.hintView;
            if (optionHint != null && !questionOption.getOptionHint().isEmpty()) {
                textView.setText(questionOption.getOptionHint());
            }
            // A preset otherInputText wins over the option's own input and is copied into both its
            // label text and its user input; otherwise any saved input is restored.
            if (this.otherInputText != null && !this.otherInputText.isEmpty()) {
                optionViewHolder.inputField.setText(this.otherInputText);
                questionOption.setAnswerOptionText(this.otherInputText);
                questionOption.setUserInput(this.otherInputText);
            } else if (questionOption.getUserInput() != null) {
                optionViewHolder.inputField.setText(questionOption.getUserInput());
            }
            Boolean isSelected = questionOption.getIsSelected();
            // A null selected flag throws here; previousOption then mirrors this option's state.
            Objects.requireNonNull(isSelected);
            QuestionOption questionOption2 = this.previousOption;
            if (questionOption2 != null) {
                questionOption2.setIsSelected(isSelected);
            }
            boolean isSelected2 = questionOption.getIsSelected();
            Context context = this.context;
            CardView cardView = optionViewHolder.card;
            // When selected, the default flag is consumed and the card raised and highlighted; the
            // new watcher is attached only after the text was set above, so restoring text does
            // not fire it.
            if (isSelected2) {
                if (questionOption.isDefaultSelection()) {
                    questionOption.setIsDefaultSelection(false);
                }
                if (cardView != null) {
                    cardView.setCardElevation(3.0f);
                    optionViewHolder.textContainer.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_onboarding_question_answer_selected));
                }
                if (questionOption.getOptionHint() != null && !questionOption.getOptionHint().isEmpty()) {
                    textView.setText(questionOption.getOptionHint());
                }
                textView.setHintTextColor(ResourceCompat.getColor(context, R.color.dark_gray));
                optionViewHolder.inputContainer.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_onboarding_question_answer_selected));
                InputTextWatcher inputTextWatcher = new InputTextWatcher(this, arrayList, optionViewHolder, 1);
                optionViewHolder.inputField.addTextChangedListener(inputTextWatcher);
                this.inputWatchers.put(optionViewHolder.inputField, inputTextWatcher);
                CallbackDispatcher callbackDispatcher = this.fragmentHolder;
                optionViewHolder.getBindingAdapterPosition();
                questionOption.getIsSelected();
                // Throws NullPointerException when fragmentHolder is null, so the selected path
                // needs a fragment holder.
                callbackDispatcher.getClass();
                SurveyUtils altInstance = SurveyUtils.getAltInstance();
                Integer answerId = questionOption.getAnswerId();
                Objects.requireNonNull(answerId);
                altInstance.table = answerId;
                OnboardingQuestionFragment onboardingQuestionFragment = (OnboardingQuestionFragment) callbackDispatcher.target;
                DependentQuestion dependentQuestion = onboardingQuestionFragment.currentQuestion;
                // For a compulsory question the call-to-action follows hasSelectedAnswer, and for
                // an optional one it is always enabled; with no question or no compulsory flag it
                // is left unchanged.
                if (dependentQuestion != null && dependentQuestion.getCompulsoryAnswer() != null) {
                    if (onboardingQuestionFragment.currentQuestion.getCompulsoryAnswer()) {
                        onboardingQuestionFragment.setCtaEnabled(OnboardingQuestionFragment.hasSelectedAnswer(onboardingQuestionFragment));
                        return;
                    } else {
                        onboardingQuestionFragment.setCtaEnabled(true);
                        return;
                    }
                }
                return;
            }
            // When unselected, no watcher is reattached, so typing in the field is not tracked
            // until a later bind finds the option selected.
            if (cardView != null) {
                cardView.setCardElevation(0.0f);
                optionViewHolder.textContainer.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_onboarding_question_answer_unselected));
            }
            optionViewHolder.inputContainer.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_onboarding_question_answer_unselected));
            textView.setHintTextColor(ResourceCompat.getColor(context, R.color.dark_gray));
        }
    }

    /**
     * Shows the plain label for a text option; nothing changes unless the holder has a text
     * container, a text view and an input container.
     */
    public final void bindTextState(OnboardingOptionViewHolder optionViewHolder, QuestionOption questionOption) {
        if (optionViewHolder != null && optionViewHolder.textContainer != null && optionViewHolder.textView != null && optionViewHolder.inputContainer != null) {
            optionViewHolder.textContainer.setVisibility(View.VISIBLE);
            optionViewHolder.inputContainer.setVisibility(View.GONE);
            if (questionOption.getAnswerOptionText() != null && !questionOption.getAnswerOptionText().isEmpty()) {
                // A label starting with # loses every #, not just the first, so #A#B shows as AB;
                // a null or empty label leaves whatever text a recycled view already had.
                if (questionOption.getAnswerOptionText().startsWith("#")) {
                    optionViewHolder.textView.setText(questionOption.getAnswerOptionText().replace("#", ""));
                } else {
                    optionViewHolder.textView.setText(questionOption.getAnswerOptionText());
                }
            }
            Boolean isSelected = questionOption.getIsSelected();
            Context context = this.context;
            CardView cardView = optionViewHolder.card;
            // A null selected flag is treated as unselected. Both states use black text and differ
            // only in elevation, 3 against 0, and in background; without a card view neither state
            // is applied.
            if (isSelected != null && questionOption.getIsSelected()) {
                if (questionOption.isDefaultSelection()) {
                    questionOption.setIsDefaultSelection(false);
                }
                if (cardView != null) {
                    cardView.setCardElevation(3.0f);
                    optionViewHolder.textContainer.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_onboarding_question_answer_selected));
                    optionViewHolder.textView.setTextColor(ResourceCompat.getColor(context, R.color.black));
                    return;
                }
                return;
            }
            if (cardView != null) {
                cardView.setCardElevation(0.0f);
                optionViewHolder.textContainer.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_onboarding_question_answer_unselected));
                optionViewHolder.textView.setTextColor(ResourceCompat.getColor(context, R.color.black));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Throws if options is still null when the RecyclerView asks for the count.
        return this.options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OnboardingOptionViewHolder optionViewHolder = (OnboardingOptionViewHolder) holder;
        final QuestionOption questionOption = (QuestionOption) this.options.get(position);
        final QuestionOption questionOption2 = questionOption;
        // A null entry hides the recycled row instead of binding it.
        if (questionOption2 != null) {
            optionViewHolder.itemView.setVisibility(View.VISIBLE);
            // A default-selected option goes through selectOption on bind. The bind-state methods
            // clear the default flag once the option ends up selected, so later binds do not
            // select it again.
            if (questionOption2.isDefaultSelection()) {
                selectOption(optionViewHolder, questionOption2, true);
            }
            String iconImg = questionOption2.getIconImg();
            // Icon state is read through the holder's adapter reference, not through this.
            final OnboardingOptionAdapter onboardingOptionAdapter = optionViewHolder.adapter;
            ImageLoader2 imageLoader3 = onboardingOptionAdapter.imageLoader;
            ImageView imageView = optionViewHolder.iconView;
            CardView cardView = optionViewHolder.backgroundCard;
            View view = optionViewHolder.placeholderView;
            // Without a loader or an icon URL, only the placeholder shows and the icon and
            // background card are hidden.
            if (imageLoader3 == null || iconImg == null || iconImg.isEmpty()) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
            } else {
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                // An icon named other, in any letter case, gets a built-in drawable on a card
                // painted with lastColor. That colour comes from an earlier bind, because the
                // colour step below runs after this one.
                if (iconImg.equalsIgnoreCase("other")) {
                    ImageView otherIconView = optionViewHolder.otherIconView;
                    if (otherIconView != null) {
                        otherIconView.setImageDrawable(ResourceCompat.getDrawable(onboardingOptionAdapter.context, R.drawable.ic_editor_how_to_use));
                        otherIconView.setImageTintList(ColorStateList.valueOf(AppUtils2.parseColor("#FFFFFF")));
                    }
                    CardView cardView2 = optionViewHolder.otherCard;
                    if (cardView2 != null) {
                        cardView2.setCardBackgroundColor(AppUtils2.parseColor(onboardingOptionAdapter.lastColor));
                    }
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    ImageRequestListener imageRequestListener = new ImageRequestListener(optionViewHolder, 7);
                    onboardingOptionAdapter.imageLoader.load(imageView, iconImg, imageRequestListener);
                }
            }
            if (cardView != null) {
                // The colour index wraps by position, so with 3 colours position 4 takes index 1.
                // lastColor is always the array's final entry, since (length - 1) % length equals
                // length - 1. An empty entry leaves the card's current colour.
                if (this.columnCount > 1) {
                    String[] strArr = this.alternateColors;
                    if (strArr != null && strArr.length > 0) {
                        this.lastColor = strArr[(strArr.length - 1) % strArr.length];
                        String color = strArr[position % strArr.length];
                        if (color != null && !color.isEmpty()) {
                            cardView.setCardBackgroundColor(AppUtils2.parseColor(color));
                        }
                    }
                } else {
                    String[] strArr2 = this.colors;
                    if (strArr2 != null && strArr2.length > 0) {
                        this.lastColor = strArr2[(strArr2.length - 1) % strArr2.length];
                        String color = strArr2[position % strArr2.length];
                        if (color != null && !color.isEmpty()) {
                            cardView.setCardBackgroundColor(AppUtils2.parseColor(color));
                        }
                    }
                }
            }
            if (imageView != null) {
                imageView.setImageTintList(ColorStateList.valueOf(AppUtils2.parseColor("#FFFFFF")));
            }
            // State is bound again after any default selection above, using the latest selected
            // flag.
            if (questionOption2.getIsShowInputBox() == null || !questionOption2.getIsShowInputBox()) {
                bindTextState(optionViewHolder, questionOption2);
            } else {
                bindInputState(optionViewHolder, questionOption2);
            }
            // A fresh click listener carrying this holder and option replaces the one from the
            // previous bind.
            optionViewHolder.itemView.setOnClickListener(new ActionClickListener(this, 19, optionViewHolder, questionOption2));
            return;
        }
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each holder is created with a reference to this adapter, which onBindViewHolder reads
        // back.
        return new OnboardingOptionViewHolder(this, ListUtils.inflate(viewGroup, R.layout.item_view_onboarding_option_list, viewGroup, false));
    }
}
