package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.view.zoomview.ZoomLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * One merged handler class; {@code kind} picks what it does:
 * 6 paywall callback of CreatePostActivity (extra = the paywall bundle),
 * 11 a request-properties map (extra = HashMap of header names to values),
 * 15 the picked image file of ObCShapeMainActivityTab decoded by FileImageLoader (extra = its path),
 * 17 the survey sheet's handle on SurveyManager (extra = the survey),
 * 18 Facebook login callback of SocialLoginHelper (extra = the ShareTarget2 asked for),
 * 19 brand-frame sheet listener of PostCalendarFragment (extra = the TemplateModel),
 * 25 ZoomLayout touch listener of CardEditorFragment (extra = its tap gesture listener),
 * The one-argument form only keeps its owner in target.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class CompositeHandler implements ZoomLayout.OnLayoutTouchListener, ItemEventListener2,
        OfferCallback, FacebookCallback<LoginResult>, FileImageLoader.Callback {
    /** Shared marker value handed out where no particular handler is meant. */
    public static final Object DEFAULT = new Object();

    public final int kind;
    public Object target;
    public Object extra;
    public final boolean flag;

    public CompositeHandler(Object target, int kind, Object extra, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
        this.flag = flag;
    }

    public CompositeHandler(int kind, boolean flag) {
        this(null, kind, null, flag);
    }

    public CompositeHandler(int kind) {
        this(null, kind, kind == 11 ? new HashMap<String, String>() : null, false);
    }

    public CompositeHandler(Object target) {
        this(target, -1, null, false);
    }

    // ---- FileImageLoader.Callback (kind 15) ----

    /** The decoded image becomes the shape screen's sticker; the progress dialog closes. */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (kind != 15) {
            return;
        }
        ObCShapeMainActivityTab activity = (ObCShapeMainActivityTab) target;
        if (!AppUtils2.isActivityAlive(activity)) {
            return;
        }
        activity.dismissProgressDialog();
        if (activity.stickerView != null) {
            activity.stickerView.addBitmapSticker(new BitmapScaleItem(new BitmapDrawable(activity.getResources(), bitmap)));
        }
    }

    /** As a failed URL load: the progress dialog closes and the editor goes back to its start state. */
    @Override
    public void onBitmapFailed(Throwable error) {
        if (kind != 15) {
            return;
        }
        ObCShapeMainActivityTab activity = (ObCShapeMainActivityTab) target;
        if (!AppUtils2.isActivityAlive(activity)) {
            return;
        }
        activity.dismissProgressDialog();
        activity.resetEditorState();
    }

    // ---- ZoomLayout.OnLayoutTouchListener (kind 25) ----

    /** A confirmed tap on the layout goes to the editor's tap gesture listener. */
    @Override
    public void onLayoutTouch(MotionEvent event) {
        if (kind == 25 && extra instanceof GestureDetector.OnDoubleTapListener) {
            ((GestureDetector.OnDoubleTapListener) extra).onSingleTapConfirmed(event);
        }
    }

    /** Only touches inside the drawn card count as inside. */
    @Override
    public boolean isTouchInside(MotionEvent event) {
        if (kind == 25) {
            CardEditorFragment fragment = (CardEditorFragment) target;
            return fragment.zoomLayout != null && fragment.zoomLayout.getDrawRect().contains(event.getX(), event.getY());
        }
        return false;
    }

    // ---- ItemEventListener2 (kind 19) ----

    @Override
    public void onDialogClosed() {
    }

    /**
     * Kind 19: the sheet's edit (0) and share (1) buttons. The frame switch is kept in the
     * fragment's brand-frame flag; edit opens the template's editor screen as a template tap
     * does; share saves the shown card and shares it directly.
     */
    @Override
    public void onButtonClick(int actionId, Boolean isRow, View fromView, View toView) {
        if (kind != 19) {
            return;
        }
        PostCalendarFragment fragment = (PostCalendarFragment) target;
        fragment.storageGranted = isRow != null && isRow;
        TemplateModel template = (TemplateModel) extra;
        if (actionId == 0 && template != null && AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
            Intent intent = new Intent(fragment.activity, AppUtils2.isTablet(fragment.activity) ? EditActivityTab.class : EditActivity.class);
            intent.putExtra("orientation", 1);
            intent.putExtra("is_offline", 0);
            intent.putExtra("json_id", template.getJsonId() == null ? 0 : template.getJsonId().intValue());
            intent.putExtra("sample_img", template.getSampleImage());
            intent.putExtra("sample_width", template.getWidth() == null ? 0f : template.getWidth().floatValue());
            intent.putExtra("sample_height", template.getHeight() == null ? 0f : template.getHeight().floatValue());
            intent.putExtra("multiple_images_obj", template.getMultipleImages());
            String pages = template.getPagesSequence();
            intent.putExtra("multiple_img_sequence", pages == null || pages.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(pages.split(","))));
            intent.putExtra("is_free_template", template.getIsFree() == null ? 0 : template.getIsFree().intValue());
            fragment.startActivity(intent);
        } else if (actionId == 1 && fromView != null) {
            fragment.requestStoragePermission(template, fromView, true);
        }
    }

    // ---- OfferCallback (kind 6) ----

    /** When the paywall closes, the screen redraws its pro badges from the stored purchase state. */
    @Override
    public void onDismiss() {
        if (kind == 6) {
            CreatePostActivity activity = (CreatePostActivity) target;
            if (AppUtils2.isActivityAlive(activity)) {
                activity.updateProBadges();
            }
        }
    }

    // ---- FacebookCallback<LoginResult> (kind 18) ----

    /** Asks the Graph API for the signed-in user's profile; FacebookSignInCallback takes the reply. */
    @Override
    public void onSuccess(LoginResult result) {
        if (kind != 18) {
            return;
        }
        SocialLoginHelper helper = (SocialLoginHelper) target;
        AppLog.info("SocialLoginHelper", "onSuccess: facebook login --> ");
        GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(),
                new FacebookSignInCallback(helper, result, (ShareTarget2) extra));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,last_name,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        if (kind == 18) {
            SocialLoginHelper helper = (SocialLoginHelper) target;
            if (helper.loginListener != null) {
                helper.loginListener.onSignInFailed(new Throwable("Facebook login cancelled."));
            }
        }
    }

    @Override
    public void onError(FacebookException error) {
        if (kind == 18) {
            SocialLoginHelper helper = (SocialLoginHelper) target;
            if (helper.loginListener != null) {
                helper.loginListener.onSignInFailed(error);
            }
        }
    }
}
