package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.ui.post_calender.IndustryPreferenceActivityTab;

import java.util.Locale;

/**
 * Clicks on the industry preference screen (tablet): 0 the error view retries the first page,
 * 1 clears the search text (the full list shows again), 2 starts a voice search whose result
 * (request 3000) fills the search box.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final IndustryPreferenceActivityTab activity;
    public final int kind;

    public ActivityClickListener(IndustryPreferenceActivityTab activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils2.isActivityAlive(activity)) return;
        switch (kind) {
            case 0:
                if (activity.errorProgressBar != null) activity.errorProgressBar.setVisibility(View.VISIBLE);
                activity.reloadFirstPage();
                break;
            case 1:
                // The box's watcher (SearchTextWatcher) shows every industry and the request row again.
                if (activity.searchIndustryInput != null) activity.searchIndustryInput.setText("");
                break;
            default: {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                try {
                    activity.startActivityForResult(intent, 3000);
                } catch (ActivityNotFoundException noRecognizer) {
                    noRecognizer.printStackTrace();
                }
                break;
            }
        }
    }
}
