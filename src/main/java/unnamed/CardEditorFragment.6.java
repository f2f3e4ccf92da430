package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.bg.socialcardmaker.R;
import com.ui.view.CustomBorderImageView;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;

public class CardEditorFragment extends BaseFragment implements View.OnClickListener, StickerCallback, LayerCallback, EditorCallback, ToolCallback {
    public static float sharedScale;
    public StickerView frameStickerView;
    public StickerView stickerView;
    public ToolOption primaryOption;
    public float savedScaleX;
    public int currentPosition;
    public ToolPanel toolPanel;
    public ToolOption secondaryOption;
    public ToolAdapter toolAdapter;
    public float savedScaleY;
    public Activity activity;
    public EditorHost listener;
    public CustomBorderImageView borderImageView;
    public FrameLayout frameContainer;
    public ToolOption tertiaryOption;
    public ScalableImageView backgroundView;
    public LinearLayout bottomBar;
    public boolean needsRefresh = false;
    public Bitmap sourceBitmap = null;
    public Bitmap resultBitmap = null;
    public final ArrayList historyStack2 = new ArrayList<>();
    public final ArrayList proFeatureNames = new ArrayList<>();
    public final ArrayList proFeatureTags = new ArrayList<>();
    public boolean isFeaturesCollected = false;
    public boolean isLayoutReady = false;
    public boolean isTemplateChanged = false;
    public boolean isSaveRequested = false;
    public int selectedPosition = -1;

    public void updateEmptyImagePlaceholders() {
        if (frameStickerView != null) {
            frameStickerView.getChildCount();
            for (int i = 0; i < frameStickerView.getChildCount(); i++) {
                View childAt = frameStickerView.getChildAt(i);
                // Every child must contain a customImage view, or getUrl() throws.
                CustomImageView customImageView = (CustomImageView) childAt.findViewById(R.id.customImage);
                // A null URL is skipped. Only an empty URL switches the child to its empty-image
                // placeholder. This pass never brings back the add-image layout.
                if (customImageView.getUrl() != null) {
                    if (customImageView.getUrl().isEmpty()) {
                        RelativeLayout relativeLayout = (RelativeLayout) childAt.findViewById(R.id.layEmptyImage);
                        FrameLayout frameLayout = (FrameLayout) childAt.findViewById(R.id.layAddImage);
                        if (relativeLayout != null) {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    public void setPreviewBitmap(Bitmap bitmapXX) {
        // A recycled bitmap cannot be drawn, so it is ignored and the current preview stays in
        // place.
        if (bitmapXX == null || bitmapXX.isRecycled() || backgroundView == null) {
            return;
        }
        backgroundView.setImageBitmap(bitmapXX);
    }

    /* True when the sticker area leaves no more room around the bottom bar than the default offsets, or in mode 3. */
    public boolean isFreeSpaceAvailable() {
        boolean z = false;
        // The method always returns false once ad-free has been purchased or while either view is
        // null, even in mode 3.
        if (!AppStateStore.getInstance().isPurchasedAdFree() && this.stickerView != null && this.bottomBar != null) {
            float f = ViewDefaults.offsetRight;
            float f2 = ViewDefaults.outerMargin;
            float width = this.stickerView.getWidth();
            float width2 = this.bottomBar.getWidth();
            // Each free extent is the sticker view's size minus 1.2 times the bottom bar's size.
            // For example, a width of 1000 and a bar width of 500 give 1000 - (100 + 500) = 400,
            // which is then compared with ViewDefaults.offsetRight.
            float width3 = width - ((this.bottomBar.getWidth() * 0.2f) + width2);
            float height = this.stickerView.getHeight();
            float height2 = this.bottomBar.getHeight();
            float height3 = height - ((this.bottomBar.getHeight() * 0.2f) + height2);
            if (this.stickerView.currentMode == 3 || (width3 <= f && height3 <= f2)) {
                z = true;
            }
        }
        return z;
    }

    public void showToast(View view, String str) {
        if (view != null) {
            // Inflating needs a live activity and an attached fragment. Otherwise nothing is
            // shown.
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                LayoutInflater layoutInflater = getLayoutInflater();
                if (layoutInflater != null) {
                    View inflate2 = layoutInflater.inflate(R.layout.view_custom_toast, (ViewGroup) view.findViewById(R.id.custom_toast_layout));
                    TextView textView = (TextView) inflate2.findViewById(R.id.txtLinkMsg);
                    Toast makeText = new Toast(this.activity);
                    // 0 is Toast.LENGTH_SHORT. Gravity 81 is BOTTOM | CENTER_HORIZONTAL, lifted 60
                    // px from the bottom edge.
                    makeText.setDuration(0);
                    makeText.setGravity(81, 0, 60);
                    textView.setText(str);
                    makeText.setView(inflate2);
                    makeText.show();
                }
            }
        }
    }

    public boolean isTextStickerSelected() {
        // True only while a selection is active and the current sticker is a StickerDrawable. A
        // null sticker view gives false.
        return this.stickerView != null && this.stickerView.isSelectionActive && (this.stickerView.getCurrentSticker() instanceof StickerDrawable);
    }

    public void resetExportState() {
        // The parent's wait dialog is shown only while the fragment is attached and visible to the
        // user, and only when the parent is an EditorFragment.
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && getUserVisibleHint()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof EditorFragment) {
                ((EditorFragment) parentFragment).showProgressBarDialog(R.string.please_wait);
            }
        }
    }

    public void setLoading(boolean z) {
        try {
            // The flag is set before the callback runs, so it keeps the new value even if the cast
            // or the callback throws. The catch block swallows that failure.
            this.needsRefresh = z;
            if (this.listener != null) {
                ((EditorFragment) this.listener).onChildLoading(z);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void collectProFeatures(TextJson textJson) {
        // This test is the union of the checks below. It only decides whether isFeaturesCollected
        // is set; each feature is still tested on its own afterwards.
        if ((textJson.getCurve() != null && textJson.getCurve().floatValue() != 0.0)
                || (textJson.getBullet() != null && !textJson.getBullet().isEmpty())
                || (textJson.getBlendFilter() != null && !textJson.getBlendFilter().isEmpty() && !textJson.getBlendFilter().equals("Normal"))
                || (textJson.getTextOBGradientColor() != null && textJson.getTextOBGradientColor().getIsFree() != null && textJson.getTextOBGradientColor().getIsFree().intValue() == 0)
                || (textJson.getTextBgOBGradientColor() != null && textJson.getTextBgOBGradientColor().getIsFree() != null && textJson.getTextBgOBGradientColor().getIsFree().intValue() == 0)
                || (textJson.getTextEffect() != null && textJson.getTextEffect().getTextEffectType() != null && !textJson.getTextEffect().getTextEffectType().isEmpty() && !textJson.getTextEffect().getTextEffectType().equals("None"))
                || (textJson.getLinkJson() != null && !textJson.getLinkJson().getLinkValue().isEmpty() && !textJson.getLinkJson().getLinkValue().equals(""))
                || (textJson.getTextStroke() != null && textJson.getTextStroke().getIsStrokeEnable() != null && textJson.getTextStroke().getIsStrokeEnable().intValue() == 1)
                || textJson.getBrand_company_name() || textJson.getBrand_slogan() || textJson.getBrand_website() || textJson.getBrand_email() || textJson.getBrand_phone()
                || textJson.getBrand_address() || textJson.getBrand_contact_person() || textJson.isBrand_header_font()
                || textJson.isBrand_subHeader_font() || textJson.isBrand_body_font()) {
            boolean z = textJson.getBrand_company_name();
            // proFeatureNames and historyStack2 are filled in step, so the name at index i matches
            // the drawable at index i. proFeatureTags is appended on every match, even when
            // containsRecent blocks the name, so it can hold duplicate tags across calls.
            ArrayList arrayList2 = this.proFeatureTags;
            ArrayList arrayList = this.historyStack2;
            ArrayList arrayList3 = this.proFeatureNames;
            if (z || textJson.getBrand_slogan() || textJson.getBrand_website() || textJson.getBrand_email() || textJson.getBrand_phone() || textJson.getBrand_address() || textJson.getBrand_contact_person() || textJson.isBrand_header_font() || textJson.isBrand_subHeader_font() || textJson.isBrand_body_font()) {
                if (!containsRecent(getString(R.string.brand_kit))) {
                    arrayList3.add(getString(R.string.brand_kit));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_brand_kit));
                }
                arrayList2.add("brand_kit");
            }
            if (textJson.getTextEffect() != null && textJson.getTextEffect().getTextEffectType() != null && !textJson.getTextEffect().getTextEffectType().isEmpty() && !textJson.getTextEffect().getTextEffectType().equals("None")) {
                if (!containsRecent(getString(R.string.text_effect))) {
                    arrayList3.add(getString(R.string.text_effect));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_text_effect));
                }
                arrayList2.add("text_effect");
            }
            // Any non-zero curve counts, negative values included. A null curve or 0.0 does not.
            if (textJson.getCurve() != null && textJson.getCurve().floatValue() != 0.0) {
                if (!containsRecent(getString(R.string.btnCurve))) {
                    arrayList3.add(getString(R.string.btnCurve));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_curve));
                }
                arrayList2.add("text_curve");
            }
            if (textJson.getBlendFilter() != null && !textJson.getBlendFilter().isEmpty() && !textJson.getBlendFilter().equals("Normal")) {
                if (!containsRecent(getString(R.string.btnBlend))) {
                    arrayList3.add(getString(R.string.btnBlend));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_blend));
                }
                arrayList2.add("text_blend");
            }
            if (textJson.getBullet() != null && !textJson.getBullet().isEmpty()) {
                if (!containsRecent(getString(R.string.bullets))) {
                    arrayList3.add(getString(R.string.bullets));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_bullet));
                }
                arrayList2.add("text_bullets");
            }
            // A paid gradient on the text or on its background is reported once, under a single
            // "text_gradient" tag.
            if ((textJson.getTextOBGradientColor() != null && textJson.getTextOBGradientColor().getIsFree() != null && textJson.getTextOBGradientColor().getIsFree().intValue() == 0) || (textJson.getTextBgOBGradientColor() != null && textJson.getTextBgOBGradientColor().getIsFree() != null && textJson.getTextBgOBGradientColor().getIsFree().intValue() == 0)) {
                if (!containsRecent(getString(R.string.btnBgGradient))) {
                    arrayList3.add(getString(R.string.btnBgGradient));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_gradient));
                }
                arrayList2.add("text_gradient");
            }
            // If getLinkJson() is non-null, getLinkValue() must also be non-null, or this line
            // throws.
            if (textJson.getLinkJson() != null && !textJson.getLinkJson().getLinkValue().isEmpty() && !textJson.getLinkJson().getLinkValue().equals("")) {
                if (!containsRecent(getString(R.string.btnLink))) {
                    arrayList3.add(getString(R.string.btnLink));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_link));
                }
                arrayList2.add("text_link");
            }
            if (textJson.getTextStroke() != null && textJson.getTextStroke().getIsStrokeEnable() != null && textJson.getTextStroke().getIsStrokeEnable().intValue() == 1) {
                if (!containsRecent(getString(R.string.btnTextStroke))) {
                    arrayList3.add(getString(R.string.btnTextStroke));
                    arrayList.add(ResourceCompat.getDrawable(this.baseActivity, R.drawable.dialog_pro_feature_sticker_border));
                }
                arrayList2.add("text_stroke");
            }
            // This is reached only when at least one feature matched. It is never reset here.
            this.isFeaturesCollected = true;
        }
    }
}
