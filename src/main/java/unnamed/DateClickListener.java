package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ui.activity.SearchResultActivityTab;

/**
 * Callbacks of two screens; kind picks the use.
 * <ul>
 * <li>23 (purchase offer dialog, phones on API 31+): the dialog's root view is padded by the
 * system bars so its content stays clear of them.</li>
 * <li>28 (template search): the editor opened from a result has returned; a new card tap is
 * allowed again.</li>
 * </ul>
 */
public final class DateClickListener implements OnApplyWindowInsetsListener, Callback, ActivityResultCallback<Object> {
    public final Object target;
    public final int kind;

    public DateClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onActivityResult(Object result) {
        onResult2(result);
    }

    @Override
    public void onResult2(Object result) {
        if (kind == 28 && target instanceof SearchResultActivityTab) {
            ((SearchResultActivityTab) target).isCardClickInProgress = false;
        }
    }
}
