/*
 * Routes callbacks from several listener interfaces to one target object held in value, with kind
 * choosing which target and branch a method uses. Kind 12 drives a pattern list, kind 3 an account
 * screen's sign-out dialog, kind 4 a brand-frame dialog and kind 11 a gradient picker; other
 * methods cast value to a fixed type whatever kind says. Each method first casts value, then
 * mostly checks that the screen is still alive before touching views. Paging callbacks post their
 * work to a RecyclerView instead of running it at once. The colour and palette callbacks push the
 * chosen value into the current editor and then refresh the adapter or fragment that shows it.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.EditActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;
import com.ui.view.sticker.CustomImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One holder type serves many roles, chosen by kind. Each method casts value to the type its role
 * expects, so calling a method meant for another kind fails with a ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public class DataHolder implements DialogClickListener, LoadCallback2,
        PageRenderListener, ErrorCallback, FontCallback,
        ResultCallback2, IntCallback {
    /**
     * Fixed at construction; every switch below reads it, and any kind a switch does not name
     * falls to its default branch.
     */
    public final int kind;
    /**
     * Public and not final, so the target can be swapped after construction; each method reads it
     * afresh on every call.
     */
    public Object value;

    public DataHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public void onStarted() {
    }

    /**
     * Always treats value as EditActivityTab; the progress step below runs even when the activity
     * is no longer alive.
     */
    @Override
    public void onCancel() {
        EditActivityTab editActivity = (EditActivityTab) this.value;
        if (EditActivityTab.isActivityAlive(editActivity)) {
            editActivity.onImageLoaded(true);
        }
        // With nothing downloaded and a non-zero total the bar jumps to 100. Otherwise the step is
        // added to the running offset. For example, step 12.5 with offset 25.0 gives 37.5: the bar
        // shows 37 and 37.5 is stored, so fractions are not lost across calls.
        if (editActivity.downloadedCount == 0 && editActivity.totalImages != 0) {
            ProgressBar progressBar = editActivity.downloadProgress;
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
        } else {
            float step = editActivity.progressStep + editActivity.cornerOffset;
            ProgressBar progressBar = editActivity.downloadProgress;
            if (progressBar != null) {
                progressBar.setProgress((int) step);
            }
            editActivity.cornerOffset = step;
        }
    }

    /**
     * Kind 12 targets the pattern list, and every other kind the category image list; each posts a
     * UiTaskRunnable carrying the page, its own code and this holder.
     */
    public void onLoadMore(int i) {
        switch (this.kind) {
            case 12:
                PatternListFragment patternsListFragment = (PatternListFragment) this.value;
                // View.post queues the load on the UI thread's message queue, so it runs after the
                // current scroll or footer callback returns.
                patternsListFragment.recyclerView.post(new UiTaskRunnable(i, 4, this));
                return;
            default:
                CategoryImageListFragment category = (CategoryImageListFragment) this.value;
                category.recyclerView.post(new UiTaskRunnable(i, 11, this));
        }
    }

    /**
     * Only kind 12 does anything; for every other kind the switch has no branch and the call is a
     * no-op.
     */
    public void onScrollVisibilityChanged(boolean visible) {
        switch (this.kind) {
            case 12:
                PatternListFragment patternsListFragment = (PatternListFragment) this.value;
                if (visible) {
                    View scrollButton = patternsListFragment.scrollToTopButton;
                    // Visibility is set only when it would change, and a null button is skipped.
                    if (scrollButton != null && scrollButton.getVisibility() != View.VISIBLE) {
                        patternsListFragment.scrollToTopButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View scrollButton = patternsListFragment.scrollToTopButton;
                if (scrollButton != null && scrollButton.getVisibility() != View.GONE) {
                    patternsListFragment.scrollToTopButton.setVisibility(View.GONE);
                }
        }
    }

    /**
     * PageRenderListener and ErrorCallback both declare onError. Kind 11 (gradient editor): a
     * failed edit leaves the picker's current gradient as it is, so there is nothing to undo.
     */
    @Override
    public void onError() {
    }

    /** ErrorCallback: the list footer's retry click loads that page again. */
    @Override
    public void onItemClick(int position) {
        onLoadMore(position);
    }

    /** ErrorCallback: the scroll listener shows or hides the scroll-to-top button. */
    @Override
    public void setViewVisible(boolean visible) {
        onScrollVisibilityChanged(visible);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int i, Integer num) {
        // Kind 3 is the account screen's sign-out prompt; any other kind is treated as the tablet
        // background-remover share screen.
        switch (this.kind) {
            case 3:
                // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button signs out;
                // every other button falls through to the return without dismissing.
                if (i == -1) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    AccountInfoFragment fragmentAccInfo = (AccountInfoFragment) this.value;
                    // The dialog is dismissed first so it does not outlive the activity that is
                    // about to finish.
                    if (!AppUtils2.isContextAlive(fragmentAccInfo.baseActivity)) {
                        return;
                    }
                    String tag = fragmentAccInfo.TAG;
                    AccountVerifier viewModel = AccountVerifier.getInstance();
                    Activity baseActivity = fragmentAccInfo.baseActivity;
                    viewModel.signOut(baseActivity);
                    Intent resultIntent = new Intent();
                    // The force_logout extra with RESULT_OK tells the caller that this screen
                    // closed because of a sign-out.
                    resultIntent.putExtra("force_logout", true);

                    fragmentAccInfo.baseActivity.setResult(Activity.RESULT_OK, resultIntent);
                    fragmentAccInfo.baseActivity.finish();

                }
                return;
            default:
                BgRemoverShareImgActivityTab bgRemoveOld = (BgRemoverShareImgActivityTab) this.value;
                // Sign-out needs a live activity, but the dismiss and the channel list refresh
                // below run in either case.
                if (AppUtils2.isActivityAlive(bgRemoveOld)) {
                    AccountVerifier viewModel = AccountVerifier.getInstance();
                    viewModel.signOut(bgRemoveOld);
                }
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                bgRemoveOld.showChannelList();
        }
    }

    @Override
    public void onSelected(String message) {
        // The message must be non-null; an empty one shows nothing, and nothing happens once the
        // activity is gone.
        BgRemoverShareImgActivity bgRemoverShareActivity = (BgRemoverShareImgActivity) this.value;
        if (!AppUtils2.isActivityAlive(bgRemoverShareActivity)) {
            return;
        }
        if (!message.isEmpty()) {
            bgRemoverShareActivity.showMessage(message, MessageType.DEFAULT);
        }
    }

    @Override
    public void onResult3(CancellableTask2 task) {
        // Mirrors onCancel, but passes false to onImageLoaded and leaves the progress bar alone.
        EditActivityTab editActivity = (EditActivityTab) this.value;
        if (!EditActivityTab.isActivityAlive(editActivity)) {
            return;
        }
        editActivity.onImageLoaded(false);
        boolean running = task.running;
    }

    /**
     * Kind 4 (BrandFrameSuccessDialog): a palette tap. Taps within 500 ms of the last one are
     * ignored. The tapped row becomes the adapter's selection and its palette is drawn on every
     * brand-frame page of the pager.
     */
    @Override
    public void onItemLoaded(int position, ColorPaletteItem palette) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        BrandFrameSuccessDialog screen = (BrandFrameSuccessDialog) this.value;
        // elapsedRealtime is monotonic, so changing the wall clock cannot break the 500 ms
        // debounce.
        if (elapsedRealtime - screen.lastClickTime > 500L && screen.isViewReady()) {
            screen.lastClickTime = SystemClock.elapsedRealtime();
            OptionAdapter adapter = screen.paletteAdapter;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            screen.selectedPalette = palette;
            if (screen.pagerAdapter != null) {
                for (int i = 0; i < screen.pagerAdapter.pages.size(); i++) {
                    // Pages that are not BrandFrameFragment, or not yet created, are skipped.
                    androidx.fragment.app.Fragment page = screen.getPageFragment(i);
                    if (page instanceof BrandFrameFragment) {
                        ((BrandFrameFragment) page).applyColorScheme(palette);
                    }
                }
            }
        }
    }

    /**
     * Kind 4 (BrandFrameSuccessDialog): the edit-brand-kit entry opens the brand profile screen
     * (tablet or phone) through the dialog's result launcher.
     */
    @Override
    public void onLoadFinished() {
        BrandFrameSuccessDialog screen = (BrandFrameSuccessDialog) this.value;
        if (screen.isViewReady()) {
            Intent intent;
            if (AppUtils2.isTablet(screen.activity)) {
                intent = new Intent(screen.activity, BrandProfileActivityTab.class);
            } else {
                intent = new Intent(screen.activity, BrandProfileActivity.class);
            }
            // The extra tells the brand profile screen which flow opened it.
            intent.putExtra("is_come_from_post_cal", true);
            screen.resultLauncher.launch(intent, null);
        }
    }

    @Override
    public void onItemSelected(int colorVal) {
        // Always treats value as StickerHueFragment; it clears firstLoad, then checks whether the
        // picked colour is one of the brand-kit colours.
        StickerHueFragment fragF = (StickerHueFragment) this.value;
        fragF.firstLoad = false;
        boolean isKit = false;
        if (fragF.brandColorIds != null && fragF.brandColorIds.size() > 0) {
            for (int iCnt = 0; iCnt < fragF.brandColorIds.size() - 1; ++iCnt) {
                if (fragF.brandColorIds.get(iCnt) != null) {
                    // Both sides are compared as text. %08x prints an int in two's complement, so
                    // 0xFF000000 (-16777216) becomes "#ff000000"; a match depends on toHexColor
                    // producing the same form.
                    String sHexValueColor = String.format("#%08x", (Integer) fragF.brandColorIds.get(iCnt));
                    String sCurrColor = AppUtils2.toHexColor(colorVal);
                    if (sHexValueColor.equals(sCurrColor)) {
                        isKit = true;
                        break;
                    }
                }
            }
        }

        // With no listener, the colour is neither applied nor refreshed.
        if (fragF.listener != null) {
            fragF.listener.refreshEditorState();
            // A brand-kit colour recolours the frame sticker and updates the shared
            // ViewDefaults.frameColor; any other colour only changes the current sticker's colour.
            if (isKit) {
                EditorFragment stateHolder = fragF.listener;
                if (stateHolder.hasCurrentEditor()) {
                    CardEditorFragment frag = (CardEditorFragment) stateHolder.getCurrentEditor();
                    CustomImageView imageView = frag.customImageView;
                    // Colour is applied to the image first, then to the frame sticker view, which
                    // is redrawn with postInvalidate.
                    if (imageView != null && frag.frameStickerView != null) {
                        ViewDefaults.frameColor = colorVal;
                        imageView.setStickerColorChange(true);
                        frag.customImageView.setColor(colorVal);
                        frag.customImageView.setIsFree(AppConstants3.freeFlag);
                        frag.frameStickerView.updateStickerColor(colorVal, frag.customImageView);
                        frag.frameStickerView.postInvalidate();
                        frag.runWithCallbacks(frag.customImageView);
                    }

                    // The main editor fragment is found by its class-name tag so its hue control
                    // shows the new colour; if it is absent, nothing is refreshed.
                    FragmentManager sF = frag.getActivity().getSupportFragmentManager();
                    if (sF != null) {
                        EditorMainFragment mF = (EditorMainFragment) sF.findFragmentByTag(EditorMainFragment.class.getName());
                        if (mF != null) {
                            mF.refreshHue();
                        }
                    }
                }
            } else {
                EditorFragment fTop = fragF.listener;
                if (fTop.hasCurrentEditor()) {
                    ((CardEditorFragment) fTop.getCurrentEditor()).setStickerColor(colorVal);
                }
            }
        }

    }

    /**
     * A null or empty colour array leaves everything unchanged; otherwise the model is copied into
     * a new GradientColor, with adjust stored as its free flag.
     */
    @Override
    public void onGradientChanged(GradientModel grdObj, int adjust) {
        GradientColor selectColor = new GradientColor();
        if (grdObj.getColorArray() != null && grdObj.getColorArray().length > 0) {
            selectColor.setAngle((float) grdObj.getAngle());
            selectColor.setGradientRadius(grdObj.getGradientRadius());
            selectColor.setGradientType(grdObj.getGradientType());
            selectColor.setColorList(AppUtils2.colorArrayToStrings(grdObj.getColorArray()));
            selectColor.setIsFree(adjust);
            GradientColorPickerFragment gradFrag = (GradientColorPickerFragment) this.value;
            // The editor gets the gradient first; then the adapter marks it as selected and
            // redraws, so the list highlight follows the applied value.
            if (gradFrag.stateHolder != null) {
                gradFrag.stateHolder.applyColor(selectColor);
            }

            if (gradFrag.adapter != null) {
                selectColor.toString();
                gradFrag.adapter.selected = selectColor;
                gradFrag.adapter.notifyDataSetChanged();
            }
        }
    }

}
