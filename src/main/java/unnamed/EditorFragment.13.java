package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;

/**
 * Hosts the editor screen. It acts as click, touch, sticker, text, ad and background listener for
 * its own views, so those views hold references to it until onDestroyView() clears them.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, AdEventListener, View.OnTouchListener, BackgroundCallback
{
    /**
     * Drives the repeat-on-hold behaviour in onTouch(). It stays inactive while either this or
     * delayedAction is null.
     */
    public Handler handler;
    public int editorMode;
    public FilterCallback delayedAction;

    public ImageView closeButton;
    public ImageView backButton;
    public BlurConfig backgroundPanel;
    public ImageView backgroundPreview;
    public ImageView backgroundView;
    public ImageView moreButton;
    public ConstraintLayout constraintRoot;
    public ImageView deleteView;
    public ImageView alignButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView toolButton;

    public ImageView fourthIcon;

    public ImageView howToUseButton;

    public TextView saveButton;
    public TextView bulletsProLabel;
    public ScalableImageView bgImageView;
    public ImageView bgTransparentView;
    public ImageView flipHorizontalButton;
    public ImageView flipVerticalButton;
    public ImageView rotateButton;
    public ImageView bgImageBackground;
    public MyCardViewNew cardView;
    public FrameLayout fragmentContainer;
    public RecyclerView recyclerView;
    public ToolsAdapter editorView;
    public AnalyticsEvent dataSource;
    public LinearLayout layersLayout;
    public ImageView brandKitProLabel;
    public ImageView optionsButton;
    public RelativeLayout bannerLayout;
    public RelativeLayout sidePanelLayout;
    public EditorPagerAdapter pagerAdapter;
    public ProgressDialog2 listener;

    public LinearLayoutCompat addTextButton;
    public LinearLayoutCompat addDrawingButton;
    public LinearLayoutCompat fontRow;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat alignRow;
    public LinearLayoutCompat adjustLayout;
    public LinearLayoutCompat graphicsButton;
    public LinearLayoutCompat layerRow;
    public LinearLayoutCompat layerOptionsLayout;
    public LinearLayoutCompat fontOptionsLayout;
    public LinearLayout container;
    public ImageView proBadgeImage;
    public ImageView aiRemoverProLabel;
    public ImageView bullet6Button;
    public ImageView bullet1Button;
    public ImageView bullet2Button;
    public ImageView bullet3Button;
    public ImageView bullet4Button;
    public ImageView bullet5Button;
    public ImageView bullet7Button;
    public ImageView bullet8Button;
    public ImageView bullet9Button;
    public ImageView bullet10Button;
    public ImageView bullet19Button;
    public ImageView bullet11Button;
    public ImageView bullet12Button;
    public ImageView bullet13Button;
    public ImageView bullet14Button;
    public ImageView bullet15Button;
    public ImageView bullet16Button;
    public ImageView bullet17Button;
    public ImageView bullet18Button;
    public ImageView bullet20Button;
    public ImageView bullet21Button;
    public ImageView bullet22Button;
    public ImageView bullet23Button;

    public ImageView borderImageView;
    public RelativeLayout backgroundLayout;
    public RelativeLayout backgroundFrameLayout;
    public CustomBorderImageView borderImage;
    public ImageView backButton2;

    public BackgroundTask colorHelper;
    public Activity activity;
    public RelativeLayout nextLayout;
    public RelativeLayout bottomPanel;

    public boolean animationEnabled = false;
    /**
     * Starts true and is then kept in step with onPause() and onResume().
     */
    public boolean isResumed = true;
    public String pendingMessage = "";
    public int lastSubTabIndex = -1;
    public int lastTabIndex = -1;
    /**
     * -1 until onResume() sees an ad-free purchase and sets it to 1.
     */
    public int premiumFlag = -1;
    public boolean isPremium = false;

    @Override
    public final void onDestroy() {
        // releaseViews() is also called from onDetach(); both paths reach it.
        super.onDestroy();
        hideProgressBarDialog();
        releaseViews();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (AdManager2.getInstance() != null) {
            // The ad timer is cancelled here, while onPause() only pauses it and onResume()
            // resumes it.
            AdManager2.getInstance().cancelTimer();
        }
        // The progress dialog is hidden only while a reference to it is still held. The field is
        // then cleared, so a second pass skips it.
        if (listener != null) {
            hideProgressBarDialog();
            listener = null;
        }
        // Views keep this fragment as their click listener. Clearing the listener and the field
        // stops destroyed views and the fragment from holding each other.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (backgroundView != null) {
            backgroundView.setOnClickListener(null);
            backgroundView = null;
        }
        if (backgroundPreview != null) {
            backgroundPreview.setOnClickListener(null);
            backgroundPreview = null;
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(null);
            moreButton = null;
        }
        if (constraintRoot != null) {
            // The root carries this fragment as its touch listener, so that link is removed before
            // its children are detached.
            constraintRoot.setOnTouchListener(null);
            constraintRoot.removeAllViews();
            constraintRoot = null;
        }
        if (deleteView != null) {
            deleteView.setOnClickListener(null);
            deleteView = null;
        }
        if (alignButton != null) {
            alignButton.setOnClickListener(null);
            alignButton = null;
        }
        if (undoButton != null) {
            undoButton.setOnClickListener(null);
            undoButton = null;
        }
        if (redoButton != null) {
            redoButton.setOnClickListener(null);
            redoButton = null;
        }
        if (toolButton != null) {
            toolButton.setOnClickListener(null);
            toolButton = null;
        }
        if (fourthIcon != null) {
            fourthIcon.setOnClickListener(null);
            fourthIcon = null;
        }
        if (howToUseButton != null) {
            howToUseButton.setOnClickListener(null);
            howToUseButton = null;
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(null);
            saveButton = null;
        }
        if (bulletsProLabel != null) {
            bulletsProLabel.setOnClickListener(null);
            bulletsProLabel = null;
        }
        if (bgImageView != null) {
            bgImageView.setOnClickListener(null);
            bgImageView = null;
        }
        if (bgTransparentView != null) {
            bgTransparentView.setOnClickListener(null);
            bgTransparentView = null;
        }
        if (flipHorizontalButton != null) {
            flipHorizontalButton.setOnClickListener(null);
            flipHorizontalButton = null;
        }
        if (flipVerticalButton != null) {
            flipVerticalButton.setOnClickListener(null);
            flipVerticalButton = null;
        }
        if (rotateButton != null) {
            rotateButton.setOnClickListener(null);
            rotateButton = null;
        }
        if (bgImageBackground != null) {
            bgImageBackground = null;
        }
        if (cardView != null) {
            cardView.removeAllViews();
            cardView = null;
        }
        if (fragmentContainer != null) {
            fragmentContainer.removeAllViews();
            fragmentContainer = null;
        }
        if (recyclerView != null) {
            // Detaching the adapter drops the list's link to it before the view is released.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (layersLayout != null) {
            layersLayout.removeAllViews();
            layersLayout = null;
        }
        if (optionsButton != null) {
            optionsButton.setOnClickListener(null);
            optionsButton = null;
        }
        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(null);
            bannerLayout = null;
        }
        if (sidePanelLayout != null) {
            sidePanelLayout.setOnClickListener(null);
            sidePanelLayout = null;
        }
        if (addTextButton != null) {
            addTextButton.removeAllViews();
            addTextButton = null;
        }
        if (addDrawingButton != null) {
            addDrawingButton.removeAllViews();
            addDrawingButton = null;
        }
        if (fontRow != null) {
            fontRow.removeAllViews();
            fontRow = null;
        }
        if (addImageButton != null) {
            addImageButton.removeAllViews();
            addImageButton = null;
        }
        if (alignRow != null) {
            alignRow.removeAllViews();
            alignRow = null;
        }
        if (adjustLayout != null) {
            adjustLayout.removeAllViews();
            adjustLayout = null;
        }
        if (graphicsButton != null) {
            graphicsButton.removeAllViews();
            graphicsButton = null;
        }
        if (layerRow != null) {
            layerRow.removeAllViews();
            layerRow = null;
        }
        if (layerOptionsLayout != null) {
            layerOptionsLayout.removeAllViews();
            layerOptionsLayout = null;
        }
        if (fontOptionsLayout != null) {
            fontOptionsLayout.removeAllViews();
            fontOptionsLayout = null;
        }
        if (nextLayout != null) {
            nextLayout.setOnClickListener(null);
            nextLayout = null;
        }
        if (bottomPanel != null) {
            bottomPanel.setOnClickListener(null);
            bottomPanel = null;
        }
        if (brandKitProLabel != null) {
            brandKitProLabel = null;
        }
        if (proBadgeImage != null) {
            proBadgeImage = null;
        }
        if (aiRemoverProLabel != null) {
            aiRemoverProLabel = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        if (bullet6Button != null) {
            bullet6Button = null;
        }
        if (bullet1Button != null) {
            bullet1Button = null;
        }
        if (bullet2Button != null) {
            bullet2Button = null;
        }
        if (bullet3Button != null) {
            bullet3Button = null;
        }
        if (bullet4Button != null) {
            bullet4Button = null;
        }
        if (bullet5Button != null) {
            bullet5Button = null;
        }
        if (bullet7Button != null) {
            bullet7Button = null;
        }
        if (bullet8Button != null) {
            bullet8Button = null;
        }
        if (bullet9Button != null) {
            bullet9Button = null;
        }
        if (bullet10Button != null) {
            bullet10Button = null;
        }
        if (bullet19Button != null) {
            bullet19Button = null;
        }
        if (bullet11Button != null) {
            bullet11Button = null;
        }
        if (bullet12Button != null) {
            bullet12Button = null;
        }
        if (bullet13Button != null) {
            bullet13Button = null;
        }
        if (bullet14Button != null) {
            bullet14Button = null;
        }
        if (bullet15Button != null) {
            bullet15Button = null;
        }
        if (bullet16Button != null) {
            bullet16Button = null;
        }
        if (bullet17Button != null) {
            bullet17Button = null;
        }
        if (bullet18Button != null) {
            bullet18Button = null;
        }
        if (bullet20Button != null) {
            bullet20Button = null;
        }
        if (bullet21Button != null) {
            bullet21Button = null;
        }
        if (bullet22Button != null) {
            bullet22Button = null;
        }
        if (bullet23Button != null) {
            bullet23Button = null;
        }
        if (borderImageView != null) {
            borderImageView = null;
        }
        if (backgroundLayout != null) {
            backgroundLayout.removeAllViews();
            backgroundLayout = null;
        }
        if (backgroundFrameLayout != null) {
            backgroundFrameLayout.removeAllViews();
            backgroundFrameLayout = null;
        }
        if (backButton2 != null) {
            backButton2 = null;
        }
        if (borderImage != null) {
            borderImage = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // releaseViews() also runs from onDestroy(), so it must tolerate being called twice.
        releaseViews();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().pauseTimer();
        }
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // premiumFlag is only raised to 1 here, never reset. A user who is not ad-free keeps the
        // initial -1.
        if (UserSession.getInstance().isPurchasedAdFree()) {
            this.premiumFlag = 1;
        }
        if (AdManager2.getInstance() != null) {
            AdManager2.getInstance().resumeTimer();
        }
        EditorState.refresh();

        // Once the purchase is active, any open dialog held by dataSource is dismissed.
        if (dataSource != null && UserSession.getInstance().isPurchasedAdFree()) {
            Dialog2 dialog = ((DialogWrapper) this.dataSource.dialog);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // The pro label on bullets is shown only to users who have not bought ad-free.
        if (bulletsProLabel != null) {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                bulletsProLabel.setVisibility(View.GONE);
            } else {
                bulletsProLabel.setVisibility(View.VISIBLE);
            }
        }
        updateEditorState();
        toggleToolIcons();
        // isResumed becomes true only after the resume work above has finished. onPause() sets it
        // back to false.
        this.isResumed = true;
        // A non-null, non-empty pendingMessage triggers PendingTask(3) after 250 ms. The new
        // Handler uses the calling thread's looper.
        if (this.pendingMessage != null && !this.pendingMessage.equals("") && this.pendingMessage.length() != 0) {
            new Handler().postDelayed(new PendingTask(3), 250L);
        }
        // The tools list is rebuilt on resume only when animationEnabled is set.
        if (this.editorView != null && this.animationEnabled) {
            this.editorView.notifyDataSetChanged();
        }
        // Child fragments are refreshed only while the activity is alive and this fragment is
        // attached. They are refreshed only when the ad-free state differs from the cached
        // isPremium.
        if (ActivityUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (this.isPremium != UserSession.getInstance().isPurchasedAdFree()) {
                // The new state is cached before the refresh, so each change triggers exactly one
                // pass.
                this.isPremium = UserSession.getInstance().isPurchasedAdFree();
                if (this.pagerAdapter != null && this.pagerAdapter.stickerEditListener.size() > 0) {
                    for (int i = 0; i < this.pagerAdapter.stickerEditListener.size(); i++) {
                        // The size is checked again on every pass, and empty slots are skipped.
                        // Every fragment the adapter returns must be an EditorFragment2, or the
                        // cast throws.
                        if (i < this.pagerAdapter.stickerEditListener.size() && this.pagerAdapter.getFragmentAt(i) != null) {
                            EditorFragment2 fragment = (EditorFragment2) this.pagerAdapter.getFragmentAt(i);
                            if (fragment != null) {
                                fragment.refreshProState();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getAction();
        // Codes 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Every other action, including
        // moves and cancel, falls through and is still consumed.
        switch (event.getAction()) {
            case 0: {
                // Records the id of the view being pressed, so the posted action knows which
                // control started the press.
                this.editorMode = view.getId();

                // Clears everything queued on the handler before posting, so only one
                // delayedAction is ever pending. The 0 ms delay runs it on the next loop pass, not
                // inline.
                if (this.handler != null && this.delayedAction != null) {
                    // A null token removes every pending callback and message on this handler, not
                    // just delayedAction.
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.postDelayed(this.delayedAction, 0L);
                }
                view.setPressed(true);
                return true;
            }
            case 1: {
                // Releasing the finger removes all pending callbacks, which stops any repeat that
                // delayedAction may have queued.
                if (this.handler != null) {
                    this.handler.removeCallbacksAndMessages(null);
                }
                view.setPressed(false);
                return true;
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture, so
        // the UP that clears the pressed state arrives.
        return true;
    }
}
