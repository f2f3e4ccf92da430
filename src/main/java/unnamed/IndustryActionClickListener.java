package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.ui.post_calender.IndustryPreferenceActivity;

/**
 * Clicks on the industry preference screen, told apart by action: 0 the error view (loads the
 * first page again), 1 the clear button (empties the search box and shows every industry), 2 the
 * microphone (asks for speech; the result comes back to onActivityResult as request 3000).
 */
public final class IndustryActionClickListener implements View.OnClickListener {
    public final IndustryPreferenceActivity activity;
    public final int action;

    public IndustryActionClickListener(IndustryPreferenceActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        switch (action) {
            case 0:
                activity.reloadFirstPage();
                break;
            case 1:
                // The box's watcher (SearchTextWatcher) shows every industry and the request row again.
                if (activity.searchIndustryInput != null) {
                    activity.searchIndustryInput.setText("");
                }
                break;
            default:
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                try {
                    activity.startActivityForResult(intent, 3000);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
