package unnamed;

import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bg.socialcardmaker.R;
import com.jaygoo.widget.RangeSeekBar;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import kotlin.jvm.internal.Intrinsics;

/**
 * One object stands in for many callback interfaces; kind picks the behaviour and decides what
 * type target holds. Each method casts target to the type it expects, so calling a method meant
 * for another kind throws ClassCastException.
 */
public final class TaggedDelegate implements WebMessageListenerBoundaryInterface, CursorQueryable, MenuCallback, ChoiceListener, ApiResultListener, ItemFactory, AssetFetcherProvider, PageRenderListener, ItemCallback, ItemListener, RangeSeekBarListener, DialogClickListener, ContentInfoProvider, ByteReader, Loader, TransitionFactory, ValueProvider3, SelectionListener, Callback, ResultCallback5 {
    public static final String[] THUMBNAIL_PROJECTION = {"_data"};
    public final int kind;
    public Object target;

    /**
     * Kind 28 starts with a null target. Every other kind given here starts with a StateEntry
     * holding FallbackSpec.UNSET, which setState treats as not yet set and replaces with any new
     * state.
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                this.target = null;
                return;
            default: {
                FallbackSpec unset = FallbackSpec.UNSET;
                this.target = new StateEntry(unset);
                return;
            }
        }
    }

    /**
     * Leaves target null; getTransition fills it lazily on its first call that is not from the
     * memory cache.
     */
    public TaggedDelegate(int kind, boolean z) {
        this.kind = kind;
    }

    public TaggedDelegate(Owner t, CallbackHolder callbackHolder) {
        this.kind = 16;
        this.target = callbackHolder;
    }

    /**
     * Builds the platform AudioAttributes once from media3's; content type comes from
     * w.contentType, flags and usage are fixed. The API 29 and API 32 helpers run only on releases
     * at or above those levels.
     */
    public TaggedDelegate(androidx.media3.common.AudioAttributes w) {
        this.kind = 8;
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(w.contentType)
                .setFlags(0)
                .setUsage(1);
        if (Build.VERSION.SDK_INT >= 29) {
            AudioAttributesApi29.applyCapturePolicy(builder);
        }
        if (Build.VERSION.SDK_INT >= 32) {
            AudioAttributesApi32.applySpatializationBehavior(builder);
            AudioAttributesApi32.applyContentSpatialized(builder);
        }
        this.target = builder.build();
    }

    public TaggedDelegate(ContentInfo info) {
        this.kind = 17;
        // Failing here keeps a null out of target, so getClip, getFlags, getSource and toString
        // can cast and call without a check.
        Objects.requireNonNull(info);
        this.target = (ContentInfo) info;
    }

    public TaggedDelegate(EditText text) {
        this.kind = 24;
        this.target = new EditTextWrapper(text);
    }

    public TaggedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TaggedDelegate(ByteBuffer byteBuffer) {
        this.kind = 20;
        this.target = byteBuffer;
        // This sets the order on the caller's buffer itself, so other users of that buffer see
        // big-endian too. getUInt16 builds its value high byte first either way.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public static TaggedDelegate obtainCollectionItem(int rowIndex, int columnIndex, int rowSpan, int columnSpan, boolean heading, boolean selected) {
        // Kind 2 marks target as the CollectionItemInfo obtained here.
        return new TaggedDelegate(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, columnIndex, rowSpan, columnSpan, heading, selected), 2);
    }

    @Override
    public void onRangeChanged(RangeSeekBar seekBar) {
        // Only the exact stops 0, 25, 50, 75 and 100 map to levels 1 to 5; any other progress
        // value does nothing. For example, 50 selects level 3.
        int progress = (int) seekBar.getRangeSeekBarState()[0].b;
        HomeCreateFragment fragment = (HomeCreateFragment) target;
        switch (progress) {
            case 0:
                if (fragment.editorCallback != null) {
                    fragment.editorCallback.onLevelSelected(1, fragment.currentSelection);
                }
                break;
            case 25:
                if (fragment.editorCallback != null) {
                    fragment.editorCallback.onLevelSelected(2, fragment.currentSelection);
                }
                break;
            case 50:
                if (fragment.editorCallback != null) {
                    fragment.editorCallback.onLevelSelected(3, fragment.currentSelection);
                }
                break;
            case 75:
                if (fragment.editorCallback != null) {
                    fragment.editorCallback.onLevelSelected(4, fragment.currentSelection);
                }
                break;
            case 100:
                if (fragment.editorCallback != null) {
                    fragment.editorCallback.onLevelSelected(5, fragment.currentSelection);
                }
                break;
        }
    }

    @Override
    public void onResult(boolean result, CategoryResponse response) {
        CategoryListFragment fragment = (CategoryListFragment) target;
        String tag = fragment.tag;
        // The result flag is not consulted; the response is handed over as is.
        fragment.onCategoriesLoaded(response);
    }

    @Override
    public Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    /**
     * Images from the memory cache appear with no transition. Otherwise one
     * DrawableCrossFadeTransition(16, false) is created on first use and reused for every later call.
     */
    @Override
    public Transition build(DataSource source, boolean isFirstResource) {
        if (source == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        }
        if (target == null) {
            target = new DrawableCrossFadeTransition(16, false);
        }
        return (DrawableCrossFadeTransition) target;
    }

    @Override
    public Object loadResource(int id, Resources.Theme theme, Resources res) {
        Context context = (Context) target;
        return DrawableLoader.load(context, context, id, theme);
    }

    /**
     * The newest pending launch is taken. If none is pending, or no fragment comes back for its
     * fragmentWho, the result is dropped.
     */
    @Override
    public void onResult2(Object result) {
        ActivityResultInfo resultInfo = (ActivityResultInfo) result;
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.target;
        PendingFragmentLaunch launch = (PendingFragmentLaunch) fragmentManager.G.pollLast();
        if (launch != null) {
            String who = launch.fragmentWho;
            androidx.fragment.app.Fragment fragment = fragmentManager.c.c(who);
            if (fragment != null) {
                int resultCode = resultInfo.resultCode;
                fragment.onActivityResult(launch.requestCode, resultCode, resultInfo.data);
            }
        }
    }

    @Override
    public Object create() {
        Object instance = LayoutSpec.DEFAULT;
        LayoutSpecBuilder builder = (LayoutSpecBuilder) target;
        SpecPart mm = (SpecPart) builder.first;
        SpecOption mc = (SpecOption) builder.firstOption;
        SpecOption mc2 = (SpecOption) builder.secondOption;
        SpecPart mm2 = (SpecPart) builder.second;
        SpecPart mm3 = (SpecPart) builder.third;
        SpecPart mm4 = (SpecPart) builder.fourth;
        SpecExtra on = (SpecExtra) builder.extra;
        // The constructor wants the four parts first, then the two options, then the extra, which
        // is not the order the builder fields are read in.
        return new LayoutSpec(mm, mm2, mm3, mm4, mc, mc2, on);
    }

    /**
     * Finds the thumbnail of the image whose id is the URI's last path segment; a URI ending in
     * /42 queries image_id = 42. The segment is bound through the ? argument, not spliced into the
     * selection.
     */
    @Override
    public Cursor query2(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        return ((ContentResolver) target).query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                THUMBNAIL_PROJECTION,
                "kind = 1 AND image_id = ?",
                new String[]{lastPathSegment},
                null
        );
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public int getUInt16() throws EndOfStreamException {
        // Java evaluates the left operand first, so the first byte is the high byte: 0x12 then
        // 0x34 gives 0x1234 = 4660. If only one byte remains, it is consumed before the second
        // read throws.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfStreamException {
        ByteBuffer target = (ByteBuffer) this.target;
        if (target.remaining() < 1) {
            throw new EndOfStreamException();
        }
        // Masking turns the signed byte into 0 to 255; a byte of -1 returns 255. An empty buffer
        // throws before anything is consumed.
        return (short) (target.get() & 0xFF);
    }

    @Override
    public void onCleared() {
        // No implementation
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) target;
    }

    @Override
    public void onItemSelected(Object item) {
        Drawable drawable = (Drawable) item;
    }

    @Override
    public void onImagesPicked(ArrayList images) {
        try {
            int size = images.size();
            BackgroundMainFragment cropActivity = (BackgroundMainFragment) target;
            // The error only shows when the list is empty and the anchor view exists and the
            // activity is active. In any other empty case, get(0) throws and the catch below
            // prints the trace. Only the first picked item is used.
            if (size == 0 && cropActivity.anchorView != null && cropActivity.isUiReady()) {
                cropActivity.showSnackBarWithAnchorView(cropActivity.hostActivity.getString(R.string.err_failed_to_pick_img));
            } else {
                MediaItem mediaItem = (MediaItem) images.get(0);
                if (cropActivity.isUiReady()) {
                    cropActivity.hostActivity.runOnUiThread(new DispatchRunnable(5, this, mediaItem));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public AbstractUiState currentState() {
        StateEntry entry = (StateEntry) target;
        SentinelSymbol sentinel = Sentinels.NULL_VALUE;
        Object value = StateEntry.VALUE_UPDATER.get(entry);
        // The sentinel stands for a null state
        return (AbstractUiState) (value == sentinel ? null : value);
    }

    @Override
    public void onDialogClick(DialogInterface di, int which, Integer id) {
        switch (kind) {
            case 13: {
                BgRemoverShareImgActivity activity = (BgRemoverShareImgActivity) target;
                if (BgRemoverShareImgActivity.isAlive(activity)) {
                    // getClass() only makes a null instance throw here before launch runs.
                    AccountManager.getInstance().getClass();
                    AccountManager.launch(activity);
                }
                if (di != null) {
                    di.dismiss();
                }
                // Kind 13 closes the screen even when the activity is no longer alive; di may be
                // null.
                activity.closeScreen();
                break;
            }
            case 14: {
                BillingManager manager = (BillingManager) target;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    try {
                        // No app for the subscriptions page gives a toast instead of a crash.
                        // dialogShowing is reset afterwards so the dialog can be shown again.
                        AppUtils2.openUrl(manager.context, "https://play.google.com/store/account/subscriptions");
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(manager.context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                di.dismiss();
                manager.dialogShowing = false;
                break;
            }
            default: {
                CreatePostActivityTab activity = (CreatePostActivityTab) target;
                // The default kind dismisses and closes only while the activity is alive.
                if (CreatePostActivityTab.isActivityAlive(activity)) {
                    if (di != null) {
                        di.dismiss();
                    }
                    activity.closeScreen();
                }
                break;
            }
        }
    }

    @Override
    public void onGradientChanged(GradientModel model, int isFree) {
        GradientColor gradientColor = new GradientColor();
        // A model with a null or empty colour array is ignored entirely.
        if (model.getColorArray() != null && model.getColorArray().length > 0) {
            gradientColor.setAngle((float) model.getAngle());
            gradientColor.setGradientRadius(model.getGradientRadius());
            gradientColor.setGradientType(model.getGradientType());
            gradientColor.setColorList(AppUtils2.colorArrayToStrings(model.getColorArray()));
            gradientColor.setIsFree(isFree);
            gradientColor.toString();
            GradientColorFragment2 fragment = (GradientColorFragment2) target;
            if (fragment.editorCallback != null) {
                fragment.editorCallback.onGradientApplied(9999, gradientColor, "", KeyboardUtils.current, true);
            }
            if (fragment.adapter != null) {
                fragment.adapter.setSelectedGradient(gradientColor);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public LoaderHandle build(LoadContext context) {
        // Kind 7 expects an AssetManager in target; every other kind expects a Context.
        switch (kind) {
            case 7:
                return new ItemFactoryImpl(0, (AssetManager) target, this);
            default:
                return new ItemFactoryImpl((Context) target, this);
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        switch (this.kind) {
            case 4: {
                WindowInsetsHolder holder = insets.impl;
                Insets2 imeInsets = holder.getInsets(130);
                Insets2 statusBarInsets = holder.getInsets(129);
                BottomSheetLinkFragment fragment = (BottomSheetLinkFragment) this.target;
                if (fragment.bottomBar != null) {
                    fragment.bottomBar.setPadding(0, 0, 0, imeInsets.bottom);
                }
                if (fragment.topBar != null) {
                    fragment.topBar.setPadding(0, statusBarInsets.top, 0, 0);
                }
                // Returning CONSUMED keeps these insets from reaching child views.
                return WindowInsetsWrapper.CONSUMED;
            }
            case 6: {
                // a keeps the incoming top so the end can tell whether i was changed.
                int a = insets.getTop();
                ActivityDelegate activityDelegate = (ActivityDelegate) this.target;
                activityDelegate.getClass();
                int i = insets.getTop();
                boolean showStatusGuard;
                View actionModeView = activityDelegate.actionModeView;
                if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activityDelegate.actionModeView.getLayoutParams();
                    boolean marginsChanged;
                    if (activityDelegate.actionModeView.isShown()) {
                        if (activityDelegate.tempRect1 == null) {
                            activityDelegate.tempRect1 = new Rect();
                            activityDelegate.tempRect2 = new Rect();
                        }
                        Rect rect = activityDelegate.tempRect1;
                        Rect rect2 = activityDelegate.tempRect2;
                        rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                        ViewGroup viewGroup = activityDelegate.subDecor;
                        // Before API 29, View.computeFitSystemWindows is looked up by reflection
                        // only once, since initialized is set before the lookup. If it is missing
                        // or the call fails, rect keeps the raw insets.
                        if (Build.VERSION.SDK_INT >= 29) {
                            FitSystemWindowsApi29.compute(viewGroup, rect, rect2);
                        } else {
                            if (!FitSystemWindowsHelper.initialized) {
                                FitSystemWindowsHelper.initialized = true;
                                try {
                                    FitSystemWindowsHelper.computeMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                    if (!FitSystemWindowsHelper.computeMethod.isAccessible()) {
                                        FitSystemWindowsHelper.computeMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException e) {
                                    // Ignored
                                }
                            }
                            Method method = FitSystemWindowsHelper.computeMethod;
                            if (method != null) {
                                try {
                                    method.invoke(viewGroup, rect, rect2);
                                } catch (Exception e) {
                                    // Ignored
                                }
                            }
                        }
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        ViewGroup viewGroup2 = activityDelegate.subDecor;
                        WeakHashMap map = ViewHelper.viewTags;
                        WindowInsetsWrapper rootInsets = WindowInsetsHelper2.getRootInsets(viewGroup2);
                        int leftInset = rootInsets == null ? 0 : rootInsets.getLeft();
                        int rightInset = rootInsets == null ? 0 : rootInsets.getRight();
                        // marginsChanged gates setLayoutParams below, so unchanged margins do not
                        // trigger it.
                        if (layoutParams.topMargin == top && layoutParams.leftMargin == left && layoutParams.rightMargin == right) {
                            marginsChanged = false;
                        } else {
                            layoutParams.topMargin = top;
                            layoutParams.leftMargin = left;
                            layoutParams.rightMargin = right;
                            marginsChanged = true;
                        }

                        Context context = activityDelegate.context;
                        // The guard is created only once, and only when there is a top inset. It
                        // starts GONE and is as tall as the action mode's top margin; later calls
                        // only resize it when its height or side margins differ.
                        if (top > 0 && activityDelegate.statusGuard == null) {
                            activityDelegate.statusGuard = new View(context);
                            activityDelegate.statusGuard.setVisibility(8);
                            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                            layoutParams2.leftMargin = leftInset;
                            layoutParams2.rightMargin = rightInset;
                            activityDelegate.subDecor.addView(activityDelegate.statusGuard, -1, layoutParams2);
                        } else {
                            View view2 = activityDelegate.statusGuard;
                            if (view2 != null) {
                                ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                                int height = guardParams.height;
                                int topMargin = layoutParams.topMargin;
                                if (height != topMargin || guardParams.leftMargin != leftInset || guardParams.rightMargin != rightInset) {
                                    guardParams.height = topMargin;
                                    guardParams.leftMargin = leftInset;
                                    guardParams.rightMargin = rightInset;
                                    activityDelegate.statusGuard.setLayoutParams(guardParams);
                                }
                            }
                        }

                        View view3 = activityDelegate.statusGuard;
                        showStatusGuard = view3 != null;
                        // The colour is picked only while the guard is not yet visible; bit 0x2000
                        // of the window's system UI visibility selects the light variant.
                        if (showStatusGuard && view3.getVisibility() != View.VISIBLE) {
                            View guard = activityDelegate.statusGuard;
                            guard.setBackgroundColor((guard.getWindowSystemUiVisibility() & 0x2000) != 0
                                    ? ContextColors.getColor(context, AppCompatColor.abc_decor_view_status_guard_light)
                                    : ContextColors.getColor(context, AppCompatColor.abc_decor_view_status_guard));
                        }
                        // Without overlay mode, a shown guard takes up the top inset, so children
                        // get a top of 0.
                        if (!activityDelegate.overlayActionMode && showStatusGuard) {
                            i = 0;
                        }
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0;
                        showStatusGuard = false;
                        marginsChanged = true;
                    } else {
                        showStatusGuard = false;
                        marginsChanged = false;
                    }
                    if (marginsChanged) {
                        activityDelegate.actionModeView.setLayoutParams(layoutParams);
                    }
                } else {
                    showStatusGuard = false;
                }

                View viewT = activityDelegate.statusGuard;
                if (viewT != null) {
                    viewT.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
                }

                // New insets are built only when the top value changed; otherwise the original
                // object is dispatched.
                return ViewHelper.dispatchInsets(view, a != i ? insets.replaceInsets(insets.getLeft(), i, insets.getRight(), insets.getBottom()) : insets);
            }
            default: {
                WindowInsetsHolder holder2 = insets.impl;
                Insets2 statusBarInsets = holder2.getInsets(129);
                Insets2 navInsets = holder2.getInsets(138);
                CaptionDialogFragment fragment2 = (CaptionDialogFragment) this.target;
                if (fragment2.headerView != null) {
                    ((ViewGroup.MarginLayoutParams) fragment2.headerView.getLayoutParams()).topMargin = statusBarInsets.top;
                    fragment2.headerView.setLayoutParams((ViewGroup.MarginLayoutParams) fragment2.headerView.getLayoutParams());
                }
                if (fragment2.footerView != null) {
                    ((ViewGroup.MarginLayoutParams) fragment2.footerView.getLayoutParams()).bottomMargin = navInsets.bottom;
                    fragment2.footerView.setLayoutParams((ViewGroup.MarginLayoutParams) fragment2.footerView.getLayoutParams());
                }
                return WindowInsetsWrapper.CONSUMED;
            }
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu closes its whole root menu before the host callback hears of it.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        MenuPresenterHost host = (MenuPresenterHost) target;
        if (host.callback != null) {
            host.callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onError(String error) {
        CategoryListFragment fragment = (CategoryListFragment) target;
        String tag = fragment.tag;
        CategoryListFragment.showError(fragment, error);
        CategoryListFragment.hideProgress(fragment);
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        FilterOptionsFragment fragment = (FilterOptionsFragment) target;
        if (fragment.editorCallback != null) {
            fragment.editorCallback.onFilterChanged(-1, "", false);
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, Bundle bundle) {
        // No implementation
    }

    @Override
    public void onItemClick(int viewType, Object item) {
        // No implementation
    }

    @Override
    public void onItemClick(int position, String item) {
        FilterOptionsFragment fragment = (FilterOptionsFragment) target;
        fragment.selectedFilter = item;
        // The filter is stored even when the fragment is inactive; the callback only runs while it
        // is active.
        if (fragment.isActive()) {
            String str = fragment.selectedFilter;
            if (fragment.editorCallback != null) {
                fragment.editorCallback.onFilterChanged(-1, str, false);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // No implementation
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler data, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface iface = (WebMessageBoundaryInterface) AssetReader.castTo(WebMessageBoundaryInterface.class, data);
        InvocationHandler[] ports = iface.getPorts();
        CompositeHandler[] portsCompat = new CompositeHandler[ports.length];
        // Each port handler is wrapped one to one, so portsCompat has the same length and order as
        // ports.
        for (int i = 0; i < portsCompat.length; ++i) {
            Object object = CompositeHandler.DEFAULT;
            CompositeHandler port = new CompositeHandler(29, false);
            port.portBoundary = (WebMessagePortBoundaryInterface) AssetReader.castTo(WebMessagePortBoundaryInterface.class, ports[i]);
            portsCompat[i] = port;
        }
        WebMessageData message = null;
        if (WebViewFeatures.ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface iface2 = (WebMessagePayloadBoundaryInterface) AssetReader.castTo(WebMessagePayloadBoundaryInterface.class, iface.getMessagePayload());
            // Payload types other than 0 and 1 leave message null, and the message is dropped
            // below.
            switch (iface2.getType()) {
                case 0:
                    message = new WebMessageData(iface2.getAsString(), portsCompat);
                    break;
                case 1:
                    message = new WebMessageData(iface2.getAsArrayBuffer(), portsCompat);
                    break;
            }
        } else {
            // Without array buffer support, only the plain data form is read.
            message = new WebMessageData(iface.getData(), portsCompat);
        }
        if (message != null) {
            IsomorphicObjectBoundaryInterface iface3 = (JsReplyProxyBoundaryInterface) AssetReader.castTo(JsReplyProxyBoundaryInterface.class, replyProxy);
            ((WebMessageCallback) target).onPostMessage(view, message, sourceOrigin, isMainFrame, (ReplyProxy) iface3.getOrCreatePeer(new PeerFactory(iface3, 2)));
        }
    }

    @Override
    public void syncSelectedFont() {
        FontListFragment fragment = (FontListFragment) target;
        try {
            // A current URL among the custom fonts selects family 0 with no font index and clears
            // selectedFontUrl.
            if (fragment.customFontUrls != null && fragment.customFontUrls.size() > 0 && ViewDefaults.fontUrl != null && !ViewDefaults.fontUrl.isEmpty() && fragment.customFontUrls.contains(ViewDefaults.fontUrl)) {
                ViewDefaults.selectedFamilyIndex = 0;
                ViewDefaults.selectedFontIndex = -1;
                FontListFragment.selectedFontUrl = "";
            } else if (fragment.fontFamilies != null) {
                if (fragment.adapter != null) {
                    if (fragment.fontFamilies.size() > 0) {
                        for (int i = 0; i < fragment.fontFamilies.size(); i++) {
                            if (fragment.fontFamilies.get(i) != null && ((FontFamily2) fragment.fontFamilies.get(i)).getFontList() != null && ((FontFamily2) fragment.fontFamilies.get(i)).getFontList().size() > 0) {
                                for (int i2 = 0; i2 < ((FontFamily2) fragment.fontFamilies.get(i)).getFontList().size(); i2++) {
                                    if (ViewDefaults.fontUrl.equals(((FontInfo) ((FontFamily2) fragment.fontFamilies.get(i)).getFontList().get(i2)).getFontUrl())) {
                                        ViewDefaults.selectedFamilyIndex = i;
                                        ViewDefaults.selectedFontIndex = i2;
                                        FontListFragment.selectedFontUrl = ViewDefaults.fontUrl;
                                        // break leaves only the inner loop, so a later family with
                                        // the same URL overwrites the indexes; the last match
                                        // wins. With no match, the previous indexes stay.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public AssetFetcher buildFetcher(AssetManager manager, String path) {
        return new AssetPathFetcher(manager, path, 0);
    }

    @Override
    public int read(byte[] dst, int byteCount) {
        ByteBuffer target = (ByteBuffer) this.target;
        int length = Math.min(byteCount, target.remaining());
        // Returns -1 whenever nothing is copied, including a request for 0 bytes. With 10 bytes
        // left, a request for 4 returns 4.
        if (length == 0) {
            return -1;
        }
        target.get(dst, 0, length);
        return length;
    }

    /**
     * Compare-and-set retry loop; it repeats if another thread changed the entry between the read
     * and the swap.
     */
    public void setState(AbstractUiState newState) {
        Intrinsics.checkNotNull(newState, "newState");
        while (true) {
            StateEntry entry = (StateEntry) this.target;
            Object sentinel = Sentinels.NULL_VALUE;
            Object old = StateEntry.VALUE_UPDATER.get(entry);
            if (old == sentinel) {
                old = null;
            }
            AbstractUiState oldState = (AbstractUiState) old;
            AbstractUiState chosen;
            // After a ReadFailure or UNSET any new state wins. A DataState is replaced only by a
            // strictly higher version: old 3 and new 3 keeps old, new 4 wins. A FatalErrorState is
            // never replaced, and any other state type throws.
            if (oldState instanceof ReadFailure || Intrinsics.areEqual(oldState, FallbackSpec.UNSET)) {
                chosen = newState;
            } else if (oldState instanceof DataState) {
                chosen = newState.version > oldState.version ? newState : oldState;
            } else if (oldState instanceof FatalErrorState) {
                chosen = oldState;
            } else {
                throw new UnsupportedOrderException();
            }
            if (entry.compareAndSet(old != null ? old : sentinel, chosen != null ? chosen : sentinel)) {
                break;
            }
        }
    }

    @Override
    public long skip(long n) {
        ByteBuffer target = (ByteBuffer) this.target;
        // The int cast cannot overflow because the minimum never exceeds remaining(). With 5 bytes
        // left, skip(8) moves 5 and returns 5.
        int remaining = (int) Math.min(target.remaining(), n);
        ((Buffer) target).position(target.position() + remaining);
        return remaining;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 17:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The root menu returns false without recording anything. Otherwise the submenu's item id is
     * remembered before forwarding, and false is returned when there is no callback.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        MenuPresenterHost host = (MenuPresenterHost) target;
        if (menu == host.rootMenu) {
            return false;
        }
        host.selectedItemId = ((SubMenuBuilder) menu).getItem().getItemId();
        MenuCallback callback = host.callback;
        return callback != null ? callback.onOpenSubMenu(menu) : false;
    }
}
