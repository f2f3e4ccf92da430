/*
 * Robolectric tests that drive the editor's text-effect strip with real clicks. Each test opens an
 * editor holding one "Hello" text through the TextEditFragmentTest helpers, opens the effects tab
 * and taps a cell, then reads the effect back from the selected TextSticker. The
 * TextStrokeFragmentTest helpers render the canvas to a bitmap, send raw touches and round-trip
 * the design through a draft save. After every click or touch, the tests call idle() before
 * reading any state.
 */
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

/** J7 text effects: the effects tab's Hollow outlines the text, its settings thicken it; undo and the saved design keep it. Glitch takes its two colours and its colour panel a pair; a text's effect is marked when its panel opens again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEffectFragmentTest {

    @Test
    public void hollowIsDrawnThickenedUndoneAndKeptInTheSavedDesign() {
        EditorActivity activity = TextEditFragmentTest.openWithText("Hello");
        // The canvas is the sticker view of the current card editor, and the cast assumes the
        // current editor is a CardEditorFragment.
        View canvas = ((CardEditorFragment) TextEditFragmentTest.editor(activity).getCurrentEditor()).stickerView;
        // A snapshot taken before any effect, so a later sameAs comparison can prove the effect
        // changed pixels.
        Bitmap plain = TextStrokeFragmentTest.draw(canvas);
        // Tab position 8 of the text panel must hold a TextEffectFragment, or this cast throws.
        TextEffectFragment effects = (TextEffectFragment) TextEditFragmentTest.openTab(activity, 8);
        // The cell positions used below (0, 2, 4 and 5) all fall inside these seven cells.
        assertEquals(7, effects.recyclerView.getAdapter().getItemCount());

        // Hollow (third cell): the fill moves into a line outline, its width the thickness / 12.
        effects.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Drains the main looper so the effect applied by the click is on the sticker before it is
        // read.
        TextEditFragmentTest.idle();
        TextSticker text = TextEditFragmentTest.text(activity);
        assertEquals("Hollow", text.getTextEffectType());
        // A text colour of 0 is a fully transparent ARGB value, so the letters keep only the
        // outline asserted next.
        assertEquals(0, text.getTextColor());
        assertTrue(text.isStrokeEnable());
        assertEquals(android.graphics.Color.BLACK, (int) text.getStrokeColor());
        assertEquals(text.getTextEffectThickness() / 12, (int) text.getStrokeOriginalSize());
        // Redrawing the same canvas after the effect must give a bitmap that differs from the
        // plain snapshot.
        assertFalse(plain.sameAs(TextStrokeFragmentTest.draw(canvas)));

        // Undo gives the plain black text back; the rebuilt panel's effects tab applies Hollow again.
        TextEditFragmentTest.editor(activity).getView().findViewById(R.id.btnUndo).performClick();
        TextEditFragmentTest.idle();
        // Undo replaces the sticker, so the text is fetched again rather than reusing the earlier
        // reference.
        assertEquals(android.graphics.Color.BLACK, TextEditFragmentTest.text(activity).getTextColor());
        assertFalse(TextEditFragmentTest.text(activity).isStrokeEnable());
        // The earlier effects reference belongs to the panel that undo replaced, so the tab is
        // opened again and its new fragment is used.
        effects = (TextEffectFragment) TextEditFragmentTest.openTab(activity, 8);
        effects.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextEditFragmentTest.idle();

        // The selected cell's settings button opens the effect's options: Hollow has the thickness tab.
        View settings = effects.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.opacityBar);
        // Once Hollow is selected, the settings button on its cell must be shown before it is
        // pressed.
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        TextEditFragmentTest.idle();
        // The options fragment is a child of the text panel, and both are found by their class
        // names used as tags, so each must be added under that tag.
        TextEffectSubOptFragment options = (TextEffectSubOptFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName()).getChildFragmentManager()
                .findFragmentByTag(TextEffectSubOptFragment.class.getName());
        // The options list holds exactly one entry for Hollow.
        assertEquals(1, options.options.size());
        TextThicknessControlFragment thickness = options.thicknessFragment;
        // The starting progress is kept so the check after the presses is relative to it.
        int before = thickness.seekBar.getProgress();
        View right = thickness.getView().findViewById(R.id.btnControlRight);
        // Six down/up pairs on the right control. If progress starts at 10, the thickness must end
        // at 16.
        for (int i = 0; i < 6; i++) {
            TextStrokeFragmentTest.tap(right, MotionEvent.ACTION_DOWN);
            TextStrokeFragmentTest.tap(right, MotionEvent.ACTION_UP);
        }
        // One idle after all six presses, so the thickness check sees every step.
        TextEditFragmentTest.idle();
        // The thickness equals the seek bar's starting progress plus six, so progress and
        // thickness share one scale.
        assertEquals(before + 6, TextEditFragmentTest.text(activity).getTextEffectThickness());

        // The reopened activity is built from the stored draft, so these checks read what the save
        // wrote.
        TextSticker reopened = TextStrokeFragmentTest.firstText(TextStrokeFragmentTest.saveAndReopen(activity));
        assertEquals("Hollow", reopened.getTextEffectType());
        assertEquals(0, reopened.getTextColor());
        assertTrue(reopened.isStrokeEnable());
        assertEquals(before + 6, reopened.getTextEffectThickness());
    }

    @Test
    public void glitchIsAppliedWithItsTwoColoursAndItsColourPanelPicksAPair() {
        EditorActivity activity = TextEditFragmentTest.openWithText("Hello");
        // tapEffect scrolls first, because findViewHolderForAdapterPosition returns null for a
        // position that is not laid out.
        TextEffectFragment effects = tapEffect(activity, 5);
        TextSticker text = TextEditFragmentTest.text(activity);
        assertEquals("Glitch", text.getTextEffectType());
        // Glitch starts with two fixed opaque colours, and the colour pair chosen below replaces
        // both.
        assertEquals(0xFF00FFFF, text.getTextEffectColorOne());
        assertEquals(0xFFFF00FF, text.getTextEffectColorTwo());

        // Its settings' Color tab lists the colour pairs; the third pair is magenta and green.
        effects.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.opacityBar).performClick();
        TextEditFragmentTest.idle();
        TextEffectSubOptFragment options = (TextEffectSubOptFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName()).getChildFragmentManager()
                .findFragmentByTag(TextEffectSubOptFragment.class.getName());
        options.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextEditFragmentTest.idle();
        // Position 2 is the third pair in the colour list.
        options.glitchColorFragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextEditFragmentTest.idle();
        // After the pick, colour one is the value that was colour two before, and colour two is
        // new.
        assertEquals(0xFFFF00FF, TextEditFragmentTest.text(activity).getTextEffectColorOne());
        assertEquals(0xFF00FF00, TextEditFragmentTest.text(activity).getTextEffectColorTwo());
    }

    @Test
    public void aTextsEffectIsMarkedWhenItsPanelOpensAgainAndNoneRemovesIt() {
        EditorActivity activity = TextEditFragmentTest.openWithText("Hello");
        // Position 4 of the strip applies Echo.
        TextEffectFragment effects = tapEffect(activity, 4);
        assertEquals("Echo", TextEditFragmentTest.text(activity).getTextEffectType());

        // Close the panel and tap the text: the strip marks Echo, and None takes the effect off.
        ((TextEditFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName()))
                .getView().findViewById(R.id.btnCancel).performClick();
        TextEditFragmentTest.idle();
        // The text's centre comes from its mapped centre point, and the touches below are sent at
        // that point on the canvas.
        android.graphics.PointF centre = TextEditFragmentTest.text(activity).getMappedCenterPoint();
        View canvas = ((CardEditorFragment) TextEditFragmentTest.editor(activity).getCurrentEditor()).stickerView;
        // Down at time 0 and up 10 ms later at the same point: a tap with no movement, which
        // selects the text and reopens its panel.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, centre.x, centre.y, 0));
        TextEditFragmentTest.idle();
        // The panel was closed, so the effects tab is opened again and a new fragment is read.
        effects = (TextEffectFragment) TextEditFragmentTest.openTab(activity, 8);
        // The adapter's selectedName is set from the text's stored effect when the strip is
        // rebuilt.
        assertEquals("Echo", effects.adapter.selectedName);
        // Scrolls back to the start so the holder at position 0 is laid out before it is fetched.
        effects.recyclerView.scrollToPosition(0);
        TextEditFragmentTest.idle();
        effects.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextEditFragmentTest.idle();
        assertEquals("None", TextEditFragmentTest.text(activity).getTextEffectType());
    }

    /** Opens the text's effects tab and taps the effect at the position. */
    private static TextEffectFragment tapEffect(EditorActivity activity, int position) {
        TextEffectFragment effects = (TextEffectFragment) TextEditFragmentTest.openTab(activity, 8);
        // The cell at the position must be laid out, or findViewHolderForAdapterPosition returns
        // null and the click throws.
        effects.recyclerView.scrollToPosition(position);
        TextEditFragmentTest.idle();
        effects.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        TextEditFragmentTest.idle();
        return effects;
    }
}
