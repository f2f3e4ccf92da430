/*
 * Feeds input buffers to a MediaCodec from a dedicated HandlerThread: the calling thread fills a
 * pooled DecoderInput and posts it as a message to the StreamWrapper handler, which is bound to
 * that thread's looper. start must run first, since it starts the thread and creates the handler;
 * the queue and parameter methods use the handler without a null check. Any RuntimeException
 * placed in pendingException is rethrown on the caller's next queue or setParameters call. flush
 * drops queued messages, posts message 3 and waits on the FlushCondition until isOpen becomes true
 * again; this class never sets it to true, so flush returns only once the handling of message 3
 * does.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecWrapper implements CodecBufferEnqueuer {
    /**
     * Shared by all instances and guarded by its own monitor; this class only removes holders from
     * it and creates a new one whenever it is empty.
     */
    public static final ArrayDeque pool = new ArrayDeque<>();
    public static final Object poolLock = new Object();
    public final MediaCodec codec;
    public final HandlerThread handlerThread;
    public StreamWrapper handler;
    public boolean started;
    public final FlushCondition condition;
    /**
     * Holds at most one RuntimeException; throwPendingException reads and clears it in one atomic
     * step, so each stored exception is thrown only once.
     */
    public final AtomicReference pendingException;

    public AsyncCodecWrapper(MediaCodec mediaCodec, HandlerThread handlerThread) {
        FlushCondition flushCondition = new FlushCondition();
        this.codec = mediaCodec;
        this.handlerThread = handlerThread;
        this.condition = flushCondition;
        this.pendingException = new AtomicReference<>();
    }

    /**
     * The emptiness check and the removal happen under the same lock, so two threads cannot take
     * the same holder.
     */
    public static DecoderInput obtainDecoderInput() {
        ArrayDeque arrayDeque = pool;
        DecoderInput holder;
        synchronized (arrayDeque) {
            if (!arrayDeque.isEmpty()) {
                return (DecoderInput) arrayDeque.removeFirst();
            }
            holder = new DecoderInput();
        }
        return holder;
    }

    @Override
    public final void throwPendingException() {
        RuntimeException runtimeException = (RuntimeException) this.pendingException.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    @Override
    public final void flush() {
        // Before start or after shutdown there is no worker to drain, so flush does nothing.
        if (this.started) {
            try {
                Handler handler = this.handler;
                handler.getClass();
                // Drops every message still queued, including inputs not yet handed to the codec,
                // before the flush message is posted.
                handler.removeCallbacksAndMessages(null);
                FlushCondition flushCondition = this.condition;
                synchronized (flushCondition) {
                    // Closing the condition before posting message 3 keeps the wait below from
                    // seeing an open state left over from an earlier flush.
                    flushCondition.isOpen = false;
                }
                Handler other = this.handler;
                other.getClass();
                other.obtainMessage(3).sendToTarget();
                synchronized (flushCondition) {
                    // The loop re-checks isOpen after each wakeup; an interrupt restores the
                    // thread's interrupt flag and surfaces as IllegalStateException.
                    while (!flushCondition.isOpen) {
                        flushCondition.clock.getClass();
                        flushCondition.wait();
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }

    }

    @Override
    public final void queueInputBuffer(int offset, long timeUs, int size, int flags) {
        // An error from earlier work is thrown here before any more input is queued.
        this.throwPendingException();
        // Holders come from the shared pool, so values from a previous use remain until
        // overwritten; all four scalar fields are set here.
        DecoderInput holder = obtainDecoderInput();
        holder.flags = flags;
        holder.size = size;
        holder.timeUs = timeUs;
        holder.offset = offset;
        Handler handler = this.handler;
        String tag = ArrayUtils.tag;
        handler.obtainMessage(1, holder).sendToTarget();
    }

    @Override
    public final void queueSecureInputBuffer(int offset, CryptoData cryptoData, long timeUs, int flags) {
        this.throwPendingException();
        DecoderInput holder = obtainDecoderInput();
        holder.flags = flags;
        // Secure inputs carry size 0; their byte counts travel in the subsample arrays of
        // cryptoInfo instead.
        holder.size = 0;
        holder.timeUs = timeUs;
        holder.offset = offset;
        int numSubSamples = cryptoData.numSubSamples;
        MediaCodec.CryptoInfo cryptoInfo = holder.cryptoInfo;
        cryptoInfo.numSubSamples = numSubSamples;
        // Reuse the existing arrays when they are large enough, otherwise copy into new ones.
        int[] clearData = cryptoData.numBytesOfClearData;
        int[] numBytesOfClearData = cryptoInfo.numBytesOfClearData;
        if (clearData != null) {
            if (numBytesOfClearData != null && numBytesOfClearData.length >= clearData.length) {
                System.arraycopy(clearData, 0, numBytesOfClearData, 0, clearData.length);
            } else {
                numBytesOfClearData = Arrays.copyOf(clearData, clearData.length);
            }
        }
        // If the source array is null, whatever array the pooled holder already had stays in
        // place; when a longer array is reused, for example length 4 for a source of length 2,
        // entries 2 and 3 keep old values while numSubSamples is set from the source.
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        int[] encryptedData = cryptoData.numBytesOfEncryptedData;
        int[] numBytesOfEncryptedData = cryptoInfo.numBytesOfEncryptedData;
        if (encryptedData != null) {
            if (numBytesOfEncryptedData != null && numBytesOfEncryptedData.length >= encryptedData.length) {
                System.arraycopy(encryptedData, 0, numBytesOfEncryptedData, 0, encryptedData.length);
            } else {
                numBytesOfEncryptedData = Arrays.copyOf(encryptedData, encryptedData.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        byte[] sourceKey = cryptoData.key;
        byte[] key = cryptoInfo.key;
        if (sourceKey != null) {
            if (key != null && key.length >= sourceKey.length) {
                System.arraycopy(sourceKey, 0, key, 0, sourceKey.length);
            } else {
                key = Arrays.copyOf(sourceKey, sourceKey.length);
            }
        }
        // key and iv must end up non-null: a null source with no earlier array in the holder makes
        // this getClass call throw NullPointerException.
        key.getClass();
        cryptoInfo.key = key;
        byte[] sourceIv = cryptoData.iv;
        byte[] iv = cryptoInfo.iv;
        if (sourceIv != null) {
            if (iv != null && iv.length >= sourceIv.length) {
                System.arraycopy(sourceIv, 0, iv, 0, sourceIv.length);
            } else {
                iv = Arrays.copyOf(sourceIv, sourceIv.length);
            }
        }
        iv.getClass();
        cryptoInfo.iv = iv;
        cryptoInfo.mode = cryptoData.mode;
        // The Pattern constructor takes encrypted blocks first and clear blocks second, matching
        // MediaCodec.CryptoInfo.Pattern.
        cryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(cryptoData.encryptedBlocks, cryptoData.clearBlocks));
        Handler handler = this.handler;
        String tag = ArrayUtils.tag;
        // Secure inputs use message 2 where plain inputs use message 1, so the worker can tell
        // them apart.
        handler.obtainMessage(2, holder).sendToTarget();
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.throwPendingException();
        Handler handler = this.handler;
        String tag = ArrayUtils.tag;
        // Posted as message 4 on the same handler, so the parameters take effect in order with the
        // inputs queued before them.
        handler.obtainMessage(4, bundle).sendToTarget();
    }

    @Override
    public final void shutdown() {
        if (this.started) {
            // Flushing before quit clears pending work and waits for the worker to finish the
            // flush message.
            this.flush();
            this.handlerThread.quit();
        }

        // A thread can be started only once, so this wrapper cannot be started again after
        // shutdown.
        this.started = false;
    }

    @Override
    public final void start() {
        // The guard makes repeated start calls do nothing.
        if (!this.started) {
            HandlerThread thread = this.handlerThread;
            thread.start();
            // getLooper blocks until the new thread has prepared its looper, so the handler is
            // bound to the worker and its messages run there.
            this.handler = new StreamWrapper(this, thread.getLooper(), 1);
            this.started = true;
        }

    }
}
