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

/** J7 text effects: the effects tab's Hollow outlines the text, its settings thicken it; undo and the saved design keep it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEffectFragmentTest {

    @Test
    public void hollowIsDrawnThickenedUndoneAndKeptInTheSavedDesign() {
        EditorActivity activity = TextEditFragmentTest.openWithText("Hello");
        View canvas = ((CardEditorFragment) TextEditFragmentTest.editor(activity).getCurrentEditor()).stickerView;
        Bitmap plain = TextStrokeFragmentTest.draw(canvas);
        TextEffectFragment effects = (TextEffectFragment) TextEditFragmentTest.openTab(activity, 8);
        assertEquals(7, effects.recyclerView.getAdapter().getItemCount());

        // Hollow (third cell): the fill moves into a line outline, its width the thickness / 12.
        effects.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextEditFragmentTest.idle();
        TextSticker text = TextEditFragmentTest.text(activity);
        assertEquals("Hollow", text.getTextEffectType());
        assertEquals(0, text.getTextColor());
        assertTrue(text.isStrokeEnable());
        assertEquals(android.graphics.Color.BLACK, (int) text.getStrokeColor());
        assertEquals(text.getTextEffectThickness() / 12, (int) text.getStrokeOriginalSize());
        assertFalse(plain.sameAs(TextStrokeFragmentTest.draw(canvas)));

        // Undo gives the plain black text back; the rebuilt panel's effects tab applies Hollow again.
        TextEditFragmentTest.editor(activity).getView().findViewById(R.id.btnUndo).performClick();
        TextEditFragmentTest.idle();
        assertEquals(android.graphics.Color.BLACK, TextEditFragmentTest.text(activity).getTextColor());
        assertFalse(TextEditFragmentTest.text(activity).isStrokeEnable());
        effects = (TextEffectFragment) TextEditFragmentTest.openTab(activity, 8);
        effects.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextEditFragmentTest.idle();

        // The selected cell's settings button opens the effect's options: Hollow has the thickness tab.
        View settings = effects.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.opacityBar);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        TextEditFragmentTest.idle();
        TextEffectSubOptFragment options = (TextEffectSubOptFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName()).getChildFragmentManager()
                .findFragmentByTag(TextEffectSubOptFragment.class.getName());
        assertEquals(1, options.options.size());
        TextThicknessControlFragment thickness = options.thicknessFragment;
        int before = thickness.seekBar.getProgress();
        View right = thickness.getView().findViewById(R.id.btnControlRight);
        for (int i = 0; i < 6; i++) {
            TextStrokeFragmentTest.tap(right, MotionEvent.ACTION_DOWN);
            TextStrokeFragmentTest.tap(right, MotionEvent.ACTION_UP);
        }
        TextEditFragmentTest.idle();
        assertEquals(before + 6, TextEditFragmentTest.text(activity).getTextEffectThickness());

        TextSticker reopened = TextStrokeFragmentTest.firstText(TextStrokeFragmentTest.saveAndReopen(activity));
        assertEquals("Hollow", reopened.getTextEffectType());
        assertEquals(0, reopened.getTextColor());
        assertTrue(reopened.isStrokeEnable());
        assertEquals(before + 6, reopened.getTextEffectThickness());
    }
}
