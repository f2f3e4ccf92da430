/*
 * Multipart text part that encodes its string once at construction, using the content type's
 * charset or else a default charset, and writes those bytes in writeTo.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class TextBody extends FormPart {
    public final byte[] content;

    public TextBody(String text, MediaType2 contentType) {
        super(contentType);
        ActivityStateUtils.notNull(text, "Text");
        Charset charset = contentType.getCharset();
        this.content = text.getBytes(charset != null ? charset : CharsetConstants.DEFAULT_CHARSET);
    }

    @Override
    public final void writeTo(final ByteArrayOutputStream output) throws IOException{
        final InputStream in = new ByteArrayInputStream(content);
        // The bytes are copied in 4096-byte chunks until read returns -1; an empty text writes
        // nothing.
        final byte[] tmp = new byte[4096];
        int l;
        while ((l = in.read(tmp)) != -1){
            output.write(tmp, 0, l);
        }
        output.flush();
    }

    @Override
    public final String getTransferEncoding() {
        return "8bit";
    }

    @Override
    public final String getFileName() {
        return null;
    }

    @Override
    public final long getContentLength() {
        // The length counts encoded bytes, not characters, e.g. "é" counts 2 in UTF-8.
        return this.content.length;
    }
}
