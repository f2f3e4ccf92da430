/*
 * Runnable that opens the card editor for a template chosen in a CategoryImageListFragment. It
 * picks the tabbed or the plain editor from the host's useTabLayout flag and copies the template's
 * fields into intent extras. When the host has a selected card view with a transition name, it
 * also prepares a shared-element scene transition. The intent goes through the host's activity
 * result launcher when one exists; otherwise it goes through startActivity, which also clears
 * clickInProgress. Exceptions are printed and not rethrown.
 */
package unnamed;

import androidx.core.app.ActivityOptionsCompat;
import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.transition.TransitionInflater;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.view.MyCardView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class CardEditorLauncher implements Runnable {
    public final int isOffline;
    public final CategoryImageListFragment host;
    public final int jsonId;
    public final String sampleImg;
    public final int isFreeTemplate;
    public final float sampleHeight;
    public final ArrayList multipleImgSequence;
    public final String multipleImagesObj;
    public final float sampleWidth;

    public CardEditorLauncher(CategoryImageListFragment host, int isOffline, int jsonId, String sampleImg, float sampleWidth, float sampleHeight, String multipleImagesObj, ArrayList multipleImgSequence, int isFreeTemplate) {
        this.host = host;
        this.isOffline = isOffline;
        this.jsonId = jsonId;
        this.sampleImg = sampleImg;
        this.sampleWidth = sampleWidth;
        this.sampleHeight = sampleHeight;
        this.multipleImagesObj = multipleImagesObj;
        this.multipleImgSequence = multipleImgSequence;
        this.isFreeTemplate = isFreeTemplate;
    }

    @Override
    public final void run() {
        Intent intent;
        ActivityOptionsCompat callbackHolder = null;
        try {
            // If the host screen is not ready, the launch is abandoned and clickInProgress is
            // reset, so the flag does not stay set.
            if (!this.host.isScreenReady()) {
                this.host.clickInProgress = false;
                return;
            }
            if (this.host.useTabLayout) {
                intent = new Intent(this.host.activity, EditActivityTab.class);
            } else {
                intent = new Intent(this.host.activity, EditActivity.class);
            }
            intent.putExtra("orientation", 1);
            intent.putExtra("is_offline", this.isOffline);
            intent.putExtra("json_id", this.jsonId);
            intent.putExtra("sample_img", this.sampleImg);
            intent.putExtra("sample_width", this.sampleWidth);
            intent.putExtra("sample_height", this.sampleHeight);
            intent.putExtra("multiple_images_obj", this.multipleImagesObj);
            intent.putExtra("multiple_img_sequence", this.multipleImgSequence);
            intent.putExtra("is_free_template", this.isFreeTemplate);
            MyCardView selectedCardView = this.host.selectedCardView;
            if (selectedCardView != null) {
                WeakHashMap views = ViewRegistry.views;
                // A scene transition is prepared only when the selected card view has a transition
                // name. That name becomes the shared element name, and the window's shared-element
                // enter transition is set from change_image_transform first.
                if (ViewCompat.getTransitionName(selectedCardView) != null) {
                    this.host.activity.getWindow().setSharedElementEnterTransition(TransitionInflater.from(this.host.activity).inflateTransition(R.transition.change_image_transform));
                    Activity activity = this.host.activity;
                    MyCardView cardView = this.host.selectedCardView;
                    callbackHolder = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, cardView, ViewCompat.getTransitionName(cardView));
                }
            }
            if (callbackHolder != null) {
                ActivityOptionsCompat activityOptions = callbackHolder;
                // Options whose bundle is null count as absent and fall through to the plain
                // launch below.
                if (activityOptions.toBundle() != null) {
                    ActivityResultLauncher activityLauncher = this.host.activityLauncher;
                    if (activityLauncher != null) {
                        // On the result-launcher paths clickInProgress is left as it is; only the
                        // startActivity paths reset it.
                        activityLauncher.launch(intent, callbackHolder);
                        return;
                    }
                    this.host.clickInProgress = false;
                    this.host.startActivity(intent, activityOptions.toBundle());
                    return;
                }
            }
            // Without usable transition options the editor opens without an animation
            ActivityResultLauncher activityLauncher = this.host.activityLauncher;
            if (activityLauncher != null) {
                activityLauncher.launch(intent, null);
                return;
            }
            this.host.clickInProgress = false;
            this.host.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
