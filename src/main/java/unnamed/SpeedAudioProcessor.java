/*
 * Changes the speed, pitch and sample rate of interleaved PCM by routing it through a Sonic
 * instance, following the AudioProcessor call sequence. configure records the input format and
 * derives the output format, flush makes both active and builds or clears the Sonic, queueInput
 * feeds samples in, getOutput drains frames out, and queueEndOfStream pads and trims the tail.
 * Samples are handled as 16-bit shorts, so a frame of n channels takes 2n bytes. reset returns
 * every field to its neutral default.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedAudioProcessor implements AudioProcessor {
    /**
     * -1 means the output keeps the input sample rate.
     */
    public int requestedSampleRate;
    public float speed;
    public float pitch;
    /**
     * Formats from the last configure; they take effect only when flush copies them into the
     * active pair below.
     */
    public AudioFormat inputFormat;
    public AudioFormat outputFormat;
    public AudioFormat activeInputFormat;
    public AudioFormat activeOutputFormat;
    /**
     * Set by configure so that flush builds a new Sonic instead of zeroing the existing one's
     * state.
     */
    public boolean configured;
    public Sonic sonic;
    public ByteBuffer outputBuffer;
    public ShortBuffer outputShortBuffer;
    public ByteBuffer pendingOutput;
    /**
     * Byte counters, cleared by both flush and reset.
     */
    public long inputBytes;
    public long outputBytes;
    public boolean inputEnded;

    /**
     * True once end of stream was queued and either no Sonic exists or it holds no pending output;
     * the labeled break jumps to the false return while frames remain.
     */
    @Override
    public final boolean isEnded() {
        Label_0111: {
            if (this.inputEnded) {
                final Sonic sonic = this.sonic;
                if (sonic != null) {
                    Assertions.checkArgument(sonic.pendingFrames >= 0);
                    if (sonic.pendingFrames * sonic.channels * 2 != 0) {
                        break Label_0111;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final ByteBuffer getOutput() {
        final Sonic sonic = this.sonic;
        if (sonic != null) {
            Assertions.checkArgument(sonic.pendingFrames >= 0);
            // Bytes for all pending frames, e.g. 100 stereo frames give 100 * 2 * 2 = 400.
            final int n = sonic.pendingFrames * sonic.channels * 2;
            if (n > 0) {
                // A new direct buffer in native byte order is made only when the old one is too
                // small; otherwise the old one is reused, so returned contents stay valid only
                // until the next call.
                if (this.outputBuffer.capacity() < n) {
                    this.outputBuffer = ByteBuffer.allocateDirect(n).order(ByteOrder.nativeOrder());
                    this.outputShortBuffer = this.outputBuffer.asShortBuffer();
                }
                else {
                    ((Buffer) this.outputBuffer).clear();
                    ((Buffer) this.outputShortBuffer).clear();
                }
                final ShortBuffer outputShortBuffer = this.outputShortBuffer;
                Assertions.checkArgument(sonic.pendingFrames >= 0);
                // Capacity is at least n, so every pending frame fits and min equals
                // pendingFrames; the arraycopy then shifts any leftover frames to the front.
                final int min = Math.min(outputShortBuffer.remaining() / sonic.channels, sonic.pendingFrames);
                outputShortBuffer.put(sonic.outputSamples, 0, sonic.channels * min);
                sonic.pendingFrames -= min;
                System.arraycopy(sonic.outputSamples, min * sonic.channels, sonic.outputSamples, 0, sonic.pendingFrames * sonic.channels);
                this.outputBytes += n;
                ((Buffer) this.outputBuffer).limit(n);
                this.pendingOutput = this.outputBuffer;
            }
        }
        final ByteBuffer pendingOutput = this.pendingOutput;
        // The buffer is handed out once and replaced by the empty buffer, so a second call does
        // not return the same data.
        this.pendingOutput = AudioProcessor.EMPTY_BUFFER;
        return pendingOutput;
    }

    @Override
    public final void queueInput(final ByteBuffer byteBuffer) {
        if (!byteBuffer.hasRemaining()) {
            return;
        }
        // sonic is used without a null check, so a flush that created it must come before any
        // input.
        final Sonic sonic = this.sonic;
        final ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
        final int remaining = byteBuffer.remaining();
        this.inputBytes += remaining;
        final int channels = sonic.channels;
        // E.g. 4096 bytes of stereo input are 2048 shorts and 1024 frames; the frames * channels *
        // 2 / 2 count equals frames * channels shorts.
        final int frames = asShortBuffer.remaining() / channels;
        asShortBuffer.get(sonic.inputBuffer = sonic.ensureCapacity(sonic.inputBuffer, sonic.inputFrames, frames), sonic.inputFrames * channels, frames * channels * 2 / 2);
        sonic.inputFrames += frames;
        sonic.processOutput();
        ((Buffer) byteBuffer).position(byteBuffer.position() + remaining);
    }

    /**
     * Only encoding 2 is accepted; anything else throws an AudioProcessingException carrying the
     * format.
     */
    @Override
    public final AudioFormat configure(final AudioFormat audioFormat) throws AudioProcessingException {
        if (audioFormat.encoding != 2) {
            throw new AudioProcessingException(audioFormat);
        }
        int sampleRate;
        if ((sampleRate = this.requestedSampleRate) == -1) {
            sampleRate = audioFormat.sampleRate;
        }
        this.inputFormat = audioFormat;
        this.outputFormat = new AudioFormat(sampleRate, audioFormat.channelCount, 2);
        this.configured = true;
        return this.outputFormat;
    }

    @Override
    public final void queueEndOfStream() {
        if (this.sonic != null) {
            final Sonic sonic = this.sonic;
            final int inputFrames = sonic.inputFrames;
            final float n = sonic.speed / sonic.pitch;
            final float pitch = sonic.pitch;
            final double rate = sonic.rate * pitch;
            // Expected output frames for the input so far, rounded by adding 0.5; e.g. speed 2,
            // pitch 1, rate 1 and 1000 frames from segment start 0 give 1000 / 2 + 0.5, so 500.
            final int n2 = sonic.pendingFrames + (int) (((double) (inputFrames - sonic.segmentStart) / n + sonic.segmentStart + sonic.fractionalFrames + sonic.carryFrames) / rate + 0.5);
            sonic.fractionalFrames = 0.0;
            // Appends overlapLength * 2 frames of silence so processOutput can push out the last
            // real samples.
            final int n3 = sonic.overlapLength * 2;
            sonic.inputBuffer = sonic.ensureCapacity(sonic.inputBuffer, inputFrames, inputFrames + n3);
            for (int i = 0; i < n3 * sonic.channels; ++i) {
                sonic.inputBuffer[sonic.channels * inputFrames + i] = 0;
            }
            sonic.inputFrames += n3;
            sonic.processOutput();
            // Output made from that padding beyond the expected count is dropped.
            if (sonic.pendingFrames > n2) {
                sonic.pendingFrames = Math.max(n2, 0);
            }
            sonic.inputFrames = 0;
            sonic.segmentStart = 0;
            sonic.carryFrames = 0;
        }
        this.inputEnded = true;
    }

    @Override
    public final void flush() {
        // When inactive, the active formats and the Sonic are left as they are, though pending
        // output and counters still reset.
        if (this.isActive()) {
            this.activeInputFormat = this.inputFormat;
            this.activeOutputFormat = this.outputFormat;
            if (this.configured) {
                this.sonic = new Sonic(this.activeInputFormat.sampleRate, this.activeInputFormat.channelCount, this.speed, this.pitch, this.activeOutputFormat.sampleRate);
            }
            else if (this.sonic != null) {
                final Sonic sonic = this.sonic;
                sonic.inputFrames = 0;
                sonic.pendingFrames = 0;
                sonic.carryFrames = 0;
                sonic.oldRatePosition = 0;
                sonic.newRatePosition = 0;
                sonic.segmentStart = 0;
                sonic.previousPeriod = 0;
                sonic.previousMinDiff = 0;
                sonic.minDiff = 0;
                sonic.maxDiff = 0;
                sonic.fractionalFrames = 0.0;
            }
        }
        this.pendingOutput = AudioProcessor.EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    /**
     * Active only with a set output rate and a real change: speed or pitch at least 1e-4 away from
     * 1, or a rate conversion; e.g. speed 1.00005 alone leaves it inactive.
     */
    @Override
    public final boolean isActive() {
        return this.outputFormat.sampleRate != -1 && (!(Math.abs(this.speed - 1.0f) < 1.0E-4f) || !(Math.abs(this.pitch - 1.0f) < 1.0E-4f) || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }

    @Override
    public final void reset() {
        this.speed = 1.0f;
        this.pitch = 1.0f;
        this.inputFormat = AudioFormat.NOT_SET;
        this.outputFormat = AudioFormat.NOT_SET;
        this.activeInputFormat = AudioFormat.NOT_SET;
        this.activeOutputFormat = AudioFormat.NOT_SET;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.outputShortBuffer = this.outputBuffer.asShortBuffer();
        this.pendingOutput = AudioProcessor.EMPTY_BUFFER;
        this.requestedSampleRate = -1;
        this.configured = false;
        this.sonic = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }
}
