package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

/**
 * Text watcher of an onboarding question. Kind 0, the option search field: the clear button shows
 * while there is text, and the option list shows the options whose text contains it (all options
 * when it is empty). Kind 1, the long answer field: the text becomes the input of the answer
 * option, and the continue button is enabled while the answer is complete.
 */
public final class AnswerTextWatcher implements TextWatcher {
    public final OnboardingQuestionFragment fragment;
    public final int kind;

    public AnswerTextWatcher(OnboardingQuestionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s != null ? s.toString() : "";
        OnboardingQuestionFragment f = fragment;
        if (kind == 0) {
            if (f.clearButton != null) {
                f.clearButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
            }
            if (f.adapter != null && f.options != null) {
                String query = text.trim().toLowerCase();
                ArrayList<QuestionOption> shown = new ArrayList<>();
                for (QuestionOption option : f.options) {
                    String optionText = option != null ? option.getAnswerOptionText() : null;
                    if (query.isEmpty() || (optionText != null && optionText.toLowerCase().contains(query))) {
                        shown.add(option);
                    }
                }
                f.adapter.options = shown;
                f.adapter.notifyDataSetChanged();
            }
        } else {
            if (f.options != null && !f.options.isEmpty() && f.options.get(0) != null) {
                f.options.get(0).setUserInput(text.trim());
            }
            f.setCtaEnabled(OnboardingQuestionFragment.hasSelectedAnswer(f));
        }
    }
}
