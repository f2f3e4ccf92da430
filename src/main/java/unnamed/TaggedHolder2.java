/*
 * Adapts many callback interfaces onto a single class, storing the real receiver in target and,
 * for a few methods, branching on kind. The constructors pick the target: an empty HashMap for
 * kind 14, a sixteen-slot ConcurrentHashMap for kind 18, an AtomicBoolean for kind 5, or a given
 * object. The static getInstance builds a shared kind-0 holder whose target becomes a started
 * Volley RequestQueue, and addRequest feeds requests into it. The stream methods getUInt8,
 * getUInt16, read and skip all pull bytes from an InputStream target. The UI callbacks forward
 * taps, refreshes and window insets to the fragment or activity held in target.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.activity.BgRemoverShareImgActivityTab;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivityTab;
import com.ui.fragment.background.pattern.BackgroundPatternActivity;
import com.ui.fragment.background.pattern.BackgroundPatternActivityTab;
import com.ui.post_calender.IndustryPreferenceActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One holder type serves many callback interfaces; kind decides what target holds, and each method
 * casts target to the type its kind uses, so calling a method under another kind throws
 * ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class TaggedHolder2 implements ChoiceListener, TextActionListener, ItemCallback, ItemCallback2, DialogClickListener, BufferRewinder, HeaderByteReader, FontCallback, UrlPolicy, SwipeRefreshLayout.OnRefreshListener, LoadingListener {

    /**
     * Fixed at construction; only onApplyWindowInsets, onItemChecked, the onItemClick overloads,
     * toString, onRefresh and onItemChosen branch on it.
     */
    public final int kind;
    /**
     * Not final: createRequestQueue replaces a null target with the queue it builds.
     */
    public Object target;

    /**
     * getInstance sets this before building the queue. createRequestQueue dereferences it whenever
     * target is null, so that path needs a prior getInstance call.
     */
    public static Context appContext;
    public static TaggedHolder2 instance;

    /**
     * Kinds other than 14 and 18 start with a null target, which the singleton path relies on to
     * trigger queue creation.
     */
    public TaggedHolder2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.target = new HashMap<>();
                return;
            case 18:
                this.target = new ConcurrentHashMap<>(16);
                return;
            default:
                return;
        }
    }

    public TaggedHolder2(Object o, int kind) {
        this.kind = kind;
        this.target = o;
    }

    /**
     * Makes a kind-14 holder with its own HashMap holding the source's entries. The source's
     * target must be a HashMap, or the cast throws ClassCastException; later puts on either map do
     * not affect the other.
     */
    public TaggedHolder2(TaggedHolder2 holder) {
        kind = 14;
        target = new HashMap<String, Float>((HashMap<String, Float>) holder.target);
    }

    /**
     * Kind 5 wraps the starting flag in an AtomicBoolean.
     */
    public TaggedHolder2(boolean initialValue) {
        kind = 5;
        target = new AtomicBoolean(initialValue);
    }

    private final void handleBooleanEvent(int eventType, Boolean data) {
        // empty impl
    }

    private final void handleBundleEvent(int eventType, Bundle bundle) {
        // empty impl
    }

    private final void handleViewEvent(int eventType, View view) {
        // empty impl
    }

    private final void handleStringEvent(int eventType, String data) {
        // empty impl
    }

    private final void handleBundleEventAlt(int eventType, Bundle bundle) {
        // empty impl
    }

    private final void handleObjectEvent(int eventType, Object obj) {
        // empty impl
    }

    private final void handleStringEventAlt(int eventType, String data) {
        // empty impl
    }

    /**
     * The holder must get appContext before createRequestQueue runs, because that method reads it
     * while target is still null. Later calls return the same holder and do not store their
     * context.
     */
    public static synchronized TaggedHolder2 getInstance(Context context) {
        if (instance == null) {
            TaggedHolder2 holder = new TaggedHolder2(0);
            appContext = context;
            holder.target = holder.createRequestQueue();
            instance = holder;
        }
        return instance;
    }

    /**
     * Builds the queue only once: a disk cache in the app cache directory's "volley" folder, a
     * BasicNetwork over HurlStack, and then start(), which launches Volley's dispatcher threads.
     * Each later call returns the stored queue.
     */
    public RequestQueue createRequestQueue() {
        if ((RequestQueue) target == null) {
            // What Volley.newRequestQueue builds on API 9+ (HurlStack); spelt out so the legacy
            // Apache HttpClient branch of that method, absent from the Android 15 jar, is never linked.
            Context app = appContext.getApplicationContext();
            RequestQueue queue = new RequestQueue(new DiskBasedCache(new java.io.File(app.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            queue.start();
            target = queue;
        }
        return (RequestQueue) target;
    }

    public UUID getDeviceUuid() {
        return C.UUID_NIL;
    }

    public int getVersion() {
        return 1;
    }

    /**
     * Does nothing once the fragment's activity is gone. Codes -99 and -26 show msg as an error.
     * 200 refreshes the verification icon before showing msg, and 201 shows it as a warning. 400,
     * 401 and 404 open the token error dialog with that code. Any other code, for example 500,
     * ignores msg and shows the OTP-failure string resource.
     */
    public void handleResponseCode(int responseCode, String msg) {
        AccountInfoFragment fragmentAccountInfo = (AccountInfoFragment) target;
        String logTag = fragmentAccountInfo.TAG;
        if (AppUtils2.isContextAlive(fragmentAccountInfo.activity)) {
            switch (responseCode) {
                case -99:
                case -26:
                    fragmentAccountInfo.showStatusMessage(msg, MessageType.ERROR);
                    return;
                case 200:
                    fragmentAccountInfo.updateVerificationIcon();
                    fragmentAccountInfo.showStatusMessage(msg, MessageType.INFO);
                    String okTag = fragmentAccountInfo.TAG;
                    fragmentAccountInfo.showStatusMessage(msg, MessageType.WARNING);
                    return;
                case 201:
                    String createdTag = fragmentAccountInfo.TAG;
                    fragmentAccountInfo.showStatusMessage(msg, MessageType.WARNING);
                    return;
                case 400:
                case 401:
                case 404:
                    fragmentAccountInfo.showTokenErrorDialog(responseCode);
                    return;
                default:
                    fragmentAccountInfo.showStatusMessage(fragmentAccountInfo.activity.getString(R.string.err_verifed_otp_failed), MessageType.ERROR);
            }
        }
    }

    public void onRemoved(DrmSessionEventListener.EventDispatcher mediaRequest) {
        // empty impl
    }

    public void onCanceled(DrmSessionEventListener.EventDispatcher mediaRequest) {
        // empty impl
    }

    /**
     * Returns false for every URL and every kind.
     */
    public boolean isAllowed(String url) {
        return false;
    }

    /**
     * Marks the fragment's first load. When its parent is an EditorSubOptFragment, it swaps in a
     * fresh EditorTabFragment that shares the parent's listener. The try block only prints a
     * Throwable from showSubFragment, so it does not reach the caller.
     */
    @Override
    public void onValue(String value) {
        EditorOptionsFragment fragmentEditorSubOpt = (EditorOptionsFragment) target;
        fragmentEditorSubOpt.firstLoad = true;
        if (fragmentEditorSubOpt.getParentFragment() != null && (fragmentEditorSubOpt.getParentFragment() instanceof EditorSubOptFragment)) {
            EditorSubOptFragment parentFragment = (EditorSubOptFragment) fragmentEditorSubOpt.getParentFragment();
            if (parentFragment != null) {
                try {
                    EditorTabFragment fragmentEditorTab = new EditorTabFragment();
                    fragmentEditorTab.listener = parentFragment.listener;
                    parentFragment.showSubFragment(fragmentEditorTab);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Passes the provider through Preconditions2.checkNotNull with the label "url", then delegates
     * to the ContentPolicy target.
     */
    @Override
    public boolean isUrlAllowed(UrlProvider urlProvider) {
        Preconditions2.checkNotNull(urlProvider, "url");
        return ((ContentPolicy) target).isUrlAllowed(urlProvider);
    }

    @Override
    public boolean isAccepted(PolicyRequest request) {
        return ((ContentPolicy) target).isAccepted(request);
    }

    @Override
    public CanvasState getCanvasState() {
        return ((ContentPolicy) target).canvasState;
    }

    @Override
    public boolean isReady() {
        return ((ContentPolicy) target).status.isReady();
    }

    @Override
    public Object rewindBuffer() {
        // Sets the position back to 0 on the same buffer and returns that buffer. The cast to
        // Buffer binds the call to Buffer.position(int) instead of the covariant ByteBuffer
        // override.
        ByteBuffer byteBuffer = (ByteBuffer) target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    /**
     * Big-endian: Java evaluates the left operand first, so the first byte read is the high byte.
     * For example, bytes 0x01 then 0x02 give 0x0102 = 258. If either read hits the end,
     * EndOfStreamException is thrown.
     */
    @Override
    public int getUInt16() throws IOException {
        return (getUInt8() << 8) | getUInt8();
    }

    /**
     * InputStream.read yields 0 to 255, or -1 at the end. The -1 case becomes
     * EndOfStreamException, so a short always holds the byte without sign trouble.
     */
    @Override
    public short getUInt8() throws IOException {
        int read = ((InputStream) target).read();
        if (read == -1) {
            throw new EndOfStreamException();
        }
        return (short) read;
    }

    @Override
    public MeasureInfo getMeasure() {
        return ((ContentPolicy) target).measure;
    }

    @Override
    public void onDismiss() {
        // empty impl
    }

    @Override
    public Presenter getPresenter() {
        return ((ContentPolicy) target).getPresenter();
    }

    /**
     * Sets skipScroll, then, when the parent is an EditorMainFragment2, opens an
     * EditorLayerTabFragment with tabType 6 for the given layerIndex and with no selected layer or
     * item. Failures are printed, not thrown.
     */
    public void requestRemove(int layerIndex) {
        ColorEditorFragment fragmentEditorLayer = (ColorEditorFragment) target;
        fragmentEditorLayer.skipScroll = true;
        if (fragmentEditorLayer.getParentFragment() != null && (fragmentEditorLayer.getParentFragment() instanceof EditorMainFragment2)) {
            EditorMainFragment2 parentFragment = (EditorMainFragment2) fragmentEditorLayer.getParentFragment();
            if (parentFragment != null) {
                try {
                    EditorLayerTabFragment fragmentEditorTab2 = new EditorLayerTabFragment();
                    fragmentEditorTab2.listener = parentFragment.listener;
                    fragmentEditorTab2.selectedLayer = null;
                    fragmentEditorTab2.selectedItem = null;
                    fragmentEditorTab2.tabType = 6;
                    fragmentEditorTab2.layerIndex = layerIndex;
                    parentFragment.showSubFragment(fragmentEditorTab2);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSelected(String message) {
        // Empty strings show nothing; a null message throws NullPointerException here.
        if (!message.isEmpty()) {
            int i = EditActivity.DEFAULT_INT;
            EditActivity editActivity = (EditActivity) target;
            // The toast is anchored to the activity's mainImage and mainCard views.
            AppUtils2.showToastDelayed(MessageType.DEFAULT, editActivity, editActivity.mainImage, editActivity.mainCard, message);
        }
    }

    /**
     * Acts only while the activity is alive. A non-null dialog is cancelled first. Then only which
     * == -1, DialogInterface.BUTTON_POSITIVE, runs handlePositiveAction; other buttons only close
     * the dialog. num is not read.
     */
    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer num) {
        BusinessCardMainActivity businessCardActivity = (BusinessCardMainActivity) target;
        if (AppUtils2.isContextAlive(businessCardActivity)) {
            if (dialogInterface != null) {
                dialogInterface.cancel();
            }
            if (which == -1) {
                BusinessCardMainActivity.handlePositiveAction(businessCardActivity);
            }
        }
    }


    /**
     * Every branch returns CONSUMED, so these insets do not reach child views.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (kind) {
            case 3: {
                // Kind 3: the toolbar's top margin follows statusBarInsets and the main panel's
                // bottom margin follows navBarInsets. A view that is still null is skipped.
                Insets statusBarInsets = windowInsetsCompat.getInsets(129);
                Insets navBarInsets = windowInsetsCompat.getInsets(138);

                AddPageDialogFragment addPageDialog = (AddPageDialogFragment) target;
                if (addPageDialog.toolbarView != null) {
                    ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) addPageDialog.toolbarView.getLayoutParams();
                    toolbarParams.topMargin = statusBarInsets.top;
                    addPageDialog.toolbarView.setLayoutParams(toolbarParams);
                }

                if (addPageDialog.mainPanel != null) {
                    ViewGroup.MarginLayoutParams mainPanelParams = (ViewGroup.MarginLayoutParams) addPageDialog.mainPanel.getLayoutParams();
                    mainPanelParams.bottomMargin = navBarInsets.bottom;
                    addPageDialog.mainPanel.setLayoutParams(mainPanelParams);
                }

                return WindowInsetsCompat.CONSUMED;
            }
            case 15: {
                // Kind 15 passes the status top, navigation bottom and keyboard bottom to the
                // InsetsListener, each raised to at least 0. For example, 63, 48 and 0 are passed
                // through as they are.
                Insets navigationInsets = windowInsetsCompat.getInsets(138);
                Insets imeInsets = windowInsetsCompat.getInsets(8);
                Insets statusInsets = windowInsetsCompat.getInsets(129);

                InsetsListener insetsHandler = (InsetsListener) target;
                insetsHandler.systemBarSpacing(Math.max(statusInsets.top, 0), Math.max(navigationInsets.bottom, 0), Math.max(imeInsets.bottom, 0));

                Math.max(statusInsets.top, 0);
                Math.max(navigationInsets.bottom, 0);
                Math.max(imeInsets.bottom, 0);

                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                // Any other kind pads the EditorActivityTab host layout at the top and bottom. Its
                // left and right padding are reset to 0.
                Insets navInsets = windowInsetsCompat.getInsets(130);
                Insets statusInsets = windowInsetsCompat.getInsets(129);

                EditorActivityTab activity = (EditorActivityTab) target;
                View hostView = activity.hostLayout;
                if (hostView != null) {
                    hostView.setPadding(0, Math.max(statusInsets.top, 0), 0, Math.max(navInsets.bottom, 0));
                }

                return WindowInsetsCompat.CONSUMED;
            }
        }
    }


    /**
     * Only kind 8 acts, and i and isChecked do not affect the result. Premium users get the active
     * panel closed and a non-cancelable gradient editor. Others get the keyboard hidden and the
     * purchase screen, whose bundle names the entry point, and only while the activity is alive.
     */
    @Override
    public void onItemChecked(int i, Boolean isChecked) {
        int currentKind = kind;
        if (currentKind == 8) {
            boolean isPurchased = AppStateStore.getInstance().isPremium();
            GradientColorPickerFragment gradientPicker = (GradientColorPickerFragment) target;
            if (isPurchased) {
                EditorFragment editorFragment = gradientPicker.stateHolder;
                if (editorFragment != null) {
                    editorFragment.closeActivePanel();
                }
                Activity activity = gradientPicker.activity;
                ImageEditorView gradientEditorDialog = ImageEditorView.newInstance(activity, activity, ImageEditorView.DEFAULT_STYLE);
                gradientEditorDialog.listener = new DataHolder(gradientPicker, 11);
                gradientEditorDialog.setCancelable(false);

                GradientColor currentGradient = ViewDefaults.fillStyle;
                if (currentGradient != null) {
                    gradientEditorDialog.setColors(AppUtils2.parseColorArray(currentGradient.getColorList()));
                    // Maps the stored gradient type 0, 1, 2 to editor type 1, 2, 3. For example, a
                    // stored 1 becomes 2. Any other stored type leaves the editor's type unset,
                    // and with no stored fill style it uses 1.
                    int type = ViewDefaults.fillStyle.getGradientType();
                    if (type != 0) {
                        if (type != 1) {
                            if (type == 2) {
                                gradientEditorDialog.setGradientType(3);
                            }
                        } else {
                            gradientEditorDialog.setGradientType(2);
                        }
                    } else {
                        gradientEditorDialog.setGradientType(1);
                    }
                } else {
                    gradientEditorDialog.setGradientType(1);
                }
                gradientEditorDialog.show();
            } else {
                FragmentActivity fragmentActivity = gradientPicker.getActivity();
                if (AppUtils2.isContextAlive(fragmentActivity)) {
                    KeyboardUtils.hideKeyboard(fragmentActivity);
                    Bundle purchaseArgs = new Bundle();
                    purchaseArgs.putString("come_from", "g_color_pick");
                    purchaseArgs.putString("extra_parameter_2", "sub_menu_background_gradient");
                    purchaseArgs.putString("screen_name", "editor_screen");
                    PurchaseScreenManager.getInstance().showPurchaseScreen(fragmentActivity, purchaseArgs, new FragmentBundleAction(fragmentActivity, purchaseArgs, 0));
                }
            }
        }
    }

    /**
     * Has only a default branch, so this overload does nothing for any kind.
     */
    @Override
    public void onItemClick(int position, Bundle bundle) {
        switch (kind) {
            default:
        }
    }

    /**
     * Kind 8 clears firstLoad and applies item as a GradientColor, so item must be one or the cast
     * throws. Other kinds do nothing.
     */
    @Override
    public void onItemClick(int position, Object item) {
        switch (kind) {
            case 8:
                GradientColorPickerFragment gradientPicker = (GradientColorPickerFragment) target;
                gradientPicker.firstLoad = false;
                EditorFragment editorFragment = gradientPicker.stateHolder;
                if (editorFragment != null) {
                    editorFragment.applyColor((GradientColor) item);
                }
                return;
        }
    }

    /**
     * Has only a default branch, so this overload does nothing for any kind.
     */
    @Override
    public void onItemClick(int position, String value) {
        switch (kind) {
            default:
        }
    }

    /**
     * Kind 8 does nothing. Every other kind treats target as BgRemoverShareImgActivityTab and
     * opens the tab or phone base activity. Position 0 passes EXTRA_FRAGMENT_SIGNUP 15 and
     * position 1 passes 16. Position 2 passes 14, calls saveState first and omits the create-post
     * flag. Any other position does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (kind) {
            case 8:
                break;
            default:
                BgRemoverShareImgActivityTab activity = (BgRemoverShareImgActivityTab) this.target;
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_open_from_create_post_screen", false);
                    bundle.putBoolean("tool_open_from_bg_remover_success_screen", true);
                    Intent intent;
                    if (activity.isTabVariant) {
                        intent = new Intent(activity.activity, BaseFragmentActivityTab.class);
                    } else {
                        intent = new Intent(activity.activity, BaseFragmentActivity.class);
                    }
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 15);
                    intent.putExtra("bundle", bundle);
                    activity.startActivity(intent);
                } else if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_open_from_create_post_screen", false);
                    bundle.putBoolean("tool_open_from_bg_remover_success_screen", true);
                    Intent intent;
                    if (activity.isTabVariant) {
                        intent = new Intent(activity.activity, BaseFragmentActivityTab.class);
                    } else {
                        intent = new Intent(activity.activity, BaseFragmentActivity.class);
                    }
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 16);
                    intent.putExtra("bundle", bundle);
                    activity.startActivity(intent);
                } else if (position == 2) {
                    int initValue = BgRemoverShareImgActivityTab.DEFAULT_INT;
                    activity.saveState();
                    Bundle bundle = new Bundle();
                    Intent intent;
                    if (activity.isTabVariant) {
                        intent = new Intent(activity.activity, BaseFragmentActivityTab.class);
                    } else {
                        intent = new Intent(activity.activity, BaseFragmentActivity.class);
                    }
                    bundle.putBoolean("tool_open_from_bg_remover_success_screen", true);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 14);
                    intent.putExtra("bundle", bundle);
                    activity.startActivity(intent);
                }
        }
    }

    @Override
    public void onLoadMore(int page, Boolean isLoadMore) {
        // empty impl
    }

    @Override
    public void onPopularTagLoadMore(int page, Boolean isLoadMore) {
        // Only reads logTag, so its visible effect is a ClassCastException when target is not a
        // HomeCreateFragment.
        String str = ((HomeCreateFragment) target).logTag;
    }

    /**
     * Goes through createRequestQueue, so the first request on a holder with a null target builds
     * and starts the queue.
     */
    public void addRequest(Request<?> request) {
        createRequestQueue().add(request);
    }


    /**
     * Returns null for every kind.
     */
    public ResultValue getDefaultValue() {
        return null;
    }

    /**
     * Loops until count bytes are read or the stream ends, then returns the bytes actually stored.
     * For example, count 10 with reads of 4 then -1 returns 4. EndOfStreamException comes only
     * when the very first read hits the end, and count 0 returns 0 without reading.
     */
    @Override
    public int read(byte[] buffer, int count) throws IOException {
        int offset;
        int totalRead = 0;
        for (offset = 0; offset < count; offset += totalRead) {
            InputStream stream = (InputStream) this.target;
            totalRead = stream.read(buffer, offset, count - offset);
            if (totalRead == -1) break;
        }
        if (offset == 0 && totalRead == -1) throw new EndOfStreamException();
        return offset;
    }

    /**
     * Closes the active editor panel, then opens the tab or phone pattern screen with orientation
     * 1. The result returns to this fragment's onActivityResult under request code 2712, so that
     * code must match there.
     */
    @Override
    public void onComplete() {
        EditorOptionsFragment fragmentEditorSubPatterns = (EditorOptionsFragment) target;
        EditorFragment editorFragment = fragmentEditorSubPatterns.callback;
        if (editorFragment != null) {
            editorFragment.closeActivePanel();
        }
        Intent intent;
        if (fragmentEditorSubPatterns.isTabLayout) {
            intent = new Intent(fragmentEditorSubPatterns.activity, BackgroundPatternActivityTab.class);
        } else {
            intent = new Intent(fragmentEditorSubPatterns.activity, BackgroundPatternActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putString("analytic_event_param_name", "sub_menu_background_border_pattern");
        intent.putExtra("bundle", bundle);
        fragmentEditorSubPatterns.startActivityForResult(intent, 2712);
    }

    /**
     * A negative count skips nothing. InputStream.skip may return 0 before the end, so a one-byte
     * read tells a stall from the end. For example, count 100 where skip returns 0 and read gets a
     * byte leaves 99; a later -1 stops the loop, and the bytes actually passed are returned.
     */
    @Override
    public long skip(long count) throws IOException {
        if (count < 0L) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0L) {
            InputStream stream = (InputStream) this.target;
            long skipped = stream.skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
            } else if (stream.read() == -1) {
                break;
            } else {
                --remaining;
            }
        }
        return count - remaining;
    }

    /**
     * Only valid when target is a DrmSessionException; otherwise the cast throws.
     */
    public DrmSession.DrmSessionException getHolder() {
        return (DrmSession.DrmSessionException) target;
    }

    /**
     * Kind 14 prints each map entry as a quoted key and a value with at most two decimals, joined
     * by commas. For example, a=1.5 and b=2.0 give "'a' 1.5,'b' 2", in HashMap iteration order.
     * Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 14:
                StringBuilder builder = new StringBuilder();
                HashMap<String, Float> map = (HashMap<String, Float>) target;
                for (Map.Entry<String, Float> entry : map.entrySet()) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append("'");
                    builder.append(entry.getKey());
                    builder.append("' ");
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    builder.append(decimalFormat.format(entry.getValue()));
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 25 reloads the category templates; any other kind treats target as
     * IndustryPreferenceActivity and reloads its first page.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 25:
                ((CategoryImageListFragment) target).reloadTemplates();
                return;
            default:
                int i = IndustryPreferenceActivity.BASE_VALUE;
                IndustryPreferenceActivity activity = (IndustryPreferenceActivity) target;
                activity.reloadFirstPage();
        }
    }

    /**
     * Position -1 skips scrolling in both branches. Kind 9 closes the panel first, then opens the
     * tab's fragment; a tab with no fragment and id 7 opens a new EditorSubOptFragment. Other
     * kinds scroll before closing the panel and open only tabs that carry a fragment.
     */
    @Override
    public void onItemChosen(int position, TabItem tabItem) {
        switch (kind) {
            case 9: {
                EditorMainFragment2 fragmentEditorTab2 = (EditorMainFragment2) target;
                EditorFragment editorFragment = fragmentEditorTab2.listener;
                if (editorFragment != null) {
                    editorFragment.closeActivePanel();
                }
                RecyclerView recyclerView = fragmentEditorTab2.tabRecycler;
                if (recyclerView != null && position != -1) {
                    recyclerView.smoothScrollToPosition(position);
                }
                if (tabItem.getFragment() != null) {
                    fragmentEditorTab2.openFragment(tabItem.getFragment());
                } else if (tabItem.getId() == 7) {
                    EditorFragment editorFragment2 = fragmentEditorTab2.listener;
                    EditorSubOptFragment fragmentEditorSubOpt = new EditorSubOptFragment();
                    fragmentEditorSubOpt.listener = editorFragment2;
                    fragmentEditorTab2.showSubFragment(fragmentEditorSubOpt);
                }
                return;
            }
            default: {
                EditorTabsFragment fragmentTab = (EditorTabsFragment) target;
                RecyclerView recyclerView = fragmentTab.tabRecyclerView;
                if (recyclerView != null && position != -1) {
                    recyclerView.smoothScrollToPosition(position);
                }
                EditorFragment editorFragment3 = fragmentTab.presenter;
                if (editorFragment3 != null) {
                    editorFragment3.closeActivePanel();
                }
                if (tabItem.getFragment() != null) {
                    fragmentTab.showFragment(tabItem.getFragment());
                }
            }
        }
    }


    /**
     * Sets the shared static KeyboardUtils.currentMode to 3 before the call, so applyTextStyle
     * receives mode 3 with langCode. The adapter then looks up KeyboardUtils.currentFilter, so
     * adapter must already be set.
     */
    @Override
    public void onFailure(String langCode) {
        EditorOptionsFragment fragmentEditorSubOpt = (EditorOptionsFragment) target;
        fragmentEditorSubOpt.getClass();
        fragmentEditorSubOpt.firstLoad = false;
        KeyboardUtils.currentMode = 3;
        EditorFragment editorFragment = fragmentEditorSubOpt.callback;
        if (editorFragment != null) {
            editorFragment.applyTextStyle(9999, null, langCode, KeyboardUtils.currentMode, false);
        }
        fragmentEditorSubOpt.adapter.findPosition(KeyboardUtils.currentFilter);
    }


}
