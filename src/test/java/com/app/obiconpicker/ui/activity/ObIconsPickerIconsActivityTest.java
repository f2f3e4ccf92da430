package com.app.obiconpicker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EditorFragment;
import unnamed.PictogramOptionsFragment;

/** J14: the editor's icon panel opens the icon picker; the icon picked is handed back to the editor (its name becomes the icon the editor applies). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObIconsPickerIconsActivityTest {

    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void pickedIconIsHandedBackToTheEditor() {
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnPictogram).performClick();
        idle();
        PictogramOptionsFragment panel = (PictogramOptionsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PictogramOptionsFragment.class.getName());
        RecyclerView cells = panel.iconsFragment.recyclerView;
        int last = cells.getAdapter().getItemCount() - 1;
        cells.scrollToPosition(last);
        idle();
        cells.findViewHolderForAdapterPosition(last).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ObIconsPickerIconsActivity.class.getName(), started.getComponent().getClassName());

        ObIconsPickerIconsActivity picker = Robolectric.buildActivity(ObIconsPickerIconsActivity.class, started).setup().get();
        idle();
        picker.iconListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("icon_id", -1));
        assertEquals("ACCOUNT", unnamed.ViewDefaults.selectedIconName);
    }
}
