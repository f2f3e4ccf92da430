/*
 * Converts 24-bit and 32-bit integer PCM, little or big endian, into 32-bit float samples.
 * onConfigure accepts those four encodings, returns NOT_SET for float input and rejects anything
 * else. convertBuffer then switches on the configured encoding, rebuilds each sample as a 32-bit
 * integer and writes it scaled to float.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmToFloatProcessor extends AudioProcessorBase {

    public static final int FLOAT_NAN_BITS = Float.floatToIntBits(Float.NaN);
    /**
     * Maps a full 32-bit integer to -1.0 up to just under 1.0. For example, 1073741824 times this
     * factor gives 0.5.
     */
    private static final double PCM_32_BIT_INT_TO_PCM_32_BIT_FLOAT_FACTOR = 4.656612875245797e-10;

    public static void putFloatFromFixed(int value, ByteBuffer buffer) {
        // Scaling is done in double and then narrowed to float. The float's raw bits are written
        // in the buffer's byte order.
        float floatScaledValue = (float) (value * PCM_32_BIT_INT_TO_PCM_32_BIT_FLOAT_FACTOR);
        int floatValueBits = Float.floatToIntBits(floatScaledValue);
        // A NaN result is written as the bits of 0.0f.
        if (floatValueBits == FLOAT_NAN_BITS) {
            floatValueBits = Float.floatToIntBits(0.0f);
        }
        buffer.putInt(floatValueBits);
    }

    @Override
    public void convertBuffer(ByteBuffer inputBuffer) {
        ByteBuffer outputBuffer;
        // Reads from position to limit; afterwards all input is marked consumed and the output is
        // flipped so it reads from the start.
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int numBytes = limit - position;
        // Each case packs one sample into the upper bits of an int, so every input width is scaled
        // by the same factor.
        switch (flushedInputFormat.encoding) {
            case 21: // 24-bit, little endian
                // Three input bytes become four output bytes. For example, 6 input bytes yield an
                // 8-byte output holding two floats.
                outputBuffer = replaceOutputBuffer((numBytes / 3) * 4);
                for (int i = position; i < limit; i += 3) {
                    // The lowest byte stays zero. Little-endian bytes 0x00, 0x00, 0x40 give
                    // 0x40000000, which becomes 0.5f.
                    int pcm32BitInteger =
                            ((inputBuffer.get(i) & 0xFF) << 8)
                                    | ((inputBuffer.get(i + 1) & 0xFF) << 16)
                                    | ((inputBuffer.get(i + 2) & 0xFF) << 24);
                    putFloatFromFixed(pcm32BitInteger, outputBuffer);
                }
                break;
            case 22: // 32-bit, little endian
                // Output size equals input size, since each 4-byte integer becomes one 4-byte
                // float.
                outputBuffer = replaceOutputBuffer(numBytes);
                for (int i = position; i < limit; i += 4) {
                    int pcm32BitInteger =
                            (inputBuffer.get(i) & 0xFF)
                                    | ((inputBuffer.get(i + 1) & 0xFF) << 8)
                                    | ((inputBuffer.get(i + 2) & 0xFF) << 16)
                                    | ((inputBuffer.get(i + 3) & 0xFF) << 24);
                    putFloatFromFixed(pcm32BitInteger, outputBuffer);
                }
                break;
            case 1342177280: // 24-bit, big endian
                outputBuffer = replaceOutputBuffer((numBytes / 3) * 4);
                for (int i = position; i < limit; i += 3) {
                    // Big-endian order puts the first byte in the top 8 bits.
                    int pcm32BitInteger =
                            ((inputBuffer.get(i + 2) & 0xFF) << 8)
                                    | ((inputBuffer.get(i + 1) & 0xFF) << 16)
                                    | ((inputBuffer.get(i) & 0xFF) << 24);
                    putFloatFromFixed(pcm32BitInteger, outputBuffer);
                }
                break;
            case 1610612736: // 32-bit, big endian
                outputBuffer = replaceOutputBuffer(numBytes);
                for (int i = position; i < limit; i += 4) {
                    int pcm32BitInteger =
                            ((inputBuffer.get(i) & 0xFF) << 24)
                                    | ((inputBuffer.get(i + 1) & 0xFF) << 16)
                                    | ((inputBuffer.get(i + 2) & 0xFF) << 8)
                                    | (inputBuffer.get(i + 3) & 0xFF);
                    putFloatFromFixed(pcm32BitInteger, outputBuffer);
                }
                break;
            default:
                throw new IllegalStateException();
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) outputBuffer).flip();
    }

    @Override
    public AudioFormatSpec onConfigure(AudioFormatSpec inputAudioFormat) throws UnsupportedAudioFormatException {
        switch (inputAudioFormat.encoding) {
            case 21:
            case 1342177280:
            case 22:
            case 1610612736:
                break;
            case 4: // already float
                return AudioFormatSpec.NOT_SET;
            default:
                throw new UnsupportedAudioFormatException(inputAudioFormat);
        }
        // The output keeps the sample rate and channel count and switches the encoding to 4, the
        // float case above.
        return new AudioFormatSpec(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4);
    }
}
