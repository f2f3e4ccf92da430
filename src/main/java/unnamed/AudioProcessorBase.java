/*
 * Holds the configure, flush, reset and end-of-stream state of an audio processor, so a subclass
 * supplies only onConfigure and optional hooks. d records the input format and asks onConfigure
 * for the output format. flush copies the current formats into the flushed pair and drops pending
 * output, and reset returns every format to o8.e and both buffers to q8.a. A subclass writes
 * output into the buffer from replaceOutputBuffer; b hands that buffer out once and puts q8.a
 * back, and a reports true only after e was called and that output has been taken.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AudioProcessorBase
        implements q8 {
    /**
     * Reusable direct buffer behind replaceOutputBuffer; it only grows, and reset drops it back to
     * q8.a.
     */
    public ByteBuffer emptyBuffer = null;
    public o8 inputFormat;
    public o8 outputFormat;
    public o8 flushedInputFormat;
    public o8 flushedOutputFormat;
    public boolean inputEnded;
    public ByteBuffer outputBuffer = null;


    public AudioProcessorBase() {
        this.emptyBuffer = this.outputBuffer = q8.a;
        o8 notSet = o8.e;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.flushedInputFormat = notSet;
        this.flushedOutputFormat = notSet;
    }


    @Override
    public final o8 d(o8 token) throws p8 {
        this.inputFormat = token;
        // inputFormat is stored before onConfigure runs, so if onConfigure throws p8 the new input
        // format stays recorded.
        this.outputFormat = this.onConfigure(token);
        boolean active = this.isActive();
        o8 result = null;
        if (active) {
            result = this.outputFormat;
        } else {
            result = o8.e;
        }

        return result;
    }

    @Override
    public final void flush() {
        this.outputBuffer = q8.a;
        this.inputEnded = false;
        this.flushedInputFormat = this.inputFormat;
        this.flushedOutputFormat = this.outputFormat;
        this.onFlush();
    }

    @Override
    public final void reset() {
        ByteBuffer empty = q8.a;
        this.outputBuffer = this.emptyBuffer = empty;
        this.inputEnded = false;
        o8 notSet = o8.e;
        this.flushedInputFormat = notSet;
        this.flushedOutputFormat = notSet;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.onReset();
    }


    @Override
    public final void e() {
        this.inputEnded = true;
        this.onQueueEndOfStream();
    }

    public final ByteBuffer replaceOutputBuffer(int size) {
        // Example: with capacity 4096, a request for 1000 clears and reuses the buffer, while a
        // request for 8192 allocates a new native-order direct buffer; old contents are never
        // copied.
        if (this.emptyBuffer.capacity() < size) {
            ByteOrder order = ByteOrder.nativeOrder();
            this.emptyBuffer = ByteBuffer.allocateDirect(size).order(order);
        } else {
            ((Buffer)this.emptyBuffer).clear();
        }

        this.outputBuffer = this.emptyBuffer;
        return this.emptyBuffer;
    }

    public abstract o8 onConfigure(o8 format) throws p8;


    public void onFlush() {
    }

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    @Override
    public boolean isActive() {
        boolean active = false;
        o8 output = this.outputFormat;
        o8 notSet = o8.e;
        if (output != notSet) {
            active = true;
        }

        return active;
    }

    @Override
    public boolean a() {
        boolean ended = false;
        boolean inputEnded = this.inputEnded;
        ByteBuffer output = this.outputBuffer;
        ByteBuffer empty = q8.a;
        if (inputEnded && output == empty) {
            ended = true;
        }

        return ended;
    }


    @Override
    public ByteBuffer b() {
        ByteBuffer output = this.outputBuffer;
        ByteBuffer empty = q8.a;
        this.outputBuffer = empty;
        return output;
    }

}
