package unnamed;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.bg.socialcardmaker.R;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Toolbar-side controls for the editor. Each action that changes the card first checks
 * isAdjustReady() and then casts getCurrentEditor() to CardEditorFragment, so it needs that editor
 * type to be current.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener,
EditorCallback, StickerSelectListener
        , ClickHandler4 , AdCloseListener2, View.OnTouchListener,
        EditorListener{

    public ImageView bullet15Button;
    public ImageView bullet16Button;
    public ImageView optionImageView;
    public RelativeLayout contentLayout;
    public ImageView bullet17Button;
    public Handler handler;
    public RelativeLayout controlsLayout;
    public ImageView bullet18Button;
    public ImageView backgroundImageView;
    public ImageView bullet20Button;
    public ImageView bullet21Button;
    public ImageView bullet22Button;
    public ImageView borderImageView;
    public ImageView bgImageBackground;
    public EditorHelper editorHelper;
    public EditorController editorController;
    public ImageView bulletNoneButton;
    public ImageView bullet1Button;
    public ImageView bullet2Button;
    public ImageView bullet3Button;
    public ImageView bullet4Button;
    public ImageView bullet5Button;
    public ImageView bullet6Button;
    public ImageView bullet7Button;
    public ImageView bullet8Button;
    public ImageView bullet9Button;
    public ImageView bullet10Button;
    public ImageView bullet11Button;
    public ImageView bullet12Button;
    public ImageView bullet13Button;
    public ImageView bullet14Button;
    public final ArrayList itemList = new ArrayList<>();

    // Greys out every bullet button, then highlights the one matching the given bullet style
    // (the "none" button when the style is unknown or missing).
    public final void updateToolbarSelection(String option) {
        // The grey-out pass runs only when all 24 views are bound. If even one is null, no button
        // is reset, and the pass below can still highlight a button on top of the old selection.
        if (bullet1Button != null && bullet2Button != null && bullet3Button != null && bullet4Button != null && bullet5Button != null && bullet6Button != null && bullet7Button != null && bullet9Button != null && bullet10Button != null && bullet11Button != null && bullet12Button != null && bullet13Button != null && bullet14Button != null && bullet15Button != null && bullet16Button != null && bullet17Button != null && bullet18Button != null && backgroundImageView != null && bulletNoneButton != null && borderImageView != null && bullet8Button != null && bullet20Button != null && bullet21Button != null && bullet22Button != null) {
            // Resetting every button before the switch keeps exactly one button highlighted. A
            // white background colour also replaces the border drawable set by an earlier
            // selection.
            bulletNoneButton.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bulletNoneButton.setBackgroundColor(Color.WHITE) ;


            bullet1Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet1Button.setBackgroundColor(Color.WHITE) ;

            bullet2Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet2Button.setBackgroundColor(Color.WHITE) ;

            bullet3Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet3Button.setBackgroundColor(Color.WHITE) ;

            bullet4Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet4Button.setBackgroundColor(Color.WHITE) ;

            bullet5Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet5Button.setBackgroundColor(Color.WHITE) ;

            bullet6Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet6Button.setBackgroundColor(Color.WHITE) ;

            bullet7Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet7Button.setBackgroundColor(Color.WHITE) ;

            bullet8Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet8Button.setBackgroundColor(Color.WHITE) ;

            bullet9Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet9Button.setBackgroundColor(Color.WHITE) ;


            bullet10Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet10Button.setBackgroundColor(Color.WHITE) ;

            bullet11Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet11Button.setBackgroundColor(Color.WHITE) ;

            bullet12Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet12Button.setBackgroundColor(Color.WHITE) ;

            bullet13Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet13Button.setBackgroundColor(Color.WHITE) ;

            bullet14Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet14Button.setBackgroundColor(Color.WHITE) ;

            bullet15Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet15Button.setBackgroundColor(Color.WHITE) ;

            bullet16Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet16Button.setBackgroundColor(Color.WHITE) ;

            bullet17Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet17Button.setBackgroundColor(Color.WHITE) ;

            bullet18Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet18Button.setBackgroundColor(Color.WHITE) ;

            // backgroundImageView and borderImageView belong to the same button group, so they are
            // reset here like the numbered buttons.
            backgroundImageView.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            backgroundImageView.setBackgroundColor(Color.WHITE) ;

            bullet20Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet20Button.setBackgroundColor(Color.WHITE) ;


            bullet21Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet21Button.setBackgroundColor(Color.WHITE) ;


            bullet22Button.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            bullet22Button.setBackgroundColor(Color.WHITE) ;


            borderImageView.setColorFilter(this.getResources().getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP) ;
            borderImageView.setBackgroundColor(Color.WHITE) ;

        }


        // The matching pass runs only when the option is non-null and every view is bound.
        // Otherwise control falls to the else branch.
        if (option != null && bullet1Button != null && bullet2Button != null && bullet3Button != null && bullet4Button != null && bullet5Button != null && bullet6Button != null && bullet7Button != null && bullet9Button != null && bullet10Button != null && bullet11Button != null && bullet12Button != null && bullet13Button != null && bullet14Button != null && bullet15Button != null && bullet16Button != null && bullet17Button != null && bullet18Button != null && backgroundImageView != null && bulletNoneButton != null && borderImageView != null && bullet8Button != null && bullet20Button != null && bullet21Button != null && bullet22Button != null) {

            // A String switch compares with equals, so matching is exact and case-sensitive. "A."
            // and "a.", or "I." and "i.", select different buttons, and a leading or trailing
            // space falls to default.
            switch (option) {

                default:
                    bulletNoneButton.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bulletNoneButton.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "1.":
                    bullet1Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet1Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "1)":
                    bullet2Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet2Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "A.":
                    bullet3Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet3Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "A)":
                    bullet4Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet4Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "a.":
                    bullet5Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet5Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "a)":
                    bullet6Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet6Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "I.":
                    bullet7Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet7Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "I)":
                    bullet8Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet8Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;
                case "i.":
                    bullet9Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet9Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;


                case "i)":
                    bullet10Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet10Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "•":
                    bullet11Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet11Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;


                case "◦":
                    bullet12Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet12Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "❖":
                    bullet13Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet13Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "▪":
                    bullet14Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet14Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "*":
                    bullet15Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet15Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "❏":
                    bullet16Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet16Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "➠":
                    bullet17Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet17Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "»":
                    bullet18Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet18Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                // The "-" style lights backgroundImageView, not a numbered bullet button.
                case "-":
                    backgroundImageView.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    backgroundImageView.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "➣":
                    bullet20Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet20Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "✓":
                    bullet21Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet21Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                case "✦":
                    bullet22Button.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    bullet22Button.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

                // The "➝" style lights borderImageView.
                case "➝":
                    borderImageView.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                    borderImageView.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
                    break;

            }
        }
        else
        {
            // This branch is reached when the option is null or some view is unbound. Only the
            // none button is lit, and only if it exists.
            if (bulletNoneButton != null)
            {
                bulletNoneButton.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP) ;
                bulletNoneButton.setBackgroundResource(R.drawable.border_app_color_3_per_corner) ;
            }
        }
    }

    /**
     * n and h go straight to resetBackground on the current editor. Nothing happens until
     * isAdjustReady() is true.
     */
    public final void applyOffset(int n, int h) {
        if (isAdjustReady() == true)
        {
            (( CardEditorFragment) getCurrentEditor()).resetBackground(n, h);
        }
    }



    public final void setShadowBlur(float shadowBlur0) {
        if (isAdjustReady() == true)
        {
            CardEditorFragment editor  = (CardEditorFragment) getCurrentEditor() ;
            // The current editor may have no sticker view yet. In that case the call is ignored.
            if (editor.stickerView == null)
            {
                return;
            }
            Sticker sticker = editor.stickerView.getCurrentSticker();

            // Only text stickers carry a shadow blur. Any other current sticker, or none, leaves
            // the value unused.
            if (sticker  instanceof TextSticker)
            {
                // The incoming value is scaled down by 4. For example, 20 becomes a blur of 5 and
                // 2 becomes 0.5.
                float shadowBlur = shadowBlur0 / 4f ;
                // The scaled blur is also kept in ViewDefaults.dashLength, apart from the sticker.
                ViewDefaults.dashLength = shadowBlur ;
                TextSticker textSticker = (TextSticker) sticker ;
                textSticker.setShadowBlur(shadowBlur);
                // The text is re-measured after the change, before postInvalidate schedules a
                // redraw. postInvalidate may be called from any thread.
                textSticker.resizeText();
                editor.stickerView.postInvalidate();
            }
        }
    }


    public final void setPreviewBitmap(Bitmap bitmap) {

        Objects.toString(bitmap);
        // Until the preview view is bound, the bitmap is dropped.
        if (bgImageBackground == null)
        {
            return;
        }
        // A null or recycled bitmap leaves the previous preview in place. Drawing a recycled
        // bitmap throws at draw time.
        if (bitmap != null && !bitmap.isRecycled())
        {
            bgImageBackground.setImageBitmap(bitmap);
        }

    }




    /**
     * 1 opens the single-colour dialog, 2 opens the colour picker, and 3 clears to transparent.
     * Any other value does nothing.
     */
    public final void handleColorOption(int i) {
        if (isAdjustReady() == true) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();


            switch (i) {

                case 1: {
                    // Only ad-free purchasers reach the dialog. Other users are routed through
                    // AnalyticsLogger.openWithExtras with the "s_color_pick" tag.
                    if (AppStateStore.getInstance().isPurchasedAdFree() == true) {
                        // The overlay is removed before the dialog opens in this case. Case 2
                        // opens its picker without removing it.
                        editor.removeOverlayView();
                        editor.showSingleColorDialog(6);
                    } else {
                        // The hand-off is skipped when the editor's activity is no longer alive,
                        // so the tap has no effect then.
                        if (AppUtils2.isContextAlive(editor.activity)) {
                            AnalyticsLogger.openWithExtras("extra_parameter_2", "sub_menu_background_color", "come_from", "s_color_pick", editor);
                        }
                    }
                }
                break;
                case 2:
                    // The same ad-free gate applies as in case 1, but the hand-off is tagged
                    // "c_color_pick".
                    if (AppStateStore.getInstance().isPurchasedAdFree() == true) {
                        editor.showColorPicker(6);
                    } else {
                        if (AppUtils2.isContextAlive(editor.activity)) {
                            AnalyticsLogger.openWithExtras("extra_parameter_2", "sub_menu_background_color", "come_from", "c_color_pick", editor);
                        }
                    }
                    break;
                case 3:

                    editor.removeOverlayView();

                    // "#00000000" parses to 0: zero alpha and zero RGB, which is fully
                    // transparent.
                    int myColor = Color.parseColor("#00000000");
                    // Clearing the background resets it to AppConstants3.defaultBackgroundOption
                    // along with the transparent colour.
                    editor.resetBackground(myColor, AppConstants3.defaultBackgroundOption);


                    break;
            }
        }
    }


    // 1 and 2 move the text shadow along Y, 3 and 4 along X; the shadow is switched on first if needed.
    public final void moveSticker(int i) {

        // Nothing moves unless isAdjustReady() is true and the editor has a sticker view.
        if (isAdjustReady() == true) {
            CardEditorFragment editor = (CardEditorFragment) getCurrentEditor();

            if (editor.stickerView == null)
            {
                return;
            }
            StickerView stickerView = editor.stickerView ;
            Sticker sticker = stickerView.getCurrentSticker() ;
            // Shadow offsets exist only on text stickers. Other sticker types are left unchanged.
            if (sticker  instanceof TextSticker)
            {
                sticker.isShadowEnable();
                // The shadow is switched on before the offset changes, so the first nudge is
                // visible. This happens even when i is not 1–4. In that case the shadow is enabled
                // but no offset changes.
                if (!sticker.isShadowEnable())
                {
                    editor.toggleTextShadow(true);
                }
                TextSticker textSticker = (TextSticker) sticker ;
                switch (i) {


                    case 1:
                        textSticker.decY();
                        // Each step re-measures the text before redrawing, as in setShadowBlur. A
                        // moved shadow can change the space the text needs.
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                        break;


                    case 2:
                        textSticker.incY();
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                        break;
                    case 3:
                        textSticker.decX();
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                        break;
                    case 4:
                        textSticker.incX();
                        textSticker.resizeText();
                        editor.stickerView.postInvalidate();
                        break;



                }
            }
        }
    }

}
