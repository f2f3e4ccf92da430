package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.view.sticker.StickerView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ParsableByteArray;

/**
 * One object serves many callback interfaces. Each method casts target to the type it expects, so
 * a holder must only be handed to callbacks that match the target it was built with. Otherwise the
 * cast throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class CallbackHolder implements ShareListener, ResultProvider, ItemFactory, ItemClickCallbacks, ItemCallback2, StickerHelper, ListResultListener, TextActionListener, FontCallback, Transformation2, DialogClickListener2, ItemListener, ErrorListener, OnApplyWindowInsetsListener, DialogClickListener, ResultCallback2, CheckListener {

    public static CallbackHolder instance;
    public final Object target;
    public final int kind;

    /**
     * Kind 22 gives the AdRegistry that
     * create expects. Every other kind, including 0 from getInstance, gets an ExecutorHolder.
     */
    public CallbackHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                target = new AdRegistry(29);
                break;
            default:
                target = new ExecutorHolder();
                break;
        }
    }

    /**
     * Nothing checks that target has the type the kind implies; callers must pair them.
     */
    public CallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The array reference is stored as is, so later writes to it by the caller are visible here.
     */
    public CallbackHolder(byte[] data) {
        this.kind = 17;
        this.target = data;
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it. Big-endian means getShort takes the
     * first byte as high: {0x01, 0x02} reads as 258. A limit above data.length throws
     * IllegalArgumentException. The Buffer cast binds the call to Buffer.limit(int), which exists
     * on every runtime.
     */
    public CallbackHolder(byte[] data, int limit) {
        this.kind = 23;
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    public static CallbackHolder getInstance() {
        if (instance == null) {
            synchronized (CallbackHolder.class) {
                if (instance == null) {
                    instance = new CallbackHolder(0);
                }
            }
        }
        return instance;
    }

    public static CallbackHolder makeSceneTransition(Activity activity, View view, String sharedTransitionName) {
        return new CallbackHolder(ActivityOptions.makeSceneTransitionAnimation(activity, view, sharedTransitionName), 2);
    }

    /**
     * Position stays 0 after wrap, so remaining() equals the limit and the check is i + 2 > limit.
     * With limit 10, i = 8 reads bytes 8 and 9, while i = 9 returns -1. A negative i passes the
     * check, and getShort then throws IndexOutOfBoundsException.
     */
    public short readShortAt(int i) {
        ByteBuffer byteBuffer = (ByteBuffer) target;
        if (byteBuffer.remaining() - i < 2) {
            return (short) -1;
        }
        return byteBuffer.getShort(i);
    }

    @Override
    public void onValue(String textureId) {
        TextureOptionsFragment2 fragment = (TextureOptionsFragment2) target;
        // The flag is set before the parent check, so it stays true even when no pattern host is
        // present.
        fragment.scrollToTopPending = true;
        if (fragment.getParentFragment() == null || !(fragment.getParentFragment() instanceof PatternHostFragment)) {
            return;
        }
        PatternHostFragment parent = (PatternHostFragment) fragment.getParentFragment();
        if (parent != null) {
            try {
                PatternSizeFragment2 patternSize = new PatternSizeFragment2();
                patternSize.presenter = parent.presenter;
                patternSize.value = textureId;
                parent.showPatternSize(patternSize);
            } catch (Throwable e) {
                // Any failure while building or showing the size fragment is printed and
                // swallowed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        BackgroundListFragment fragment = (BackgroundListFragment) target;
        if (visible) {
            View view = fragment.scrollTopButton;
            // Visibility is only written when it actually changes.
            if (view != null && view.getVisibility() != View.VISIBLE) {
                fragment.scrollTopButton.setVisibility(View.VISIBLE);
            }
        } else {
            View view = fragment.scrollTopButton;
            if (view != null && view.getVisibility() != View.GONE) {
                fragment.scrollTopButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void removeCallbacks(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl) {
        ((MenuController) target).handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public void postRunnable(int i) {
        ((BackgroundListFragment) target).recyclerView.post(new UiTaskRunnable(i, 2, this));
    }

    @Override
    public void onResult3(CancellableTask2 cancellableTask2) {
        EditActivity activity = (EditActivity) target;
        if (EditActivity.isActivityValid(activity)) {
            activity.setLoading(false);
        }
    }

    @Override
    public void onCancel() {
        EditActivity activity = (EditActivity) target;
        if (EditActivity.isActivityValid(activity)) {
            activity.setLoading(true);
        }
        // When progressMode is 0 and progressTotal is nonzero, the bar jumps straight to 100.
        if (activity.progressMode == 0 && activity.progressTotal != 0) {
            ProgressBar progressBar = activity.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(100);
                return;
            }
            return;
        }
        // Progress accumulates: with base 10 and step 5 the bar shows 15 and the step becomes 15,
        // so the next call shows 25.
        float f = activity.progressBase + activity.progressStep;
        ProgressBar progressBar2 = activity.progressBar;
        if (progressBar2 != null) {
            progressBar2.setProgress((int) f);
        }
        activity.progressStep = f;
    }

    @Override
    public Object getResult() {
        // The holder itself is the result.
        return this;
    }

    /**
     * Each descriptor is one tag byte, one length byte, then length bytes of body. If no caption
     * descriptor is found, the list held in target is returned unchanged.
     */
    public List parseClosedCaptions(DatabaseCallback databaseCallback) {
        ParsableByteArray parsableByteArray = new ParsableByteArray((byte[]) databaseCallback.data);
        List result = (List) target;
        while (parsableByteArray.bytesLeft() > 0) {
            int descriptorTag = parsableByteArray.readUnsignedByte();
            int descriptorLength = parsableByteArray.readUnsignedByte();
            // The jump target is taken before the body is parsed, so unknown tags are skipped. A
            // caption body that reads more or less than its length cannot shift the next
            // descriptor.
            int nextPosition = parsableByteArray.getPosition() + descriptorLength;
            // 134 is the caption service descriptor
            if (descriptorTag == 134) {
                ArrayList formats = new ArrayList();
                // Each caption descriptor replaces the result with a new list, so only the last
                // one found is returned.
                result = formats;
                // Only the low 5 bits count, so 0 to 31 services.
                int serviceCount = parsableByteArray.readUnsignedByte() & 31;
                for (int i = 0; i < serviceCount; i++) {
                    // Each service entry takes 6 bytes: 3 language bytes, a flag byte, an aspect
                    // byte and 1 skipped byte.
                    String language = parsableByteArray.readString(3, StandardCharsets.UTF_8);
                    int serviceFlags = parsableByteArray.readUnsignedByte();
                    boolean isCea708 = (serviceFlags & 128) != 0;
                    String str;
                    int accessibilityChannel;
                    if (isCea708) {
                        // The low 6 bits give 0 to 63 as the 708 channel; 608 services always get
                        // channel 1.
                        accessibilityChannel = serviceFlags & 63;
                        str = "application/cea-708";
                    } else {
                        str = "application/cea-608";
                        accessibilityChannel = 1;
                    }
                    byte aspectFlags = (byte) parsableByteArray.readUnsignedByte();
                    parsableByteArray.skipBytes(1);
                    List list = null;
                    if (isCea708) {
                        boolean isWideAspectRatio = (aspectFlags & 64) != 0;
                        // Only 708 services carry initialization data: a single byte, 1 when bit 6
                        // of the aspect byte is set, otherwise 0.
                        list = Collections.singletonList(isWideAspectRatio ? new byte[]{1} : new byte[]{0});
                    }
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(str);
                    formatBuilder.language = language;
                    formatBuilder.accessibilityChannel = accessibilityChannel;
                    formatBuilder.initializationData = list;
                    formats.add(new Format(formatBuilder));
                }
            }
            parsableByteArray.setPosition(nextPosition);
        }
        return result;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void scheduleDelayed(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl) {
        MenuController menuController = (MenuController) target;
        Handler handler = menuController.handler;
        // A null token clears every pending message on this handler, not just those for this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuController.entries;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i < size) {
                if (menuBuilder == ((MenuEntry) arrayList.get(i)).item) {
                    break;
                } else {
                    i++;
                }
            } else {
                // A menu not found in entries schedules nothing.
                i = -1;
                break;
            }
        }
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        // The following entry is passed along, or null when the match is the last entry.
        MenuDispatchRunnable menuDispatchRunnable = new MenuDispatchRunnable(this, i2 < arrayList.size() ? (MenuEntry) arrayList.get(i2) : null, menuItemImpl, menuBuilder);
        // The uptime clock is used, so the 200 ms delay does not advance while the device sleeps.
        // The menuBuilder token lets removeCallbacks cancel it.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        menuController.handler.postAtTime(menuDispatchRunnable, menuBuilder, uptimeMillis);
    }

    @Override
    public void onImagesPicked(ArrayList arrayList) {
        BusinessCardMainActivityTab activity = (BusinessCardMainActivityTab) target;
        try {
            if (AppUtils2.isContextAlive(activity)) {
                // Only the first picked item is used; a null or empty list shows the pick error
                // instead.
                if (arrayList != null && arrayList.size() != 0) {
                    Object obj = arrayList.get(0);
                    // Liveness is checked again before posting to the UI thread.
                    if (AppUtils2.isContextAlive(activity)) {
                        activity.runOnUiThread(new DispatchRunnable(10, this, (MediaItem) obj));
                    }
                    return;
                }
                activity.showStatusMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.DEFAULT);
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        // Empty messages are ignored; a null message throws NullPointerException.
        if (!message.isEmpty()) {
            MessageType type = MessageType.DEFAULT;
            ((BgRemoverShareImgActivityTab) target).showStatusMessage(message, type);
        }
    }

    @Override
    public LoaderHandle create(LoadContext loadContext) {
        // Kind 6 expects an AssetManager target; any other kind casts target to AdRegistry.
        switch (kind) {
            case 6:
                return new ResourceLoaderImpl(0, (AssetManager) target, this);
            default:
                return new AdRegistryLoader((AdRegistry) target, 1);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsetsCompat) {
        Insets insetsForType;
        Insets insetsForType2;
        Object obj = target;
        switch (kind) {
            case 19:
                // 130 = navigation bars | display cutout, 129 = status bars | display cutout.
                Insets insetsForType3 = windowInsetsCompat.getInsets(130);
                Insets insetsForType4 = windowInsetsCompat.getInsets(129);
                InsetsListener insetsListener = (InsetsListener) obj;
                // Negative inset values are clamped to 0 before use.
                insetsListener.systemBarSpacing(Math.max(insetsForType4.top, 0), Math.max(insetsForType3.bottom, 0));
                // CONSUMED stops the insets from reaching child views.
                return androidx.core.view.WindowInsetsCompat.CONSUMED;
            case 20:
                return ((CoordinatorLayout) obj).setWindowInsets(windowInsetsCompat);
            default:
                insetsForType = windowInsetsCompat.getInsets(130);
                insetsForType2 = windowInsetsCompat.getInsets(129);
                EditorActivity editorActivity = (EditorActivity) obj;
                View view2 = editorActivity.paddedView;
                if (view2 != null) {
                    view2.setPadding(0, Math.max(insetsForType2.top, 0), 0, Math.max(insetsForType.bottom, 0));
                    return androidx.core.view.WindowInsetsCompat.CONSUMED;
                }
                // The insets are consumed even when there is no view to pad.
                return androidx.core.view.WindowInsetsCompat.CONSUMED;
        }
    }

    @Override
    public void onItemClick(View view, int i) {
    }

    @Override
    public void onItemChecked(int i, Boolean bool) {
    }

    @Override
    public void onItemsReady(ArrayList arrayList) {
        // A null list throws NullPointerException; an empty one is skipped.
        if (!arrayList.isEmpty()) {
            ((BackgroundMainFragment) target).unlockedCatalogs.addAll(arrayList);
        }
    }

    @Override
    public void onItemClick(int i, Bundle bundle) {
    }

    @Override
    public void onItemClick(int i, String path) {
        EditorFragment editorFragment = ((StickerOptionsFragment) target).editorFragment;
        if (editorFragment != null && editorFragment.hasActiveEditor()) {
            CardEditorFragment editor = (CardEditorFragment) editorFragment.getActiveEditor();
            // The sticker is marked changed even when no sticker view exists to load into.
            editor.stickerChanged = true;
            if (editor.stickerView != null) {
                String resolvedPath = PathUtils.resolvePath(path);
                StickerView view = editor.stickerView;
                editor.imageLoader.loadImage(resolvedPath, new StickerLoadListener(editor, resolvedPath, view, 1), new ImageResourceTarget(22), LoadPriority.IMMEDIATE);
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        FontListFragment fragment = (FontListFragment) target;
        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter != null) {
            // The adapter is notified before the list reloads.
            adapter.notifyDataSetChanged();
        }
        fragment.updateFontList(true);
    }

    @Override
    public void onItemClick(int i, Object obj) {
    }

    @Override
    public Resource transform(Resource decodedResource, Options decodeOptions) {
        // A null input passes through as null.
        if (decodedResource == null) {
            return null;
        }
        return new ResourceTransformation((Resources) target, decodedResource);
    }

    @Override
    public DataFetcher openAsset(AssetManager assetManager, String str) {
        return new AssetFetcher(assetManager, str, 1);
    }

    @Override
    public void onItemChosen(int i, TabItem subMenuItem) {
        EditorSubOptFragment fragment = (EditorSubOptFragment) target;
        // Position 0 falls into the else branch together with negatives. A positive position turns
        // the picker on only while the keyboard is hidden; otherwise the picker is turned off only
        // while the keyboard is shown.
        if (i > 0) {
            EditorFragment editorFragment = fragment.listener;
            if (editorFragment != null && !KeyboardUtils.isKeyboardVisible) {
                editorFragment.setPickerActive(true);
            }
        } else {
            EditorFragment editorFragment2 = fragment.listener;
            if (editorFragment2 != null && KeyboardUtils.isKeyboardVisible) {
                editorFragment2.setPickerActive(false);
            }
        }
        RecyclerView recyclerView = fragment.recyclerView;
        // -1 is never scrolled to.
        if (recyclerView != null && i != -1) {
            recyclerView.smoothScrollToPosition(i);
        }
        EditorFragment editorFragment3 = fragment.listener;
        if (editorFragment3 != null) {
            editorFragment3.refresh();
        }
        if (subMenuItem.getFragment() != null) {
            fragment.replaceMainFragment(subMenuItem.getFragment());
        }
    }

    @Override
    public void onComplete() {
        TextureOptionsFragment2 fragment = (TextureOptionsFragment2) target;
        EditorFragment editorFragment = fragment.optionsHost;
        if (editorFragment != null) {
            // The host is refreshed even when the fragment is not ready to launch.
            editorFragment.refresh();
        }
        if (!fragment.isReady() || fragment.activityLauncher == null) {
            return;
        }
        Intent intent = fragment.useTabLayout ? new Intent(fragment.hostActivity, BackgroundPatternActivityTab.class) : new Intent(fragment.hostActivity, BackgroundPatternActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putString("analytic_event_param_name", "sub_menu_background_pattern");
        intent.putExtra("bundle", bundle);
        fragment.activityLauncher.launch(intent, null);
    }

    @Override
    public void onFailure(String str) {
        TextureOptionsFragment2 fragment = (TextureOptionsFragment2) target;
        // Clears the flag that onValue sets.
        fragment.scrollToTopPending = false;
        EditorFragment editorFragment = fragment.optionsHost;
        if (editorFragment != null) {
            editorFragment.applyBackgroundTexture(3, str);
        }
        fragment.optionsAdapter.selectItem(EditorConstants.NONE_SELECTED);
        fragment.optionsAdapter.notifyDataSetChanged();
    }

    public void handleErrorCode(int errorCode, String message) {
        AccountInfoFragment fragment = (AccountInfoFragment) target;
        String TAG = fragment.TAG;

        // Nothing is handled once the activity is gone.
        if (!AppUtils2.isContextAlive(fragment.activity)) return;

        switch (errorCode) {
            case 200:
                TAG = fragment.TAG;
                fragment.refreshAccountEmail();
                fragment.showVerifyOtpSheet();
                break;

            case 201:
                TAG = fragment.TAG;
                fragment.showStatusMessage(message, MessageType.INFO);
                fragment.refreshAccountEmail();
                break;

            // 400 and 401 fall through to 404, so all three show the token error dialog with their
            // own code. Unlisted codes are ignored.
            case 400:
                TAG = fragment.TAG;
            case 401:
                TAG = fragment.TAG;
            case 404:
                TAG = fragment.TAG;
                fragment.showTokenErrorDialog(errorCode);
                break;
        }
    }

    @Override
    public void onDialogClick(DialogInterface dlg, int btn, Integer which) {
        switch (kind) {
            case 21:
                CreatePostActivity activity = (CreatePostActivity) target;
                if (CreatePostActivity.isActivityAlive(activity)) {
                    if (dlg != null) dlg.dismiss();
                    activity.finishWithScheduleResult();
                }
                break;
            default:
                // -1 is DialogInterface.BUTTON_POSITIVE; other buttons do nothing.
                if (btn == -1) {
                    EraserFragment fragment = (EraserFragment) target;
                    if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) return;

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("img_path", "");
                    intent.putExtras(bundle);
                    // -1 is Activity.RESULT_OK, returned with an empty img_path.
                    fragment.activity.setResult(-1, intent);
                    fragment.activity.finish();
                }
                break;
        }
    }
}
