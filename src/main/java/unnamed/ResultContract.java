package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts an activity from an Intent and hands back its ActivityResult (result code and data).
 * The kind names the request; every caller asks for kind 1, a plain start-for-result.
 */
public final class ResultContract extends ActivityResultContract<Intent, ActivityResult> {
    public static final int START_FOR_RESULT = 1;

    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
