package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J7 links: the text panel's Link tab sets a link on the selected text; blank input is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerLinkDialogTest {

    static StickerLinkDialog openLink(EditorActivity activity) {
        TextEditFragmentTest.openTab(activity, 19);
        TextEditFragment panel = (TextEditFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
        return (StickerLinkDialog) panel.getChildFragmentManager().findFragmentByTag("mN0");
    }

    @Test
    public void aLinkTypedOnATextIsStoredAndSavedAndABlankOneIsRefused() {
        EditorActivity activity = TextEditFragmentTest.openWithText("Mail us");

        // Blank input: the field gets the error border and the text gets no link.
        StickerLinkDialog dialog = openLink(activity);
        dialog.getView().findViewById(R.id.btnApplyLink).performClick();
        TextEditFragmentTest.idle();
        assertEquals(R.drawable.border_link_square_box_error, shadowOf(dialog.inputLayout.getBackground()).getCreatedFromResId());
        assertFalse(Boolean.TRUE.equals(TextEditFragmentTest.text(activity).isStickerLinkAdded()));

        // A value of the preselected type (the last of link_types.json: e-mail) is stored on the text and underlines it.
        dialog = openLink(activity);
        ((EditText) dialog.getView().findViewById(R.id.edtInputLink)).setText("hello@example.com");
        dialog.getView().findViewById(R.id.btnApplyLink).performClick();
        TextEditFragmentTest.idle();
        TextSticker text = TextEditFragmentTest.text(activity);
        assertTrue(text.isStickerLinkAdded());
        assertEquals("hello@example.com", text.getStickerLink().getLinkValue());
        assertEquals("mailto:", text.getStickerLink().getLinkPrefix());
        assertTrue(text.getUnderline());
        // The text's saved form carries the link.
        CardEditorFragment page = (CardEditorFragment) TextEditFragmentTest.editor(activity).getCurrentEditor();
        assertEquals("hello@example.com", page.stickerView.getTextStickerJson(text).getLinkJson().getLinkValue());
    }
}
