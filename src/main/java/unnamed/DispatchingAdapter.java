package unnamed;

import android.text.Editable;
import android.view.View;

import com.google.android.datatransport.Transformer;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

/**
 * One instance implements many callback interfaces. Methods that switch on type behave differently
 * per instance; the other methods act the same for every type.
 */
public final class DispatchingAdapter implements androidx.core.view.OnApplyWindowInsetsListener, Transformer, yQ, uE, jf0, ap, TextInputLayout.LengthCounter, wR0, TabLayoutMediator.TabConfigurationStrategy {
    // Selects which of the bundled callbacks this instance serves.
    public final int type;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
    }

    public DispatchingAdapter(int i) {
        this.type = i;
    }

    @Override
    public final void a(vR0 listener, yR0 transition, boolean z) {
        // Types 9 to 12 map to start, end, cancel and pause. Any other type, including ones never
        // meant for transitions, calls resume.
        switch (this.type) {
            case 9:
                listener.onTransitionStart(transition, z);
                return;
            case 10:
                listener.onTransitionEnd(transition, z);
                return;
            case 11:
                listener.onTransitionCancel(transition);
                return;
            case 12:
                listener.onTransitionPause(transition);
                return;
            default:
                listener.onTransitionResume(transition);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override
    public final int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsetsCompat) {
        switch (this.type) {
            case 6:
                // Navigation bar (+ cutout) below, status bar (+ cutout) above.
                androidx.core.graphics.Insets insetsForType = windowInsetsCompat.getInsets(
                        androidx.core.view.WindowInsetsCompat.Type.navigationBars() | androidx.core.view.WindowInsetsCompat.Type.displayCutout());
                // Only top and bottom padding come from the insets; left and right padding are
                // always reset to 0.
                view.setPadding(0, windowInsetsCompat.getInsets(
                        androidx.core.view.WindowInsetsCompat.Type.statusBars() | androidx.core.view.WindowInsetsCompat.Type.displayCutout()).top, 0, insetsForType.bottom);
                return androidx.core.view.WindowInsetsCompat.CONSUMED;
            default:
                return windowInsetsCompat;
        }
    }

    @Override
    public final void accept(Object obj) {
        ((cx0) obj).b.getClass();
    }

    @Override
    public final rE[] b() {
        dy0 parserFactory = rK0.u;
        // Type 6 and any unlisted type share the mX0 branch. Only type 14 builds a TR0 with an
        // empty list.
        switch (this.type) {
            case 3:
                return new rE[]{new X20(parserFactory, 16)};
            case 4:
                return new rE[]{new Qe0()};
            case 5:
                return new rE[]{new in0()};
            case 6:
            default:
                return new rE[]{new mX0()};
            case 14:
                return new rE[]{new TR0(1, parserFactory, new xP0(0L), new Np(ImmutableList.of(), 24))};
        }
    }

    @Override
    public final int c(Object obj) {
        WZ wz = (WZ) obj;
        String str = wz.a;
        // Scores 1 for codec names starting with "OMX.google" or "c2.android", else 0. The prefix
        // match is case-sensitive.
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : 0;
    }

    // Matches the ids "COMM" and "MLLT" (the last character is not checked when the first argument is 2).
    @Override
    public final boolean f(int i, int i2, int i3, int i4, int i5) {
        return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)
                || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
    }
}
