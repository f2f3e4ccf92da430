/*
 * Collects named form fields and assembles them into a multipart/form-data entity paired with its
 * media type. addFormDataPart builds each part's header list, filling Content-Disposition,
 * Content-Type and Content-Transfer-Encoding from the body when they are absent, and appends the
 * part. build takes the boundary, charset and mode fields, which fall back to a random boundary,
 * no charset parameter and strict mode when left null. It then builds the media type, snapshots
 * the parts and picks the writer class by mode.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MultipartBuilder {
    public String boundary;
    public Charset charset;
    public EncodingMode mode;
    public ArrayList<FormBody> parts;

    public final void addFormDataPart(String name, FormPart body) {
        // A null name is rejected by ArgChecks, and a blank one by the IllegalStateException
        // below.
        ArgChecks.notNull(name, "Name");
        LinkedList<FormPart2> formFields = new LinkedList<>();
        Map fieldContentTypes = new HashMap();

        if (Logger3.isBlank(name)) {
            throw new IllegalStateException("Name is blank");
        }

        IndexedList allFields = new IndexedList();
        for (FormPart2 field : new ArrayList<>(formFields)) {
            allFields.add2(field);
        }

        // Each header is added only when it is absent, so a field already in the list takes
        // precedence over the generated value.
        if (allFields.get("Content-Disposition") == null) {
            // For example, name report with filename a.png gives form-data; name="report";
            // filename="a.png", with both values passed through Logger2.escape.
            StringBuilder dispBuffer = new StringBuilder("form-data; name=\"");
            dispBuffer.append(Logger2.escape(name));
            dispBuffer.append("\"");
            if (body.getFilename() != null) {
                dispBuffer.append("; filename=\"");
                dispBuffer.append(Logger2.escape(body.getFilename()));
                dispBuffer.append("\"");
            }
            allFields.add2(new FormPart2("Content-Disposition", dispBuffer.toString()));
        }

        if (allFields.get("Content-Type") == null) {
            // The body's value field is read as its media type, and its string form becomes the
            // header.
            MediaType2 mediaType2 = (MediaType2) body.value;
            if (mediaType2 != null) {
                allFields.add2(new FormPart2("Content-Type", mediaType2.toString()));
            } else {
                StringBuilder typeBuffer = new StringBuilder();
                MediaType2 mediaType = mediaType2;
                typeBuffer.append(mediaType.getMimeType());

                Charset charset = mediaType.getCharset();
                String charsetName = charset != null ? charset.name() : null;
                if (charsetName != null) {
                    typeBuffer.append("; charset=");
                    Charset charset2 = mediaType.getCharset();
                    charsetName = charset2 != null ? charset2.name() : null;
                    typeBuffer.append(charsetName);
                }
                allFields.add2(new FormPart2("Content-Type", typeBuffer.toString()));
            }
        }

        if (allFields.get("Content-Transfer-Encoding") == null) {
            // The transfer encoding comes from the body itself.
            allFields.add2(new FormPart2("Content-Transfer-Encoding", body.getTransferEncoding()));
        }

        FormBody bodyPart = new FormBody(name, body, allFields);
        // Parts keep insertion order, and the list is created when the first part is added.
        ArrayList arrayList = this.parts;
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            this.parts = arrayList;
        }
        arrayList.add(bodyPart);
    }

    public final DeviceInfo3 build() {
        // 1. Boundary Setup
        String currentBoundary = this.boundary;
        if (currentBoundary == null) {
            StringBuilder buf = new StringBuilder();
            Random rand = new Random();
            // nextInt(11) gives 0 to 10, so a random boundary is 30 to 40 characters, each drawn
            // from BOUNDARY_CHARS.
            int count = rand.nextInt(11) + 30;
            for (int i = 0; i < count; i++) {
                char[] chars = BOUNDARY_CHARS;
                buf.append(chars[rand.nextInt(chars.length)]);
            }
            currentBoundary = buf.toString();
        }

        // 2. Charset Setup
        Charset currentCharset = this.charset;

        // 3. MediaType Setup
        String mimeType = "multipart/form-data";

        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new NameValuePair("boundary", currentBoundary));

        // The charset parameter is added only when a charset is set; with UTF-8 the type carries
        // both a boundary and a charset parameter.
        if (currentCharset != null) {
            NameValuePair nvp = new NameValuePair("charset", currentCharset.name());
            arrayList.add(nvp);
        }

        MediaType2 mediaType = MediaType2.create(mimeType, (MediaTypeArg[]) arrayList.toArray(new MediaTypeArg[arrayList.size()]));

        // 4. Body Setup
        List<FormBody> bodyParts;
        ArrayList arrayList2 = this.parts;
        if (arrayList2 != null) {
            ArrayList list = arrayList2;
            // Copying the list means parts added after build don't alter the entity already built.
            bodyParts = new ArrayList<>(list);
        } else {
            bodyParts = Collections.emptyList();
        }

        EncodingMode encodingMode = this.mode;
        if (encodingMode == null) {
            encodingMode = EncodingMode.STRICT;
        }

        HttpEntity entity;
        EncodingMode currentMode = encodingMode;

        // BROWSER_COMPATIBLE, RFC6532 and STRICT each select a different writer class, and any
        // other mode also gets the strict writer.
        switch (currentMode) {
            case BROWSER_COMPATIBLE:
                entity = new FormDataPart(currentCharset, currentBoundary, bodyParts);
                break;
            case RFC6532:
                entity = new MultipartRequestBody(currentCharset, currentBoundary, bodyParts);
                break;
            case STRICT:
            default:
                entity = new MultipartWriter(currentCharset, currentBoundary, bodyParts);
                break;
        }

        // The whole message is only measured when every part reports a known length
        boolean allLengthsKnown = true;
        // A negative content length marks a part of unknown size, so the check stops at the first
        // such part.
        for (Object part : entity.getBodyParts()) {
            if (((FormBody) part).body.getContentLength() < 0) {
                allLengthsKnown = false;
                break;
            }
        }

        if (allLengthsKnown) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // When every size is known, the entity is written once into memory; an IOException
                // there is ignored and build still returns the entity.
                entity.writeTo(baos, false);
                int len = baos.toByteArray().length;
            } catch (IOException ex) {
                // Ignore this
            }
        }

        return new DeviceInfo3(entity, mediaType);
    }

    /**
     * 64 characters: '-', '_', the ten digits and both letter cases.
     */
    public static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
}
