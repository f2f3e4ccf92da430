/*
 * Passes bytes from a byte-array stream through a Cipher as they are read. Input is read up to 512
 * bytes at a time and fed to update, and the cipher's output is served from an internal buffer
 * tracked by outputPos and outputLength. fillBuffer refills that buffer whenever a read finds it
 * used up, and calls doFinal once when the source ends. After that, finished makes every later
 * refill report end of stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherInputStream2 extends FilterInputStream
{
    public final Cipher cipher;
    public boolean finished;
    public final byte[] inputBuffer;
    public byte[] outputBuffer;
    public int outputLength;
    public int outputPos;

    public CipherInputStream2(final ByteArrayInputStream in, final Cipher cipher) {
        super(in);
        this.inputBuffer = new byte[512];
        this.finished = false;
        this.cipher = cipher;
    }

    @Override
    public final int available() {
        // Counts only output the cipher has already produced, not input still waiting in the
        // wrapped stream.
        return this.outputLength - this.outputPos;
    }

    @Override
    public final void close() throws IOException {
        try {
            this.in.close();
        }
        finally {
            // Runs even if closing the source throws, and any output from doFinal is discarded.
            if (!this.finished) {
                this.finishCipher();
            }
        }
        this.outputPos = 0;
        this.outputLength = 0;
    }

    /**
     * Returns doFinal output at most once; every later call returns null.
     */
    public final byte[] finishCipher() throws CipherException {
        try {
            if (!this.finished) {
                this.finished = true;
                return this.cipher.doFinal();
            }
            return null;
        }
        catch (GeneralSecurityException ex) {
            throw new CipherException("Error finalising cipher", ex);
        }
    }

    public final int fillBuffer() throws IOException {
        if (this.finished) {
            return -1;
        }
        this.outputPos = 0;
        this.outputLength = 0;
        // update may return null or an empty array while the cipher holds back a partial block, so
        // reading goes on until some output appears or the source ends.
        while (this.outputLength == 0) {
            final int read = this.in.read(this.inputBuffer);
            if (read == -1) {
                this.outputBuffer = this.finishCipher();
                if (this.outputBuffer == null || this.outputBuffer.length == 0) {
                    return -1;
                }
                this.outputLength = this.outputBuffer.length;
                return this.outputLength;
            }
            else {
                this.outputBuffer = this.cipher.update(this.inputBuffer, 0, read);
                if (this.outputBuffer == null) {
                    continue;
                }
                this.outputLength = this.outputBuffer.length;
            }
        }
        return this.outputLength;
    }

    /**
     * Marking is not supported: mark and reset do nothing, and markSupported reports false.
     */
    @Override
    public final void mark(final int readLimit) {
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        if (this.outputPos >= this.outputLength && this.fillBuffer() < 0) {
            return -1;
        }
        final byte[] outputBuffer = this.outputBuffer;
        final int outputPos = this.outputPos;
        this.outputPos = outputPos + 1;
        return outputBuffer[outputPos] & 0xFF;
    }

    @Override
    public final int read(final byte[] array, final int offset, final int length) throws IOException {
        if (this.outputPos >= this.outputLength && this.fillBuffer() < 0) {
            return -1;
        }
        // Copies only from the current buffer, so a count shorter than length does not mean the
        // stream has ended.
        final int min = Math.min(length, this.available());
        System.arraycopy(this.outputBuffer, this.outputPos, array, offset, min);
        this.outputPos += min;
        return min;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final long skip(final long count) {
        // Skips only output that is already buffered and never reads more input. For example, with
        // 10 bytes buffered skip(100) returns 10, and with none buffered it returns 0.
        if (count <= 0L) {
            return 0L;
        }
        final int min = (int)Math.min(count, this.available());
        this.outputPos += min;
        return min;
    }
}
