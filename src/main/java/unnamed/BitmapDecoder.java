/*
 * Decodes compressed image bytes from a DecodeInput into a bitmap on a BitmapRecycler output,
 * together with the input's timestamp. The size cap comes from maxDimension when that is not -1.
 * Otherwise it comes from the display size, scaled by the track's tile grid, or is 4096 when there
 * is no context. Decode failures are returned as DecodeError values and are not thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BitmapDecoder extends AsyncDecoder {
    public final Context context;
    public final int maxDimension;

    public BitmapDecoder(Context context) {
        // Each array has one slot, so the base class is given room for one input and one output
        // buffer.
        super(new DecodeInput[1], new BitmapRecycler[1]);
        this.context = context;
        this.maxDimension = -1;
    }

    @Override // unnamed.AsyncDecoder
    public DecodeInput createInputBuffer() {
        return new DecodeInput(1);
    }

    @Override // unnamed.AsyncDecoder
    public DecodeOutput createOutputBuffer() {
        return new BitmapRecycler(this);
    }

    @Override // unnamed.AsyncDecoder
    public DecodeException createUnexpectedException(Throwable error) {
        return new DecodeError("Unexpected decode error", error);
    }

    @Override // unnamed.AsyncDecoder
    public DecodeException decode(DecodeInput decodeInput, DecodeOutput decodeOutput, boolean reset) {
        int pixelLimit;
        BitmapRecycler outputBuffer = (BitmapRecycler) decodeOutput;
        ByteBuffer inputBuffer = decodeInput.data;
        // getClass() makes a null data buffer throw NullPointerException here, before the checks
        // below.
        inputBuffer.getClass();
        // The decoder reads the backing array directly, starting at index 0, so the buffer must be
        // array-backed and its array offset must be zero.
        StateChecks.checkArgument(inputBuffer.hasArray());
        StateChecks.checkState(inputBuffer.arrayOffset() == 0);
        try {
            // The constructor fixes maxDimension at -1, so this branch only runs if that value
            // changes.
            int i = this.maxDimension;
            if (i != -1) {
                pixelLimit = i;
            } else if (this.context != null) {
                Point displaySize = ArrayUtils.getDisplaySize(this.context);
                int width = displaySize.x;
                int height = displaySize.y;
                TrackFormat format = decodeInput.format;
                if (!(format == null || format.tileColumns == -1)) {
                    width *= format.tileColumns;
                }
                if (!(format == null || format.tileRows == -1)) {
                    height *= format.tileRows;
                }
                // Twice the longer side, minus one. For example, a 1080x2400 display with 3 tile
                // columns gives width 3240, and the limit is 3240*2-1 = 6479.
                pixelLimit = Math.max(width, height) * 2 - 1;
            } else {
                pixelLimit = 4096;
            }
            outputBuffer.thumbnail = BitmapUtils2.decodeBitmap(inputBuffer.remaining(), inputBuffer.array(), pixelLimit);
            outputBuffer.timeUs = decodeInput.timeUs;
            // A null result means success; any failure takes one of the catch branches below.
            return null;
        } catch (BaseRequest e) {
            return new DecodeError("Could not decode image data with BitmapFactory.", e);
        } catch (IOException e2) {
            return new DecodeError(e2);
        }
    }
}
