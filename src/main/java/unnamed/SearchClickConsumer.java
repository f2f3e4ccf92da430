package unnamed;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import com.bg.socialcardmaker.R;

/**
 * Taps on the learn-design screen: kind 0, the error view (load again); kind 1, the clear button
 * (empty the search and show every item); kind 2, the microphone (voice search, whose text comes
 * back to the fragment's onActivityResult under request code 3000).
 */
public final class SearchClickConsumer implements View.OnClickListener {
    public final LearnDesignFragment fragment;
    public final int kind;

    public SearchClickConsumer(LearnDesignFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        LearnDesignFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.getActivity()) || !fragment.isAdded()) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.hideErrorView();
                fragment.reload();
                break;
            case 1:
                if (fragment.searchView != null) {
                    fragment.searchView.setText("");
                }
                if (fragment.adapter != null) {
                    fragment.adapter.filter("");
                }
                break;
            case 2:
                try {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    fragment.startActivityForResult(intent, 3000);
                } catch (Throwable t) {
                    fragment.showMessage(fragment.getString(R.string.speech_not_supported));
                }
                break;
            default:
        }
    }
}
