package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentManager;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.Objects;

/**
 * Card editor fragment. Every call through listener casts it to EditorFragment, so only an
 * EditorFragment may be assigned there.
 */
public class CardEditorFragment extends BaseEditorFragment

        implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler,
        NavigationCallbacks {


    public EditorListener listener;
    public SavedProject backgroundInfo;

    public StickerView frameStickerView;
    public BrandJsonList brandKit;

    public CustomImageView customImageView;

    public ColorPicker colorPicker;
    public ImageLoader imageLoader;
    public ImageView backgroundView2;



    /**
     * The recolour block is skipped unless both a selected sticker and a frame view exist, but the
     * hue refresh below runs either way.
     */
    public final void setStickerColor(int color) {
        CustomImageView customImageView = this.customImageView;
        if (customImageView != null && this.frameStickerView != null) {
            // The shared default colour is stored before the view is updated, so later stickers
            // pick up the same colour.
            ViewDefaults.stickerColor = color;
            customImageView.setStickerColorChange(true);
            this.customImageView.setColor(color);
            this.customImageView.setIsFree(AppConstants.isFree);
            this.frameStickerView.applyStickerColor(color, this.customImageView);
            this.frameStickerView.postInvalidate();
            runWithCallbacks(this.customImageView);
        }
        // getActivity() must be non-null here, so this is only safe while the fragment is
        // attached.
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        if (supportFragmentManager != null) {
            // The lookup uses the class name as the tag, and the cast assumes whatever holds that
            // tag is an EditorMainFragment.
            EditorMainFragment mainFragment = (EditorMainFragment) supportFragmentManager.findFragmentByTag(EditorMainFragment.class.getName());
            if (mainFragment != null) {
                mainFragment.refreshHueFragment();
            }
        }
    }


    public final void applyBackground() {
        // Reset first, then apply whichever background kind the saved project holds
        if (this.listener != null) {
            ((EditorFragment) this.listener).applyImageSetting("", "", null, 6);
        }
        // Precedence is image, then colour, then gradient, then texture. If none is set, only the
        // reset call above has run.
        if (this.backgroundInfo != null && this.backgroundInfo.getBackgroundJson() != null) {
            String backgroundImage = this.backgroundInfo.getBackgroundJson().getBackgroundImage();
            String backgroundColor = this.backgroundInfo.getBackgroundJson().getBackgroundColor();
            GradientColor obGradientColor = this.backgroundInfo.getBackgroundJson().getObGradientColor();
            String backgroundTexture = this.backgroundInfo.getBackgroundJson().getBackgroundTexture();
            Objects.toString(obGradientColor);
            if (backgroundImage == null || backgroundImage.isEmpty()) {
                if (backgroundColor == null || backgroundColor.isEmpty()) {
                    if (obGradientColor != null) {
                        if (this.listener != null) {
                            ((EditorFragment) this.listener).applyImageSetting("", "", obGradientColor, 3);
                        }
                    } else if (backgroundTexture != null && !backgroundTexture.isEmpty()) {
                        // This branch runs only when the image is null or empty, so that is the
                        // value copied here. Every field is stored in ViewDefaults before the
                        // apply call.
                        ViewDefaults.backgroundImage = this.backgroundInfo.getBackgroundJson().getBackgroundImage();
                        ViewDefaults.backgroundBlur = this.backgroundInfo.getBackgroundJson().getBackgroundBlur();
                        ViewDefaults.backgroundFilterName = this.backgroundInfo.getBackgroundJson().getBackgroundFilterName();
                        ViewDefaults.backgroundFilterIntensity = this.backgroundInfo.getBackgroundJson().getBackgroundFilterIntensity();
                        ViewDefaults.backgroundBlendName = this.backgroundInfo.getBackgroundJson().getBackgroundBlendName();
                        ViewDefaults.backgroundBlendOpacity = this.backgroundInfo.getBackgroundJson().getBackgroundBlendOpacity();
                        ViewDefaults.backgroundImageScale = this.backgroundInfo.getBackgroundJson().getBackgroundImageScale();
                        ViewDefaults.backgroundTexture = this.backgroundInfo.getBackgroundJson().getBackgroundTexture();
                        ViewDefaults.backgroundTextureType = this.backgroundInfo.getBackgroundJson().getBackgroundTextureType();
                        ViewDefaults.backgroundCustomFilterId = this.backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId();
                        ViewDefaults.backgroundCustomFilterIntensity = this.backgroundInfo.getBackgroundJson().getBackgroundCustomFilterIntensity();
                        if (this.listener != null) {
                            ((EditorFragment) this.listener).applyImageSetting(backgroundTexture, "", null, 5);
                        }
                    }
                } else if (this.listener != null) {
                    ((EditorFragment) this.listener).applyImageSetting("", backgroundColor, null, 2);
                }
            } else if ((backgroundImage.startsWith("http://") || backgroundImage.startsWith("https://") || backgroundImage.startsWith("file://")) && backgroundImage.length() != 0 && this.listener != null) {
                ((EditorFragment) this.listener).applyImageSetting(backgroundImage, "", null, 1);
            }
        }
    }
}
