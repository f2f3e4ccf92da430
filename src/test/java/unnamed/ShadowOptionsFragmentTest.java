package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J7 text shadow: the text panel's shadow tab switches the shadow on and blurs it; undo and the saved design keep it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShadowOptionsFragmentTest {

    static ShadowOptionsFragment openShadowTab(EditorActivity activity) {
        TextEditFragmentTest.openTab(activity, 7);
        return ((TextEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName())).shadowFragment;
    }

    @Test
    public void shadowIsDrawnBlurredUndoneAndKeptInTheSavedDesign() {
        EditorActivity activity = TextEditFragmentTest.openWithText("Hello");
        View canvas = ((CardEditorFragment) TextEditFragmentTest.editor(activity).getCurrentEditor()).stickerView;
        Bitmap plain = TextStrokeFragmentTest.draw(canvas);
        ShadowOptionsFragment shadow = openShadowTab(activity);
        assertFalse(TextEditFragmentTest.text(activity).isShadowEnable());

        // The shadow tab's button switches it on and moves to the angle tab.
        shadow.shadowFragment.getView().findViewById(R.id.btnOffShadow).performClick();
        TextEditFragmentTest.idle();
        assertTrue(TextEditFragmentTest.text(activity).isShadowEnable());
        assertEquals(29, shadow.adapter.selectedId);
        assertFalse(plain.sameAs(TextStrokeFragmentTest.draw(canvas)));

        // Undo switches it off again; the text panel is rebuilt, so the tab is opened anew.
        TextEditFragmentTest.editor(activity).getView().findViewById(R.id.btnUndo).performClick();
        TextEditFragmentTest.idle();
        assertFalse(TextEditFragmentTest.text(activity).isShadowEnable());
        shadow = openShadowTab(activity);
        shadow.shadowFragment.getView().findViewById(R.id.btnOffShadow).performClick();
        TextEditFragmentTest.idle();

        // Blur tab: a press of the right button adds a step; the blur is the value / 4.
        shadow.optionsRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextEditFragmentTest.idle();
        EditorControlsFragment6 blur = shadow.blurFragment;
        int before = blur.seekBar.getProgress();
        View right = blur.getView().findViewById(R.id.btnControlRight);
        for (int i = 0; i < 2; i++) {
            TextStrokeFragmentTest.tap(right, MotionEvent.ACTION_DOWN);
            TextStrokeFragmentTest.tap(right, MotionEvent.ACTION_UP);
        }
        TextEditFragmentTest.idle();
        assertEquals(before + 2, blur.seekBar.getProgress());
        assertEquals((before + 2) / 4f, TextEditFragmentTest.text(activity).getShadowRadius(), 0f);

        TextSticker reopened = TextStrokeFragmentTest.firstText(TextStrokeFragmentTest.saveAndReopen(activity));
        assertTrue(reopened.isShadowEnable());
        assertEquals((before + 2) / 4f, reopened.getShadowRadius(), 0f);
    }
}
