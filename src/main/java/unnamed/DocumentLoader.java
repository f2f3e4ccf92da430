/*
 * Builds a document from a raw stream that may be gzip-compressed XML. The stream is made
 * markable, and two bytes are peeked for the gzip magic so a decompressing stream can be inserted
 * when needed. Up to 4096 bytes are then peeked for an entity declaration, which decides whether
 * parseWithEntities or parseXml is used. The stream is closed in every case, and the parser's
 * document is returned inside a new DocumentLoader.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class DocumentLoader {

    public AppStateStore document;

    public static DocumentLoader parse(InputStream stream) throws ParseException2 {
        DocumentParser visioDocument = new DocumentParser();
        InputStream input = stream;


        InputStream buffered;
        if (!input.markSupported()) {
            buffered = new BufferedInputStream(input);
        } else {
            buffered = input;
        }

        InputStream decoded;
        try {
            // The mark has to come before the peeks so reset can rewind and the parser still sees
            // the first bytes.
            buffered.mark(3);
            int byte1 = buffered.read();
            int byte2 = buffered.read();
            // Gzip files start with 0x1f then 0x8b, so byte1 = 0x1f and byte2 = 0x8b give 0x8b1f,
            // which equals GZIP_MAGIC. On an empty stream read returns -1, so the sum can never
            // match.
            int magicNumber = ((byte2 << 8) + byte1);
            buffered.reset();

            if (magicNumber == GZIPInputStream.GZIP_MAGIC) {
                decoded = new BufferedInputStream(new GZIPInputStream(buffered));
            } else {
                decoded = buffered;
            }
        } catch (IOException e) {
            // If peeking fails, the stream is parsed as it is, without decompression.
            decoded = buffered;
        }

        InputStream source = decoded;
        AppStateStore document;
        try {
            // The mark limit matches the 4096-byte peek, so reset can rewind after a full read.
            source.mark(4096);
            byte[] data = new byte[4096];
            int bytesRead = source.read(data);
            StringBuilder groupString = new StringBuilder();
            // Math.max turns a -1 end-of-stream result into an empty chunk. The chunk uses the
            // platform default charset and covers only the first 4096 bytes, so a declaration that
            // starts later is not seen.
            groupString.append(new String(data, 0, Math.max(bytesRead, 0)));
            String xmlChunk = groupString.toString();
            source.reset();
            if (xmlChunk.contains("<!ENTITY ")) {
                visioDocument.parseWithEntities(source);
                document = visioDocument.document;
            } else {
                visioDocument.parseXml(source);
                document = visioDocument.document;
            }
        } catch (IOException e) {
                // When the peek or reset fails, the plain parser is used.
                visioDocument.parseXml(source);
                document = visioDocument.document;
        }
        finally {
            try {
                // Close failures are swallowed so they cannot hide the parse result or an
                // exception thrown by the parser.
                source.close();
            } catch (IOException e2) {
                // Ignore close failures
            }
        }

        DocumentLoader parseResult = new DocumentLoader();
        parseResult.document = document;
        return parseResult;
    }

}
