package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase_Impl;

import com.bg.socialcardmaker.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.google.common.collect.ImmutableList;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.ui.BusinessCardApplication;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.EditActivity;
import com.ui.activity.ToolsShareImgActivityTab;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One object serves many unrelated roles chosen by kind. Each method casts primary and secondary
 * to the types its role needs, so calling a method that belongs to another role throws
 * ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class ActionRunnable
        implements BillingListener,
        SourceFactory,
        MatchListener,
        DismissListener,
        FontCallback2,
        ChoiceListener,
        SourceReader,
        OnCompleteListener,
        LifecycleCallback,
        SelectionListener {
    public static ActionRunnable sInstance;
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Kind 6 pairs a map with a list, which putValue keeps disjoint.
     */
    public ActionRunnable() {
        this.kind = 6;
        this.primary = new HashMap();
        this.secondary = new ArrayList();
    }

    /**
     * Primary and secondary stay null until a method fills them; the span-table methods create
     * theirs on demand.
     */
    public ActionRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Same layout as the list constructor: colors in primary and their stop positions in
     * secondary, evenly spaced here.
     */
    public ActionRunnable(int first, int second, int third) {
        this.kind = 11;
        this.primary = new int[]{first, second, third};
        this.secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    public ActionRunnable(int first, int second) {
        this.kind = 11;
        this.primary = new int[]{first, second};
        this.secondary = new float[]{0.0F, 1.0F};
    }

    /**
     * The argument order is secondary before primary, the reverse of the four-argument
     * constructor.
     */
    public ActionRunnable(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The backup path is the base path plus ".bak", so "a.json" pairs with "a.json.bak".
     */
    public ActionRunnable(File file) {
        this.kind = 2;
        this.primary = file;
        this.secondary = new File(file.getPath() + ".bak");
    }

    public ActionRunnable(ImmutableList list, int[] values) {
        this.kind = 14;
        this.primary = ImmutableList.copyOf(list);
        this.secondary = values;
    }

    public ActionRunnable(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 7;
        this.primary = cryptoInfo;
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Kind 28 keeps the given context as it is. Every other kind stores the application context
     * plus a new BaseSourceFactory used by createDataSource.
     */
    public ActionRunnable(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                this.primary = context;
                break;
            default:
                BaseSourceFactory factory = new BaseSourceFactory(1, false);
                this.primary = context.getApplicationContext();
                this.secondary = factory;
        }
    }

    public ActionRunnable(EmojiEditTextDelegate source) {
        this.kind = 13;
        this.primary = (JSONObject) source.payload;
        this.secondary = (JSONObject) source.extra;
    }

    public ActionRunnable(KeyedStore store) {
        this.kind = 12;
        this.primary = new HashMap();
        this.secondary = store;
    }

    public ActionRunnable(TimestampAdjuster2 adjuster) {
        this.kind = 19;
        this.primary = adjuster;
        this.secondary = new PacketBuffer();
    }

    public ActionRunnable(WorkDatabase_Impl database) {
        this.kind = 0;
        this.primary = database;
        this.secondary = new EntityAdapter(database, 6);
        new SharedStatement(database, 20);
    }

    /**
     * The plain Object in secondary is the lock that every WorkStore read in this class
     * synchronizes on.
     */
    public ActionRunnable(WorkStore store) {
        this.kind = 25;
        this.primary = store;
        this.secondary = new Object();
    }

    /**
     * The Rect is scratch space reused by every inset dispatch.
     */
    public ActionRunnable(ViewPager pager) {
        this.kind = 27;
        this.secondary = pager;
        this.primary = new Rect();
    }

    /**
     * Takes primary first; the boolean is ignored.
     */
    public ActionRunnable(Object primary, int kind, Object secondary, boolean unused) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Positions must hold at least as many items as colors, or the loop throws
     * IndexOutOfBoundsException. A null element throws NullPointerException when it is unboxed.
     */
    public ActionRunnable(ArrayList colors, ArrayList positions) {
        this.kind = 11;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];

        for (int index = 0; index < size; index++) {
            int[] colorArray = (int[]) this.primary;
            colorArray[index] = ((Integer) colors.get(index)).intValue();
            ((float[]) this.secondary)[index] = ((Float) positions.get(index)).floatValue();
        }
    }

    /**
     * Created lazily with kind 18 on the first call.
     */
    public static ActionRunnable getInstance() {
        if (sInstance == null) {
            sInstance = new ActionRunnable(18);
        }

        return sInstance;
    }

    /**
     * Span table layout: primary is an int array where -1 marks an empty slot, and secondary is a
     * list of SpanEntry kept sorted by position. Inserting shifts slots from start right by count
     * and fills the gap with -1. The array only grows when start + count reaches its length, so
     * values pushed past the end are dropped. For example, length 10, start 3, count 2 moves slots
     * 3..7 to 5..9 and loses the old slots 8 and 9.
     */
    public void insertGap(int start, int count) {
        int[] data = (int[]) this.primary;
        if (data != null) {
            if (start < data.length) {
                int end = start + count;
                this.ensureCapacity(end);
                // ensureCapacity may replace the array, so it must be read again here.
                data = (int[]) this.primary;
                System.arraycopy(data, start, data, end, data.length - start - count);
                Arrays.fill((int[]) this.primary, start, end, -1);
                if (this.secondary != null) {
                    // Runs backwards so that, as in removeRange, changes at an index never skip an
                    // entry.
                    for (int index = ((ArrayList) this.secondary).size() - 1; index >= 0; index--) {
                        SpanEntry entry = (SpanEntry) ((ArrayList) this.secondary).get(index);
                        int position = entry.position;
                        if (position >= start) {
                            entry.position = position + count;
                        }
                    }

                }
            }
        }
    }

    /**
     * Keeps the list sorted. An entry with the same position as newEntry is replaced rather than
     * duplicated, and a missing list is created on first use.
     */
    public void insertSorted(SpanEntry newEntry) {
        if (this.secondary == null) {
            this.secondary = new ArrayList();
        }

        int size = ((ArrayList) this.secondary).size();

        for (int index = 0; index < size; index++) {
            SpanEntry current = (SpanEntry) ((ArrayList) this.secondary).get(index);
            if (current.position == newEntry.position) {
                ((ArrayList) this.secondary).remove(index);
            }

            if (current.position >= newEntry.position) {
                ((ArrayList) this.secondary).add(index, newEntry);
                return;
            }
        }

        ((ArrayList) this.secondary).add(newEntry);
    }

    /**
     * Reverse of insertGap: slots after the range move left and the last count slots become -1.
     * Entries inside [start, start + count) are removed, and later entries move down by count. For
     * example, length 10, start 3, count 2 moves slots 5..9 to 3..7 and clears 8 and 9.
     */
    public void removeRange(int start, int count) {
        int[] data = (int[]) this.primary;
        if (data != null) {
            if (start < data.length) {
                int end = start + count;
                this.ensureCapacity(end);
                data = (int[]) this.primary;
                System.arraycopy(data, end, data, start, data.length - start - count);
                data = (int[]) this.primary;
                Arrays.fill(data, data.length - count, data.length, -1);
                if (this.secondary != null) {
                    for (int index = ((ArrayList) this.secondary).size() - 1; index >= 0; index--) {
                        SpanEntry entry = (SpanEntry) ((ArrayList) this.secondary).get(index);
                        int position = entry.position;
                        if (position >= start) {
                            if (position < end) {
                                ((ArrayList) this.secondary).remove(index);
                            } else {
                                entry.position = position - count;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Success requires response code 0 and a non-null list. A code 0 with a null list takes the
     * failure path and reports code 0 as a query failure.
     */
    public void onPurchaseResult(PurchaseResult result, List purchases) {
        int responseCode = result.responseCode;
        if (responseCode == 0 && purchases != null) {
            BillingManager manager = (BillingManager) this.secondary;
            if (manager.purchaseFlowActive) {
                manager.purchaseFlowActive = false;
                manager.isFreeTrialChecked = true;
                manager.showLoading();
            }

            manager = (BillingManager) this.secondary;
            if (manager.purchasesList == null) {
                manager.purchasesList = SyncLists.newList();
            }

            List currentList = ((BillingManager) this.secondary).purchasesList;
            if (currentList != null) {
                // Contents are replaced under the list's own lock, so code synchronizing on it
                // never sees the cleared but not yet refilled list.
                synchronized (currentList) {
                    BillingManager lockedManager = (BillingManager) this.secondary;
                    lockedManager.purchasesList.clear();
                    lockedManager = (BillingManager) this.secondary;
                    lockedManager.purchasesList.addAll(purchases);
                }
            }

            BillingManager queryManager = (BillingManager) this.secondary;
            queryManager.queryPurchasesInternal(queryManager.lastActionType);
        } else {
            BillingManager manager = (BillingManager) this.secondary;
            manager.flowInProgress = false;
            // The flag is cleared before the callbacks run. Only an active purchase flow with code
            // 1 counts as a launch failure, reported with the ActionType held in primary.
            boolean wasFlowActive = manager.purchaseFlowActive;
            manager.purchaseFlowActive = false;
            if (wasFlowActive && responseCode == 1) {
                BillingCallback callback = manager.billingCallback;
                if (callback != null) {
                    callback.onPurchaseFlowLaunchingFailed("", (ActionType) this.primary);
                }
            } else {
                BillingCallback callback = manager.billingCallback;
                if (callback != null) {
                    callback.onQueryPurchasesFailed(responseCode, BillingManager.getBillingErrorMessage(responseCode), 0, ((BillingManager) this.secondary).lastActionType);
                }
            }

            ((BillingManager) this.secondary).lastActionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;
        }

    }

    public WorkSpecEntry getWorkSpecById(GenerationalWorkId id) {
        Preconditions2.checkNotNullParameter(id, "id");
        Object lock = this.secondary;
        synchronized (lock) {
            return ((WorkStore) this.primary).findById(id);
        }
    }

    /**
     * Reads go through the shared lock object, as do all other WorkStore reads here.
     */
    public List getWorkSpecsByWorkId(String workSpecId) {
        Preconditions2.checkNotNullParameter(workSpecId, "workSpecId");
        Object lock = this.secondary;
        synchronized (lock) {
            return ((WorkStore) this.primary).findByWorkSpecId(workSpecId);
        }
    }

    public String getLinkedinLoginInfo() {
        DebugLog.debug("yZ0", "getKeyLinkedinLoginInfo:  --> ");
        // Returns an empty string when nothing has been stored.
        return ((SharedPreferences) this.primary).getString("obsociallogin_linkedin_login_info", "");
    }

    @Override
    public void onStickerSelected() {
        StickerListener listener = ((StickerView) this.secondary).stickerListener;
        if (listener != null) {
            listener.onLockChanged(true);
        }
    }

    @Override
    public void onStickerDeleted() {
        StickerListener listener = ((StickerView) this.secondary).stickerListener;
        if (listener != null) {
            listener.onImageDeleted((CustomImageView) this.primary);
        }
    }

    /**
     * The cursor and pooled query are released in the finally block even when reading a row fails.
     */
    public ArrayList getTagsForWorkSpec(String workSpecId) {
        PooledQuery query = PooledQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        query.bindString(1, workSpecId);
        RoomDatabaseBase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);

        ArrayList tags;
        try {
            tags = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }

        return tags;
    }

    /**
     * Keeps the array's size but empties every slot and drops all entries.
     */
    public void clear() {
        int[] data = (int[]) this.primary;
        if (data != null) {
            Arrays.fill(data, -1);
        }

        this.secondary = null;
    }

    public boolean hasWorkSpec(GenerationalWorkId id) {
        Object lock = this.secondary;
        synchronized (lock) {
            return ((WorkStore) this.primary).entries.containsKey(id);
        }
    }

    /**
     * commit writes synchronously, so the value is on disk when this returns.
     */
    public void setFacebookLoginInfo(String value) {
        DebugLog.debug("yZ0", "setKeyFacebookLoginInfo");
        ((SharedPreferences.Editor) this.secondary).putString("obsociallogin_facebook_login_info", value);
        ((SharedPreferences.Editor) this.secondary).commit();
    }

    public void setSocialSignInInfo(String value) {
        DebugLog.debug("yZ0", "setKeySocialSignInInfo");
        ((SharedPreferences.Editor) this.secondary).putString("obsociallogin_social_sign_in_info", value);
        ((SharedPreferences.Editor) this.secondary).commit();
    }

    public void setTwitterLoginInfo(String value) {
        DebugLog.debug("yZ0", "setKeyTwitterLoginInfo");
        ((SharedPreferences.Editor) this.secondary).putString("obsociallogin_twitter_login_info", value);
        ((SharedPreferences.Editor) this.secondary).commit();
    }

    /**
     * When a backup already exists, it is treated as the last complete copy and the base file is
     * discarded. Otherwise the base file becomes the backup before being rewritten. A failed
     * rename only logs a warning.
     */
    public BackupFileOutputStream openAtomicFile() throws IOException {
        File baseFile = (File) this.primary;
        if (baseFile.exists()) {
            File backupFile = (File) this.secondary;
            if (backupFile.exists()) {
                baseFile.delete();
            } else if (!baseFile.renameTo(backupFile)) {
                Preconditions2.warn("Couldn\'t rename file " + baseFile + " to backup file " + backupFile);
            }
        }

        BackupFileOutputStream stream;
        try {
            stream = new BackupFileOutputStream(baseFile);
        } catch (FileNotFoundException notFound) {
            File parent = baseFile.getParentFile();
            if (parent == null || !parent.mkdirs()) {
                throw new IOException("Couldn\'t create " + baseFile, notFound);
            }

            try {
                stream = new BackupFileOutputStream(baseFile);
            } catch (FileNotFoundException retryNotFound) {
                throw new IOException("Couldn\'t create " + baseFile, retryNotFound);
            }
        }

        return stream;
    }

    public WorkSpecEntry getWorkInfoById(GenerationalWorkId id) {
        Object lock = this.secondary;
        synchronized (lock) {
            return ((WorkStore) this.primary).obtainById(id);
        }
    }

    /**
     * The lock is created only when first enabled. It is not reference counted, so a single
     * release undoes any number of acquires. A null PowerManager leaves it absent, and a later
     * call tries again.
     */
    public void updateWakeLock(boolean enabled, boolean stayAwake) {
        if (enabled && this.secondary == null) {
            PowerManager powerManager = (PowerManager) ((Context) this.primary).getSystemService("power");
            if (powerManager == null) {
                Preconditions2.warn("PowerManager is null, therefore not creating the WakeLock.");
                return;
            }

            PowerManager.WakeLock newLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
            this.secondary = newLock;
            newLock.setReferenceCounted(false);
        }

        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.secondary;
        if (wakeLock == null) {
            return;
        }

        // Held only while both flags are true; any other combination releases it.
        if (enabled && stayAwake) {
            wakeLock.acquire();
            return;
        }

        wakeLock.release();
    }

    @Override
    public void onSuccess(String json) {
        FontDownloadFragment fragment = (FontDownloadFragment) this.secondary;
        ArrayList families = fragment.filterUndownloadedFamilies(fragment.parseFontJson(json));
        ((FontResultCallback) this.primary).onFontsLoaded(families);
    }

    /**
     * Kinds 9, 5, 4 and 1 are handled explicitly; every other kind treats secondary as a
     * ToolsShareImgActivityTab.
     */
    @Override
    public void onDismiss() {
        switch (this.kind) {
            case 9: {
                EditActivity activity = (EditActivity) this.secondary;
                if (EditActivity.isActivityValid(activity)) {
                    PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                    Bundle extras = (Bundle) this.primary;
                    manager.getClass();
                    PurchaseScreenManager.showInstantOffer(activity, extras);
                }
                break;
            }
            case 5: {
                BusinessCardMainActivityTab activity = (BusinessCardMainActivityTab) this.secondary;
                if (AppUtils2.isActivityAlive(activity)) {
                    NavigationBarView navigation = activity.bottomNavigation;
                    if (navigation != null) {
                        FragmentManager fragmentManager = activity.fragmentManager;
                        // The tapped page's click flag is reset only while the home tab is
                        // selected, so the page accepts taps again after the dialog closes.
                        if (fragmentManager != null && navigation.getSelectedItemId() == R.id.home_template) {
                            FeaturedHomeFragment homeFragment = (FeaturedHomeFragment) fragmentManager.findFragmentByTag(FeaturedHomeFragment.class.getName());
                            if (homeFragment != null) {
                                SwitchablePagerAdapter adapter = homeFragment.pagerAdapter;
                                if (adapter != null) {
                                    Fragment current = adapter.currentPrimaryItem;
                                    if (current != null && current instanceof CategoryImageListFragment) {
                                        ((CategoryImageListFragment) current).clickInProgress = false;
                                    }
                                }
                            }
                        }
                    }

                    PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                    Bundle extras = (Bundle) this.primary;
                    manager.getClass();
                    PurchaseScreenManager.showInstantOffer(activity, extras);
                }
                break;
            }
            case 4: {
                PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                Bundle extras = (Bundle) this.primary;
                manager.getClass();
                PurchaseScreenManager.showInstantOffer((BrandProfileActivity) this.secondary, extras);
                break;
            }
            case 1: {
                PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                FragmentActivity activity = ((AddPageDialogFragment) this.secondary).activity;
                Bundle extras = (Bundle) this.primary;
                manager.getClass();
                PurchaseScreenManager.showInstantOffer(activity, extras);
                break;
            }
            default: {
                ToolsShareImgActivityTab activity = (ToolsShareImgActivityTab) this.secondary;
                if (ToolsShareImgActivityTab.isActivityValid(activity)) {
                    PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                    Bundle extras = (Bundle) this.primary;
                    manager.getClass();
                    PurchaseScreenManager.showInstantOffer(activity, extras);
                }
            }
        }

    }

    @Override
    public void onLoadCleared() {
        BoundedQueue queue = (BoundedQueue) this.primary;
        synchronized (queue) {
            queue.position = queue.buffer.length;
        }
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        // Kind 17 turns the top inset into the top view's margin and the bottom inset into the
        // bottom view's padding, with negatives clamped to 0.
        switch (this.kind) {
            case 17: {
                WindowInsetsHolder holder = insets.impl;
                Insets2 bottomInsets = holder.getInsetsForType(138);
                Insets2 topInsets = holder.getInsetsForType(129);
                int bottomPadding = Math.max(bottomInsets.bottom, 0);
                View topView = (View) this.primary;
                if (topView != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
                    layoutParams.topMargin = Math.max(topInsets.top, 0);
                    topView.setLayoutParams(layoutParams);
                }

                View bottomView = (View) this.secondary;
                if (bottomView != null) {
                    bottomView.setPadding(0, 0, 0, bottomPadding);
                }

                return InsetsSnapshot.DEFAULT_INSETS;
            }
            default: {
                InsetsSnapshot applied = ViewTags.applyInsets(view, insets);
                if (!applied.impl.isRound()) {
                    int left = applied.getLeft();
                    // Starts from the full insets, so a pager with no children consumes all of
                    // them. If one child leaves a left inset of 40 and another leaves 0, nothing
                    // is consumed on the left.
                    Rect bounds = (Rect) this.primary;
                    bounds.left = left;
                    bounds.top = applied.getTop();
                    bounds.right = applied.getRight();
                    bounds.bottom = applied.getBottom();
                    ViewGroup pager = (ViewPager) this.secondary;
                    int childCount = pager.getChildCount();

                    // Keep only the insets that every page leaves unconsumed.
                    for (int index = 0; index < childCount; index++) {
                        InsetsSnapshot childInsets = ViewTags.dispatchApplyInsets(pager.getChildAt(index), applied);
                        bounds.left = Math.min(childInsets.getLeft(), bounds.left);
                        bounds.top = Math.min(childInsets.getTop(), bounds.top);
                        bounds.right = Math.min(childInsets.getRight(), bounds.right);
                        bounds.bottom = Math.min(childInsets.getBottom(), bounds.bottom);
                    }

                    applied = applied.inset(bounds.left, bounds.top, bounds.right, bounds.bottom);
                }

                return applied;
            }
        }
    }

    /**
     * Leaves the buffer holding an empty array after a search finishes.
     */
    @Override
    public void onFinished() {
        byte[] empty = ByteArrays.EMPTY;
        PacketBuffer buffer = (PacketBuffer) this.secondary;
        buffer.getClass();
        buffer.resetData(empty.length, empty);
    }

    /**
     * Fetched values are activated only on success, but app initialization runs either way.
     */
    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            ((RemoteConfigManager) this.secondary).remoteConfig.activate();
        }

        BusinessCardApplication.initOnRemoteConfigFetch((Context) this.primary);
    }

    @Override
    public void onError() {
        int sessionCount = ObCShapeMainActivity.sessionCount;
        Logger3.trace();
        ((ObCShapeMainActivity) this.secondary).onImageLoadFailed();
    }

    @Override
    public void onError(Exception error) {
        ((FontResultCallback) this.primary).onFailure();
    }

    /**
     * Each stage catches and only logs its own failures. A new edit empties the redo stack, and an
     * empty history is first seeded with the current background so the first undo can return to
     * it.
     */
    @Override
    public void applyFrameStickerChanges() {
        CustomImageView imageView = (CustomImageView) this.primary;
        CardEditorFragment fragment = (CardEditorFragment) this.secondary;
        try {
            if (fragment.backgroundInfo == null || !AppUtils2.isActivityAlive(fragment.activity)) {
                return;
            }

            ArrayList redoStack = fragment.redoStack;
            if (redoStack != null && redoStack.size() > 0) {
                fragment.redoStack.clear();
            }
        } catch (Throwable error) {
            error.printStackTrace();
            return;
        }

        ArrayList historyStack = fragment.historyStack;
        try {
            if (historyStack.size() == 0) {
                historyStack.add(fragment.backgroundInfo);
            }

            if (fragment.customRatioPending) {
                fragment.customRatioPending = false;
            }

            SavedProject template = CardEditorFragment.cloneTemplate(fragment.backgroundInfo);
            if (template == null) {
                return;
            }

            if (template.getFrameImageStickerJson() != null) {
                for (FrameImageSticker sticker : template.getFrameImageStickerJson()) {
                    if (sticker != null && sticker.getId() != null && sticker.getId().intValue() == imageView.getImgId()) {
                        FrameImageSticker changed = fragment.frameStickerView.buildFrameStickerJson(imageView);
                        changed.setStatus(2);
                        changed.toString();
                        template.setChangedFrameStickerJson(changed);
                        ((CardEditorFragment) this.secondary).onStickerJsonChanged(null, null, null, false, null, changed);
                        fragment.applyJsonChange(19, template);
                        break;
                    }
                }
            }

            // All other change fields are cleared, so this history entry records only the frame
            // sticker change.
            template.setChangedStickerJson(null);
            template.setChangedImageStickerJson(null);
            template.setChangedTextJson(null);
            template.setChangedBackgroundJson(null);
            template.setChangedLayerJson(null);
            historyStack.add(template);
            historyStack.size();
            historyStack.toString();
        } catch (Throwable error) {
            error.printStackTrace();
            return;
        }

        try {
            // The refresh is posted only while the activity is alive and the fragment is still
            // added.
            if (AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                fragment.activity.runOnUiThread(new TaskRunnable3(this, 17));
            }
        } catch (Throwable ignored) {
        }

    }

    @Override
    public ReadableSource createDataSource() {
        ReadableSource source = ((BaseSourceFactory) this.secondary).createDataSource();
        return new ContextDataSource((Context) this.primary, source);
    }

    /**
     * Metadata with bit 4 set adds no span, but matching continues. The spannable copy is made
     * only on the first match, so text without matches leaves getResult returning null. An input
     * that is already Spannable is wrapped directly rather than copied.
     */
    @Override
    public boolean onMatch(CharSequence sequence, int start, int end, GlyphMetadata metadata) {
        if ((metadata.flags & 4) > 0) {
            return true;
        } else {
            if ((EmojiSpannable) this.primary == null) {
                Spannable spannable;
                if (sequence instanceof Spannable) {
                    spannable = (Spannable) sequence;
                } else {
                    spannable = new SpannableString(sequence);
                }

                this.primary = new EmojiSpannable(spannable);
            }

            ((SpanFactory) this.secondary).getClass();
            FontGlyphSpan span = new FontGlyphSpan(metadata);
            ((EmojiSpannable) this.primary).setSpan(span, start, end, 33);
            return true;
        }

    }

    @Override
    public Object getResult() {
        return (EmojiSpannable) this.primary;
    }

    @Override
    public void onSizeKnown(ImageResultData result) {
        int sessionCount = ObCShapeMainActivity.sessionCount;
        Logger3.trace();
        // For example, 3000×0 opens the crop screen at 1920×1920, and 800×600 is left unchanged.
        int width = result.getWidth();
        int height = result.getHeight();
        // Zero or oversized dimensions are clamped to 1920.
        int targetWidth = width > 1920 || width == 0 ? 1920 : width;
        int targetHeight = height > 1920 || height == 0 ? 1920 : height;
        String path = (String) this.primary;
        ((ObCShapeMainActivity) this.secondary).openCropScreen(targetWidth, targetHeight, path);
    }

    /**
     * Peeks at most 20000 bytes from the current position without consuming them; with 5000 bytes
     * left, only 5000 are searched. Returns type -1 with the first timestamp when the target lies
     * before this window, 0 with an exact byte position when a close pack is found, -2 with the
     * last timestamp when the target lies after the window, or NOT_FOUND when no timestamp was
     * read.
     */
    @Override
    public SeekProbeResult openStream(SeekableInput input, long targetTimestamp) throws IOException {
        long inputPosition = input.position;
        int bytesToSearch = (int) Math.min(20000L, input.length - inputPosition);
        PacketBuffer buffer = (PacketBuffer) this.secondary;
        buffer.reset(bytesToSearch);
        input.peekFully(buffer.data, 0, bytesToSearch, false);
        int lastEndPosition = -1;
        int lastPackStartPosition = -1;
        // This value serves as the "no timestamp yet" marker in every comparison below.
        long lastTimestamp = -9223372036854775807L;

        while (buffer.bytesLeft() >= 4) {
            byte[] data = buffer.data;
            // 442 is the pack header start code.
            if (ByteReader.peekIntAt(buffer.position, data) != 442) {
                buffer.skipBytes(1);
                continue;
            }

            buffer.skipBytes(4);
            long scrValue = ScrTimestampReader.readScrValue(buffer);
            if (scrValue != -9223372036854775807L) {
                long timestamp = ((TimestampAdjuster2) this.primary).adjustTimestamp(scrValue);
                // The first pack past the target: with no earlier timestamp the whole window is
                // too late, otherwise the seek goes to the start of the previous pack.
                if (timestamp > targetTimestamp) {
                    return lastTimestamp == -9223372036854775807L
                            ? new SeekProbeResult(-1, timestamp, inputPosition)
                            : new SeekProbeResult(0, -9223372036854775807L, inputPosition + lastPackStartPosition);
                }

                // A pack starting less than 100000 below the target is close enough to seek to
                // directly.
                if (100000L + timestamp > targetTimestamp) {
                    long packStart = inputPosition + buffer.position;
                    return new SeekProbeResult(0, -9223372036854775807L, packStart);
                }

                lastPackStartPosition = buffer.position;
                lastTimestamp = timestamp;
            }

            // Any truncated field moves the position to the limit, which ends the outer scan after
            // recording lastEndPosition.
            int limit = buffer.limit;
            skipPack:
            {
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    // Only the low three bits give the stuffing byte count, so at most 7 bytes are
                    // skipped.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            byte[] headerData = buffer.data;
                            // 443 is the system header start code.
                            if (ByteReader.peekIntAt(buffer.position, headerData) == 443) {
                                buffer.skipBytes(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPack;
                                }

                                buffer.skipBytes(headerLength);
                            }

                            while (buffer.bytesLeft() >= 4) {
                                byte[] packetData = buffer.data;
                                int startCode = ByteReader.peekIntAt(buffer.position, packetData);
                                // Stops at the next pack header, at 441, or at any word whose top
                                // 24 bits are not 1, since that is not a packet start code.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }

                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }

                                int packetLength = buffer.readUnsignedShort();
                                // Packet lengths are clamped to the limit, so a length running
                                // past the peeked window ends the scan instead of overrunning it.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }

            lastEndPosition = buffer.position;
        }

        // lastEndPosition is the end of the last parsed pack, which is where a later search should
        // continue.
        return lastTimestamp != -9223372036854775807L
                ? new SeekProbeResult(-2, lastTimestamp, inputPosition + lastEndPosition)
                : SeekProbeResult.NOT_FOUND;
    }

    /**
     * Throws any Throwable, including a checked exception, without declaring it. The return type
     * lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A null value throws at getClass before the map changes. The key is dropped from the list, so
     * it is never tracked in both.
     */
    public void putValue(Object value, String key) {
        value.getClass();
        ((HashMap) this.primary).put(key, value);
        ((ArrayList) this.secondary).remove(key);
    }

    /**
     * Guarantees that index position is valid. A missing array gets max(position, 10) + 1 slots,
     * so position 4 gives 11 and position 20 gives 21. An existing array doubles until it exceeds
     * position, so length 10 with position 25 grows to 40. All new slots are set to -1.
     */
    public void ensureCapacity(int position) {
        int[] data = (int[]) this.primary;
        if (data == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
        } else if (position >= data.length) {
            int length;
            for (length = data.length; length <= position; length *= 2) {
            }

            int[] grown = new int[length];
            this.primary = grown;
            System.arraycopy(data, 0, grown, 0, data.length);
            int[] current = (int[]) this.primary;
            Arrays.fill(current, data.length, current.length, -1);
        }
    }

    /**
     * Entries at or after position must be removed before truncating, or truncateAt would stop
     * clearing at the first of them.
     */
    public void removeFrom(int position) {
        if (this.secondary != null) {
            for (int index = ((ArrayList) this.secondary).size() - 1; index >= 0; index--) {
                if (((SpanEntry) ((ArrayList) this.secondary).get(index)).position >= position) {
                    ((ArrayList) this.secondary).remove(index);
                }
            }
        }

        this.truncateAt(position);
    }

    /**
     * Depends on the sorted order: the scan stops at the first entry at or beyond maxPosition. A
     * gapDirection of 0 accepts any entry, and an entry with hasGapAfter matches every direction.
     */
    public SpanEntry findMatchingEntry(int minPosition, int maxPosition, int gapDirection) {
        if (this.secondary == null) {
            return null;
        } else {
            int size = ((ArrayList) this.secondary).size();

            for (int index = 0; index < size; index++) {
                SpanEntry entry = (SpanEntry) ((ArrayList) this.secondary).get(index);
                int position = entry.position;
                if (position >= maxPosition) {
                    break;
                }

                if (position >= minPosition && (gapDirection == 0 || entry.gapDirection == gapDirection || entry.hasGapAfter)) {
                    return entry;
                }
            }

            return null;
        }
    }

    public SpanEntry findEntryAt(int position) {
        if (this.secondary == null) {
            return null;
        }

        for (int index = ((ArrayList) this.secondary).size() - 1; index >= 0; index--) {
            SpanEntry entry = (SpanEntry) ((ArrayList) this.secondary).get(index);
            if (entry.position == position) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Clears slots from position up to and including the next entry's position, or to the array's
     * end when no later entry exists. Both the entry at position and that next entry are removed.
     * Returns the exclusive end of the cleared range, or -1 when position is outside the array.
     * For example, with entries at 5 and 9, truncateAt(5) clears slots 5..9 and returns 10.
     */
    public int truncateAt(int position) {
        int[] data = (int[]) this.primary;
        if (data == null) {
            return -1;
        }

        if (position >= data.length) {
            return -1;
        }

        int nextEntryPosition = -1;
        if (this.secondary != null) {
            SpanEntry existing = this.findEntryAt(position);
            if (existing != null) {
                ((ArrayList) this.secondary).remove(existing);
            }

            int size = ((ArrayList) this.secondary).size();
            int foundIndex = -1;
            for (int index = 0; index < size; index++) {
                if (((SpanEntry) ((ArrayList) this.secondary).get(index)).position >= position) {
                    foundIndex = index;
                    break;
                }
            }

            if (foundIndex != -1) {
                SpanEntry next = (SpanEntry) ((ArrayList) this.secondary).get(foundIndex);
                ((ArrayList) this.secondary).remove(foundIndex);
                nextEntryPosition = next.position;
            }
        }

        if (nextEntryPosition == -1) {
            int[] current = (int[]) this.primary;
            Arrays.fill(current, position, current.length, -1);
            return ((int[]) this.primary).length;
        }

        int end = Math.min(nextEntryPosition + 1, ((int[]) this.primary).length);
        Arrays.fill((int[]) this.primary, position, end, -1);
        return end;
    }

}
