package unnamed;

import android.view.View;

/**
 * One listener type for several click targets. The type value decides how receiver and argument
 * are cast.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class ClickHandler5 implements View.OnClickListener {
    public final int type;
    public final Object receiver;
    public final Object argument;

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
        switch (this.type) {
            case 2:
                BalloonHolder holder = (BalloonHolder) this.receiver;
                CallbackDispatcher callback = holder.adapter.callbackDispatcher;
                // The tap is dropped when no callback is set.
                if (callback != null) {
                    callback.onTemplateTapped((TemplateModel) this.argument);
                    return;
                }
                return;
            default:
                // Every kind the app builds has its own case above.
                return;
        }
    }
}
