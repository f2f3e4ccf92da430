/*
 * Copies what the user types into the option item at the holder's position, then updates the
 * screen's continue button. afterTextChanged does the work, and the other two callbacks only log,
 * and only for index 0.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Watches an option's input box. Index 0 handles survey options and any other index handles
 * onboarding options (OnboardingOptionAdapter). The adapter, holder and item types must match the index, or the casts fail.
 */
public final class InputTextWatcher implements TextWatcher {

	/**
	 * Chooses the branch in all three callbacks, and so which casts apply.
	 */
	public final int index;

	public final RecyclerView.Adapter adapter;

	public final ArrayList items;

	public final RecyclerView.ViewHolder holder;

	public InputTextWatcher(RecyclerView.Adapter adapter, ArrayList items, RecyclerView.ViewHolder holder, int index) {
		this.index = index;
		this.adapter = adapter;
		this.items = items;
		this.holder = holder;

	}


	@Override
	public final void afterTextChanged(Editable editable) {
		switch (this.index) {
			case 0: {
				OptionViewHolder optionHolder = (OptionViewHolder) this.holder;
				AssetReader.log("Da", "afterTextChanged: " + " --> ");

				try {
					// The position is read on each change, so the watcher follows its holder after
					// rebinds; a missing position throws, the catch swallows it, the item stays
					// unchanged and the button update below still runs.
					if (((AnswerOption) this.items.get(optionHolder.getBindingAdapterPosition())).getIsShowInputBox()) {
						// Input is trimmed: "  Acme " is stored as "Acme", and empty or blank text
						// stores "".
						if (editable != null && editable.length() > 0 && editable.toString() != null && editable.toString().trim() != null && editable.toString().trim().length() > 0) {
							((AnswerOption) this.items.get(optionHolder.getBindingAdapterPosition())).setUserInput(editable.toString().trim());
						} else {
							((AnswerOption) this.items.get(optionHolder.getBindingAdapterPosition())).setUserInput("");
						}
					}
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}

				MultiActionListener listener = (MultiActionListener) ((MixedItemAdapter) this.adapter).listener;
				if (listener != null) {
					// The count is only logged.
					int charCount = editable == null ? 0 : editable.length();
					AssetReader.log("MixedItemAdapter", "onClickOption: " + " charCounts --> " + charCount);
					SurveyQuestionFragment fragment = (SurveyQuestionFragment) listener.target;

					// With no question or no compulsory flag the button is left as it is. A
					// compulsory question enables it only while some option is selected; an
					// optional one always enables it.
					if (fragment.currentQuestion != null && fragment.currentQuestion.getCompulsoryAnswer() != null) {
						boolean isCompulsory = fragment.currentQuestion.getCompulsoryAnswer();
						AssetReader.log("MixedItemAdapter", "onClickOption: isCompulsoryAnswer --> " + isCompulsory);
						if (isCompulsory) {
							boolean anySelected = SurveyQuestionFragment.isAnyItemSelected(fragment);
							fragment.updateButtonState(anySelected);
						} else {
							fragment.updateButtonState(true);
						}
					}
				}
				return;
			}
			default: {
				OnboardingOptionViewHolder optionHolder = (OnboardingOptionViewHolder) this.holder;

				try {
					// Same handling as the survey case, applied to onboarding options.
					if (((QuestionOption) this.items.get(optionHolder.getBindingAdapterPosition())).getIsShowInputBox()) {
						if (editable != null && editable.length() > 0 && editable.toString() != null && editable.toString().trim() != null && editable.toString().trim().length() > 0) {
							((QuestionOption) this.items.get(optionHolder.getBindingAdapterPosition())).setUserInput(editable.toString().trim());
						} else {
							((QuestionOption) this.items.get(optionHolder.getBindingAdapterPosition())).setUserInput("");
						}
					}
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}

				CallbackDispatcher listener = ((OnboardingOptionAdapter) this.adapter).fragmentHolder;
				if (listener != null) {
					// The length is read and discarded; this branch needs no character count.
					if (editable != null) {
						editable.length();
					}
					OnboardingQuestionFragment fragment = (OnboardingQuestionFragment) listener.target;
					DependentQuestion question = fragment.currentQuestion;
					if (question != null && question.getCompulsoryAnswer() != null) {
						if (fragment.currentQuestion.getCompulsoryAnswer()) {
							fragment.setCtaEnabled(OnboardingQuestionFragment.hasSelectedAnswer(fragment));
						} else {
							fragment.setCtaEnabled(true);
						}
					}
				}
				return;
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
		switch (this.index) {
			case 0:
				AssetReader.log("Da", "beforeTextChanged: " + " --> ");
				return;
			default:
				return;
		}
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
		switch (this.index) {
			case 0:
				AssetReader.log("Da", "onTextChanged: " + " userInputText --> " + sequence);
				return;
			default:
				return;
		}
	}
}
