package com.ui.fragment.sticker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTestAccess;
import com.ui.view.sticker.StickerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import stubserver.StubServer;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Gfx44Scratch {
    @Test
    public void run() throws Exception {
        new StickerActivityTest().online();
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        StickerActivityTest.idle();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        StickerActivity picker = StickerActivityTest.openPicker(editorActivity, started);
        StickerMainFragment main = (StickerMainFragment) picker.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        StickerActivityTest.tapItem(main, "Badges", 1);
        main.progressDialog.dismiss();
        StickerActivityTest.tapItem(main, "Badges", 0);
        shadowOf(editorActivity).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        StickerActivityTest.idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        StickerView v = page.stickerView; System.out.println("GFX count " + v.getStickerCount() + " img " + page.imageStickerView.getStickerCount() + " finishing " + picker.isFinishing());
        for (Sticker s : v.stickers) {
            float[] b = s.getMappedBoundPoints();
            System.out.println("GFX " + s.getClass().getSimpleName() + " rel x=" + b[0] / v.getWidth() + " y=" + b[1] / v.getHeight() + " w=" + (b[2] - b[0]) / v.getWidth() + " json w=" + v.getStickerJson(s).getWidth() + " draw w=" + s.getWidth());
        }
        editor.getView().findViewById(com.bg.socialcardmaker.R.id.btnCopy).performClick();
        StickerActivityTest.idle();
        for (Sticker s : v.stickers) {
            float[] b = s.getMappedBoundPoints();
            System.out.println("GFX2 " + s.getClass().getSimpleName() + " rel x=" + b[0] / v.getWidth() + " y=" + b[1] / v.getHeight() + " w=" + (b[2] - b[0]) / v.getWidth());
        }
    }
}
