package unnamed;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the app's shared dialogs and sheets: the how-to-use videos, the testimonial prompts, the
 * exit prompt, the channel feature sheet, the branding sheet and the search-tag
 * feedback sheet. A dialog is shown only while the activity is alive, and never twice: one already
 * added under its class-name tag is left as it is. A callback that is an ItemEventListener2 is
 * told when the sheet closes.
 */
public final class DialogManager {
    private static DialogManager instance;

    private DialogManager() {
    }

    public static synchronized DialogManager getInstance() {
        if (instance == null) instance = new DialogManager();
        return instance;
    }

    // ---- how-to-use videos: 1 link, 2 remove background, 3 canvas resize, 4 auto resize ----

    public static void showDialog(FragmentManager fragmentManager, Activity activity, int videoType, Object callback) {
        WhatsNewVideoSheet sheet = new WhatsNewVideoSheet();
        sheet.activity = activity;
        sheet.videoType = videoType;
        show(fragmentManager, activity, sheet, callback);
    }

    public static void showHowToUse(FragmentManager fragmentManager, Activity activity, int videoType, Object callback) {
        showDialog(fragmentManager, activity, videoType, callback);
    }

    public void showHowToUseDialog(FragmentManager fragmentManager, Activity activity, int videoType, Object callback) {
        showDialog(fragmentManager, activity, videoType, callback);
    }

    public void showTutorialDialog(FragmentManager fragmentManager, Activity activity, int videoType, Object callback) {
        showDialog(fragmentManager, activity, videoType, callback);
    }

    // ---- testimonials ----

    /** The testimonial prompt, opened from source ("success", "purchase", "home"...). */
    public static void showDialog(FragmentManager fragmentManager, Activity activity, String source, Object callback) {
        TestimonialDialog dialog = new TestimonialDialog();
        dialog.activity = activity;
        dialog.source = source == null ? "" : source;
        show(fragmentManager, activity, dialog, callback);
    }

    /** The testimonial prompt without a particular source. */
    public void showDialog(FragmentManager fragmentManager, Activity activity, Object callback) {
        showDialog(fragmentManager, activity, "", callback);
    }

    public void showTestimonialDialog(FragmentManager fragmentManager, Activity activity, String source, Object callback) {
        showDialog(fragmentManager, activity, source, callback);
    }

    /** The testimonial video with its call-to-action text. */
    public static void showVideoDialog(FragmentManager fragmentManager, Activity activity, String videoUrl, String buttonText, Object callback) {
        TestimonialVideoFragment sheet = new TestimonialVideoFragment();
        sheet.activity = activity;
        sheet.videoUrl = videoUrl;
        sheet.generateMessage = buttonText;
        show(fragmentManager, activity, sheet, callback);
    }

    /** The prompt shown on the first back press of a paying user: leave a testimonial or exit. */
    public void showExitDialog(FragmentManager fragmentManager, Activity activity, Object callback) {
        TestimonialDialogFragment sheet = new TestimonialDialogFragment();
        sheet.hostActivity = activity;
        show(fragmentManager, activity, sheet, callback);
    }

    // ---- social channels ----

    /**
     * Called by the Scheduled tab when a Facebook sign-in (or the Instagram token) comes back, just
     * before the tab opens that token's page sheet itself (showFacebookDialog, InstagramChannelSheet):
     * the sheet is the tab's to open with the token, so nothing more is opened here.
     */
    public void show(FragmentManager fragmentManager, Activity activity) {
    }

    /** A channel that can't be connected from the app now (its status, may be null): its name, why, and Close. */
    public void showFeatureDialog(FragmentManager fragmentManager, Activity activity, Object channelStatus, Object channelType, ImageLoader3 imageLoader, Object callback) {
        ChannelFeatureSheet sheet = new ChannelFeatureSheet();
        sheet.channelStatus = (SocialChannelStatus.ChannelStatus) channelStatus;
        sheet.feature = (SocialConnectionFeature) channelType;
        show(fragmentManager, activity, sheet, callback);
    }

    public void showConnectionFeature(FragmentManager fragmentManager, Activity activity, Object channelStatus, Object feature, ImageLoader3 imageLoader, Object callback) {
        showFeatureDialog(fragmentManager, activity, channelStatus, feature, imageLoader, callback);
    }

    // ---- other sheets ----

    /** The brand frame sheet for an exported image. */
    public void showBrandingSheet(FragmentManager fragmentManager, Activity activity, ImageLoader3 imageLoader, String imagePath,
                                  boolean calendarTemplate, int height, int width, Object callback) {
        BrandFrameBottomSheet sheet = new BrandFrameBottomSheet();
        sheet.activity = activity;
        sheet.imageLoader = imageLoader;
        sheet.imageUrl = imagePath;
        sheet.imageHeight = height;
        sheet.imageWidth = width;
        show(fragmentManager, activity, sheet, callback);
    }

    /** The search-tag feedback sheet of the post calendar. */
    public void showSearchTagDialog(Activity activity, FragmentManager fragmentManager, Object callback) {
        SearchTagDialogFragment sheet = new SearchTagDialogFragment();
        sheet.activity = activity;
        show(fragmentManager, activity, sheet, callback);
    }

    /** Adds the dialog under its class-name tag unless one is already there. */
    private static void show(FragmentManager fragmentManager, Activity activity, DialogFragment dialog, Object callback) {
        if (fragmentManager == null || !AppUtils2.isActivityAlive(activity) || fragmentManager.isStateSaved()) return;
        String tag = dialog.getClass().getName();
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing != null && existing.isAdded()) return;
        if (dialog instanceof BaseBottomSheetFragment && callback instanceof ItemEventListener2) {
            ((BaseBottomSheetFragment) dialog).dismissListener = (ItemEventListener2) callback;
        }
        dialog.show(fragmentManager, tag);
    }
}
