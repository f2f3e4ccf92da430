/*
 * Handles taps in a background search list for SearchFragment, reading and writing that fragment's
 * fields directly. A tap on an image path is debounced, recorded as the fragment's selection and
 * logged. It then shows a purchase dialog or moves on: ad-free users finish with the image at
 * once, others go through an interstitial ad. Item-count changes are posted to the popular tags
 * view, and the other callback variants do nothing.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;

public final class BackgroundItemClickListener implements ItemCallback, ErrorCallback {
    public final SearchFragment fragment;

    public BackgroundItemClickListener(SearchFragment backgroundSearchFragment) {
        this.fragment = backgroundSearchFragment;
    }

    @Override
    public void onItemClick(int position, Object item) {
    }

    @Override
    public void onToggle(boolean enabled) {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClick(int position, Bundle bundle) {
    }

    @Override
    public void onItemClick(int position, String imagePath) {

        // Ignores taps within 500 ms of the last accepted one. The timestamp is stored before the
        // bounds check, so even a tap on a missing item restarts the window.
        if (SystemClock.elapsedRealtime() - this.fragment.lastLoadTime <= 500L) {
            return;
        }
        this.fragment.lastLoadTime = SystemClock.elapsedRealtime();

        // Stops when the list is absent, the position is past its end or the entry is null,
        // leaving imagePath and the selection unchanged.
        if (this.fragment.stickerItems == null || position >= this.fragment.stickerItems.size() || this.fragment.stickerItems.get(position) == null) {
            return;
        }
        this.fragment.imagePath = imagePath;
        this.fragment.selectedImageId = String.valueOf(this.fragment.stickerItems.get(position).getImgId());
        // Assumes each entry is a CatalogImage. isLoading ends up true when the free flag is 1 or
        // the user bought ad-free, and a true value skips the dialog below.
        int isPurchased = ((CatalogImage) this.fragment.stickerItems.get(position)).getIsFree();

        if (isPurchased == 1 || UserSession.getInstance().isPurchasedAdFree()) {
            this.fragment.isLoading = true;
        } else {
            this.fragment.isLoading = false;
        }

        SearchFragment.isStickerFree(this.fragment.selectedImageId);
        if (this.fragment.imagePath != null && this.fragment.selectedImageId != null) {
            // An absent or empty catalog name is logged as an empty string.
            String catalogName = this.fragment.stickerItems.get(position).getCatalog_name() != null && !this.fragment.stickerItems.get(position).getCatalog_name().isEmpty()
                    ? this.fragment.stickerItems.get(position).getCatalog_name() : "";
            AssetReader.logSelection(catalogName, this.fragment.selectedImageId, this.fragment.imagePath, "backgrounds_search", "background", String.valueOf(isPurchased), this.fragment.lastQuery);
        }

        // The dialog appears only when the item is neither flagged free nor reported free by
        // SearchFragment.isStickerFree.
        if (!this.fragment.isLoading && !SearchFragment.isStickerFree(this.fragment.selectedImageId)) {
            if (this.fragment.isActivityReady()) {

                try {
                    KeyboardUtils.hideSoftKeyboard(this.fragment.baseActivity);
                    // Returns without building a second dialog while one is already showing.
                    if (this.fragment.progressDialog != null && this.fragment.progressDialog.isShowing()) {
                        return;
                    }
                    View dialogPremium = LayoutInflater.from(this.fragment.activity).inflate(R.layout.dialog_purchase, null);
                    CardView btnWatchVideo = (CardView) dialogPremium.findViewById(R.id.btnWatchVideo);
                    CardView btnGoToPremium = (CardView) dialogPremium.findViewById(R.id.btnPremium);
                    ImageView btnClose = (ImageView) dialogPremium.findViewById(R.id.btnClose);
                    this.fragment.progressBar = (ProgressBar) dialogPremium.findViewById(R.id.progressRewardRetry);
                    TextView dialog_title = (TextView) dialogPremium.findViewById(R.id.dialog_title);
                    TextView txtTerms = (TextView) dialogPremium.findViewById(R.id.txtTerms);
                    TextView txtItemLabel = (TextView) dialogPremium.findViewById(R.id.txtItemLabel);
                    ImageView imgDrawable = (ImageView) dialogPremium.findViewById(R.id.imgDrawable);
                    txtItemLabel.setText(this.fragment.getResources().getString(R.string.watchvideo_btn_text_background));
                    String terms_n_cond = this.fragment.getString(R.string.terms_n_cond_bg);
                    String premium_filters = this.fragment.getString(R.string.unlimited_backgrounds);
                    imgDrawable.setImageResource(R.drawable.dialog_unlimited_bg);
                    dialog_title.setText(premium_filters);
                    SpannableString ss1 = new SpannableString(terms_n_cond);
                    // Colors the note text red inside the terms. If the note is absent, indexOf
                    // gives -1, setSpan throws and the catch falls back to the plain terms.
                    if (ss1.length() > 0) {
                        String term_note = this.fragment.getString(R.string.term_note);
                        try {
                            ss1.setSpan(new ForegroundColorSpan(Color.RED), terms_n_cond.indexOf(term_note), term_note.length(), 0);
                            txtTerms.setText(ss1);
                        } catch (Exception e) {
                            txtTerms.setText(terms_n_cond);
                            e.printStackTrace();
                        }
                    } else {
                        txtTerms.setText(terms_n_cond);
                    }
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this.fragment.activity);
                    dialogBuilder.setView(dialogPremium);
                    this.fragment.progressDialog = dialogBuilder.create();
                    if (this.fragment.isActivityReady()) {
                        this.fragment.progressDialog.show();
                    }
                    // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                    // background shows.
                    if (this.fragment.progressDialog.getWindow() != null) {
                        this.fragment.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    this.fragment.progressDialog.setCanceledOnTouchOutside(false);
                    AppUtils2.resizeDialog(this.fragment.activity, this.fragment.progressDialog, 0.6f, 0.6f);
                    // Each button gets a ClickActionListener on the fragment with its own code: 0
                    // for close, 1 for premium, 2 for watch video.
                    btnClose.setOnClickListener(new ClickActionListener(this.fragment, 0));
                    btnGoToPremium.setOnClickListener(new ClickActionListener(this.fragment, 1));
                    btnWatchVideo.setOnClickListener(new ClickActionListener(this.fragment, 2));

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Ad-free users finish with the image directly. Others get an interstitial ad, with
            // the fragment as its callback, but only while the activity is ready.
            if (UserSession.getInstance().isPurchasedAdFree()) {
                this.fragment.finishWithImage();
            } else if (this.fragment.isActivityReady()) {
                AdManager.getInstance().showInterstitialAd(this.fragment.activity, this.fragment, AdPlacement.INSIDE_EDITOR, false);
            }
        }
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
    }

    @Override
    public void onItemChanged(final int itemsCount) {
        // Posts the count to the popular tags view's message queue, so the UiTaskRunnable with
        // task code 27 runs on that view's UI thread.
        fragment.popularTagsList.post(new UiTaskRunnable(itemsCount, 27, this));
    }
}
