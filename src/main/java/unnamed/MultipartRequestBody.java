/*
 * HttpEntity subclass that holds a fixed header list. It writes a FormBody by passing each part,
 * in list order, to HttpEntity.writePart with the output byte stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class MultipartRequestBody extends HttpEntity {
    public final List headers;

    public MultipartRequestBody(final Charset charset, final String s, final List headers) {
        super(s, charset);
        this.headers = headers;
    }

    @Override
    public final void writeTo(final FormBody formBody, final ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        for (final BodyPart part : (Iterable<BodyPart>) formBody.parts) {
            // Each part is written with HttpCharsets.defaultCharset; the charset given to the
            // constructor goes only to the superclass.
            HttpEntity.writePart(part, HttpCharsets.defaultCharset, byteArrayOutputStream);
        }
    }

    @Override
    public final List getHeaders() {
        return this.headers;
    }
}
