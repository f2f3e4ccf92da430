/*
 * Applies a border to the card editor by turning a slider step into equal margins around the
 * editor's background layout and a matching border width on its border image view. run() branches
 * on kind. Kind 0 only re-posts follow-up work through a Handler. Kind 1 maps the step through a
 * two-pass curve and saves the rescaled step into the project's background JSON. Any other kind
 * maps the step once and saves only the version code. A step of zero or less removes the border
 * and clears the shared KeyboardUtils.borderEnabled flag.
 */
package unnamed;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class BorderLayoutTask implements Runnable {
    public final CardEditorFragment editor;
    /**
     * Slider step used as input to the margin curve; in kind 1 it is also the base of the
     * rescaling. Zero or less means no border.
     */
    public final int borderSize;
    public final int kind;

    public BorderLayoutTask(CardEditorFragment editorFragment, int size, int type) {
        super();
        this.kind = type;
        editor = editorFragment;
        this.borderSize = size;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The no-argument Handler binds to the Looper of the thread running run(), so this
                // branch needs a looper thread. The posted task runs on a later turn of that loop,
                // not inline.
                Handler handler = new Handler();
                handler.post(new TaskRunnable3(this, 18));
                return;
            case 1:
                int i = this.borderSize;
                CardEditorFragment editorFragment = editor;
                try {
                    float lastMarginSize;
                    if (i > 0) {
                        // i * 2000 / 100 is integer arithmetic that equals i * 20 exactly, so this
                        // is 20 px per step divided by the screen density; step 5 at density 2
                        // gives 50.
                        float marginSizePx = i * 2000 / 100 / CardEditorFragment.density;
                        int percent = AppConstants3.borderPercent;
                        float newWidthPercent = editorFragment.stickerView.getWidth() * percent / 100.0f / 100.0f;
                        float newHeightPercent = editorFragment.stickerView.getHeight() * percent / 100.0f / 100.0f;
                        int intermediateMargin;
                        // The curve uses the shorter side: height when the view is wider,
                        // otherwise width (also when they are equal). minMargin is 20 × percent /
                        // 100 of that side, and increment spreads the gap up to 20% of the side
                        // over 100 steps. Step 1 yields minMargin / 2 and step 100 about a tenth
                        // of the side. With a 1000×500 view and borderPercent 10, minMargin is 10
                        // and increment is 0.9, so step 5 gives round((4.5 + 9.1) / 2) = 7.
                        if (editorFragment.stickerView.getWidth() > editorFragment.stickerView.getHeight()) {
                            float minMargin = newHeightPercent * 20.0f;
                            float increment = ((editorFragment.stickerView.getHeight() * 20.0f) / 100.0f - minMargin) / 100.0f;
                            intermediateMargin = Math.round((increment * i + (minMargin - increment)) / 2.0f);
                        } else {
                            float minMargin = newWidthPercent * 20.0f;
                            float increment = ((editorFragment.stickerView.getWidth() * 20.0f) / 100.0f - minMargin) / 100.0f;
                            intermediateMargin = Math.round((increment * i + (minMargin - increment)) / 2.0f);
                        }
                        // Stretches the step toward the density-based target. With marginSizePx 50
                        // and a first-pass margin of 7 at step 5, scaledUp is 43 × 5 / 7 ≈ 30.71,
                        // so lastMarginSize ≈ 35.71.
                        float remainingMarginPerSide = marginSizePx - intermediateMargin;
                        float scaledUp = (remainingMarginPerSide * i) / intermediateMargin;
                        lastMarginSize = i + scaledUp;

                        // The second pass runs the same curve on the rescaled step; in the example
                        // round((0.9 × 35.71 + 9.1) / 2) = 21 px per side.
                        newWidthPercent = editorFragment.stickerView.getWidth() * percent / 100.0f / 100.0f;
                        newHeightPercent = editorFragment.stickerView.getHeight() * percent / 100.0f / 100.0f;
                        float finalMargin;
                        if (editorFragment.stickerView.getWidth() > editorFragment.stickerView.getHeight()) {
                            float minMargin = newHeightPercent * 20.0f;
                            float incrementByStep = ((editorFragment.stickerView.getHeight() * 20.0f) / 100.0f - minMargin) / 100.0f;
                            finalMargin = Math.round((incrementByStep * lastMarginSize + (minMargin - incrementByStep)) / 2.0f);
                        } else {
                            float minMargin = newWidthPercent * 20.0f;
                            float incrementByStep = ((editorFragment.stickerView.getWidth() * 20.0f) / 100.0f - minMargin) / 100.0f;
                            finalMargin = Math.round((incrementByStep * lastMarginSize + (minMargin - incrementByStep)) / 2.0f);
                        }

                        // MATCH_PARENT both ways with one margin on all four sides insets the
                        // background evenly. The border view gets twice the margin, 42 in the
                        // example.
                        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                        params.setMargins(Math.round(finalMargin), Math.round(finalMargin), Math.round(finalMargin), Math.round(finalMargin));
                        editorFragment.backgroundLayout.setLayoutParams(params);
                        editorFragment.borderImageView.setBackgroundBorderSize((int) (finalMargin * 2f));
                    } else {
                        // Removing the border resets margins and border width, marks a loaded
                        // project's background as border-disabled and records a step of 0.
                        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                        params.setMargins(0, 0, 0, 0);
                        editorFragment.backgroundLayout.setLayoutParams(params);
                        editorFragment.borderImageView.setBackgroundBorderSize(0);
                        lastMarginSize = 0.0f;
                        SavedProject savedProject = editorFragment.backgroundInfo;
                        if (savedProject != null) {
                            savedProject.getBackgroundJson().setBackgroundBorderEnabled(false);
                        }
                        KeyboardUtils.borderEnabled = false;
                    }
                    SavedProject savedProject2 = editorFragment.backgroundInfo;
                    if (savedProject2 != null) {
                        // The cast truncates, so the step stored in the example is 35, not 35.71.
                        savedProject2.getBackgroundJson().setBackgroundBorderSize((int) lastMarginSize);
                        editorFragment.backgroundInfo.setVersionCode(97);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            default:
                CardEditorFragment editorFragment2 = editor;
                try {
                    // Returns without change when either target view is missing. A failure during
                    // the check itself is printed and also returns.
                    if (editorFragment2.backgroundLayout == null || editorFragment2.borderImageView == null)
                        return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
                int size = borderSize;
                try {
                    // Single pass of the same curve on the step as given, with no density
                    // rescaling. In the 1000×500 example, step 5 gives a 7 px margin and a border
                    // width of 14.
                    if (size > 0) {
                        int percent = AppConstants3.borderPercent;
                        float scaledPercentFloat = editorFragment2.stickerView.getWidth() * percent / 100.0f / 100.0f;
                        float heightPercentFloat = editorFragment2.stickerView.getHeight() * percent / 100.0f / 100.0f;
                        int roundedMargin;
                        if (editorFragment2.stickerView.getWidth() > editorFragment2.stickerView.getHeight()) {
                            float minMargin = heightPercentFloat * 20.0f;
                            float increment = ((editorFragment2.stickerView.getHeight() * 20.0f) / 100.0f - minMargin) / 100.0f;
                            roundedMargin = Math.round((increment * size + (minMargin - increment)) / 2.0f);
                        } else {
                            float minMargin = scaledPercentFloat * 20.0f;
                            float increment = ((editorFragment2.stickerView.getWidth() * 20.0f) / 100.0f - minMargin) / 100.0f;
                            roundedMargin = Math.round((increment * size + (minMargin - increment)) / 2.0f);
                        }
                        float finalMargin = roundedMargin;
                        ViewGroup.MarginLayoutParams params2 = new FrameLayout.LayoutParams(-1, -1);
                        params2.setMargins(Math.round(finalMargin), Math.round(finalMargin), Math.round(finalMargin), Math.round(finalMargin));
                        editorFragment2.backgroundLayout.setLayoutParams(params2);
                        editorFragment2.borderImageView.setBackgroundBorderSize((int) (finalMargin * 2f));
                    } else {
                        ViewGroup.MarginLayoutParams params2 = new FrameLayout.LayoutParams(-1, -1);
                        params2.setMargins(0, 0, 0, 0);
                        editorFragment2.backgroundLayout.setLayoutParams(params2);
                        editorFragment2.borderImageView.setBackgroundBorderSize(0);
                        if (editorFragment2.backgroundInfo != null) {
                            editorFragment2.backgroundInfo.getBackgroundJson().setBackgroundBorderEnabled(false);
                        }
                        KeyboardUtils.borderEnabled = false;
                    }
                    // Unlike kind 1, this branch saves no border size, only the version code.
                    SavedProject savedProject3 = editorFragment2.backgroundInfo;
                    if (savedProject3 != null) {
                        savedProject3.setVersionCode(97);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
        }
    }
}
