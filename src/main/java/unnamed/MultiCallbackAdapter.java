package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;
import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.io.EOFException;
import java.io.File;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One class serves many callback interfaces. Each method reads type to pick its behaviour, and a
 * type that a method does not check falls to its default branch or does nothing.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MultiCallbackAdapter implements PermissionRequestErrorListener, CancelCallback, VoidAction, OnFailureListener, OnSuccessListener, OnCompleteListener, DigestUpdater, FinishListener, ItemEventListener2, DispatchHolderFactory {
    public static final int ZERO = 0;
    public final int type;

    public MultiCallbackAdapter(int i) {
        this.type = i;
    }

    /* Binary search over newline-separated sorted entries; returns the entry matching the labels or null. */
    public static final String indexOf(ByteString byteString, ByteString[] byteStringArr, int labelIndex) {
        // The data must end with a newline and hold no empty lines. The line-end scan starts one
        // byte past the line start and stops only at a newline byte. Labels from labelIndex onward
        // are matched as if joined by dots.
        ByteString label = SuffixConstants.LABEL;
        int high = byteString.size();
        int low = 0;
        while (low < high) {
            int previousNewline;
            // Walk back from the midpoint to the newline before it. A result of -1 means the first
            // line.
            for (previousNewline = (low + high) / 2; previousNewline > -1 && byteString.getByte(previousNewline) != 10; previousNewline--) {
            }
            int lineStart = previousNewline + 1;
            int offset = 1;
            int lineEnd;
            while (true) {
                lineEnd = lineStart + offset;
                if (byteString.getByte(lineEnd) == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByte = 0;
            int lineByte = 0;
            int compareResult;
            while (true) {
                int expected;
                if (expectDot) {
                    expected = 46;
                    expectDot = false;
                } else {
                    byte b = byteStringArr[currentLabel].getByte(labelByte);
                    byte[] bArr = ByteArrays.SHARED;
                    // Bytes are compared as unsigned values, so bytes of 0x80 and above sort after
                    // ASCII.
                    expected = b & 255;
                }
                byte actual = byteString.getByte(lineStart + lineByte);
                byte[] bArr2 = ByteArrays.SHARED;
                compareResult = expected - (actual & 255);
                if (compareResult != 0) {
                    break;
                }
                lineByte++;
                labelByte++;
                // Stop when the line is used up or the last label is fully matched.
                if (lineByte == lineLength) {
                    break;
                }
                if (byteStringArr[currentLabel].size() != labelByte) {
                    continue;
                }
                if (currentLabel == byteStringArr.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = true;
                // This is set to -1 because the next pass emits the dot and then increments it to
                // 0, the first byte of the new label.
                labelByte = -1;
            }
            // A positive result means the labels sort after this line, so the search moves right.
            // A negative result moves it left.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // On an equal prefix the shorter side sorts first. Extra label bytes move the
                // search right, extra line bytes move it left, and equal lengths are the match.
                int lineRemaining = lineLength - lineByte;
                int labelsRemaining = byteStringArr[currentLabel].size() - labelByte;
                int length2 = byteStringArr.length;
                for (int i10 = currentLabel + 1; i10 < length2; i10++) {
                    labelsRemaining += byteStringArr[i10].size();
                }
                if (labelsRemaining >= lineRemaining) {
                    if (labelsRemaining <= lineRemaining) {
                        return byteString.substring(lineStart, lineLength + lineStart).string(TextCharsets.DEFAULT);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            high = previousNewline;
        }
        return null;
    }

    public static final boolean isNotClassFile(CacheEntry2 cacheEntry2) {
        CacheEntry2 root = PathConstants.ROOT;
        // Names ending in .class give false, and every other name gives true.
        return !StringExtensions.endsWith(cacheEntry2.name(), ".class", true);
    }

    /**
     * HTTP_1_0 entries are dropped before each protocol is mapped to its string form. An empty
     * list gives an empty list.
     */
    public static ArrayList protocolsToStrings(List list) {
        Preconditions2.checkParameterNotNull(list, "protocols");
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if ((Protocol) obj != Protocol.HTTP_1_0) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionSizeKt.sizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((Protocol) it.next()).toString());
        }
        return arrayList2;
    }

    /**
     * Each name is written as one length byte followed by its characters, so a name must stay
     * within 255 characters. For example, names of 2 and 8 characters encode to 1+2+1+8 = 12
     * bytes.
     */
    public static byte[] encodeProtocols(List list) throws EOFException {
        Preconditions2.checkParameterNotNull(list, "protocols");
        Buffer2 buffer2 = new Buffer2();
        Iterator it = protocolsToStrings(list).iterator();
        while (it.hasNext()) {
            String strV = (String) it.next();
            int length = strV.length();
            buffer2.writeByte(length);
            buffer2.writeString(strV);
        }
        // Drains the whole buffer into the returned array.
        return buffer2.readByteArray(buffer2.size);
    }

    public static CacheEntry2 stringToPath(String str, boolean z) {
        Preconditions2.checkParameterNotNull(str, "<this>");
        ByteString byteString = ImageCacheUtil.DELIMITER;
        Buffer2 buffer2 = new Buffer2();
        buffer2.writeString(str);
        return ImageCacheUtil.toPath(buffer2, z);
    }

    public static CacheEntry2 fileToPath(File file) {
        String str = CacheEntry2.SEPARATOR;
        String string = file.toString();
        Preconditions2.checkValueNotNull(string, "toString(...)");
        // Always passes false as the flag that stringToPath hands on.
        return stringToPath(string, false);
    }

    private final void onLogEvent(int i, Serializable serializable) {
    }

    /**
     * Returns the catalog ids of rows with item_type 2. The list is empty when no database is
     * available or the query throws.
     */
    public static ArrayList getCatalogIds() {
        Cursor cursor = null;
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = PurchaseDbHelper.getInstance().getWritableDatabase();
        if (writableDatabase == null) {
            return arrayList;
        }
        StringBuilder sb = new StringBuilder("SELECT catalog_id FROM tbl_purchase_items WHERE item_type=");
        sb.append(2);
        String string = sb.toString();
        try {
            cursor = writableDatabase.rawQuery(string, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            arrayList.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("catalog_id"))));
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            arrayList.size();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor even when the query or the iteration throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    private final void onErrorFirst(DexterError dexterError) {
    }

    private final void onErrorSecond(DexterError dexterError) {
    }

    private final void onErrorThird(DexterError dexterError) {
    }

    @Override
    public void onDialogClosed() {
    }

    @Override
    public void onEventData(int i, Serializable serializable) {
        switch (this.type) {
            case 17:
                break;
            default:
                // Only for codes 6, 7 and 8 must the payload be a Throwable. Any other object
                // there throws ClassCastException.
                if (i != 6 && i != 7 && i != 8) {
                    break;
                }
                Throwable throwable = (Throwable) serializable;
                break;
        }
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public void invoke() {
        // Type 3 logs under the catalog fragment tag, and all other types log under the search
        // fragment tag.
        switch (this.type) {
            case 3:
                Logger2.log(FontCatalogFragment.TAG, " PRDownloader onStartOrResume");
                break;
            default:
                Logger2.log(FontSearchFragment.access$1800(), " PRDownloader onStartOrResume");
                break;
        }
    }

    @Override
    public DispatchHolder createFactory(com.bumptech.glide.Glide glide, RequestLifecycle lifecycle, RequestTreeNode treeNode, Context context) {
        return new DispatchHolder(glide, lifecycle, treeNode, context);
    }

    @Override
    public void onCancel() {
        // Type 2 logs under the catalog fragment tag, and all other types log under the search
        // fragment tag.
        switch (this.type) {
            case 2:
                Logger2.log(FontCatalogFragment.TAG, " PRDownloader onCancel");
                break;
            default:
                Logger2.log(FontSearchFragment.access$1800(), " PRDownloader onCancel");
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        int i = RateUsDialog.DEFAULT_ZERO;
    }

    @Override
    public void onError(DexterError dexterError) {
        // Types 6 and 7 log under their activity name. Types 0, 1 and any other type are ignored.
        switch (this.type) {
            case 0:
            case 1:
                break;
            case 6:
                int i = ObIconsPickerIconsActivity.MODE;
                Preconditions2.logDebug("ObIconsPickerIconsActivity", "onError: Error ");
                break;
            case 7:
                int i2 = ObIconsPickerIconsActivityTab.MODE;
                Preconditions2.logDebug("ObIconsPickerIconsActivityTab", "onError: Error ");
                break;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        switch (this.type) {
            case 8: {
                int i = RateUsDialog.DEFAULT_ZERO;
                exc.getMessage();
                break;
            }
            default: {
                int i = RateUsDialog.DEFAULT_ZERO;
                exc.getMessage();
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        int i = RateUsDialog.DEFAULT_ZERO;
    }
}
