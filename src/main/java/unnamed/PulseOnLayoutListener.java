/*
 * Starts an endless pulse animation on an image view at its first global layout. The listener
 * removes itself before animating, so later layouts don't start it again, and each pulse cycle
 * lasts 2000 ms.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class PulseOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ImageView imageView;

    public PulseOnLayoutListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.imageView;
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        YoYo.with(Techniques.Pulse).duration(2000L).repeat(-1).playOn(view);
    }
}
