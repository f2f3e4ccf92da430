/*
 * Checks the custom size screen (host code 2) along two paths. From a picture handed on by the
 * background remover, a preset size opens the editor with the picture placed on a page of that
 * size. From the custom size dialog, switching units must keep a partly typed width. idle pumps
 * the main looper in eight 250 ms steps, two seconds of virtual time, between actions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditorActivity;

import java.io.File;
import java.awt.image.BufferedImage;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * J6 from a photo: the background remover's "create with image" opens screen 2 with the picture;
 * a size picked there opens the editor with the picture on a page of that size.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomRatioFragmentTest {

    private static void idle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    @Test
    public void aPictureOpensInTheEditorCentredOnAPageOfThePickedSize() throws Exception {
        StubServer.startShared();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cut_out.png");
        // A blank 400 by 600 ARGB PNG is written to the app's files, so the editor has a real
        // image of known size to fit.
        ImageIO.write(new BufferedImage(400, 600, BufferedImage.TYPE_INT_ARGB), "png", picture);
        // As BgRemoverShareImgActivity starts it (cardCreateTemplateWithImage).
        Bundle extras = new Bundle();
        extras.putString("img_path_to_editor", picture.getAbsolutePath());
        // The test checks that remove_ai_bg_remover reaches the editor's bundle unchanged, along
        // with the picture path.
        extras.putBoolean("remove_ai_bg_remover", true);
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                        .putExtra("bundle", extras).putExtra("EXTRA_FRAGMENT_SIGNUP", 2)).setup().get();
        idle();

        host.findViewById(R.id.btnInstaStory).performClick();     // preset 3: 1080 x 1920
        // The started intent is read from the application's shadow, and the test expects it to
        // target EditorActivity.
        Intent editorIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editorIntent.getComponent().getClassName());
        Bundle options = editorIntent.getBundleExtra("bundle");
        assertEquals(picture.getAbsolutePath(), options.getString("img_path_to_editor"));
        assertTrue(options.getBoolean("remove_ai_bg_remover"));

        // After the editor is built on that intent, the design is loaded back through the data
        // source by the re_edit_id taken from the same bundle.
        Robolectric.buildActivity(EditorActivity.class, editorIntent).setup();
        idle();
        // The page keeps the picked size; the 400 x 600 picture is fitted to 75% of the narrower
        // side (810 px wide, 1215 high) and centred: x = (1080 - 810) / 2, y = (1920 - 1215) / 2.
        SavedProject page = ((DesignDataSource) ServiceLocator.getInstance().dataSource)
                .loadDesign(options.getInt("re_edit_id")).getJsonListObjArrayList().get(0);
        assertEquals(1080f, page.getWidth(), 0f);
        assertEquals(1920f, page.getHeight(), 0f);
        Sticker2 sticker = page.getStickerJson().get(0);
        assertEquals("file://" + picture.getAbsolutePath(), sticker.getStickerImage());
        assertEquals(810f, sticker.getWidth(), 0.01f);
        assertEquals(1215f, sticker.getHeight(), 0.01f);
        assertEquals(135f, sticker.getXPos(), 0.01f);
        assertEquals(352.5f, sticker.getYPos(), 0.01f);
    }

    @Test
    public void aLoneDecimalPointStaysWhenTheUnitChanges() throws Exception {
        StubServer.startShared();
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                        .putExtra("bundle", new Bundle()).putExtra("EXTRA_FRAGMENT_SIGNUP", 2)).setup().get();
        idle();
        // Custom size opens a dialog. The fragment is found among the host's fragments because the
        // unit choices txtCentimeters and txtInches are its fields, not views in the dialog.
        host.findViewById(R.id.btnCustomSize).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CustomRatioFragment fragment = null;
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomRatioFragment) fragment = (CustomRatioFragment) f;
        }
        // Centimetres, a width of "." being typed, then inches.
        dialog.findViewById(R.id.btn_select_unit).performClick();
        fragment.txtCentimeters.performClick();
        EditText width = dialog.findViewById(R.id.edit_text_width);
        EditText height = dialog.findViewById(R.id.edit_text_height);
        // "." is a width that is not yet a number, while the height of 5 gives a plain value to
        // compare.
        width.setText(".");
        height.setText("5");
        dialog.findViewById(R.id.btn_select_unit).performClick();
        fragment.txtInches.performClick();
        idle();
        // After the switch to inches, both fields keep exactly the text that was typed.
        assertEquals(".", width.getText().toString());
        assertEquals("5", height.getText().toString());
    }
}
