/*
 * Opens EditorActivity on designs written straight into the design store, then drives it with
 * clicks and with touches sent to single views, idling Robolectric's main looper before each
 * check, and checks the page's stickers, their stored JSON and what the window draws.
 * storeBlankDesign writes a one-page design and returns its id, editorIntent carries that id to
 * the activity, and editorWithText combines them to leave one text added through the text dialog.
 * The other editor test classes reuse idle, page, touch and editorWithText.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bg.socialcardmaker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AddPageDialogFragment;
import unnamed.BackgroundJson;
import unnamed.CanvasResizeRatioItem;
import unnamed.CardEditorFragment;
import unnamed.EditTextDialogFragment;
import unnamed.DesignDataSource;
import unnamed.EditorFragment;
import unnamed.FrameImageSticker;
import unnamed.FrameJson;
import unnamed.MultiPageJsonList;
import unnamed.PurchaseFragment;
import unnamed.SavedProject;
import unnamed.TextJson;
import unnamed.TextEditFragment;
import unnamed.TextSticker;
import unnamed.ServiceLocator;
import unnamed.SocialChannelListFragmentTest;
import unnamed.Sticker;
import unnamed.TypedHolder;

/**
 * J7: the editor opens a design the way the Create tab starts it (HomeCreateFragment.openEditor).
 * Needs the surefire JVM option --add-opens java.base/java.lang.ref=ALL-UNNAMED: the design store's
 * Gson reflects into Sticker2's Drawable field (a WeakReference inside) when it reads a design.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

    /** The blank single-page design the custom-size dialog builds, stored as HomeCreateFragment stores it. */
    public static int storeBlankDesign(float w, float h, TextJson... texts) {
        // Builds one page of the given size with a background, an empty frame, empty lists for the
        // image, sticker, pictogram and frame-image kinds, and the texts passed in.
        SavedProject item = new SavedProject();
        item.setPreviewOriginall(Boolean.FALSE);
        item.setWidth(w);
        item.setHeight(h);
        item.setIsOffline(1);
        item.setIsFree(1);
        item.setShowLastEditDialog(true);
        BackgroundJson bg = new BackgroundJson();
        bg.setBackgroundColor("#00000000");
        bg.setBackgroundFilterName("");
        bg.setBackgroundBlendName("");
        item.setBackgroundJson(bg);
        item.setFrameJson(new FrameJson());
        // Arrays.asList is copied into an ArrayList so the editor can add to it; with no texts
        // passed, the page starts with none.
        item.setTextJson(new ArrayList<>(Arrays.asList(texts)));
        item.setImageStickerJson(new ArrayList<>());
        item.setStickerJson(new ArrayList<>());
        item.setPictogramStickerJson(new ArrayList<>());
        item.setFrameImageStickerJson(new ArrayList<>());
        item.setResizeRatioItem(new CanvasResizeRatioItem());
        // The single page is wrapped in a MultiPageJsonList, and that whole list is serialised
        // with the expose Gson before it is inserted.
        ArrayList<SavedProject> items = new ArrayList<>();
        items.add(item);
        MultiPageJsonList list = new MultiPageJsonList();
        list.setJsonListObjArrayList(items);
        list.setShowLastEditDialog(true);
        DesignDataSource ds = (DesignDataSource) ServiceLocator.getLocator().designDataSource;
        // insertDesign hands back the new design's id as a string; Integer.parseInt turns it into
        // the int the intent carries, and would throw NumberFormatException on a non-numeric id.
        return Integer.parseInt(ds.insertDesign(TypedHolder.getMainInstance().getExposeGson().toJson(list)));
    }

    /**
     * The extras go inside a nested Bundle under the key "bundle", not straight on the intent; the
     * draft id travels as "re_edit_id" beside the fixed orientation and flag values.
     */
    public static Intent editorIntent(int draftId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        Bundle t = new Bundle();
        t.putInt("orientation", 1);
        t.putInt("re_edit_id", draftId);
        t.putInt("is_free_template", 1);
        t.putInt("is_custom_design", 1);
        intent.putExtra("bundle", t);
        return intent;
    }

    /**
     * Runs 20 rounds, each advancing the main looper by 250 ms of fake time and then sleeping 20
     * ms of real time, so one call covers 5 s of looper time and about 0.4 s of wall time. The
     * real sleep lets work on other threads post back to the main looper before the next round
     * runs it. An interrupt is rethrown unchecked so callers need not declare it.
     */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void blankDesignShowsItsPageAndUndoRemovesAnAddedText() {
        int id = storeBlankDesign(1080f, 1080f);
        // setup() takes the activity through create, start, resume and making it visible before
        // the looper is idled.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, editorIntent(id)).setup().get();
        idle();
        // Fragments here and below are looked up with their class name as tag; a different tag
        // gives null and a NullPointerException on the next call.
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        assertNotNull(page);
        assertNotNull(page.stickerView);
        assertEquals(0, page.stickerView.getStickerCount());

        // Add text: the toolbar button opens the text dialog; typing and OK puts a text sticker on the page.
        editor.getView().findViewById(R.id.btnAddText).performClick();
        idle();
        EditTextDialogFragment dialog = (EditTextDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EditTextDialogFragment.class.getName());
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.ipText)).setText("Hello");
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals(1, page.stickerView.getStickerCount());
        // The blank design starts with no stickers, so index 0 must be the text just added.
        assertTrue(page.stickerView.stickers.get(0) instanceof TextSticker);

        // Undo takes it off again.
        editor.getView().findViewById(R.id.btnUndo).performClick();
        idle();
        assertEquals(0, ((CardEditorFragment) editor.getCurrentEditor()).stickerView.getStickerCount());
    }

    static CardEditorFragment page(EditorFragment editor) {
        return (CardEditorFragment) editor.getCurrentEditor();
    }

    /**
     * Sends one single-pointer event straight to the given view, with down time and event time
     * both now and no meta state, so only that view and its children see it. The event is recycled
     * after dispatch because obtain takes it from a shared pool.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A blank design in the editor with one text added through the text dialog. */
    static EditorFragment editorWithText() {
        // A 1080 by 1080 blank design with no texts, so the added text is the only sticker, at
        // index 0.
        return editorWithText(storeBlankDesign(1080f, 1080f));
    }

    /** A stored design in the editor with one text added through the text dialog. */
    static EditorFragment editorWithText(int id) {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnAddText).performClick();
        idle();
        EditTextDialogFragment dialog = (EditTextDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EditTextDialogFragment.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.ipText)).setText("Hello");
        // Returns right after the dialog's OK has been idled, with the new text as the last
        // sticker; callers find the TextEditFragment by tag afterwards, so they depend on it being
        // shown by then.
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle();
        return editor;
    }

    @Test
    public void theCopyButtonAddsACopyOfTheSelectedTextThatUndoTakesOff() {
        EditorFragment editor = editorWithText();
        View copy = editor.getView().findViewById(R.id.btnCopy);
        assertTrue(copy.isEnabled());
        copy.performClick();
        idle();
        // The copy is appended after the original, so index 1 holds it, with the same words.
        assertEquals(2, page(editor).stickerView.getStickerCount());
        assertEquals("Hello", ((TextSticker) page(editor).stickerView.stickers.get(1)).getText());
        editor.getView().findViewById(R.id.btnUndo).performClick();
        idle();
        // Undo removes only the copy and leaves the original text.
        assertEquals(1, page(editor).stickerView.getStickerCount());
    }

    @Test
    public void theLayersButtonOpensItsPanelAndItsLockLocksTheText() {
        EditorFragment editor = editorWithText();
        editor.getView().findViewById(R.id.btnLayer).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.layersLayout.getVisibility());
        androidx.recyclerview.widget.RecyclerView rows = editor.layersLayout.findViewById(R.id.layerListView);
        // Row 0 of the layer list stands for the only text, so a click on its lock button must
        // lock sticker 0.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStickerLock).performClick();
        idle();
        assertTrue(page(editor).stickerView.stickers.get(0).isStickerLock());
    }

    @Test
    public void theTextPanelsEditButtonChangesTheWordsAndRefusesAnEmptyText() {
        EditorFragment editor = editorWithText();
        TextEditFragment panel = (TextEditFragment) editor.getActivity().getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName());
        panel.getView().findViewById(R.id.btnEditText).performClick();
        idle();
        EditTextDialogFragment dialog = (EditTextDialogFragment) editor.getActivity().getSupportFragmentManager()
                .findFragmentByTag(EditTextDialogFragment.class.getName());
        EditText words = dialog.getView().findViewById(R.id.ipText);
        assertEquals("Hello", words.getText().toString());
        // A text of only spaces counts as empty: after OK the dialog is still added and the
        // sticker keeps "Hello".
        words.setText("  ");
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle();
        assertTrue(dialog.isAdded());
        TextSticker text = (TextSticker) page(editor).stickerView.stickers.get(0);
        assertEquals("Hello", text.getText());
        words.setText("World");
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle();
        text = (TextSticker) page(editor).stickerView.stickers.get(0);
        assertEquals("World", text.getText());
        // The new words must reach both the sticker and the TextJson that getTextJson returns for
        // it.
        assertEquals("World", page(editor).stickerView.getTextJson(text).getText());
    }

    /** On a page that has numbered over 127 items, a dragged text's new place still reaches the page's stored copy. */
    @Test
    public void aDraggedTextReachesTheStoredPageWhenItHoldsManyTexts() {
        // 128 stored texts plus the one added make 129, so the added text sits at index 128 of
        // both the sticker list and the stored TextJson list.
        TextJson[] texts = new TextJson[128];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = new TextJson();
            texts[i].setText("t");
            texts[i].setXPos(10f); texts[i].setYPos(10f); texts[i].setSize(20f); texts[i].setColor("#222222");
            texts[i].setFontName("fonts/Chivo-Light.ttf"); texts[i].setAngle(0.0); texts[i].setReEdited(false);
        }
        EditorFragment editor = editorWithText(storeBlankDesign(1080f, 1080f, texts));
        View canvas = page(editor).stickerView;
        Sticker added = page(editor).stickerView.stickers.get(texts.length);
        PointF start = added.getMappedCenterPoint();
        // before is the stored x of the added text, read before the drag; the drag is four
        // single-pointer events sent to the canvas itself.
        float before = page(editor).backgroundInfo.getTextJson().get(texts.length).getXPos();
        touch(canvas, MotionEvent.ACTION_DOWN, start.x, start.y);
        touch(canvas, MotionEvent.ACTION_MOVE, start.x + 20, start.y);
        touch(canvas, MotionEvent.ACTION_MOVE, start.x + 40, start.y);
        touch(canvas, MotionEvent.ACTION_UP, start.x + 40, start.y);
        idle();
        // The stored list must still hold 129 entries and the added text's x must have grown by
        // more than 20 after the 40 px drag, so the move updated its entry rather than adding one.
        assertEquals(texts.length + 1, page(editor).backgroundInfo.getTextJson().size());
        assertTrue(page(editor).backgroundInfo.getTextJson().get(texts.length).getXPos() > before + 20);
    }

    @Test
    public void aStoredTextOpensOnTheCanvasAtItsJsonPosition() {
        TextJson text = new TextJson();
        text.setText("Stored");
        text.setXPos(270f);
        text.setYPos(540f);
        text.setSize(60f);
        text.setColor("#222222");
        text.setFontName("fonts/Chivo-Light.ttf");
        text.setTextAlign(2);
        text.setAngle(0.0);
        text.setReEdited(false);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, editorIntent(storeBlankDesign(1080f, 1080f, text))).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        assertEquals(1, page(editor).stickerView.getStickerCount());
        assertEquals("Stored", ((TextSticker) page(editor).stickerView.stickers.get(0)).getText());
        // The JSON's position is in the 1080 canvas's units: a quarter across and half down the page.
        View canvas = page(editor).stickerView;
        // The first pair of getMappedBoundPoints is compared, so the JSON's x and y place that
        // bound point, not the centre: 270 / 1080 is 0.25 and 540 / 1080 is 0.5, measured against
        // the view's width and height with a tolerance of 0.01.
        float[] at = page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        assertEquals(0.25f, at[0] / canvas.getWidth(), 0.01f);
        assertEquals(0.5f, at[1] / canvas.getHeight(), 0.01f);
    }

    /** A design whose frame picture file is gone still opens: the page's "Please wait" closes. */
    @Test
    public void aFrameWhosePictureIsGoneStillClosesThePleaseWait() throws Exception {
        SavedProject design = SaveShareTest.page(1080f, 1080f, "#FFFFFF");
        // The frame sticker is read from JSON through the same expose Gson, with a file URI that
        // points to no file, placed at 270, 270 with a 540 by 540 size on the 1080 page.
        design.getFrameImageStickerJson().add(TypedHolder.getMainInstance().getExposeGson().fromJson(
                "{\"sticker_image\":\"file:///nonexistent/frame_photo.png\",\"xPos\":270,\"yPos\":270,"
                        + "\"width\":540,\"height\":540,\"is_scale_type\":1}", FrameImageSticker.class));
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, editorIntent(SaveShareTest.storeDesign(design))).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // listener must exist once the editor has opened; the wait below polls it, with 10 as the
        // limit passed to waitFor, because idle alone does not cover a failure that arrives from
        // another thread.
        assertNotNull(editor.listener);
        // The picture's load fails on Glide's thread.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> !editor.listener.isShowing(), 10));
    }

    @Test
    public void theEditorDrawsTheWholePage() {
        int id = SaveShareTest.storeDesign(SaveShareTest.page(1080f, 1080f, "#FF0000"));
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, editorIntent(id)).setup().get();
        // Idled twice, 10 s of looper time in all, before the page's visibility and pixels are
        // read.
        idle();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // After the opening turn the flip view shows its front, the page.
        CardEditorFragment page = page(editor);
        assertEquals(View.VISIBLE, page.stickerContainer.getVisibility());
        // The page is drawn out to its edges, not only in the middle of the canvas.
        View root = activity.getWindow().getDecorView();
        // The whole decor view is drawn into an ARGB bitmap of its own size, so pixels are read in
        // window coordinates.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        page.zoomLayout.getLocationInWindow(at);
        // The sampled pixel lies a tenth of the ZoomLayout's width in from its left edge, at half
        // its height; on a 1000 px wide layout at window x 0 that is x 100, far from the middle,
        // so red there means the page is drawn out toward its edges.
        assertEquals(android.graphics.Color.RED, shot.getPixel(at[0] + page.zoomLayout.getWidth() / 10, at[1] + page.zoomLayout.getHeight() / 2));
    }
}
