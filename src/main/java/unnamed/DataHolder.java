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
public class DataHolder implements DialogClickListener, LoadCallback2, MenuCallback,
        PageRenderListener, ErrorCallback, FontCallback,
        ResultCallback2, CandidateListener, ValueSupplier, IntCallback {
    public final int kind;
    public Object value;

    /**
     * Seeds value per kind: 28 gets a HashMap, 24 an ArrayList, 16 an empty tree root for
     * insertLeaf and insertNode, and 8 an AtomicBoolean(false). Kind 17 starts null, and
     * insertSorted creates its LinkedList on first use. Every other kind gets the ArrayDeque that
     * pushRope uses as its stack.
     */
    public DataHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                this.value = new HashMap();
                return;
            case 24:
                this.value = new ArrayList();
                return;
            case 17:
                this.value = null;
                return;
            case 16:
                this.value = new FillTreeNode();
                return;
            case 8:
                this.value = new AtomicBoolean(false);
                return;
            default:
                this.value = new ArrayDeque();
                break;
        }
    }

    /**
     * Wraps a caller-supplied object. The kind passed here picks the branch in the switch-based
     * callbacks below.
     */
    public DataHolder(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    /**
     * Fixed kind 18. The null checks run before the executor is built, so a missing argument fails
     * with its name rather than inside the constructor.
     */
    public DataHolder(DelegatingCallbacks params) {
        this.kind = 18;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        TaskQueue2 taskQueue = TaskQueue2.INSTANCE;
        Logger5 logger = Logger5.INSTANCE;
        Preconditions2.checkNotNull(timeUnit, "timeUnit");
        Preconditions2.checkNotNull(taskQueue, "taskRunner");
        this.value = new TaskExecutor(taskQueue, 5, 5L, timeUnit, logger,
                new TaskConfig(taskQueue, 10000, 10000, 10000, 10000, 0, true, true, params));
    }

    /**
     * value must be an AppCacheDirectory. A plain file that has taken the directory's name is
     * deleted so that mkdirs can succeed. This runs on every lookup, so a directory removed at
     * runtime is recreated.
     */
    public File networkCacheDir() {
        AppCacheDirectory dirLotte = (AppCacheDirectory) this.value;
        File cacheDir = new File(dirLotte.context.getCacheDir(), "lottie_network_cache");
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Tries only final names, in the order JSON, ZIP, GZIP, and the first that exists wins. Temp
     * files from writeToCache are never returned. Returns null when none exists.
     */
    public File findCacheFile(String str) {
        File file = new File(this.networkCacheDir(), DataHolder.cacheFileName(str, ArchiveType.JSON, false));
        if (file.exists()) {
            return file;
        } else {
            file = new File(this.networkCacheDir(), DataHolder.cacheFileName(str, ArchiveType.ZIP, false));
            if (file.exists()) {
                return file;
            } else {
                file = new File(this.networkCacheDir(), DataHolder.cacheFileName(str, ArchiveType.GZIP, false));
                return file.exists() ? file : null;
            }
        }
    }

    /**
     * Writes under the temp name in 1024-byte chunks. Both streams are closed even when the copy
     * throws. The caller's input stream is always closed here, so it cannot be reused.
     */
    public File writeToCache(String str, InputStream is, ArchiveType type) throws IOException {
        String str2 = DataHolder.cacheFileName(str, type, true);
        File file = new File(this.networkCacheDir(), str2);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = is.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return file;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            is.close();
        }
    }

    public static String cacheFileName(String str, ArchiveType archiveType, boolean z) {
        String str2;
        if (z) {
            str2 = archiveType.tempExtension();
        } else {
            str2 = archiveType.extension;
        }
        String key_sanitized = str.replaceAll("\\W+", "");
        // For example, a 5-character extension allows a key of up to 237 characters. Anything
        // longer is replaced by its 32-character MD5 hex.
        int length = 242 - str2.length();
        if (key_sanitized.length() > length) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] digest = md.digest(key_sanitized.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Formatting a Byte with %02x always gives exactly two digits, negatives
                    // included, so 16 digest bytes give 32 characters.
                    sb.append(String.format("%02x", Byte.valueOf(b)));
                }
                key_sanitized = sb.toString();
            } catch (NoSuchAlgorithmException unused) {
                // If MD5 is unavailable, the key is cut to the same limit instead, so the length
                // bound still holds.
                key_sanitized = key_sanitized.substring(0, length);
            }
        }
        return "lottie_cache_" + key_sanitized + str2;
    }

    /**
     * value must be the ByteArrayOutputStream that all encoders below write into.
     */
    public void writeByte(int i) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.value;
        byteArrayOutputStream.write(i);
    }

    public void writeBytes(byte[] bArr, int i, int i2) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.value;
        byteArrayOutputStream.write(bArr, i, i2);
    }

    /**
     * Short form below 128, for example 5 is written as 0x05. For 300 (0x012C), the bytes are 0x82
     * 0x01 0x2C. The 5-byte buffer fits at most 4 length bytes plus the count byte.
     */
    public void writeVarint(int length) throws IOException {
        if (length >= 128) {
            // long form: a count byte with the high bit set, then the big-endian length bytes
            byte[] bArr = new byte[5];
            int pos = 5;
            do {
                pos--;
                bArr[pos] = (byte) length;
                length >>>= 8;
            } while (length != 0);
            int count = 5 - pos;
            bArr[pos - 1] = (byte) (count | 0x80);
            this.writeBytes(bArr, pos - 1, count + 1);
            return;
        }
        this.writeByte(length);
    }

    private final void setFlag(boolean flag) {
    }

    /**
     * Order is tag (when withTag), then length, then content. writeTagIfFlag emits the tag as one
     * raw byte, so the tag must fit in a byte.
     */
    public void writeBytesField(byte[] data, int field, boolean withTag) throws IOException {
        this.writeTagIfFlag(field, withTag);
        int dataLength = data.length;
        this.writeVarint(dataLength);
        this.writeBytes(data, 0, data.length);
    }

    /**
     * Tags below 31 fit in the low five bits beside btype. Larger tags use 31 as a marker followed
     * by base-128 digits, with the high bit set on all but the last. For example, 200 becomes
     * btype|0x1F, 0x81, 0x48.
     */
    public void writeTag(int btype, int field) throws IOException {
        if (field < 31) {
            this.writeByte((btype | field));
        } else {
            byte[] array = new byte[6];
            array[5] = (byte) (field & 127);
            int i = 4;
            while (field > 127) {
                field >>>= 7;
                array[i] = (byte) (128 | (field & 127));
                i--;
            }
            array[i] = (byte) (btype | 31);
            this.writeBytes(array, i, 6 - i);
        }
    }

    public void writeTagIfFlag(int tag, boolean withTag) throws IOException {
        if (withTag) {
            this.writeByte(tag);
        }
    }

    public void writeMessageField(ASN1Primitive cts) throws IOException {
        cts.encode(this, true);
    }

    public void writeMessageFields(ASN1Primitive[] primitives) throws IOException {
        for (ASN1Primitive aSN1Primitive : primitives) {
            aSN1Primitive.encode(this, true);
        }
    }

    /**
     * Both writers share this holder's buffer, so their output interleaves with writes made here.
     */
    public DerStreamWriter newDerWriter() {
        return new DerStreamWriter((ByteArrayOutputStream) this.value, 2);
    }

    public DlStreamWriter newDlWriter() {
        return new DlStreamWriter((ByteArrayOutputStream) this.value, 2);
    }

    /**
     * Total encoded size: length octets, plus one tag byte when z, plus i content bytes. For
     * example, 300 gives 3 + 1 + 300 = 304.
     */
    public static int sizeWithFlag(int i, boolean z) {
        return byteLength(i) + ((!z) ? 0 : 1) + i;
    }

    /**
     * Must agree with writeTag: 1 byte below 31, otherwise one marker byte plus the base-128
     * digits. For example, 31 needs 2 bytes and 200 needs 3.
     */
    public static int varintLength32(int fieldNumber) {
        if (fieldNumber < 31) {
            return 1;
        }
        int leb128Length = 2;
        while (true) {
            fieldNumber >>>= 7;
            if (fieldNumber == 0) {
                return leb128Length;
            }
            leb128Length++;
        }
    }

    /**
     * Must agree with writeVarint: 1 byte below 128, otherwise a count byte plus one byte per 8
     * bits. For example, 300 needs 3 and 65536 needs 4.
     */
    public static int byteLength(int fieldSize) {
        if (fieldSize < 128) {
            return 1;
        }
        int leb128Length = 2;
        while (true) {
            fieldSize >>>= 8;
            if (fieldSize == 0) {
                return leb128Length;
            }
            leb128Length++;
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // A submenu is handled through its root menu's panel. If no panel holds that root menu,
        // nothing is closed.
        ActivityDelegate appCompatDelegate = (ActivityDelegate) this.value;
        MenuBuilder rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelState panelState = null;
        PanelState[] panelStates = appCompatDelegate.panels;
        int length = panelStates != null ? panelStates.length : 0;
        int i = 0;
        while (true) {
            if (i < length) {
                PanelState panel = panelStates[i];
                if (panel != null && panel.menu == menu) {
                    panelState = panel;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (panelState != null) {
            // Closing from a submenu always closes the whole panel, whatever allMenusAreClosing
            // says.
            if (isSubMenu) {
                appCompatDelegate.closeMenuPanel(panelState.featureId, panelState, rootMenu);
                appCompatDelegate.closePanelState(panelState, true);
            } else {
                appCompatDelegate.closePanelState(panelState, allMenusAreClosing);
            }
        }
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder menu) {
        Window.Callback callback;
        // Only root menus notify the window callback, and only while an action bar exists and the
        // delegate is not destroyed. Returns true in every case.
        if (menu == menu.getRootMenu()) {
            ActivityDelegate appCompatDelegate = (ActivityDelegate) this.value;
            if (appCompatDelegate.hasActionBar && (callback = appCompatDelegate.window.getCallback()) != null && !appCompatDelegate.isDestroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public void onChanged(Object obj) {
        // A null item is ignored. A view can have only one parent, so a view already placed in a
        // container cannot also become the dialog's content.
        LayerItem layer = (LayerItem) obj;
        if (layer != null) {
            DialogFragment fragment = (DialogFragment) this.value;
            if (fragment.mShowsDialog) {
                View requireView = fragment.requireView();
                if (requireView.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (fragment.mDialog != null) {
                    if (Log.isLoggable("FragmentManager", 3)) {
                        fragment.mDialog.toString();
                    }
                    fragment.mDialog.setContentView(requireView);
                }
            }
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onCancel() {
        EditActivityTab editActivity = (EditActivityTab) this.value;
        if (EditActivityTab.isActivityAlive(editActivity)) {
            editActivity.onImageLoaded(true);
        }
        // Nothing downloaded while images are expected jumps the bar to 100. Otherwise
        // progressStep accumulates into cornerOffset; for example, 25 + 50 sets the bar to 75 and
        // stores 75. This update runs whether or not the activity is alive.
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
     * The stack keeps piece sizes growing from top to bottom, so small pieces merge first and byte
     * order is preserved. Unbalanced ropes are split recursively, left before right. Any other
     * unbalanced type throws.
     */
    public void pushRope(ByteString rope) {
        if (rope.isBalanced()) {
            int size = rope.size();
            int[] iArr = RopeByteString.minLengthByDepth;
            int binarySearch = Arrays.binarySearch(iArr, size);
            if (binarySearch < 0) {
                // Turns a miss into the index of the largest entry not above size. For example, -5
                // (insertion point 4) becomes 3.
                binarySearch = (-(binarySearch + 1)) - 1;
            }
            int minLength = RopeByteString.minLength(binarySearch + 1);
            ArrayDeque arrayDeque = (ArrayDeque) this.value;
            // The top piece is at least as large as the next depth's minimum, so pushing keeps the
            // ordering.
            if (arrayDeque.isEmpty() || ((ByteString) arrayDeque.peek()).size() >= minLength) {
                arrayDeque.push(rope);
                return;
            }
            int minLength2 = RopeByteString.minLength(binarySearch);
            ByteString byteString = (ByteString) arrayDeque.pop();
            // Earlier pieces sit deeper in the stack, so each popped piece becomes the left
            // operand.
            while (!arrayDeque.isEmpty() && ((ByteString) arrayDeque.peek()).size() < minLength2) {
                byteString = new RopeByteString((ByteString) arrayDeque.pop(), byteString, null);
            }
            RopeByteString rb = new RopeByteString(byteString, rope, null);
            // Keeps folding the merged rope into the top piece until the top is large enough for
            // the new rope's depth.
            while (!arrayDeque.isEmpty()) {
                int depth = Arrays.binarySearch(iArr, rb.size());
                if (depth < 0) {
                    depth = (-(depth + 1)) - 1;
                }
                int minLength3 = RopeByteString.minLength(depth + 1);
                if (((ByteString) arrayDeque.peek()).size() >= minLength3) {
                    break;
                }
                rb = new RopeByteString((ByteString) arrayDeque.pop(), rb, null);
            }
            arrayDeque.push(rb);
            return;
        }
        if (rope instanceof RopeByteString) {
            RopeByteString rb2 = (RopeByteString) rope;
            this.pushRope(rb2.left);
            this.pushRope(rb2.right);
            return;
        }
        throw new IllegalArgumentException("Has a new type of ByteString been created? Found "
                + String.valueOf(rope.getClass()));
    }

    /**
     * A null source list adds nothing. Each entry is placed by insertSorted, so the result stays
     * ordered by key.offset, at a cost of one scan per entry.
     */
    public void appendAll(DataHolder other) {
        if ((LinkedList) other.value == null) {
            return;
        }
        if ((LinkedList) this.value == null) {
            this.value = new LinkedList();
        }
        Iterator<SortedEntry> it = ((LinkedList) other.value).iterator();
        while (it.hasNext()) {
            SortedEntry entry = it.next();
            this.insertSorted(entry);
        }
    }

    /**
     * Ascending by key.offset. The strict > puts an entry after existing ones with an equal
     * offset, so ties keep their arrival order. An empty list just gets the entry appended.
     */
    public void insertSorted(SortedEntry entry) {
        if ((LinkedList) this.value == null) {
            this.value = new LinkedList();
        }
        ListIterator listIterator = ((LinkedList) this.value).listIterator();
        int nextIndex = 0;
        while (listIterator.hasNext()) {
            nextIndex = listIterator.nextIndex();
            SortedEntry orderedItem = (SortedEntry) listIterator.next();
            if (orderedItem.key.offset > entry.key.offset) {
                ((LinkedList) this.value).add(nextIndex, entry);
                return;
            }
        }
        ((LinkedList) this.value).add(entry);
    }

    /**
     * Kind 12 is the pattern list and every other kind the category list. post defers the work to
     * the UI queue instead of running it inside the scroll callback.
     */
    public void onLoadMore(int i) {
        switch (this.kind) {
            case 12:
                PatternListFragment patternsListFragment = (PatternListFragment) this.value;
                patternsListFragment.recyclerView.post(new UiTaskRunnable(i, 4, this));
                return;
            default:
                CategoryImageListFragment category = (CategoryImageListFragment) this.value;
                category.recyclerView.post(new UiTaskRunnable(i, 11, this));
        }
    }

    /**
     * Only kind 12 reacts. The visibility check skips setVisibility calls that would change
     * nothing.
     */
    public void onScrollVisibilityChanged(boolean z) {
        switch (this.kind) {
            case 12:
                PatternListFragment patternsListFragment = (PatternListFragment) this.value;
                if (z) {
                    View scrollButton = patternsListFragment.scrollToTopButton;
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
    public Object apply() {
        return (ValueHolder) this.value;
    }

    /**
     * After a flag-4 element followed by text or a non-flag-4 element, adds one space unless the
     * buffer already ends with one.
     */
    @Override
    public void onNodeExit(int i, Candidate t) {
        if (t instanceof HtmlElement) {
            HtmlElement elementAddTo = (HtmlElement) t;
            Candidate tAddTo = t.nextSibling();
            if ((elementAddTo.info.flags & 4) != 0 && ((tAddTo instanceof HtmlTextNode) || ((tAddTo instanceof HtmlElement) && (((HtmlElement) tAddTo).info.flags & 4) == 0))) {
                StringBuilder sb = (StringBuilder) this.value;
                if (!HtmlTextNode.endsWithSpace(sb)) {
                    sb.append(' ');
                }
            }
        }
    }

    @Override
    public void onNodeEnter(int i, Candidate t) {
        if (t instanceof HtmlTextNode) {
            HtmlElement.appendTextNode((StringBuilder) this.value, (HtmlTextNode) t);
        } else if (t instanceof HtmlElement) {
            HtmlElement element = (HtmlElement) t;
            StringBuilder accum = (StringBuilder) this.value;
            // No space is added while the buffer is empty, so the output never starts with one.
            if (accum.length() > 0) {
                if (((element.info.flags & 4) != 0 || element.isTag("br")) && !HtmlTextNode.endsWithSpace(accum)) {
                    accum.append(' ');
                }
            }
        }
    }

    /**
     * Walks code from its top bit over bitCount bits, 0 to the left and 1 to the right. For
     * example, bitCount 3 and code 5 (binary 101) go right, left, right. Passing through an
     * existing leaf throws, so no code may be a prefix of another.
     */
    public void insertLeaf(int bitCount, int code, int symbol) throws IOException {
        FillTreeNode canNodeItem = (FillTreeNode) this.value;
        for (int depth = 0; depth < bitCount; depth++) {
            int lastIndex = bitCount - 1;
            boolean right = (code >> (lastIndex - depth) & 1) == 1;
            FillTreeNode second = right ? canNodeItem.right : canNodeItem.left;
            if (second == null) {
                second = new FillTreeNode();
                if (depth == lastIndex) {
                    second.value = symbol;
                    second.leaf = true;
                }
                // On the all-zero code, only newly created nodes are marked canBeFill.
                if (code == 0) {
                    second.canBeFill = true;
                }
                if (!right) {
                    canNodeItem.left = second;
                } else {
                    canNodeItem.right = second;
                }
            } else if (second.leaf) {
                throw new IOException("node is leaf, no other following");
            }
            canNodeItem = second;
        }
    }

    @Override
    public String toString() {
        // Kind 17 prints each entry followed by a newline. A null list prints as "".
        switch (this.kind) {
            case 17:
                if ((LinkedList) this.value == null) {
                    return "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    Iterator<SortedEntry> it = ((LinkedList) this.value).iterator();
                    while (it.hasNext()) {
                        SortedEntry item = it.next();
                        builder.append(item.toString());
                        builder.append('\n');
                    }
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Always a 12-bit path. The last step attaches the given node instead of a fresh one, for
     * example code 1 takes eleven left steps, then one right.
     */
    public void insertNode(int code, FillTreeNode huffmanNode) throws IOException {
        FillTreeNode canNodeItem = (FillTreeNode) this.value;
        for (int depth = 0; depth < 12; depth++) {
            int shift = 11 - depth;
            boolean right = (code >> shift & 1) == 1;
            FillTreeNode second = right ? canNodeItem.right : canNodeItem.left;
            if (second == null) {
                second = (depth == 11) ? huffmanNode : new FillTreeNode();
                if (code == 0) {
                    second.canBeFill = true;
                }
                if (!right) {
                    canNodeItem.left = second;
                } else {
                    canNodeItem.right = second;
                }
            } else if (second.leaf) {
                throw new IOException("node is leaf, no other following");
            }
            canNodeItem = second;
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int i, Integer num) {
        switch (this.kind) {
            case 3:
                // Kind 3 reacts only to BUTTON_POSITIVE (-1). The dialog is dismissed before the
                // liveness check, so a dead activity still loses the dialog.
                if (i == -1) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    AccountInfoFragment fragmentAccInfo = (AccountInfoFragment) this.value;
                    if (!AppUtils2.isContextAlive(fragmentAccInfo.baseActivity)) {
                        return;
                    }
                    String tag = fragmentAccInfo.TAG;
                    AccountVerifier viewModel = AccountVerifier.getInstance();
                    Activity baseActivity = fragmentAccInfo.baseActivity;
                    viewModel.signOut(baseActivity);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("force_logout", true);

                    // RESULT_OK with force_logout tells the caller the account was signed out.
                    fragmentAccInfo.baseActivity.setResult(-1, resultIntent);
                    fragmentAccInfo.baseActivity.finish();

                }
                return;
            default:
                // Other kinds dismiss the dialog and show the channel list even when the activity
                // fails the validity check. Only the sign-out depends on it.
                BgRemoverShareImgActivityTab bgRemoveOld = (BgRemoverShareImgActivityTab) this.value;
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
    public void onSelected(String str) {
        BgRemoverShareImgActivity bgRemoverShareActivity = (BgRemoverShareImgActivity) this.value;
        if (!AppUtils2.isActivityAlive(bgRemoverShareActivity)) {
            return;
        }
        // Empty messages are not shown.
        if (!str.isEmpty()) {
            bgRemoverShareActivity.showMessage(str, MessageType.DEFAULT);
        }
    }

    @Override
    public void onResult3(CancellableTask2 task) {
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
        // elapsedRealtime is monotonic, so the 500 ms debounce holds across wall-clock changes.
        if (elapsedRealtime - screen.lastClickTime > 500L && screen.isViewReady()) {
            screen.lastClickTime = SystemClock.elapsedRealtime();
            OptionAdapter adapter = screen.paletteAdapter;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            screen.selectedPalette = palette;
            if (screen.pagerAdapter != null) {
                for (int i = 0; i < screen.pagerAdapter.pages.size(); i++) {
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
            // Tablets and phones open different activities. The extra marks the launch as coming
            // from this flow.
            if (AppUtils2.isTablet(screen.activity)) {
                intent = new Intent(screen.activity, BrandProfileActivityTab.class);
            } else {
                intent = new Intent(screen.activity, BrandProfileActivity.class);
            }
            intent.putExtra("is_come_from_post_cal", true);
            screen.resultLauncher.launch(intent, null);
        }
    }

    @Override
    public void onItemSelected(int colorVal) {
        StickerHueFragment fragF = (StickerHueFragment) this.value;
        fragF.firstLoad = false;
        boolean isKit = false;
        if (fragF.brandColorIds != null && fragF.brandColorIds.size() > 0) {
            for (int iCnt = 0; iCnt < fragF.brandColorIds.size() - 1; ++iCnt) {
                if (fragF.brandColorIds.get(iCnt) != null) {
                    // Brand colours are compared as lowercase eight-digit ARGB hex, for example
                    // 0xFF00FF00 becomes "#ff00ff00".
                    String sHexValueColor = String.format("#%08x", (Integer) fragF.brandColorIds.get(iCnt));
                    String sCurrColor = AppUtils2.toHexColor(colorVal);
                    if (sHexValueColor.equals(sCurrColor)) {
                        isKit = true;
                        break;
                    }
                }
            }
        }

        if (fragF.listener != null) {
            fragF.listener.refreshEditorState();
            // A brand-kit colour updates the sticker directly and refreshes the hue fragment. Any
            // other colour goes through setStickerColor.
            if (isKit) {
                EditorFragment stateHolder = fragF.listener;
                if (stateHolder.hasCurrentEditor()) {
                    CardEditorFragment frag = (CardEditorFragment) stateHolder.getCurrentEditor();
                    CustomImageView imageView = frag.customImageView;
                    if (imageView != null && frag.frameStickerView != null) {
                        ViewDefaults.featureKeys = colorVal;
                        imageView.setStickerColorChange(true);
                        frag.customImageView.setColor(colorVal);
                        frag.customImageView.setIsFree(AppConstants3.freeFlag);
                        frag.frameStickerView.updateStickerColor(colorVal, frag.customImageView);
                        frag.frameStickerView.postInvalidate();
                        frag.runWithCallbacks(frag.customImageView);
                    }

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

    @Override
    public void onGradientChanged(GradientModel grdObj, int adjust) {
        GradientColor selectColor = new GradientColor();
        // Gradients without colours are ignored, so neither the state holder nor the adapter
        // changes.
        if (grdObj.getColorArray() != null && grdObj.getColorArray().length > 0) {
            selectColor.setAngle((float) grdObj.getAngle());
            selectColor.setGradientRadius(grdObj.getGradientRadius());
            selectColor.setGradientType(grdObj.getGradientType());
            selectColor.setColorList(AppUtils2.colorArrayToStrings(grdObj.getColorArray()));
            selectColor.setIsFree(adjust);
            GradientColorPickerFragment gradFrag = (GradientColorPickerFragment) this.value;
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
