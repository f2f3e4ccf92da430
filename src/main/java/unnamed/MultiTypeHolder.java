/*
 * Multipurpose holder whose methods serve unrelated callers: a growable long list, a char buffer
 * for building text, a reader of length-prefixed integers from a media extractor, and a Glide
 * transformation that re-encodes bitmaps. It also supplies progress and sign-in callbacks for a
 * home screen, colour-picker callbacks for a card editor, a delete-confirmation handler for saved
 * art and a bitmap print job. Each constructor sets tag, payload and size together for one of
 * these roles. The methods then read size as an element count, a compression quality, a list
 * position, a colour-target selector or a byte total.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.print.PrintAttributes;
import android.print.PrintManager;

import com.bg.socialcardmaker.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

/**
 * The tag picks this holder's role, and each role stores something different in payload and gives
 * size its own meaning. Each method casts payload to the type its role expects, so calling it
 * under another role throws ClassCastException.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MultiTypeHolder implements Transformation2, ApiStatusListener, DialogClickListener, ItemChangeListener {
    /**
     * Among the methods, only toString reads this: tag 4 prints the char buffer.
     */
    public int tag;
    public Object payload;
    public int size;

    /**
     * Sets all three fields with no checks, so the caller must pair payload and size with the
     * methods it will use, such as a char[] with size 0 for appendText.
     */
    public MultiTypeHolder(int size, int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
        this.size = size;
    }

    /**
     * Applies a preset chosen by tag. The byte argument only keeps this overload apart from the
     * single-int constructor.
     */
    public MultiTypeHolder(int tag, byte unused) {
        this.tag = tag;
        switch (tag) {
            case 1: {
                this.payload = null;
                this.size = 20480;
                break;
            }
            // Empty long list with room for 32 values before append2 or appendAll must grow it.
            // Size stays 0.
            case 5: {
                this.tag = 5;
                payload = new long[32];
                break;
            }
            // Scratch for readVarint, sized to fit one leading byte plus at most seven more, since
            // a non-zero leading byte can hold at most seven leading zero bits.
            case 11: {
                payload = new ParsableByteArray(8);
                break;
            }
            case 2: {
                this.size = 1;
                payload = Collections.<Object>singletonList(null);
                break;
            }
            case 8: {
                this.payload = null;
                this.size = 255;
                break;
            }
            // Tag 4 is the text role read by toString. Payload stays null and size 0 here, so a
            // char[] must be assigned to payload before appendText, ensureCharCapacity or toString
            // run.
            case 4: {
                break;
            }

            // Any other tag, for example 0 or 3, prepares transform to re-encode as JPEG at
            // quality 100.
            default:
                payload = Bitmap.CompressFormat.JPEG;
                this.size = 100;
                break;
        }
    }

    /**
     * Tag 6. Size becomes 1 if any flag is set and 0 if none is, and payload stays null.
     */
    public MultiTypeHolder(boolean shouldShowCutout, boolean shouldShowTitlebar, boolean isReflectionEnabled) {
        tag = 6;
        size = shouldShowCutout || shouldShowTitlebar || isReflectionEnabled ? 1 : 0;
    }

    /**
     * Long-list role with a caller-chosen initial capacity. Size starts at 0.
     */
    public MultiTypeHolder(int size) {
        tag = 5;
        payload = new long[size];
    }

    /**
     * Both branches end in the same state: payload holds the list and size is 0, whether set
     * explicitly or left at its default.
     */
    public MultiTypeHolder(int tag, ArrayList arrayList) {
        this.tag = tag;
        int currentTag = this.tag;
        switch (currentTag) {
            case 10: {
                this.payload = arrayList;
                break;
            }

            default:
                size = 0;
                payload = arrayList;
                break;
        }
    }

    /**
     * Printing role: payload is the Context that printBitmap asks for the print service, and size
     * 2 is handed on to BitmapPrintAdapter.
     */
    public MultiTypeHolder(Context context) {
        tag = 9;
        size = 2;
        payload = context;
    }

    /**
     * Static helper that ignores the holder's fields. Mode 1 returns a new ARGB_8888 copy drawn
     * through a zero-saturation colour matrix; any other mode returns the input bitmap itself, not
     * a copy.
     */
    public static Bitmap applyGrayscale(Bitmap bitmap, int grayscaleMode) {
        Bitmap grayscaleBitmap = bitmap;
        if (grayscaleMode == 1) {
            grayscaleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            // Canvas to draw
            Canvas canvas = new Canvas(grayscaleBitmap);
            Paint paint = new Paint();

            // Set saturation to 0
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));

            // Draw the original bitmap with grayscale applied
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            // Detaches the canvas once drawing is done; the pixels stay in grayscaleBitmap.
            canvas.setBitmap(null);
        }
        return grayscaleBitmap;
    }

    /**
     * Payload must be a HomeFragment. Like hideProgressBar, this callback only hides the progress
     * dialog.
     */
    @Override // unnamed.ApiStatusListener
    public void APIRunning() {
        ((HomeFragment) payload).hideProgressBarDialog();
    }

    /**
     * Doubles the array when it is full. For example, with 32 values in 32 slots, the array grows
     * to 64 before the 33rd value is written at index 32.
     */
    public void append2(long value) {
        int size = this.size;
        long[] values = (long[]) this.payload;
        if (size == values.length) {
            this.payload = Arrays.copyOf(values, size * 2);
        }
        long[] buffer = (long[]) this.payload;
        int index = this.size;
        this.size = index + 1;
        buffer[index] = value;
    }

    /**
     * Grows at most once, to the larger of double the capacity and the needed length. For example,
     * size 30 in 32 slots plus 10 values gives max(64, 40) = 64; the values are then copied in
     * starting at the old size.
     */
    public void appendAll(long[] values) {
        int length = values.length + this.size;
        long[] current = (long[]) this.payload;
        if (length > current.length) {
            this.payload = Arrays.copyOf(current, Math.max(current.length * 2, length));
        }
        System.arraycopy(values, 0, (long[]) this.payload, this.size, values.length);
        this.size = length;
    }

    /**
     * Empty text returns before the buffer is touched. Otherwise the method ensures capacity and
     * then copies the characters in at the current size.
     */
    public void appendText(String text) {
        Preconditions2.checkNotNullParameter(text, "text");
        int length = text.length();
        if (length == 0) {
            return;
        }
        ensureCharCapacity(this.size, length);
        text.getChars(0, text.length(), (char[]) this.payload, this.size);
        this.size += length;
    }

    /**
     * Grows whenever the array length is at most used + additional, so a fill that would exactly
     * reach the length still triggers growth. The new length is the larger of that sum and double
     * the used count: used 10 and additional 3 in a 13-slot array gives max(13, 20) = 20.
     */
    public void ensureCharCapacity(int used, int additional) {
        int minCapacity = additional + used;
        char[] thisArray = (char[]) this.payload;

        if (thisArray.length <= minCapacity) {
            int newSize = used * 2;
            if (minCapacity < newSize) {
                minCapacity = newSize;
            }
            char[] resultArray = Arrays.copyOf(thisArray, minCapacity);
            Preconditions2.checkNotNullExpressionValue(resultArray, "copyOf(...)");
            this.payload = resultArray;
        }
    }

    /**
     * Bounds are checked against size, not the array length, so slots reserved by growth but never
     * written are rejected.
     */
    public long getLongAt(int index) {
        if (index >= 0 && index < this.size) {
            return ((long[]) this.payload)[index];
        }
        throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.size);
    }

    /**
     * True whenever payload is non-null; size is not consulted.
     */
    public boolean hasValue() {
        boolean hasValue;
        if (this.payload != null) {
            hasValue = true;
        } else {
            hasValue = false;
        }
        return hasValue;
    }

    @Override // unnamed.ItemChangeListener
    public void onItemMoved(int first, int second) {
    }

    /**
     * Size selects which card-editor property the picked colour goes to. Case 0 parses the
     * normalized colour-code string into the colour it applies. Cases 2, 4, 5 and 14 store the
     * normalized code in a ViewDefaults field, and cases 1, 3, 11 and 12 store the int colour
     * there first. Sizes not listed, including negatives and values above 14, do nothing.
     */
    @Override // unnamed.ItemChangeListener
    public void onItemRenamed(int color, String colorCode) {
        int size = this.size;
        // The cast runs before the switch, so a payload that is not a CardEditorFragment throws
        // even for sizes that would do nothing.
        CardEditorFragment cardEditorFragment = (CardEditorFragment) this.payload;
        switch (size) {
            case 0: {
                int selectedColor = Color.parseColor(AppUtils2.normalizeColorCode(colorCode));
                ((CardEditorFragment) payload).applyTextStyle(selectedColor, null, "", 1, true);
                return;
            }
            case 1: {
                ViewDefaults.fallbackColorIndex = color;

                cardEditorFragment.applyBackground(color, null, "", 1);
                return;
            }
            case 2: {
                ViewDefaults.groupText = AppUtils2.normalizeColorCode(colorCode);
                cardEditorFragment.applyShadowColor(color);
                return;
            }
            case 3: {
                ViewDefaults.shadowColor = color;

                cardEditorFragment.applyStrokeColor(color);
                return;
            }
            case 4: {
                ViewDefaults.colorName = AppUtils2.normalizeColorCode(colorCode);
                cardEditorFragment.onStickerColorChanged(color, false, false);
                return;
            }
            case 5: {
                ViewDefaults.formatText = AppUtils2.normalizeColorCode(colorCode);
                cardEditorFragment.applyStickerShadowColor(color);
                return;
            }
            case 6: {
                cardEditorFragment.resetBackground(color, AppConstants3.defaultBackground);
                return;
            }
            case 7: {
                cardEditorFragment.setColorAndOpacity(color, 50, true);
                return;
            }
            case 8: {
                ((CardEditorFragment) payload).onImageSelected(color, null, "", KeyboardUtils.defaultSelection, true);
                return;
            }
            // Sizes 9 and 10 share one call, which passes back the editor's own edit mode.
            case 9:
            case 10: {
                cardEditorFragment.onShapeColorChanged(color, cardEditorFragment.editMode);
                return;
            }
            case 12: {
                ViewDefaults.anchorIndex = color;

                cardEditorFragment.setStickerColor(color);
                return;
            }
            case 13: {
                cardEditorFragment.applyStickerStrokeColor(color);
                return;
            }
            // The colour is always stored in ViewDefaults, but it is applied only when the editor
            // has background info with text JSON.
            case 11: {
                ViewDefaults.outlineColor = color;
                SavedProject savedProject = cardEditorFragment.backgroundInfo;
                if (savedProject != null && savedProject.getTextJson() != null) {
                    cardEditorFragment.backgroundInfo.getTextJson();
                    cardEditorFragment.onTextEffectColorChanged(color);
                    return;
                }
                return;
            }
            case 14: {
                ViewDefaults.pendingText = AppUtils2.normalizeColorCode(colorCode);
                cardEditorFragment.onStickerColorChanged(color, true, false);
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * A null bitmap returns without printing, and payload must be a Context. Portrait media is
     * chosen when width <= height, so a square bitmap prints as portrait. Colour mode 2 is
     * PrintAttributes.COLOR_MODE_COLOR.
     */
    public void printBitmap(String jobName, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        PrintManager printManager = (PrintManager) ((Context) this.payload).getSystemService(Context.PRINT_SERVICE);
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(bitmap.getWidth() <= bitmap.getHeight() ? PrintAttributes.MediaSize.UNKNOWN_PORTRAIT : PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE).setColorMode(2).build();
        printManager.print(jobName, new BitmapPrintAdapter(this, jobName, this.size, bitmap), attributes);
    }

    @Override // unnamed.ApiStatusListener
    public void hideProgressBar() {
        ((HomeFragment) payload).hideProgressBarDialog();
    }

    // Reads a variable-length unsigned integer whose leading byte encodes the length;
    // returns Long.MIN_VALUE when the leading byte is zero.
    public long readVarint(ExtractorInput input) throws IOException {
        // Payload must be the ParsableByteArray from the tag 11 preset, which is large enough for
        // the eight bytes this may peek.
        ParsableByteArray scratch = (ParsableByteArray) this.payload;
        // peekFully does not advance the read position, and with allowEndOfInput false it throws
        // at end of input. The bytes consumed are added into size at the end instead.
        input.peekFully(scratch.getData(), 0, 1, false);
        int firstByte = scratch.getData()[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Each leading zero bit of the first byte means one more byte follows. For example, bytes
        // 0x41 0x02 give one extra byte, a start value of 0x41 with its marker bit cleared (1),
        // and a result of 2 + (1 << 8) = 258.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clears the marker bit so only the data bits of the first byte remain.
        int value = firstByte & (~mask);
        input.peekFully(scratch.getData(), 1, extraBytes, false);
        int index = 0;
        while (index < extraBytes) {
            index++;
            value = (scratch.getData()[index] & 255) + (value << 8);
        }
        // Adds the full encoded length, marker byte included, so over repeated calls size totals
        // the bytes read.
        this.size = extraBytes + 1 + this.size;
        return value;
    }

    /**
     * Acts only when which is -1 (DialogInterface.BUTTON_POSITIVE). Payload is a
     * DelegatingCallbacks whose target is a MyArtFragment, and size is the list position to
     * delete.
     */
    @Override // unnamed.DialogClickListener
    public void onDialogClick(DialogInterface dialog, int which, Integer value) {
        int position;
        String absolutePath;
        if (which != -1) {
            return;
        }
        DelegatingCallbacks delegatingCallbacks = (DelegatingCallbacks) this.payload;
        MyArtFragment myArtFragment = (MyArtFragment) delegatingCallbacks.target;
        // Stops here if storage or the adapter is missing, or if the position is 0 or less.
        if (myArtFragment.getStorage() == null || ((MyArtFragment) delegatingCallbacks.target).adapter == null || (position = this.size) <= 0) {
            return;
        }
        // A null entry at the position gives an empty path, which leads to the failure snackbar.
        if (((MyArtFragment) delegatingCallbacks.target).items.get(position) != null) {
            absolutePath = ((File) ((MyArtFragment) delegatingCallbacks.target).items.get(position)).getAbsolutePath();
        } else {
            absolutePath = "";
        }
        if (!absolutePath.isEmpty()) {
            ((MyArtFragment) delegatingCallbacks.target).getStorage().getClass();
            // The item is removed and the adapter refreshed only after the file delete succeeds,
            // so the list keeps matching the disk. A failed delete shows the snackbar and leaves
            // the item in place.
            if (FileUtils2.deleteFile(absolutePath)) {
                ((MyArtFragment) delegatingCallbacks.target).items.remove(position);
                ((MyArtFragment) delegatingCallbacks.target).adapter.notifyDataSetChanged();
                ((MyArtFragment) delegatingCallbacks.target).updateEmptyView();
                return;
            }
            ((MyArtFragment) delegatingCallbacks.target).showSnackBarWithAnchorView("Failed to delete this image. please try Again Later.");
            return;
        }
        ((MyArtFragment) delegatingCallbacks.target).showSnackBarWithAnchorView("Failed to delete this image. please try Again Later.");
    }

    /**
     * Compresses with payload as the format and size as the quality, for example JPEG at 100 from
     * the default preset. It then recycles the input resource, which is no longer needed once its
     * bytes are encoded.
     */
    @Override // unnamed.Transformation2
    public Resource transform(Resource resource, Options options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.payload, this.size, baos);
        resource.recycle();
        return new ResourceWrapper(baos.toByteArray());
    }

    /**
     * Like the other ApiStatusListener methods, this requires a HomeFragment payload.
     */
    @Override // unnamed.ApiStatusListener
    public void showProgressBarWithoutHide() {
        ((HomeFragment) payload).showProgressBarDialog(R.string.please_wait);
    }

    /**
     * Tag 4 builds a String from the first size characters of the char buffer, so spare capacity
     * never shows. Other tags fall back to Object's default.
     */
    @Override
    public String toString() {
        switch (this.tag) {
            case 4:
                return new String((char[]) this.payload, 0, this.size);
            default:
                return super.toString();
        }
    }

    /**
     * Passes the status and message on, with size as a third argument.
     */
    @Override // unnamed.ApiStatusListener
    public void userSignInStatus(int statusCode, String message) {
        int size = this.size;

        ((HomeFragment) payload).userSignIn(statusCode, message, size);
    }
}
