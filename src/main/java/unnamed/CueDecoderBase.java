/*
 * Base for decoders that hold timed input buffers until playback reaches them. A caller takes a
 * pooled input buffer with dequeueInputBuffer, fills it and hands it back with queueInputBuffer.
 * That call either drops the buffer or inserts it into scheduledInputBuffers in time order.
 * setFrameTime moves playbackPositionUs, and dequeueOutputBuffer then decodes the due buffers
 * through the subclass's decode, hasNextOutput and createSubtitle. Every input buffer goes back to
 * the pool once it has been used. currentInputBuffer lets only one buffer be out at a time.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class CueDecoderBase implements FrameTimeCallback {
    /**
     * The buffer lent out by dequeueInputBuffer and not yet queued; null while no buffer is out.
     */
    public PriorityItem currentInputBuffer;
    public final ArrayDeque availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque availableOutputBuffers;
    public final ArrayDeque scheduledInputBuffers;
    public long playbackPositionUs;
    public long inputCounter;
    public long outputStartTimeUs;

    /**
     * The pools start with ten input buffers and two output buffers.
     */
    public CueDecoderBase() {
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new PriorityItem(1));
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            MediaPeriodEvent owner = new MediaPeriodEvent(this, 6);
            CueOutputBuffer outputBuffer = new CueOutputBuffer();
            outputBuffer.owner = owner;
            this.availableOutputBuffers.add(outputBuffer);
        }
        this.scheduledInputBuffers = new ArrayDeque<>();
        // While outputStartTimeUs holds this value, queueInputBuffer drops nothing by time;
        // setOutputStartTimeUs replaces it.
        this.outputStartTimeUs = -9223372036854775807L;
    }


    @Override
    public final void setOutputStartTimeUs(long timeUs) {
        this.outputStartTimeUs = timeUs;
    }

    @Override
    public final void setFrameTime(long timeUs) {
        this.playbackPositionUs = timeUs;
    }

    @Override
    public void flush() {
        // Resets the counter and the position, and returns every scheduled or lent input buffer to
        // the pool after clearing it. outputStartTimeUs and the output pool are left unchanged.
        this.inputCounter = 0L;
        this.playbackPositionUs = 0L;
        while (!this.scheduledInputBuffers.isEmpty()) {
            DecodeInput remove = (PriorityItem) this.scheduledInputBuffers.poll();
            remove.clear();
            this.availableInputBuffers.add(remove);
        }
        DecodeInput userInput = this.currentInputBuffer;
        if (userInput != null) {
            userInput.clear();
            this.availableInputBuffers.add(userInput);
            this.currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public final Object dequeueInputBuffer() {
        PriorityItem inputBuffer = null;
        // Only one buffer may be lent at a time, so a second call before queueInputBuffer fails
        // this check. An empty pool gives null.
        AssertUtils.checkState(this.currentInputBuffer == null);
        ArrayDeque inputBuffers = this.availableInputBuffers;
        if (!inputBuffers.isEmpty()) {
            inputBuffer = (PriorityItem) inputBuffers.pollFirst();
            this.currentInputBuffer = inputBuffer;
        }
        return inputBuffer;
    }

    @Override
    public final void queueInputBuffer(TextInputBuffer i) {
        // Only the buffer that was just lent may be queued.
        AssertUtils.checkArgument(i == this.currentInputBuffer);
        PriorityItem inputBufferPoll = (PriorityItem) i;
        long j = inputBufferPoll.timeUs;
        // buffers that end before the output start time are dropped, end of stream is always queued
        if (!inputBufferPoll.hasFlag(4) && j != Long.MIN_VALUE && this.outputStartTimeUs != -9223372036854775807L && j < this.outputStartTimeUs) {
            // For example, with outputStartTimeUs at 1000 a buffer at 500 is cleared and pooled,
            // while a buffer at 1500, or one carrying flag 4, is scheduled.
            inputBufferPoll.clear();
            this.availableInputBuffers.add(inputBufferPoll);
        } else {
            // Each kept buffer gets a rising queueIndex from inputCounter, which flush resets to
            // 0.
            long j2 = this.inputCounter;
            this.inputCounter = 1 + j2;
            inputBufferPoll.queueIndex = j2;
            // Kept in time order, ties in arrival order, end of stream last.
            ArrayDeque later = new ArrayDeque<>();
            // Buffers later than the new one, and any that carry flag 4, are lifted off the tail.
            // For example, times [100, 300] plus 200 become [100, 200, 300], and a second 300
            // stays after the first one. A buffer carrying flag 4 skips this loop and goes to the
            // end.
            while (!inputBufferPoll.hasFlag(4) && !this.scheduledInputBuffers.isEmpty() && (((PriorityItem) this.scheduledInputBuffers.peekLast()).hasFlag(4) || ((PriorityItem) this.scheduledInputBuffers.peekLast()).timeUs > j)) {
                later.addFirst(this.scheduledInputBuffers.pollLast());
            }
            this.scheduledInputBuffers.add(inputBufferPoll);
            this.scheduledInputBuffers.addAll(later);
        }
        // Cleared on both paths so that the next dequeueInputBuffer passes its check.
        this.currentInputBuffer = null;
    }

    @Override
    public CueOutputBuffer dequeueOutputBuffer() {
        SubtitleData subBuffer;
        CueOutputBuffer subBuffer2;
        ArrayDeque outputBuffers = this.availableOutputBuffers;
        // With no free output buffer nothing is decoded, and the due inputs stay scheduled.
        if (outputBuffers.isEmpty()) {
            return null;
        }
        // Consumes due buffers from the head in order. A buffer whose decode yields no output is
        // recycled and the loop moves on, so one call can use up several inputs.
        while (!this.scheduledInputBuffers.isEmpty() && ((PriorityItem) this.scheduledInputBuffers.peek()).timeUs <= this.playbackPositionUs) {
            PriorityItem dequeuedInputBuffer3 = (PriorityItem) this.scheduledInputBuffers.poll();
            boolean j = dequeuedInputBuffer3.hasFlag(4);
            ArrayDeque subBuffer3 = this.availableInputBuffers;
            if (!j) {
                decode(dequeuedInputBuffer3);
                if (hasNextOutput()) {
                    subBuffer = createSubtitle();
                    subBuffer2 = (CueOutputBuffer) outputBuffers.pollFirst();
                    long max = dequeuedInputBuffer3.timeUs;
                    // The output takes the input's time as both timeUs and subsampleOffsetUs.
                    subBuffer2.timeUs = max;
                    subBuffer2.subtitle = subBuffer;
                    subBuffer2.subsampleOffsetUs = max;
                    dequeuedInputBuffer3.clear();
                    subBuffer3.add(dequeuedInputBuffer3);
                    return subBuffer2;
                } else {
                    dequeuedInputBuffer3.clear();
                    subBuffer3.add(dequeuedInputBuffer3);
                }
            } else {
                // An input carrying flag 4 is not decoded; it yields an output that carries flag
                // 4.
                subBuffer2 = (CueOutputBuffer) outputBuffers.pollFirst();
                subBuffer2.addFlag(4);
                dequeuedInputBuffer3.clear();
                subBuffer3.add(dequeuedInputBuffer3);
                return subBuffer2;
            }
        }
        // Null when nothing is due yet or when the due inputs produced no output.
        return null;
    }

    public abstract void decode(PriorityItem inputBuffer);

    public abstract SubtitleData createSubtitle();

    public abstract boolean hasNextOutput();
}
