/*
 * Runs follow-up work that callers post as a Runnable: picked-image checks that end in a UCrop
 * crop or an error message, appending a page of designs, copying picked files, delivering a
 * catalog id list, and swapping a shader or uploading a bitmap texture for a FrameBuffer. The int
 * kind, set once at construction, picks the branch in run(). Every branch reads its inputs from
 * the target and payload fields and changes fields on that target fragment, activity or buffer.
 * The kind 14 branch builds and posts a kind 15 runnable, which hands the id list to the listener,
 * so 15 follows 14.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.BusinessCardApplication;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One Runnable type serves many posted tasks, and kind picks the branch in run(). What target and
 * payload hold depends on kind, and every branch casts them without checking. A runnable built
 * with the wrong pair for its kind fails with a ClassCastException when it runs, not when it is
 * posted.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class DispatchRunnable implements Runnable
{
    /**
     * The object the branch works on: a fragment, an activity, a callback holder or a FrameBuffer.
     * For kind 15 it is the list of ids itself.
     */
    public final Object target;
    /**
     * The branch's input: a picked item or list, a message string, a listener, a renderer or a
     * bitmap. Its type depends on kind.
     */
    public Object payload;
    /**
     * Picks the branch in run(). Any value without its own case goes to the default branch.
     */
    public final int kind;

    /**
     * Takes payload first and target third, the reverse of the other constructor. Kind 14 uses
     * this form to post kind 15 with the listener as payload and the id list as target. The
     * boolean is only stored nowhere and exists to tell the two signatures apart.
     */
    public DispatchRunnable(Object payload, int kind, Object target, boolean ignored) {
        super();
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes target before payload. Mixing up the two constructors swaps the fields, and the casts
     * in run() then throw.
     */
    public DispatchRunnable(int kind, Object target, Object payload) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 24. Adds one loaded page to the fragment's design list and updates the adapter's
     * isLoading and endReached flags, which control whether another page is requested.
     */
    private void appendLoadedItems() {
        MyDesignFragment fragment = (MyDesignFragment) this.target;
        // Runs first on every path, so the loading row is gone before the insert position below is
        // read from the list size.
        fragment.removeLoadingItem();
        ArrayList loaded = (ArrayList) this.payload;
        if (loaded != null && !loaded.isEmpty()) {
            ArrayList designList = fragment.designList;
            if (designList != null && fragment.adapter != null) {
                // The new rows go after the current rows. For example, with 20 designs and 7
                // loaded, notifyItemRangeInserted(20, 7) runs and endReached becomes true because
                // 7 < 10.
                int start = designList.size();
                int count = loaded.size();
                fragment.designList.addAll(loaded);
                DesignAdapter adapter = fragment.adapter;
                adapter.isLoading = false;
                adapter.notifyItemRangeInserted(start, count);
                // A page with fewer than 10 items is the last one
                if (count < 10) {
                    if (fragment.adapter != null) {
                        fragment.adapter.endReached = true;
                    }
                    return;
                }
                // A page of exactly 10 or more counts as full, so endReached is cleared and
                // another page may be requested.
                if (fragment.adapter != null) {
                    fragment.adapter.endReached = false;
                }
                return;
            }
        }
        // Reached when the page is null or empty or when the list or adapter is missing. Loading
        // stops and the end is marked, so no more pages are asked for.
        DesignAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.endReached = true;
            adapter.isLoading = false;
        }
    }

    /**
     * Kind 27. The target is a CallbackAdapter whose own target is the MyArtFragment. Copies the
     * picked images into the fragment's art folder, then reloads and shows the folder contents.
     */
    private void handleImagesSelected() {
        MyArtFragment fragment = (MyArtFragment) ((CallbackAdapter) this.target).target;
        ArrayList selected = (ArrayList) this.payload;
        // A null or empty selection or no storage object goes to the failure path below, which
        // hides the progress dialog and shows a snackbar.
        if (selected != null && selected.size() > 0 && fragment.getStorage() != null) {
            fragment.getStorage().createDirectory(fragment.myArtPath);
            fragment.getStorage().fileExists(fragment.myArtPath);
            for (MediaItem item : (ArrayList<MediaItem>) selected) {
                String sourcePath = item.originalPath;
                if (sourcePath != null && !sourcePath.isEmpty()) {
                    String extension = FileUtils.getFileExtension(item.originalPath);
                    // The extension check ignores case, so "photo.PNG" is copied. Other extensions
                    // and items with a null or empty path are skipped, and they raise no error.
                    if (!extension.equalsIgnoreCase("JPEG") && !extension.equalsIgnoreCase("TIFF") && !extension.equalsIgnoreCase("GIF")
                            && !extension.equalsIgnoreCase("PNG") && !extension.equalsIgnoreCase("JPG")) {
                        continue;
                    }
                    fragment.getStorage().copyFile(item.originalPath, fragment.myArtPath + "/" + item.folder);
                }
            }
            fragment.hideProgressBarDialog();
            // The list is rebuilt from the files on disk, not from the selection, so images copied
            // earlier appear too. When no files come back, the list and adapter stay as they were.
            ArrayList artFiles = fragment.loadArtFiles();
            if (artFiles.size() > 0) {
                Collections.reverse(artFiles);
                ArrayList items = fragment.items;
                // Index 0 holds a null entry and the reversed files follow it, so the adapter sees
                // one more row than there are files.
                items.clear();
                items.add(null);
                items.addAll(artFiles);
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    fragment.updateEmptyView();
                    View recyclerView = fragment.recyclerView;
                    if (recyclerView != null) {
                        // The layout animation is scheduled only after notifyDataSetChanged, so
                        // the rebuilt rows animate in from the bottom.
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(),
                                R.anim.anim_layout_from_bottom);
                        fragment.recyclerView.setLayoutAnimation(controller);
                        fragment.recyclerView.scheduleLayoutAnimation();
                    }
                }
            }
            return;
        }
        fragment.hideProgressBarDialog();
        fragment.showSnackBarWithAnchorView(fragment.activity.getResources().getString(R.string.failed_to_choose_img));
    }

    /**
     * Kind 28. Does nothing unless the dialog reports that feedback is available. The payload
     * string becomes the mail body with two newlines added.
     */
    private void sendFeedbackEmail() {
        SearchTagDialogFragment dialog = (SearchTagDialogFragment) this.target;
        if (dialog.isFeedbackAvailable()) {
            // The subject is built from the app_name string resource, read through the
            // com.karumi.dexter R class.
            AppUtils2.sendFeedbackEmail(dialog.activity,
                    "FeedBack (" + dialog.getString(com.karumi.dexter.R.string.app_name) + ") [New Content Request]",
                    ((String) this.payload).concat("\n\n"), 0.0F);
            // The dialog is dismissed only after the mail call returns, so it stays open when
            // feedback is unavailable.
            dialog.dismissSafely();
        }
    }

    @Override  // java.lang.Runnable
    public void run() {
        // Each case casts target and payload to the types that kind expects. Kinds 24, 27 and 28
        // hand off to the private methods above.
        switch (this.kind) {
            case 4: {
                BackgroundMainFragment fragment = (BackgroundMainFragment) this.target;
                Activity activity = fragment.activity;
                ImageView cancelButton = fragment.cancelButton;
                // Kind 4. Users who bought ad-free get the toast placed against bottomAnchorView,
                // and all others get anchorView.
                View anchor = AppStateStore.getInstance().isPurchasedAdFree() ? fragment.bottomAnchorView : fragment.anchorView;
                String message = (String) this.payload;
                AppUtils2.showToastDelayed(MessageType.DEFAULT, activity, cancelButton, anchor, message);
                return;
            }
            case 5: {
                // Kind 5. The delegate wraps the BackgroundMainFragment. A null item shows
                // failed_to_choose_img, an empty path shows plz_select_valid_img, and a usable
                // path is checked before a crop starts.
                TaggedDelegate delegate = (TaggedDelegate) this.target;
                MediaItem item = (MediaItem) this.payload;
                if (item != null) {
                    String path = item.originalPath;
                    if (path != null && !path.isEmpty()) {
                        BackgroundMainFragment fragment = (BackgroundMainFragment) delegate.target;
                        String imagePath = item.originalPath;
                        // When the fragment is not ready, nothing happens at all, and no message
                        // is shown.
                        if (fragment.isUiReady()) {
                            String extension = FileUtils.getFileExtension(imagePath);
                            // The extension test is case-sensitive, so only lower-case jpg, png
                            // and jpeg pass this branch.
                            if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                                fragment.hideProgressBarDialog();
                                fragment.showSnackBarWithAnchorView(fragment.hostActivity.getResources()
                                        .getString(R.string.plz_select_valid_img));
                            } else if (new File(imagePath).length() > 20971520L) {
                                // A file longer than 20971520 bytes is rejected and then deleted
                                // through FileUtils.deleteFileUri.
                                fragment.hideProgressBarDialog();
                                fragment.showSnackBarWithAnchorView(fragment.hostActivity.getString(R.string.err_img_too_large));
                                FileUtils.deleteFileUri(imagePath);
                            } else {
                                // savedPath equals imagePath here, so the http checks on the next
                                // lines test the same string.
                                fragment.savedPath = imagePath;
                                float ratioX = fragment.sampleWidth;
                                float ratioY = fragment.sampleHeight;
                                try {
                                    Uri sourceUri;
                                    // Web addresses go through ensureHttpPrefix and local paths
                                    // get a file scheme, so UCrop gets a URI either way.
                                    if (!imagePath.startsWith("https://") && !fragment.savedPath.startsWith("http://")) {
                                        sourceUri = Uri.parse(FileUtils.addFileScheme(fragment.savedPath));
                                    } else {
                                        sourceUri = Uri.parse(ActivityUtils.ensureHttpPrefix(fragment.savedPath));
                                    }
                                    if (fragment.isUiReady()) {
                                        // The timestamp in the file name gives each crop its own
                                        // output file in the UCrop folder.
                                        String folder = FileUtils.getInternalFolder(fragment.hostActivity,
                                                BusinessCardApplication.UCROP_FOLDER);
                                        Uri destinationUri = Uri.fromFile(new File(folder,
                                                "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                        if (sourceUri != null && destinationUri != null) {
                                            // The result is capped at 1024 by 1024 pixels and
                                            // locked to the sampleWidth to sampleHeight ratio. Any
                                            // exception while building or starting the crop is
                                            // only printed.
                                            UCrop crop = fragment.applyCropOptions(UCrop.of(sourceUri, destinationUri)
                                                    .withMaxResultSize(1024, 1024));
                                            crop.withAspectRatio(ratioX, ratioY);
                                            crop.start(fragment.hostActivity);
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        ((BackgroundMainFragment) delegate.target).hideProgressBarDialog();
                        // The empty-path case hides progress and asks for a valid image.
                        BackgroundMainFragment fragment = (BackgroundMainFragment) delegate.target;
                        fragment.showSnackBarWithAnchorView(fragment.getString(R.string.plz_select_valid_img));
                    }
                } else {
                    ((BackgroundMainFragment) delegate.target).hideProgressBarDialog();
                    BackgroundMainFragment fragment = (BackgroundMainFragment) delegate.target;
                    fragment.showSnackBarWithAnchorView(fragment.getString(R.string.failed_to_choose_img));
                }
                return;
            }
            case 6: {
                BackgroundListFragment fragment = (BackgroundListFragment) this.target;
                // The list shows the message as a snackbar over its anchor view.
                fragment.showSnackBarWithAnchorView((String) this.payload);
                return;
            }
            case 7: {
                // Kind 7. Only the first picked item is used. A null or empty list, or a null
                // first entry, only dismisses the loading state.
                ArrayList selected = (ArrayList) this.payload;
                BrandProfileListener callback = (BrandProfileListener) this.target;
                if (selected != null && !selected.isEmpty() && selected.get(0) != null) {
                    BrandProfileActivity brandActivity = callback.activity;
                    String path = ((MediaItem) selected.get(0)).originalPath;
                    try {
                        // If the activity is gone, nothing is shown, but the finally block still
                        // dismisses loading.
                        if (AppUtils2.isActivityAlive(brandActivity.activity)) {
                            String extension = FileUtils.getFileExtension(path);
                            // Same checks as kind 5: a lower-case jpg, png or jpeg extension and
                            // at most 20971520 bytes. An oversized file is deleted.
                            if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                                brandActivity.showError(brandActivity.activity.getResources().getString(R.string.plz_select_valid_img));
                            } else if (new File(path).length() > 20971520L) {
                                brandActivity.showError(brandActivity.getString(R.string.err_img_too_large));
                                FileUtils.deleteFileUri(path);
                            } else {
                                brandActivity.startCrop(path);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after success, a rejection or an exception, so the loading
                        // indicator is always dismissed once an item is present.
                        brandActivity.dismissLoading();
                    }
                } else {
                    callback.activity.dismissLoading();
                }
                return;
            }
            case 8: {
                // Kind 8. The same flow as kind 7 for the tab brand profile screen, except that
                // the first entry is read as an IconItem.
                ArrayList selected = (ArrayList) this.payload;
                ImageCallback2 callback = (ImageCallback2) this.target;
                if (selected != null && !selected.isEmpty() && selected.get(0) != null) {
                    BrandProfileActivityTab brandActivity = callback.tab;
                    String path = ((IconItem) selected.get(0)).originalPath;
                    try {
                        if (AppUtils2.isActivityAlive(brandActivity.activity)) {
                            String extension = FileUtils.getFileExtension(path);
                            if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                                brandActivity.showError(brandActivity.activity.getResources().getString(R.string.plz_select_valid_img));
                            } else if (new File(path).length() > 20971520L) {
                                brandActivity.showError(brandActivity.getString(R.string.err_img_too_large));
                                FileUtils.deleteFileUri(path);
                            } else {
                                brandActivity.startCrop(path);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        brandActivity.dismissLoading();
                    }
                } else {
                    callback.tab.dismissLoading();
                }
                return;
            }
            case 9: {
                // Kind 9. Sends a picked image to the phone main activity according to its
                // backState. It does nothing when the activity is not alive, and backState is then
                // left unchanged.
                MainActivityCallbacks callbacks = (MainActivityCallbacks) this.target;
                if (AppUtils2.isActivityAlive(callbacks.activity)) {
                    MediaItem item = (MediaItem) this.payload;
                    String path;
                    boolean isImage;
                    // isImage is false for a null item or an empty path, so those cases go to the
                    // error branches.
                    if (item != null && (path = item.originalPath) != null && !path.isEmpty()) {
                        isImage = FileUtils.isImageFile(item.originalPath);
                    } else {
                        isImage = false;
                    }
                    BusinessCardMainActivity activity = callbacks.activity;
                    String pickedPath;
                    if (item != null && (pickedPath = item.originalPath) != null && !pickedPath.isEmpty()) {
                        // backState records why the picker was opened. Only the profile and
                        // background remover purposes act on a valid pick. Any other value shows
                        // nothing, but still resets.
                        BackState purpose = activity.backState;
                        if (purpose == BackState.PICK_IMAGE_FOR_IGP_PROFILE) {
                            Fragment current = activity.currentFragment;
                            if (current != null) {
                                if (!(current instanceof HomeFragment)) {
                                    // If the current fragment is not the home fragment, the
                                    // scheduled fragment is shown first.
                                    activity.showScheduledFragment();
                                }
                                // currentFragment is read again after showScheduledFragment, and
                                // the profile dialog is updated only if it is now a HomeFragment.
                                if (activity.currentFragment instanceof HomeFragment) {
                                    // There are three outcomes. An image that exists and is at
                                    // most 20971520 bytes starts a crop. An image over that size
                                    // gets err_post_img_too_large. A non-image within the size
                                    // gets err_invalid_format, and a non-image that is too large
                                    // or missing gets the combined message.
                                    File file = FileUtils.uriStringToFile(item.originalPath);
                                    if (isImage) {
                                        if (file != null && file.exists() && file.length() <= 20971520L) {
                                            String imagePath = item.originalPath;
                                            try {
                                                Uri sourceUri;
                                                if (FileUtils.isHttpUrl(imagePath)) {
                                                    sourceUri = Uri.parse(ActivityUtils.ensureHttpPrefix(imagePath));
                                                } else {
                                                    sourceUri = Uri.parse(FileUtils.addFileScheme(imagePath));
                                                }
                                                if (AppUtils2.isActivityAlive(activity)) {
                                                    String folder = FileUtils.getInternalFolder(activity, BusinessCardApplication.UCROP_FOLDER);
                                                    Uri destinationUri = Uri.fromFile(new File(folder,
                                                            "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                                    if (sourceUri != null && destinationUri != null) {
                                                        activity.configureCrop(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024))
                                                                .start(activity);
                                                    }
                                                }
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ((HomeFragment) activity.currentFragment).updateInstaProfileDialog(0, 0, null,
                                                    activity.getResources().getString(R.string.err_post_img_too_large));
                                        }
                                    } else if (file != null && file.exists() && file.length() <= 20971520L) {
                                        ((HomeFragment) activity.currentFragment).updateInstaProfileDialog(0, 0, null,
                                                activity.getResources().getString(R.string.err_invalid_format));
                                    } else {
                                        ((HomeFragment) activity.currentFragment).updateInstaProfileDialog(0, 0, null,
                                                activity.getResources().getString(R.string.err_post_img_too_large_and_invalid));
                                    }
                                }
                            }
                        } else if (purpose == BackState.PICK_IMAGE_FOR_BG_REMOVER) {
                            // The remover uses activity.toolsFragment, and only while
                            // currentFragment is a ToolsListFragment. If it is not, a valid image
                            // is ignored without a message.
                            if (isImage) {
                                if (activity.currentFragment instanceof ToolsListFragment) {
                                    ToolsListFragment toolsFragment = activity.toolsFragment;
                                    if (toolsFragment != null) {
                                        toolsFragment.processImage(item.originalPath);
                                    }
                                }
                            } else {
                                activity.showStatusMessage(activity.getString(R.string.err_invalid_format), MessageType.DEFAULT);
                            }
                        }
                    } else if (activity.backState == BackState.PICK_IMAGE_FOR_IGP_PROFILE) {
                        // The pick was empty while choosing a profile image, so the home
                        // fragment's dialog gets err_invalid_image.
                        Fragment current = activity.currentFragment;
                        if (current != null) {
                            if (!(current instanceof HomeFragment)) {
                                activity.showScheduledFragment();
                            }
                            Fragment shown = activity.currentFragment;
                            if (shown instanceof HomeFragment) {
                                ((HomeFragment) shown).updateInstaProfileDialog(0, 0, null,
                                        activity.getResources().getString(R.string.err_invalid_image));
                            }
                        }
                    } else {
                        // An empty pick for any other purpose shows failed_to_choose_img as a
                        // status message.
                        activity.showStatusMessage(activity.getString(R.string.failed_to_choose_img), MessageType.DEFAULT);
                    }
                    // Runs after every branch for a live activity, so the next pick starts with no
                    // purpose and the progress bar is hidden.
                    activity.backState = BackState.NONE;
                    activity.hideProgressBar();
                }
                return;
            }
            case 10: {
                // Kind 10. The same flow as kind 9 for the tab main activity, reached through
                // holder.target, which is cast twice.
                CallbackHolder holder = (CallbackHolder) this.target;
                if (AppUtils2.isActivityAlive((BusinessCardMainActivityTab) holder.target)) {
                    MediaItem item = (MediaItem) this.payload;
                    String path;
                    boolean isImage;
                    if (item != null && (path = item.originalPath) != null && !path.isEmpty()) {
                        isImage = FileUtils.isImageFile(item.originalPath);
                    } else {
                        isImage = false;
                    }
                    BusinessCardMainActivityTab activity = (BusinessCardMainActivityTab) holder.target;
                    String pickedPath;
                    if (item != null && (pickedPath = item.originalPath) != null && !pickedPath.isEmpty()) {
                        BackState purpose = activity.backState;
                        if (purpose == BackState.PICK_IMAGE_FOR_IGP_PROFILE) {
                            Fragment current = activity.currentFragment;
                            if (current != null) {
                                if (!(current instanceof HomeFragment)) {
                                    activity.showScheduledFragment();
                                }
                                if (activity.currentFragment instanceof HomeFragment) {
                                    File file = FileUtils.uriStringToFile(item.originalPath);
                                    if (isImage) {
                                        if (file != null && file.exists() && file.length() <= 20971520L) {
                                            String imagePath = item.originalPath;
                                            try {
                                                Uri sourceUri;
                                                if (FileUtils.isHttpUrl(imagePath)) {
                                                    sourceUri = Uri.parse(ActivityUtils.ensureHttpPrefix(imagePath));
                                                } else {
                                                    sourceUri = Uri.parse(FileUtils.addFileScheme(imagePath));
                                                }
                                                if (AppUtils2.isActivityAlive(activity)) {
                                                    String folder = FileUtils.getInternalFolder(activity, BusinessCardApplication.UCROP_FOLDER);
                                                    Uri destinationUri = Uri.fromFile(new File(folder,
                                                            "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                                    if (sourceUri != null && destinationUri != null) {
                                                        activity.configureCrop(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024))
                                                                .start(activity);
                                                    }
                                                }
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ((HomeFragment) activity.currentFragment).updateInstaProfileDialog(0, 0, null,
                                                    activity.getResources().getString(R.string.err_post_img_too_large));
                                        }
                                    } else if (file != null && file.exists() && file.length() <= 20971520L) {
                                        ((HomeFragment) activity.currentFragment).updateInstaProfileDialog(0, 0, null,
                                                activity.getResources().getString(R.string.err_invalid_format));
                                    } else {
                                        ((HomeFragment) activity.currentFragment).updateInstaProfileDialog(0, 0, null,
                                                activity.getResources().getString(R.string.err_post_img_too_large_and_invalid));
                                    }
                                }
                            }
                        } else if (purpose == BackState.PICK_IMAGE_FOR_BG_REMOVER) {
                            if (isImage) {
                                if (activity.currentFragment instanceof ToolsListFragment) {
                                    ToolsListFragment toolsFragment = activity.toolsFragment;
                                    if (toolsFragment != null) {
                                        toolsFragment.processImage(item.originalPath);
                                    }
                                }
                            } else {
                                activity.showStatusMessage(activity.getString(R.string.err_invalid_format), MessageType.DEFAULT);
                            }
                        }
                    } else if (activity.backState == BackState.PICK_IMAGE_FOR_IGP_PROFILE) {
                        Fragment current = activity.currentFragment;
                        if (current != null) {
                            if (!(current instanceof HomeFragment)) {
                                activity.showScheduledFragment();
                            }
                            Fragment shown = activity.currentFragment;
                            if (shown instanceof HomeFragment) {
                                ((HomeFragment) shown).updateInstaProfileDialog(0, 0, null,
                                        activity.getResources().getString(R.string.err_invalid_image));
                            }
                        }
                    } else {
                        activity.showStatusMessage(activity.getString(R.string.failed_to_choose_img), MessageType.DEFAULT);
                    }
                    // As in kind 9, the purpose is cleared and progress hidden only when the
                    // activity was alive.
                    activity.backState = BackState.NONE;
                    activity.hideProgressBar();
                }
                return;
            }
            case 13: {
                // Kind 13. On API 29 and above the picked list goes straight to
                // processPickedFiles.
                int sdkInt = Build.VERSION.SDK_INT;
                ArrayList selected = (ArrayList) this.payload;
                NotificationSettingsHandler holder = (NotificationSettingsHandler) this.target;
                if (sdkInt >= 29) {
                    holder.activity.processPickedFiles(selected);
                } else {
                    CreatePostActivityTab activity = holder.activity;
                    // Older versions copy the picked files into app storage first
                    if (selected != null && selected.size() > 0 && AppUtils2.isContextAlive(activity)) {
                        try {
                            activity.showProgressMessage(R.string.please_wait);
                            // The copies land in the app's external pictures folder under their
                            // original file names. A second file with the same name reuses that
                            // target path.
                            String folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath()
                                    .concat(File.separator);
                            for (int i = 0; i < selected.size(); i++) {
                                MediaItem item = (MediaItem) selected.get(i);
                                if (item != null) {
                                    String path = item.originalPath;
                                    if (path != null && path.length() > 0) {
                                        String sourcePath = item.originalPath;
                                        String copyPath = folder.concat(FileUtils.getFileNameFromPath(sourcePath));
                                        // originalPath is replaced only when the copy succeeds, so
                                        // a failed item keeps its source path and is still passed
                                        // on.
                                        if (FileUtils2.copyFile(sourcePath, copyPath)) {
                                            item.originalPath = copyPath;
                                        }
                                    }
                                }
                            }
                        } finally {
                            // The progress bar is hidden even if the loop throws. The exception
                            // then propagates and processPickedFiles is not reached.
                            activity.hideProgressBar();
                        }
                        activity.processPickedFiles(selected);
                    }
                }
                return;
            }
            case 14: {
                // Kind 14. The listener is the payload and the locator the target. The ids are
                // read only when the DAO exists, and the result goes back through the locator's
                // Handler.
                ListResultListener listener = (ListResultListener) this.payload;
                ServiceLocator locator = (ServiceLocator) this.target;
                try {
                    if (locator.dao != null) {
                        ArrayList purchases = MultiCallbackAdapter.getCatalogIds();
                        ((Handler) locator.handler).post(new DispatchRunnable(listener, 15, purchases, false));
                    } else {
                        // A missing DAO reports a failure to the listener, and no kind 15 is
                        // posted.
                        locator.notifyFailure(listener, new Exception("Purchase DAO null"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while reading or posting reports the same failure path with the
                    // thrown exception.
                    locator.notifyFailure(listener, e);
                }
                return;
            }
            // Kind 15. Hands the posted id list to the listener, cast without a type check.
            case 15:
                ((ListResultListener) this.payload).onItemsReady((ArrayList) this.target);
                return;
            case 20: {
                // Kind 20. Replaces the buffer's renderer. GLES20 calls act on the OpenGL context
                // current on the running thread.
                FrameBuffer frameBuffer = (FrameBuffer) this.target;
                ShaderRenderer previous = frameBuffer.renderer;
                frameBuffer.renderer = (ShaderRenderer) this.payload;
                // The old renderer is released before the new one is initialized. A null previous
                // renderer on the first swap is skipped.
                if (previous != null) {
                    previous.release();
                }
                frameBuffer.renderer.initialize();
                // The new program becomes active and receives the stored view size, so it draws at
                // the current dimensions without waiting for a resize.
                GLES20.glUseProgram(frameBuffer.renderer.programId);
                frameBuffer.renderer.bindSize(frameBuffer.viewWidth, frameBuffer.viewHeight);
                return;
            }
            case 21: {
                Bitmap source = (Bitmap) this.payload;
                // Kind 21. Uploads the payload bitmap as the buffer's texture and then rebuilds
                // the buffer.
                FrameBuffer frameBuffer = (FrameBuffer) this.target;
                Bitmap padded = null;
                // Odd widths are padded by one transparent column before upload
                if (source.getWidth() % 2 == 1) {
                    // For example, a 301 by 200 source becomes a 302 by 200 ARGB_8888 copy with
                    // its density. It is cleared to transparent, and the source is drawn at the
                    // left edge.
                    padded = Bitmap.createBitmap(source.getWidth() + 1, source.getHeight(), Bitmap.Config.ARGB_8888);
                    padded.setDensity(source.getDensity());
                    Canvas canvas = new Canvas(padded);
                    canvas.drawARGB(0, 0, 0, 0);
                    canvas.drawBitmap(source, 0.0F, 0.0F, null);
                }
                // The current texture value is passed in and the returned one is stored, so the
                // buffer keeps whichever texture loadTexture gives back.
                frameBuffer.texture = ImageTypeReader.loadTexture(padded != null ? padded : source, frameBuffer.texture);
                if (padded != null) {
                    // Only the temporary padded copy is recycled. The caller's source bitmap is
                    // left alone.
                    padded.recycle();
                }
                // The stored size is the source size, 301 in the example above, not the padded
                // width.
                frameBuffer.texWidth = source.getWidth();
                frameBuffer.texHeight = source.getHeight();
                frameBuffer.rebuild();
                return;
            }
            case 24: {
                // The private helpers read the same target and payload fields, so no arguments are
                // passed.
                this.appendLoadedItems();
                return;
            }
            case 27: {
                this.handleImagesSelected();
                return;
            }
            case 28: {
                this.sendFeedbackEmail();
                return;
            }
            // Every kind without a case comes here. The target must be a TaskRunnable whose target
            // is an ActionRunnable, and the payload must be an ImageResultData.
            default: {
                ((ActionRunnable) ((TaskRunnable) this.target).target).onSizeKnown((ImageResultData) this.payload);
                return;
            }
        }
    }
}
