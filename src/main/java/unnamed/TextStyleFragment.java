/*
 * Text formatting panel for the card editor, made of icon buttons. They toggle bold, italic,
 * strike-through and underline, set alignment and letter case, and open the bullet panel for the
 * current text sticker. The chosen formatting lives in static fields of EditorConstants, so icons
 * can be recoloured from that shared state at any time: the selected icon is tinted black and the
 * rest grey. Views are bound in onCreateView, get this fragment as click listener in
 * onViewCreated, and are unhooked and nulled in onDestroyView, so each view access is
 * null-checked. Edits go through the EditorFragment held in editor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class TextStyleFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach from ActivityUtils.isTablet; it only gates the icon refresh in
     * onConfigurationChanged.
     */
    public boolean proEnabled = false;

    /**
     * The buttons below are assigned in onCreateView and set to null in onDestroyView; each stays
     * null if the layout lacks its id.
     */
    public ImageView boldButton;
    public ImageView italicButton;
    public ImageView leftAlignButton;
    public ImageView lowerCaseButton;
    public ImageView centerAlignButton;
    public ImageView rightAlignButton;
    /**
     * Host editor; it is not assigned in this class, and every click case does nothing while it is
     * null.
     */
    public EditorFragment editor;

    /**
     * Shown or hidden in onResume according to the ad-free purchase state.
     */
    public ImageView proLabel;

    public ImageView justifyButton;

    public ImageView strikeButton;

    public ImageView bulletButton;
    public ImageView titleCaseButton;

    public ImageView underlineButton;
    public ImageView upperCaseButton;

    private boolean isValidEditor() {
        return editor != null;
    }

    /**
     * SRC_ATOP keeps the icon's shape but replaces its colour with the tint; a null view is
     * ignored.
     */
    private void applyIcon(ImageView imageView, boolean isSelected) {
        if (imageView != null) {
            if (isSelected) {
                imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            } else {
                imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Greys all four alignment icons, then blackens the one matching EditorConstants.alignment; a
     * value outside 1 to 4 leaves all grey. The grey reset runs only when the fragment is added
     * and all four views exist, while the highlight step runs regardless.
     */
    public void updateAlignmentIcons() {

        if (isAdded()) {
            if (null != leftAlignButton && null != centerAlignButton && null != rightAlignButton && null != justifyButton) {
                leftAlignButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                centerAlignButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                rightAlignButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                justifyButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            }
        }
        // 1 = left, 2 = center, 3 = right, 4 = justify
        switch (EditorConstants.alignment) {
            case 2:
                if (centerAlignButton != null) {
                    centerAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case 3:
                if (rightAlignButton != null) {
                    rightAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case 1:
                if (leftAlignButton != null) {
                    leftAlignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case 4:
                if (justifyButton != null) {
                    justifyButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
                break;
        }
    }

    /**
     * Same scheme for the three case icons, driven by EditorConstants.caseMode; other values leave
     * all three grey.
     */
    public void updateCaseIcons() {

        if (isAdded()) {
            if (null != upperCaseButton && null != lowerCaseButton && null != titleCaseButton) {
                upperCaseButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                lowerCaseButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                titleCaseButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            }
        }

        // 1 = upper case, 2 = lower case, 3 = title case
        switch (EditorConstants.caseMode) {
            case 2:
                if (lowerCaseButton != null) {
                    lowerCaseButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case 3:
                if (titleCaseButton != null) {
                    titleCaseButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case 1:
                if (upperCaseButton != null) {
                    upperCaseButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
                break;
        }
    }

    /**
     * Pairs each shared flag with its button the same way the click handlers set them: isSelected
     * for bold, isExpanded for italic, isPressed for strike-through and isHighlighted for
     * underline.
     */
    public void updateStyleIcons() {

        applyIcon(boldButton, EditorConstants.isSelected);
        applyIcon(italicButton, EditorConstants.isExpanded);
        applyIcon(strikeButton, EditorConstants.isPressed);
        applyIcon(underlineButton, EditorConstants.isHighlighted);
    }

    /**
     * Reads the context only once, at attach time, so proEnabled keeps that value until the next
     * attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        proEnabled = ActivityUtils.isTablet(context);
    }

    /**
     * Dispatches on the clicked view's id. Style toggles act only when the card editor is active
     * and the current sticker is a TextSticker, but the matching icons are refreshed in any case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBold:
                if (isValidEditor()) {
                    if (editor.isCardEditorActive()) {
                        CardEditorFragment editorFragment = (CardEditorFragment) editor.getCurrentEditor();
                        if (editorFragment.stickerView != null) {
                            editorFragment.removeOverlayView();
                            Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();
                            if (currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                // The toggle reads the sticker's own bold state, not the shared
                                // flag, so the flag is resynced to the sticker. Example: a bold
                                // sticker with isSelected false ends up not bold with isSelected
                                // false.
                                if (textSticker.isBoldText()) {
                                    EditorConstants.isSelected = false;
                                    textSticker.setBoldText(false);
                                } else {
                                    EditorConstants.isSelected = true;
                                    textSticker.setBoldText(true);
                                }
                                // After the style change the text is resized, a redraw is posted,
                                // and the change is reported to the editor with the same code the
                                // other style toggles use.
                                textSticker.resizeText();
                                editorFragment.stickerView.postInvalidate();
                                editorFragment.applyStickerChange(11, currentSticker);
                            }
                        }
                    }
                    updateStyleIcons();
                }
                return;
            case R.id.btnCenterAlignment:
                if (isValidEditor()) {
                    // Alignment cases store the value in shared state first, then pass it to the
                    // editor and refresh the icons. Unlike the style toggles, they do not check
                    // here whether the card editor is active.
                    int alignment = 2;
                    EditorConstants.alignment = alignment;
                    editor.onTextAlign(alignment);
                    updateAlignmentIcons();
                }
                return;
            case R.id.btnItalic:
                if (isValidEditor()) {
                    if (editor.isCardEditorActive()) {
                        CardEditorFragment editorFragment = (CardEditorFragment) editor.getCurrentEditor();
                        if (editorFragment.stickerView != null) {
                            editorFragment.removeOverlayView();
                            Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();
                            if (currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                if (textSticker.isItalicText()) {
                                    EditorConstants.isExpanded = false;
                                    textSticker.setItalicText(false);
                                } else {
                                    EditorConstants.isExpanded = true;
                                    textSticker.setItalicText(true);
                                }
                                textSticker.resizeText();
                                editorFragment.stickerView.postInvalidate();
                                editorFragment.applyStickerChange(11, currentSticker);
                            }
                        }
                    }
                    updateStyleIcons();
                }
                return;
            case R.id.btnJustifyAlignment:
                if (isValidEditor()) {
                    int alignment = 4;
                    EditorConstants.alignment = alignment;
                    editor.onTextAlign(alignment);
                    updateAlignmentIcons();
                }
                return;
            case R.id.btnLeftAlignment:
                if (isValidEditor()) {
                    int alignment = 1;
                    EditorConstants.alignment = alignment;
                    editor.onTextAlign(alignment);
                    updateAlignmentIcons();
                }
                return;
            case R.id.btnLowerCase:
                if (editor != null) {
                    if (editor.isCardEditorActive()) {
                        CardEditorFragment editorFragment = (CardEditorFragment) editor.getCurrentEditor();
                        // The edited flags and caseMode are set before the sticker is inspected,
                        // so they change even when no text sticker is selected.
                        editorFragment.isEdited = true;
                        editorFragment.textCaseChanged = true;
                        EditorConstants.caseMode = 2;
                        if (editorFragment.stickerView != null) {
                            editorFragment.removeOverlayView();
                            Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();
                            if (currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                // The rebuild starts from the sticker's stored original text, not
                                // the shown text, with text style 2 and reEdited set. Without
                                // original text nothing is replaced, though caseMode was already
                                // updated.
                                if (textSticker.getOriginalText() != null) {
                                    TextJson textJson = textSticker.toTextJson(textSticker.getOriginalText());
                                    textJson.setTextStyle(2);
                                    textJson.setReEdited(Boolean.TRUE);
                                    TextSticker newSticker = editorFragment.createTextSticker(textJson);
                                    // The current sticker is swapped for a new one built from the
                                    // JSON, so any held reference to the old TextSticker no
                                    // longer points at the sticker on screen.
                                    editorFragment.stickerView.replaceSticker(newSticker);
                                }
                            }
                        }
                    }
                    updateCaseIcons();
                }
                return;
            case R.id.btnRightAlignment:
                if (isValidEditor()) {
                    int alignment = 3;
                    EditorConstants.alignment = alignment;
                    editor.onTextAlign(alignment);
                    updateAlignmentIcons();
                }
                return;
            case R.id.btnTextBullet:
                if (editor != null) {
                    // The option panel index is set on every click, even when the bullet panel is
                    // already showing.
                    EditorFragment.selectedOptionPanel = 3;
                    View bulletOptionsView = editor.bulletLayout;
                    // The panel is revealed with a 400 ms BounceInUp animation only when it is not
                    // yet visible, so repeated clicks don't restart the animation.
                    if (bulletOptionsView != null && bulletOptionsView.getVisibility() != View.VISIBLE) {
                        editor.bulletLayout.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.BounceInUp).withListener(new BulletPanelAnimatorListener()).duration(400L).playOn(editor.bulletLayout);
                    }
                }
                return;
            case R.id.btnTextCheck:
                if (isValidEditor()) {
                    if (editor.isCardEditorActive()) {
                        CardEditorFragment editorFragment = (CardEditorFragment) editor.getCurrentEditor();
                        if (editorFragment.stickerView != null) {
                            editorFragment.removeOverlayView();
                            Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();
                            if (currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                // Mirrors the bold toggle: the sticker's current strike state
                                // decides the new value, and isPressed follows it.
                                if (textSticker.isStrikeText()) {
                                    EditorConstants.isPressed = false;
                                    textSticker.setStrikeText(false);
                                } else {
                                    EditorConstants.isPressed = true;
                                    textSticker.setStrikeText(true);
                                }
                                textSticker.resizeText();
                                editorFragment.stickerView.postInvalidate();
                                editorFragment.applyStickerChange(11, currentSticker);
                            }
                        }
                    }
                    updateStyleIcons();
                }
                return;
            case R.id.btnTitleCase:
                if (editor != null) {
                    if (editor.isCardEditorActive()) {
                        CardEditorFragment editorFragment = (CardEditorFragment) editor.getCurrentEditor();
                        editorFragment.isEdited = true;
                        editorFragment.textCaseChanged = true;
                        EditorConstants.caseMode = 3;
                        if (editorFragment.stickerView != null) {
                            editorFragment.removeOverlayView();
                            Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();
                            if (currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                if (textSticker.getOriginalText() != null) {
                                    TextJson textJson = textSticker.toTextJson(textSticker.getOriginalText());
                                    textJson.setTextStyle(3);
                                    textJson.setReEdited(Boolean.TRUE);
                                    TextSticker newSticker = editorFragment.createTextSticker(textJson);
                                    editorFragment.stickerView.replaceSticker(newSticker);
                                }
                            }
                        }
                    }
                    updateCaseIcons();
                }
                return;
            case R.id.btnUnderline:
                if (isValidEditor()) {
                    // Unlike the other style toggles, underline flips the shared flag rather than
                    // reading the sticker. Example: isHighlighted false gives underline true. The
                    // flag is stored only when the card editor is active.
                    boolean underline = !EditorConstants.isHighlighted;
                    if (editor.isCardEditorActive()) {
                        CardEditorFragment editorFragment = (CardEditorFragment) editor.getCurrentEditor();
                        editorFragment.isEdited = true;
                        EditorConstants.isHighlighted = underline;
                        if (editorFragment.stickerView != null) {
                            editorFragment.removeOverlayView();
                            Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();
                            if (currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                textSticker.setUnderline(underline);
                                textSticker.resizeText();
                                editorFragment.stickerView.postInvalidate();
                                editorFragment.applyStickerChange(11, currentSticker);
                            }
                        }
                    }
                    updateStyleIcons();
                }
                return;
            case R.id.btnUpperCase:
                if (editor != null) {
                    if (editor.isCardEditorActive()) {
                        CardEditorFragment editorFragment = (CardEditorFragment) editor.getCurrentEditor();
                        editorFragment.isEdited = true;
                        editorFragment.textCaseChanged = true;
                        EditorConstants.caseMode = 1;
                        if (editorFragment.stickerView != null) {
                            editorFragment.removeOverlayView();
                            Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();
                            if (currentSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) currentSticker;
                                if (textSticker.getOriginalText() != null) {
                                    TextJson textJson = textSticker.toTextJson(textSticker.getOriginalText());
                                    // Same rebuild as lower case, with text style 1 to match
                                    // caseMode 1.
                                    textJson.setTextStyle(1);
                                    textJson.setReEdited(Boolean.TRUE);
                                    TextSticker newSticker = editorFragment.createTextSticker(textJson);
                                    editorFragment.stickerView.replaceSticker(newSticker);
                                }
                            }
                        }
                    }
                    updateCaseIcons();
                }
                return;
            default:
                return;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Icons are refreshed on a configuration change only when the host activity is alive, the
        // fragment is added and proEnabled is set.
        if (ActivityUtils.isContextAlive(baseActivity)) {
            if (isAdded()) {
                if (proEnabled) {
                    updateStyleIcons();
                    updateCaseIcons();
                    updateAlignmentIcons();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (null != arguments) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, which only supplies layout parameters. The
        // icons are coloured right away from shared state, and click listeners are attached later
        // in onViewCreated.
        View layout = layoutInflater.inflate(R.layout.text_alignment_fragment, viewGroup, false);
        leftAlignButton = (ImageView) layout.findViewById(R.id.btnLeftAlignment);
        centerAlignButton = (ImageView) layout.findViewById(R.id.btnCenterAlignment);
        rightAlignButton = (ImageView) layout.findViewById(R.id.btnRightAlignment);
        underlineButton = (ImageView) layout.findViewById(R.id.btnUnderline);
        upperCaseButton = (ImageView) layout.findViewById(R.id.btnUpperCase);
        lowerCaseButton = (ImageView) layout.findViewById(R.id.btnLowerCase);
        titleCaseButton = (ImageView) layout.findViewById(R.id.btnTitleCase);
        boldButton = (ImageView) layout.findViewById(R.id.btnBold);
        justifyButton = (ImageView) layout.findViewById(R.id.btnJustifyAlignment);
        italicButton = (ImageView) layout.findViewById(R.id.btnItalic);
        strikeButton = (ImageView) layout.findViewById(R.id.btnTextCheck);
        bulletButton = (ImageView) layout.findViewById(R.id.btnTextBullet);
        proLabel = (ImageView) layout.findViewById(R.id.proLabel);
        updateStyleIcons();
        updateCaseIcons();
        updateAlignmentIcons();
        return layout;
    }

    @Override
    public void onDestroyView() {
        // Each button's listener is detached and its reference dropped so the fragment does not
        // hold the destroyed view tree; later refresh calls then find null views and skip them.
        super.onDestroyView();
        if (leftAlignButton != null) {
            leftAlignButton.setOnClickListener(null);
            leftAlignButton = null;
        }
        if (centerAlignButton != null) {
            centerAlignButton.setOnClickListener(null);
            centerAlignButton = null;
        }
        if (rightAlignButton != null) {
            rightAlignButton.setOnClickListener(null);
            rightAlignButton = null;
        }
        if (underlineButton != null) {
            underlineButton.setOnClickListener(null);
            underlineButton = null;
        }
        if (upperCaseButton != null) {
            upperCaseButton.setOnClickListener(null);
            upperCaseButton = null;
        }
        if (lowerCaseButton != null) {
            lowerCaseButton.setOnClickListener(null);
            lowerCaseButton = null;
        }
        if (titleCaseButton != null) {
            titleCaseButton.setOnClickListener(null);
            titleCaseButton = null;
        }
        if (boldButton != null) {
            boldButton.setOnClickListener(null);
            boldButton = null;
        }
        if (italicButton != null) {
            italicButton.setOnClickListener(null);
            italicButton = null;
        }
        if (strikeButton != null) {
            strikeButton.setOnClickListener(null);
            strikeButton = null;
        }
        if (bulletButton != null) {
            bulletButton.setOnClickListener(null);
            bulletButton = null;
        }
        if (justifyButton != null) {
            justifyButton.setOnClickListener(null);
            justifyButton = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is hidden for users who bought ad-free and shown otherwise, re-checked on
        // every resume.
        if (proLabel != null) {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                proLabel.setVisibility(View.GONE);
            } else {
                proLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The justify button is the only one forced visible here; the rest are only wired to this
        // listener.
        if (justifyButton != null) {
            justifyButton.setVisibility(View.VISIBLE);
            justifyButton.setOnClickListener(this);
        }
        if (leftAlignButton != null) {
            leftAlignButton.setOnClickListener(this);
        }
        if (centerAlignButton != null) {
            centerAlignButton.setOnClickListener(this);
        }
        if (rightAlignButton != null) {
            rightAlignButton.setOnClickListener(this);
        }
        if (underlineButton != null) {
            underlineButton.setOnClickListener(this);
        }
        if (upperCaseButton != null) {
            upperCaseButton.setOnClickListener(this);
        }
        if (lowerCaseButton != null) {
            lowerCaseButton.setOnClickListener(this);
        }
        if (titleCaseButton != null) {
            titleCaseButton.setOnClickListener(this);
        }
        if (strikeButton != null) {
            strikeButton.setOnClickListener(this);
        }
        if (boldButton != null) {
            boldButton.setOnClickListener(this);
        }
        if (italicButton != null) {
            italicButton.setOnClickListener(this);
        }
        if (bulletButton != null) {
            bulletButton.setOnClickListener(this);
        }
    }

    /**
     * Becoming visible re-syncs all three icon groups with the shared EditorConstants state, which
     * other code may have changed while this panel was hidden.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            updateStyleIcons();
            updateCaseIcons();
            updateAlignmentIcons();
        }
    }
}
