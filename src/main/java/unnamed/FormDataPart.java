/*
 * Writes the headers of one multipart form-data part to a byte stream in the charset given at
 * construction, and returns the header list it was built with.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class FormDataPart extends MultipartFormBase {
    public final List headers;

    public FormDataPart(Charset charset, String str, List list) {
        super(str, charset);
        this.headers = list;
    }

    @Override
    public final void writeTo(MultipartPart part, ByteArrayOutputStream out) throws IOException {
        PartHeader partHeader = part.header;
        FormPart2 header = partHeader.get("Content-Disposition");
        Charset charset = this.charset;
        MultipartFormBase.writeHeader(header, charset, out);
        // Content-Disposition is always written first; Content-Type follows only when the part's
        // body reports a content type.
        if (part.body.getContentType() != null) {
            MultipartFormBase.writeHeader(partHeader.get("Content-Type"), charset, out);
        }
    }

    @Override
    public final List getHeaders() {
        return this.headers;
    }
}
