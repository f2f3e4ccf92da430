package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivityTab;
import com.ui.activity.EditorActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The jobs whose tablet screens (XxxTab classes, *_tab layouts) crashed or could not be reached at a tablet size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-xhdpi")
public class TabletScreensTest {

    // AI result and eraser guide (tests go here)

    // Post calendar ideas and the industry search (tests go here)

    // Icon picker (tests go here)

    @Test
    public void thePictogramPanelOpensTheIconPicker() {
        Intent toEditor = EditorActivityTest.editorIntent(EditorActivityTest.storeBlankDesign(1080f, 1080f)).setClass(RuntimeEnvironment.getApplication(), EditorActivityTab.class);
        EditorActivityTab editor = Robolectric.buildActivity(EditorActivityTab.class, toEditor).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((EditorFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName())).getView().findViewById(R.id.btnPictogram).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView cells = ((PictogramOptionsFragment) editor.getSupportFragmentManager().findFragmentByTag(PictogramOptionsFragment.class.getName())).iconsFragment.recyclerView;
        int plus = cells.getAdapter().getItemCount() - 1;
        cells.scrollToPosition(plus);
        shadowOf(Looper.getMainLooper()).idle();
        cells.findViewHolderForAdapterPosition(plus).itemView.performClick();
        assertEquals(ObIconsPickerIconsActivityTab.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
