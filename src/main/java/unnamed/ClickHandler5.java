package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonOverlayClickListener;

/**
 * One listener type for several click targets. The type value decides how receiver and argument
 * are cast.
 */
public final class ClickHandler5 implements View.OnClickListener {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ClickHandler5(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * index is ignored, and this always takes the template-tap branch.
     */
    public ClickHandler5(BalloonHolder balloonHolder, int index, TemplateModel templateModel) {
        this.type = 2;
        this.receiver = balloonHolder;
        this.argument = templateModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 forward to Balloon, 2 to the template callback, and any other value to Snackbar.
        switch (this.type) {
            case 0:
                Balloon.i((OnBalloonClickListener) this.receiver, (Balloon) this.argument, view);
                return;
            case 1:
                Balloon.b((OnBalloonOverlayClickListener) this.receiver, (Balloon) this.argument, view);
                return;
            case 2:
                BalloonHolder holder = (BalloonHolder) this.receiver;
                CallbackDispatcher callbackDispatcher = holder.adapter.callbackDispatcher;
                // The tap is dropped when no dispatcher is set.
                if (callbackDispatcher != null) {
                    callbackDispatcher.onTemplateTapped((TemplateModel) this.argument);
                    return;
                }
                return;
            default:
                Snackbar.a((Snackbar) this.receiver, (View.OnClickListener) this.argument, view);
                return;
        }
    }
}
