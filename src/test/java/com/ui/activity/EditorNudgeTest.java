/*
 * A Robolectric test with native graphics that drives the editor through real touch events and
 * checks the text nudge arrows. It taps the page's only text sticker at its centre to select it,
 * which brings up the text panel. It then opens the panel's first tab, presses Left and then Up,
 * and reads the sticker's mapped centre after each press. The steps must run in this order: the
 * text panel fragment exists only after the selection, and the arrows fragment only after the tab
 * click, each once the looper has idled. Every expected position is an offset from the starting
 * centre.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EditorFragment;
import unnamed.TextEditFragment;
import unnamed.TextEditMenuFragment;

/** J7: the selected text's nudge arrows (the text panel's first tab) move it one step (4 px) a tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorNudgeTest {

    /**
     * The button gets a DOWN and UP pair at (5, 5) in its own coordinates, a point inside its
     * bounds, rather than a performClick. The idle afterwards lets the posted move run before the
     * caller reads the sticker.
     */
    private static void press(View button) {
        EditorActivityTest.touch(button, MotionEvent.ACTION_DOWN, 5f, 5f);
        EditorActivityTest.touch(button, MotionEvent.ACTION_UP, 5f, 5f);
        EditorActivityTest.idle();
    }

    @Test
    public void aTapOnANudgeArrowMovesTheSelectedTextOneStepThatWay() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        // The centre before any press; every later assertion is relative to this point, so the
        // page's size and zoom do not matter.
        PointF start = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedCenterPoint();
        // A down/up at the sticker's own centre selects it, which shows the text panel that the
        // lookup below finds by its class-name tag.
        EditorActivityTest.touch(EditorActivityTest.page(editor).stickerView, MotionEvent.ACTION_DOWN, start.x, start.y);
        EditorActivityTest.touch(EditorActivityTest.page(editor).stickerView, MotionEvent.ACTION_UP, start.x, start.y);
        EditorActivityTest.idle();
        TextEditFragment text = (TextEditFragment) editor.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
        RecyclerView tabs = text.getView().findViewById(R.id.recycleTabText);
        // Adapter position 0 is the first tab. Its holder is laid out by now, so
        // findViewHolderForAdapterPosition does not return null here.
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorActivityTest.idle();
        TextEditMenuFragment arrows = (TextEditMenuFragment) text.getChildFragmentManager().findFragmentByTag(TextEditMenuFragment.class.getName());
        assertNotNull(arrows);

        press(arrows.getView().findViewById(R.id.btnControlLeft));
        PointF left = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedCenterPoint();
        // Left changes x only: one step is 4 px, so a start of (540, 540) becomes (536, 540),
        // within 0.01.
        assertEquals(start.x - 4f, left.x, 0.01f);
        assertEquals(start.y, left.y, 0.01f);

        press(arrows.getView().findViewById(R.id.btnControlTop));
        PointF up = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedCenterPoint();
        // The moves add up: after Left then Up the centre sits 4 px left of and 4 px above the
        // start, for example (536, 536).
        assertEquals(start.x - 4f, up.x, 0.01f);
        assertEquals(start.y - 4f, up.y, 0.01f);
    }
}
