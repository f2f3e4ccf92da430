/*
 * A Robolectric test that steps the letter-spacing slider through its right-hand control twice,
 * undoes once, then round-trips the design through a draft save. It uses the TextEditFragmentTest
 * and TextStrokeFragmentTest helpers for opening the panel, raw taps, idling and reopening.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J7 letter spacing: each release of the text panel's spacing slider is one undo step, and the saved design keeps the value. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextSpacingSliderTest {

    @Test
    public void releasedSpacingIsUndoneStepByStepAndKeptInTheSavedDesign() {
        EditorActivity activity = TextEditFragmentTest.openWithText("Hello");
        // Tab position 13 of the text panel must hold a SeekBarControlFragment for this cast.
        SeekBarControlFragment spacing = (SeekBarControlFragment) TextEditFragmentTest.openTab(activity, 13);
        int before = spacing.seekBar.getProgress();
        View right = spacing.getView().findViewById(R.id.btnControlRight);
        // The loop idles after each press, so each release is committed as its own undo step
        // before the next press.
        for (int i = 0; i < 2; i++) {
            TextStrokeFragmentTest.tap(right, MotionEvent.ACTION_DOWN);
            TextStrokeFragmentTest.tap(right, MotionEvent.ACTION_UP);
            TextEditFragmentTest.idle();
        }
        // A delta of 0 demands an exact match: two presses from a progress of 5 must give a
        // spacing of 7.
        assertEquals(before + 2f, TextEditFragmentTest.text(activity).getLetterSpacing(), 0f);

        TextEditFragmentTest.editor(activity).getView().findViewById(R.id.btnUndo).performClick();
        TextEditFragmentTest.idle();
        // A single undo takes back only the second release, leaving one step above the start.
        assertEquals(before + 1f, TextEditFragmentTest.text(activity).getLetterSpacing(), 0f);

        TextSticker reopened = TextStrokeFragmentTest.firstText(TextStrokeFragmentTest.saveAndReopen(activity));
        assertEquals(before + 1f, reopened.getLetterSpacing(), 0f);
    }
}
