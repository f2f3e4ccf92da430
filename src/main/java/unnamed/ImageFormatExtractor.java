/*
 * Wraps one delegate Rule chosen by the constructor and forwards sniff, read, seek and init to it.
 * The two-argument constructor picks a two-byte signature matcher, PNG for kind 1 and BMP for any
 * other kind. The one-argument constructor sets kind 2 and picks a JPEG matcher or a fallback
 * extractor from a flag bit. Kinds 0 and 1 cast the delegate to MagicNumberExtractor before each
 * call and skip release. Other kinds call through the Rule interface and do forward release.
 */
package unnamed;

import java.io.IOException;

public final class ImageFormatExtractor implements Rule {
    public final Rule delegate;
    /**
     * Kinds 0 and 1 come from the two-argument constructor and always hold a MagicNumberExtractor;
     * 2 is set by the one-argument constructor.
     */
    public final int kind;

    // the first number is the two-byte file signature (PNG, BMP)
    public ImageFormatExtractor(int i, byte flag) {
        // Any i other than 1, including 0, yields the BMP matcher.
        this.kind = i;
        switch (i) {
            case 1:
                this.delegate = new MagicNumberExtractor(35152, 2, "image/png");
                return;
            default:
                this.delegate = new MagicNumberExtractor(16973, 2, "image/bmp");
                return;
        }
    }

    public ImageFormatExtractor(int i) {
        this.kind = 2;
        // Only the lowest bit of i counts: odd values such as 1 or 3 select the JPEG signature,
        // and even values such as 0 or 2 select the fallback.
        if ((i & 1) != 0) {
            this.delegate = new MagicNumberExtractor(65496, 2, "image/jpeg");
        } else {
            this.delegate = new FallbackExtractor();
        }
    }

    private final void close() {
    }

    private final void reset() {
    }

    @Override // unnamed.Rule
    public final int read(ExtractorInputReader extractorInputReader, AppConfig2 appConfig2) throws IOException {
        // Every branch calls the same delegate; the cast is used only for kinds 0 and 1, whose
        // delegate is always a MagicNumberExtractor.
        switch (this.kind) {
            case 0:
                return ((MagicNumberExtractor) this.delegate).read(extractorInputReader, appConfig2);
            case 1:
                return ((MagicNumberExtractor) this.delegate).read(extractorInputReader, appConfig2);
            default:
                return this.delegate.read(extractorInputReader, appConfig2);
        }
    }

    @Override // unnamed.Rule
    public final boolean sniff(ExtractorInputReader extractorInputReader) throws IOException {
        switch (this.kind) {
            case 0:
                return ((MagicNumberExtractor) this.delegate).sniff(extractorInputReader);
            case 1:
                return ((MagicNumberExtractor) this.delegate).sniff(extractorInputReader);
            default:
                return this.delegate.sniff(extractorInputReader);
        }
    }

    @Override // unnamed.Rule
    public final void seek(long j, long j2) {
        switch (this.kind) {
            case 0:
                ((MagicNumberExtractor) this.delegate).seek(j, j2);
                return;
            case 1:
                ((MagicNumberExtractor) this.delegate).seek(j, j2);
                return;
            default:
                this.delegate.seek(j, j2);
                return;
        }
    }

    @Override // unnamed.Rule
    public final void init(ExtractorOutput extractorOutput) {
        switch (this.kind) {
            case 0:
                ((MagicNumberExtractor) this.delegate).init(extractorOutput);
                return;
            case 1:
                ((MagicNumberExtractor) this.delegate).init(extractorOutput);
                return;
            default:
                this.delegate.init(extractorOutput);
                return;
        }
    }

    @Override // unnamed.Rule
    public final void release() {
        // Release reaches the delegate only on the default path, so a magic-number delegate for
        // kind 0 or 1 is not released here.
        switch (this.kind) {
            case 0:
            case 1:
                break;
            default:
                this.delegate.release();
                break;
        }
    }
}
