/*
 * HTTP entity holding a list of form parts. It writes a form body as name, separator, value and
 * terminator bytes, one group per part in list order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

public final class MultipartWriter extends HttpEntity {
    public final List<FormPart2> parts;

    public MultipartWriter(Charset charset, String boundary, List<FormPart2> parts) {
        super(boundary, charset);
        this.parts = parts;
    }

    @Override
    public final List<FormPart2> getParts() {
        return parts;
    }

    @Override
    public final void writeBody(FormBody formBody, ByteArrayOutputStream buf) throws IOException {
        // Parts are read from the formBody argument, and both names and values are encoded with
        // HttpCharsets.charset.
        Iterator iterator = formBody.parts.iterator();

        while(iterator.hasNext()) {
            FormPart2 part = (FormPart2)iterator.next();
            String name = part.name;
            Charset charset = HttpCharsets.charset;
            byte[] nameBytes = encode(name, charset);
            writeBytes(nameBytes, buf);
            writeBytes(separator, buf);
            writeBytes(encode(part.value, charset), buf);
            writeBytes(terminator, buf);
        }

    }
}
