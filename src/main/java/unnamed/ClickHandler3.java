/*
 * Routes a view click to one of many objects. The action code fixed at construction picks a switch
 * branch, which casts the stored target to one concrete adapter, fragment, sheet, activity or
 * launcher and acts on it. Most adapter branches read a callback field and a stored value from
 * that adapter, and pass the value on only when the callback is non-null; otherwise the click does
 * nothing. Other branches dismiss a dialog, finish an activity, open the icon picker, reload a
 * social sign-in page or stop a pager's auto-scroll. Every branch returns, so no case falls
 * through into the next.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.talrono.obsociallogin.linkedin.ui.activity.ObSocialLogin_LinkedInLoginActivity;
import com.talrono.obsociallogin.pinterest.ui.activity.ObSocialLoginPinterestLoginActivity;
import com.talrono.obsociallogin.twitter.ui.activity.ObSocialLoginTwitterLoginActivity;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One listener shared by many views. `action` selects the branch, and `target` must have the type
 * that branch casts it to, or onClick throws ClassCastException. Any action above 27 or below 0
 * runs the default branch.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Fixed branch selector; because it is final, one instance runs the same branch on every
     * click.
     */
    public final int action;

    /**
     * Held as Object and cast on each click, so a type mismatch surfaces only when the view is
     * tapped, not at construction.
     */
    public final Object target;
    /**
     * The middle int is discarded and only the adapter and the action are kept, which makes this
     * the same as the two-argument constructor.
     */
    public ClickHandler3(BaseRecyclerAdapter adapter, int ignored, int action) {
        this.action = action;
        target = adapter;
    }
    
    public ClickHandler3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int adaptiveFlag;
        // Assigned inside the null-or-empty checks of cases 3 and 2 and read by no other branch.
        String url;
        switch (action) {
            // Calls onComplete on the adapter's context, which must implement TextActionListener
            // or the cast throws.
            case 25: // onClick
                ((TextActionListener) ((CardAdapter) target).context).onComplete();
                return;
            // Passes the adapter's viewType to its callback; with a null callback the click does
            // nothing.
            case 24: // onClick
                SampleCardAdapter sampleAdapter = (SampleCardAdapter) target;
                MultiListener2 sampleCallback = sampleAdapter.callback;
                if (sampleCallback != null) {
                    sampleCallback.onItemClick(sampleAdapter.viewType);
                    return;
                }
                return;
            case 23: // onClick
                Object onClickListener = ((MixedItemAdapter) target).context;
                return;
            case 22: // onClick
                Object onClickListener2 = ((MixedItemAdapter) target).context;
                return;
            case 21: // onClick
                Object onClickListener3 = ((MixedItemAdapter) target).context;
                return;
            // The selection is cleared to the empty string before anything else, so it stays
            // cleared even when the callback is skipped.
            case 20: // onClick
                FilterAdapter filterAdapter = (FilterAdapter) target;
                filterAdapter.selectedFilter = "";
                FilterItemCallback checkListener = filterAdapter.itemCallback;
                // getChildAdapterPosition gives -1 (RecyclerView.NO_POSITION) when v is not a
                // bound child of this adapter's list, and that skips both the callback and the
                // redraw.
                int nonePosition = filterAdapter.recyclerView.getChildAdapterPosition(v);
                if (checkListener != null && nonePosition != -1) {
                    // The "none" card reports its own position (0 when it leads the list).
                    checkListener.onItemClick(v, nonePosition);
                    // Rebinding every row after the callback lets all cards redraw against the
                    // cleared selection.
                    filterAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // The adapter's stickerHelper must implement AdapterCallback; lastCount is forwarded
            // without a null check.
            case 19: // onClick
                StickerCardAdapter stickerAdapter = (StickerCardAdapter) target;
                AdapterCallback adapterCallback = (AdapterCallback) stickerAdapter.stickerHelper;
                if (adapterCallback != null) {
                    adapterCallback.onAdapterItemClick(stickerAdapter.lastCount);
                    return;
                }
                return;
            // -1 marks a fragment with no blog id, so nothing reloads; a blogId of 7 calls
            // loadBlogById(7).
            case 18: // onClick
                BlogContentFragment blogFragment = (BlogContentFragment) target;
                int blogId = blogFragment.blogId;
                if (blogId != -1) {
                    blogFragment.loadBlogById(blogId);
                    return;
                }
                return;
            // Reads the select-all box and pushes the same state to setAllSelected, so every item
            // follows the box; a sheet whose box was never set ignores the click.
            case 17: // onClick
                SocialChannelSheet2 sheet = (SocialChannelSheet2) target;
                MaterialCheckBox checkBox = sheet.selectAllCheckBox;
                if (checkBox != null) {
                    boolean checked = checkBox.isChecked();
                    sheet.selectAllCheckBox.setChecked(checked);
                    sheet.setAllSelected(checked);
                    return;
                }
                return;
            // The adapter's context must implement ErrorCallback, and its position is passed as an
            // Integer.
            case 16: // onClick
                MixedItemAdapter mixedAdapter = (MixedItemAdapter) target;
                ErrorCallback mixedCallback = (ErrorCallback) mixedAdapter.context;
                if (mixedCallback != null) {
                    mixedCallback.onItemClick((Integer) mixedAdapter.position);
                    return;
                }
                return;
            // Cases 15, 14, 13 and 12 share one shape: each forwards a stored value to the
            // adapter's callback field, and only when that field is non-null.
            case 15: // onClick
                CardStickerAdapter2 secondStickerAdapter = (CardStickerAdapter2) target;
                ErrorCallback secondStickerCallback = secondStickerAdapter.imageLoader;
                if (secondStickerCallback != null) {
                    secondStickerCallback.onItemClick(secondStickerAdapter.spanCount);
                    return;
                }
                return;
            case 14: // onClick
                TemplateListAdapter templateAdapter = (TemplateListAdapter) target;
                ErrorCallback templateCallback = templateAdapter.extraBinding;
                if (templateCallback != null) {
                    templateCallback.onItemClick(templateAdapter.layoutType);
                    return;
                }
                return;
            case 13: // onClick
                CardStickerAdapter cardStickerAdapter = (CardStickerAdapter) target;
                MultiListener2 cardStickerCallback = cardStickerAdapter.resultHandler;
                if (cardStickerCallback != null) {
                    cardStickerCallback.onItemClick(cardStickerAdapter.selectedId);
                    return;
                }
                return;
            case 12: // onClick
                SearchResultAdapter searchAdapter = (SearchResultAdapter) target;
                ErrorCallback searchCallback = searchAdapter.callback;
                if (searchCallback != null) {
                    searchCallback.onItemClick(searchAdapter.itemPosition);
                    return;
                }
                return;
            // Dismisses the launcher's dialog if one is stored; with no dialog the click does
            // nothing.
            case 11: // onClick
                DialogWrapper dialog = ((CustomTabsLauncher) target).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            // Cases 10 and 9 close the tablet and phone preview screens respectively.
            case 10: // onClick
                ((PreviewImageActivityTab) target).finish();
                return;
            case 9: // onClick
                ((PreviewImageActivity) target).finish();
                return;
            case 8: // onClick
                // The callback's target must be a PostCalendarFragment, or the cast below throws
                // ClassCastException.
                CallbackAdapter calendarCallback = ((PostCalendarAdapter) target).callback;
                if (calendarCallback != null) {
                    calendarCallback.getClass();
                    // The "show relevant search" row opens the search tag dialog.
                    ((PostCalendarFragment) calendarCallback.target).showPromoDialog();
                    return;
                }
                return;
            // Both the hub and the selected index must be set; if either is null, no refresh is
            // posted.
            case 7: // onClick
                IndustryListAdapter industryAdapter = (IndustryListAdapter) target;
                CallbackHub hub = industryAdapter.itemClickListener;
                if (hub != null && industryAdapter.selectedIndex != null) {
                    hub.postRefresh(industryAdapter.selectedIndex);
                    return;
                }
                return;
            // Opens the icon picker from the fragment held by the adapter's options. The getClass
            // calls throw NullPointerException if options, its target or the config instance is
            // null, before any intent is built.
            case 6: // onClick
                DelegatingCallbacks callbacks = (DelegatingCallbacks) ((CardAdapter) target).options;
                callbacks.getClass();
                PictogramIconFragment fragment = (PictogramIconFragment) callbacks.target;
                fragment.getClass();
                IconConfig.getInstance().getClass();
                Preconditions2.logDebug("IconPicker", "openLibrary: ");
                Intent intent;
                FragmentActivity hostActivity;
                boolean isTablet;
                Throwable error;
                try {
                    intent = new Intent();
                    // A fragment not attached to an activity cannot start one, so the branch logs
                    // and stops here.
                    if (fragment.getActivity() == null) {
                        Preconditions2.logError("IconPicker", "you must call from() first");
                        return;
                    }
                    hostActivity = fragment.getActivity();
                    // Any failure while building the intent or checking the device class is
                    // printed and ends the click without starting anything.
                    isTablet = AppUtils2.isTablet(fragment.getActivity());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
                // Tablets get the tab variant of the picker screen, phones the standard one.
                Class<?> cls = isTablet ? ObIconsPickerIconsActivityTab.class : ObIconsPickerIconsActivity.class;
                // A failure to start the activity is printed instead of propagating out of
                // onClick.
                try {
                    intent.setClass(hostActivity, cls);
                    fragment.startActivity(intent);
                    return;
                } catch (Throwable throwable) {
                    error = throwable;
                }
                error.printStackTrace();
                return;
            case 5: // onClick
                StickerCardAdapter animationAdapter = (StickerCardAdapter) target;
                // Refresh row of the pattern list: its ErrorCallback loads the page again.
                ErrorCallback retryCallback = (ErrorCallback) animationAdapter.stickerHelper;
                // Unlike case 19, this branch also skips the call when lastCount is null.
                if (retryCallback != null && animationAdapter.lastCount != null) {
                    retryCallback.onItemClick(animationAdapter.lastCount);
                    return;
                }
                return;
            // Retry for the LinkedIn sign-in page: clears the shown-error flag, shows progress and
            // reloads the stored auth URL.
            case 4: // onClick
                ObSocialLogin_LinkedInLoginActivity linkedInActivity = (ObSocialLogin_LinkedInLoginActivity) target;
                linkedInActivity.errorShown = false;
                linkedInActivity.showProgressDialog();
                linkedInActivity.webView.loadUrl(linkedInActivity.authUrl);
                return;
            // Retry for Twitter: only the AUTHORIZATION stage can reload its page, and any other
            // stage finishes the screen with an error.
            case 3: // onClick
                ObSocialLoginTwitterLoginActivity obSocialLoginTwitterLoginActivity = (ObSocialLoginTwitterLoginActivity) target;
                obSocialLoginTwitterLoginActivity.hasError = false;
                obSocialLoginTwitterLoginActivity.showProgressDialog();
                if (obSocialLoginTwitterLoginActivity.authStage.equals(TwitterAuthStage.AUTHORIZATION)) {
                    WebView webView = obSocialLoginTwitterLoginActivity.webView;
                    // A missing web view, a null URL or an empty URL each end the sign-in with an
                    // error instead of loading a page.
                    if (webView == null || (url = obSocialLoginTwitterLoginActivity.authenticationUrl) == null || url.isEmpty()) {
                        obSocialLoginTwitterLoginActivity.finishWithError("Authentication URL getting null or Empty.");
                        return;
                    } else {
                        obSocialLoginTwitterLoginActivity.webView.loadUrl(obSocialLoginTwitterLoginActivity.authenticationUrl);
                        return;
                    }
                }
                obSocialLoginTwitterLoginActivity.finishWithError("Failed to call Access Token API.");
                return;
            // Same retry flow as case 3, for Pinterest, keyed on authStep.
            case 2: // onClick
                ObSocialLoginPinterestLoginActivity obSocialLoginPinterestLoginActivity = (ObSocialLoginPinterestLoginActivity) target;
                obSocialLoginPinterestLoginActivity.errorShown = false;
                obSocialLoginPinterestLoginActivity.showProgressDialog();
                if (obSocialLoginPinterestLoginActivity.authStep.equals(AuthTokenType.AUTHORIZATION)) {
                    WebView pinterestWebView = obSocialLoginPinterestLoginActivity.webView;
                    if (pinterestWebView == null || (url = obSocialLoginPinterestLoginActivity.authUrl) == null || url.isEmpty()) {
                        obSocialLoginPinterestLoginActivity.finishWithError("Authentication URL getting null or Empty.");
                        return;
                    } else {
                        obSocialLoginPinterestLoginActivity.webView.loadUrl(obSocialLoginPinterestLoginActivity.authUrl);
                        return;
                    }
                }
                obSocialLoginPinterestLoginActivity.finishWithError("Failed to call Access Token API.");
                return;
            // Tapping the pager stops its automatic scrolling.
            case 1: // onClick
                int defaultZero = RateUsDialog.DEFAULT_ZERO;
                RateUsDialog rateUsDialog = ((ImagePagerAdapter) target).dialog;
                // Handler.removeCallbacks drops every pending post of the auto-scroll runnable
                // from the queue; a null dialog throws NullPointerException here.
                rateUsDialog.delayHandler.removeCallbacks(rateUsDialog.autoScroller);
                return;
            default:
                // Every kind the app builds has its own case above.
                return;
        }
    }
}
