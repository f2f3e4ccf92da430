/*
 * Runs decoding on a separate thread with fixed pools of input and output buffers. A caller takes
 * a free input with dequeueInputBuffer, fills it and returns it with queueInputBuffer.
 * decodeNextBuffer waits until an input is queued and an output is free, runs the subclass decode
 * outside the lock, and appends the output to readyOutputBuffers for dequeueOutputBuffer. The
 * caller gives outputs back through recycleOutputBuffer. All shared fields are guarded by lock,
 * and each change that can unblock the waiting side calls notify. A decode failure is kept in
 * pendingException and thrown from the next dequeue or queue call.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class AsyncDecoder implements Decoder2 {
    public final Object lock = new Object();
    /**
     * Used as a stack: the first availableInputCount entries are free buffers, pushed and popped
     * at that index. outputBuffers and availableOutputCount work the same way.
     */
    public final DecodeInput[] availableInputBuffers;
    public final DecodeOutput[] outputBuffers;
    public final DecoderThread decodeThread;

    public int availableInputCount;
    public int availableOutputCount;
    /**
     * The single input buffer handed to the caller and not yet queued; at most one can be out at a
     * time.
     */
    public DecodeInput pendingInputBuffer;
    public DecodeException pendingException;
    /**
     * Set by flush and cleared by decodeNextBuffer when it takes the next input, which is then
     * decoded with reset true.
     */
    public boolean flushing;
    public boolean released;
    /**
     * This value means no start time is set, and while it holds no output is marked to skip.
     */
    public long outputStartTimeUs = -9223372036854775807L;

    public final ArrayDeque queuedInputBuffers = new ArrayDeque();
    public final ArrayDeque readyOutputBuffers = new ArrayDeque();

    /**
     * The arrays passed in are filled in place, so their lengths fix the pool sizes. The abstract
     * factories run from this superclass constructor, before any subclass field initializers. The
     * thread starts only after both pools are full.
     */
    public AsyncDecoder(DecodeInput[] availableInputBuffers, DecodeOutput[] outputBuffers) {
        this.availableInputBuffers = availableInputBuffers;
        this.availableInputCount = availableInputBuffers.length;

        int inputCount;
        for(inputCount = 0; inputCount < this.availableInputCount; ++inputCount) {
            this.availableInputBuffers[inputCount] = this.createInputBuffer();
        }

        this.outputBuffers = outputBuffers;
        this.availableOutputCount = outputBuffers.length;

        for(inputCount = 0; inputCount < this.availableOutputCount; ++inputCount) {
            this.outputBuffers[inputCount] = this.createOutputBuffer();
        }

        this.decodeThread = new DecoderThread(this);
        this.decodeThread.start();
    }

    public abstract DecodeInput createInputBuffer();

    public abstract DecodeOutput createOutputBuffer();

    public abstract DecodeException createUnexpectedException(Throwable error);

    public abstract DecodeException decode(DecodeInput inputBuffer, DecodeOutput outputBuffer, boolean reset);

    @Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
        synchronized(this.lock) {
            // The start time may only change while every input buffer is back in the pool or a
            // flush is pending.
            Assertions.checkState(this.availableInputCount == this.availableInputBuffers.length || this.flushing);
            this.outputStartTimeUs = outputStartTimeUs;
        }
    }

    @Override
    public final Object dequeueInputBuffer() {
        try {
            synchronized(this.lock) {
                if (this.pendingException != null) {
                    throw this.pendingException;
                } else {
                    // A caller must queue the buffer it already holds before asking for another;
                    // returns null when every input is in use.
                    Assertions.checkState(this.pendingInputBuffer == null);
                    DecodeInput inputBuffer;
                    if (this.availableInputCount == 0) {
                        inputBuffer = null;
                    } else {
                        inputBuffer = this.availableInputBuffers[--this.availableInputCount];
                    }

                    this.pendingInputBuffer = inputBuffer;
                    return inputBuffer;
                }
            }
        } catch (Throwable thrown) {
            // Throws pendingException or any other error unchanged, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void queueInputBuffer(SampleInput inputBuffer) {
        this.queueInputBufferInternal(inputBuffer);
    }

    @Override
    public final DecodeOutput dequeueOutputBuffer() {
        try {
            synchronized(this.lock) {
                if (this.pendingException != null) {
                    throw this.pendingException;
                } else {
                    // Returns null when nothing is ready; otherwise the caller owns the buffer
                    // until it passes it to recycleOutputBuffer.
                    return this.readyOutputBuffers.isEmpty() ? null : (DecodeOutput)this.readyOutputBuffers.removeFirst();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void flush() {
        synchronized(this.lock) {
            // A buffer being decoded right now is released instead of readied when it finishes,
            // because flushing is still set. Output buffers the caller already holds are not
            // reclaimed here.
            this.flushing = true;
            if (this.pendingInputBuffer != null) {
                this.pendingInputBuffer.clear();
                this.availableInputBuffers[this.availableInputCount++] = this.pendingInputBuffer;
                this.pendingInputBuffer = null;
            }

            DecodeInput inputBuffer;
            while(!this.queuedInputBuffers.isEmpty()) {
                inputBuffer = (DecodeInput)this.queuedInputBuffers.removeFirst();
                inputBuffer.clear();
                this.availableInputBuffers[this.availableInputCount++] = inputBuffer;
            }

            while(!this.readyOutputBuffers.isEmpty()) {
                ((DecodeOutput)this.readyOutputBuffers.removeFirst()).release();
            }

        }
    }

    @Override
    public final void release() {
        synchronized(this.lock) {
            // notify wakes decodeNextBuffer if it is waiting, so it sees released and returns
            // false. join then blocks until the decode thread ends.
            this.released = true;
            this.lock.notify();
        }

        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }

    }

    public final void queueInputBufferInternal(DecodeInput inputBuffer) {
        try {
            synchronized(this.lock) {
                if (this.pendingException != null) {
                    throw this.pendingException;
                }

                // Only the buffer last handed out by dequeueInputBuffer may be queued.
                Assertions.checkArgument(inputBuffer == this.pendingInputBuffer);
                this.queuedInputBuffers.addLast(inputBuffer);
                // Wakes the waiting loop only if an output buffer is free; otherwise
                // recycleOutputBuffer wakes it later.
                if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
                    this.lock.notify();
                }
                this.pendingInputBuffer = null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void recycleOutputBuffer(DecodeOutput outputBuffer) {
        synchronized(this.lock) {
            outputBuffer.clear();
            this.outputBuffers[this.availableOutputCount++] = outputBuffer;
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
                this.lock.notify();
            }
        }
    }

    /**
     * Returns false when released or when decode fails. Returns true after one input has been
     * handled and both buffers are put back where they belong.
     */
    public final boolean decodeNextBuffer() throws InterruptedException {
        DecodeInput inputBuffer;
        DecodeOutput outputBuffer;
        boolean resetDecoder;
        synchronized(this.lock) {
            while(true) {
                if (this.released) {
                    return false;
                }

                if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
                    inputBuffer = (DecodeInput)this.queuedInputBuffers.removeFirst();
                    outputBuffer = this.outputBuffers[--this.availableOutputCount];
                    // Reads and clears flushing together, so only the first buffer after a flush
                    // is decoded with reset true.
                    resetDecoder = this.flushing;
                    this.flushing = false;
                    break;
                }

                this.lock.wait();
            }
        }

        DecodeException exception = null;
        // An input with flag 4 is not decoded: the flag is copied to the output, which is then
        // passed on like any other.
        if (inputBuffer.hasFlag(4)) {
            outputBuffer.addFlag(4);
        } else {
            outputBuffer.timeUs = inputBuffer.timeUs;
            if (inputBuffer.hasFlag(134217728)) {
                outputBuffer.addFlag(134217728);
            }

            boolean isAtOrAfterOutputStartTime;
            synchronized(this.lock) {
                // Read under the lock because setOutputStartTimeUs may change it from another
                // thread. For example, with a start time of 1000000 and an input at 500000, the
                // output is still decoded but marked shouldSkip and released afterwards.
                isAtOrAfterOutputStartTime = this.outputStartTimeUs == -9223372036854775807L || inputBuffer.timeUs >= this.outputStartTimeUs;
            }

            if (!isAtOrAfterOutputStartTime) {
                outputBuffer.shouldSkip = true;
            }

            try {
                // Runs outside the lock so callers are not blocked meanwhile. RuntimeException and
                // OutOfMemoryError become DecodeExceptions through createUnexpectedException;
                // other throwables propagate.
                exception = this.decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException e) {
                exception = this.createUnexpectedException(e);
            } catch (OutOfMemoryError e) {
                exception = this.createUnexpectedException(e);
            }

            if (exception != null) {
                synchronized(this.lock) {
                    this.pendingException = exception;
                }

                // The loop stops here, and the stored exception reaches the next caller of
                // dequeueInputBuffer, queueInputBuffer or dequeueOutputBuffer.
                return false;
            }
        }

        synchronized(this.lock) {
            // A flush that arrived during decoding drops this output.
            if (this.flushing) {
                outputBuffer.release();
            } else if (outputBuffer.shouldSkip) {
                outputBuffer.release();
            } else {
                this.readyOutputBuffers.addLast(outputBuffer);
            }

            inputBuffer.clear();
            this.availableInputBuffers[this.availableInputCount++] = inputBuffer;
            return true;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
