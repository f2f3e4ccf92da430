/*
 * Writes a complete PDF document and owns the streams it opens. readValue drives a JsonWriter
 * through the header, then the root and info dictionaries and everything they queue, then the
 * encryption dictionary. It then writes a classic xref table and trailer, a cross-reference
 * stream, or both, and ends with the startxref footer. getObjectEntry keeps one indirect object
 * per reference in objectEntries, and createXrefStream records each stream it makes; close() later
 * closes those streams, the stream-backed entries and the underlying writer, and once closed2 is
 * set, close and finalize do nothing.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class PdfDocumentWriter extends ValueReader implements Closeable {

    /**
     * Written into the header through Float.toString, so 1.4f yields "%PDF-1.4".
     */
    public float pdfVersion = 1.4f;
    public final StreamSource writer;
    /**
     * Filled by getObjectEntry, one entry per ObjectReference key.
     */
    public final HashMap objectEntries = new HashMap();
    public final HashMap objectRefs = new HashMap();
    public final ArrayList xrefStreams = new ArrayList();
    public StreamContext trailer;
    public boolean closed2 = false;
    public boolean useXrefStream;
    /**
     * Stored as PREV in the trailer when a classic table is written alongside an XRefStm entry.
     */
    public long startXref;
    public long objectCount;

    public PdfDocumentWriter(StreamSource writer) {
        this.writer = writer;
    }

    @Override
    public final void close() {
        try {
            // A second close, or finalize after close, returns here without touching any stream.
            if (this.closed2) return;

            IOException firstException = null;
            ArrayList copy = new ArrayList(this.objectEntries.values());
            for (Iterator iterator = copy.iterator(); iterator.hasNext(); ) {

                CosIndirectObject obj = (CosIndirectObject) iterator.next();
                ValueReader value = obj.value;
                if (value instanceof StreamSettings) {
                    // The exception carried so far goes into each closeAndCollect call and its
                    // result replaces it; whatever remains non-null is thrown at the end.
                    firstException = KeyboardUtils.closeAndCollect((StreamSettings) value, firstException);
                }
            }

            Iterator streamIterator = this.xrefStreams.iterator();
            while (streamIterator.hasNext()) {
                StreamSettings stream = (StreamSettings) streamIterator.next();
                firstException = KeyboardUtils.closeAndCollect(stream, firstException);
            }

            StreamSource pdfWriter = this.writer;
            if (pdfWriter != null) {
                firstException = KeyboardUtils.closeAndCollect(pdfWriter, firstException);
            }

            // closed2 is set before the carried exception is thrown, so a failed close is not
            // repeated.
            this.closed2 = true;
            if (firstException != null) {
                throw firstException;
            }
        } catch (Throwable throwable) {
            // The IOException thrown above lands here too and is rethrown unchanged, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void finalize() {
        if (this.closed2) return;
        // Closes during finalization only if close was never called.
        close();
    }

    @Override
    public final Object readValue(JsonWriter jsonWriter) throws IOException {

        String str = "%PDF-" + Float.toString(this.pdfVersion);
        jsonWriter.output.write(str.getBytes(PdfCharsets.PDF_CHARSET));
        jsonWriter.output.newLine();

        // A second comment line carries the binary marker bytes right after the version header.
        jsonWriter.output.write(JsonWriter.COMMENT_PREFIX);
        jsonWriter.output.write(JsonWriter.BINARY_MARKER);
        jsonWriter.output.newLine();

        StreamContext trailer = this.trailer;
        // The trailer is dereferenced here, so it must be set before readValue runs.
        StreamContext rootDict = trailer.getDictionary(PdfName.ROOT);
        StreamContext infoDict = trailer.getDictionary(PdfName.INFO);
        StreamContext encryptDict = trailer.getDictionary(PdfName.ENCRYPT);

        if (rootDict != null) {
            jsonWriter.writeDictionary(rootDict);
        }
        if (infoDict != null) {
            jsonWriter.writeDictionary(infoDict);
        }

        // Drains pendingQueue until it is empty, so objects queued while earlier ones are written
        // get written as well; each one also leaves pendingSet, keeping the set in step with the
        // queue.
        while (jsonWriter.pendingQueue.size() > 0) {
            ValueReader removed = (ValueReader) jsonWriter.pendingQueue.removeFirst();
            jsonWriter.pendingSet.remove(removed);
            jsonWriter.writeValue(removed);
        }

        // Written only after the first drain, so it follows every object queued through root and
        // info.
        if (encryptDict != null) {
            jsonWriter.writeDictionary(encryptDict);
        }

        while (jsonWriter.pendingQueue.size() > 0) {
            ValueReader removed = (ValueReader) jsonWriter.pendingQueue.removeFirst();
            jsonWriter.pendingSet.remove(removed);
            jsonWriter.writeValue(removed);
        }

        StreamContext trailerDict = this.trailer;
        long xrefStm = -1;

        if (trailerDict != null) {
            xrefStm = trailerDict.getLong(PdfName.XREF_STM);
        }
        boolean useXrefStream = this.useXrefStream;
        if (useXrefStream) {

            // Inside this branch useXrefStream is already true, so the xref stream is always built
            // here.
            if (useXrefStream || xrefStm != -1) {

                StreamSettings xrefStream = createXrefStream();
                TreeMap xrefEntries = new TreeMap();
                TreeSet objectNumbers = new TreeSet();

                // Each written object becomes one row keyed by object number, and the TreeMap
                // keeps the rows in ascending number order for the stream data.
                for (ObjectRecord record : (ArrayList<ObjectRecord>) jsonWriter.objectRecords) {

                    objectNumbers.add(record.reference.objectNumber);
                    // Records inside an object stream store object number and generation; all
                    // others store file offset and generation.
                    if (record.inObjectStream) {

                        CompressedEntry compressedEntry = new CompressedEntry();
                        compressedEntry.objectNumber = record.reference.objectNumber;
                        compressedEntry.generation = record.reference.generation;
                        xrefEntries.put(record.reference.objectNumber, compressedEntry);

                    } else {

                        UncompressedEntry uncompressedEntry = new UncompressedEntry();
                        uncompressedEntry.generation = record.reference.generation;
                        uncompressedEntry.offset = record.offset;
                        xrefEntries.put(record.reference.objectNumber, uncompressedEntry);
                    }
                }

                StreamContext trailerDict2 = this.trailer;
                // PREV is removed before copying, so the xref stream never receives a PREV entry
                // from the trailer.
                trailerDict2.removeKey(PdfName.PREV);

                Iterator entryIterator = trailerDict2.entries.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    PdfName pdfName = (PdfName) entry.getKey();
                    // Only these trailer keys move into the xref stream dictionary; all other keys
                    // stay in the trailer.
                    if (PdfName.INFO.equals(pdfName) || PdfName.ROOT.equals(pdfName) || PdfName.ENCRYPT.equals(pdfName) || PdfName.ID.equals(pdfName) || PdfName.PREV.equals(pdfName)) {
                        xrefStream.put(pdfName, (ValueReader) entry.getValue());
                    }
                }

                // Size is the highest object number plus two, so a highest number of 9 gives Size
                // 11.
                long size = jsonWriter.maxObjectNumber + 2;
                // Records the output position where the xref stream object starts, before it is
                // written; the XRefStm rewrite below uses this value.
                jsonWriter.xrefOffset = jsonWriter.output.offset;
                xrefStream.put(PdfName.TYPE, PdfName.XREF);

                if (size == -1) {
                    throw new IllegalArgumentException("size is not set in xrefstream");
                }

                xrefStream.putLong(PdfName.SIZE, size);

                // pairs of (first object number, count) for each run of consecutive numbers
                LinkedList<Long> indexValues = new LinkedList();
                TreeSet allNumbers = new TreeSet();
                // Object 0 is always included, matching the fixed first row written into the
                // stream data.
                allNumbers.add(0L);
                allNumbers.addAll(objectNumbers);
                Long rangeStart = null;
                Long rangeCount = null;
                Iterator numberIterator = allNumbers.iterator();

                // For the numbers {0,1,2,3,7,8}, the run from 0 grows to count 4; 7 is past 0+4,
                // so (0,4) is emitted and a new run starts at 7, 8 extends it, and the final add
                // after the loop gives Index [0 4 7 2].
                while (numberIterator.hasNext()) {
                    Long number = (Long) numberIterator.next();
                    if (rangeStart == null) {
                        rangeCount = 1L;
                        rangeStart = number;
                    }
                    if (rangeCount + rangeStart == number) {
                        rangeCount = rangeCount + 1;
                    }
                    if (rangeCount + rangeStart < number) {
                        indexValues.add(rangeStart);
                        indexValues.add(rangeCount);
                        rangeCount = 1L;
                        rangeStart = number;
                    }
                }

                indexValues.add(rangeStart);
                indexValues.add(rangeCount);
                COSArray indexArray = new COSArray();

                for (Long value : indexValues) {
                    indexArray.add(CosInteger.of(value));
                }

                xrefStream.put(PdfName.INDEX, indexArray);
                // Tracks the largest value in each of the three columns: the type (0 for rows in
                // an object stream, 1 otherwise), the object number or offset, and the generation.
                long[] maxValues = new long[3];

                for (Object entryValue : xrefEntries.values()) {
                    if (entryValue instanceof CompressedEntry) {

                        long objectNumber = ((CompressedEntry) entryValue).objectNumber;
                        long generation = ((CompressedEntry) entryValue).generation;
                        maxValues[0] = Math.max(maxValues[0], 0L);
                        maxValues[1] = Math.max(maxValues[1], objectNumber);
                        maxValues[2] = Math.max(maxValues[2], generation);

                    } else if (entryValue instanceof UncompressedEntry) {

                        long offset = ((UncompressedEntry) entryValue).offset;
                        long generation = ((UncompressedEntry) entryValue).generation;
                        maxValues[0] = Math.max(maxValues[0], 1L);
                        maxValues[1] = Math.max(maxValues[1], offset);
                        maxValues[2] = Math.max(maxValues[2], generation);

                    } else {
                        throw new RuntimeException("unexpected reference type");
                    }

                }
                // number of bytes needed for each field
                int[] widths = new int[3];
                // Shifts each maximum right by 8 bits until it reaches zero, consuming maxValues;
                // a largest offset of 70000 goes to 273, then 1, then 0, giving width 3, and a
                // column of all zeros gets width 0.
                for (int i = 0; i < 3; i++) {
                    while (true) {
                        long remaining = maxValues[i];
                        if (remaining <= 0) {
                            break;
                        }
                        widths[i] = widths[i] + 1;
                        maxValues[i] = remaining >> 8;
                    }
                }

                COSArray widthArray = new COSArray();
                for (int i = 0; i < 3; i++) {
                    widthArray.add(CosInteger.of(widths[i]));
                }

                xrefStream.put(PdfName.W, widthArray);
                PdfStreamWriter openStream = xrefStream.openStream(PdfName.DATA);

                // The first row belongs to object 0: type 0, field 0 and generation 65535.
                Logger2.writeField(openStream, 0L, widths[0]);
                Logger2.writeField(openStream, 0L, widths[1]);
                Logger2.writeField(openStream, 65535L, widths[2]);
                // Then comes one row per entry in ascending object number, using the same type
                // codes as the width pass.
                Iterator valueIterator = xrefEntries.values().iterator();
                while (valueIterator.hasNext()) {
                    Object entryValue = valueIterator.next();
                    if (entryValue instanceof CompressedEntry) {

                        long objectNumber = ((CompressedEntry) entryValue).objectNumber;
                        long generation = ((CompressedEntry) entryValue).generation;
                        Logger2.writeField(openStream, 0L, widths[0]);
                        Logger2.writeField(openStream, objectNumber, widths[1]);
                        Logger2.writeField(openStream, generation, widths[2]);

                    } else if (entryValue instanceof UncompressedEntry) {

                        long offset = ((UncompressedEntry) entryValue).offset;
                        long generation = ((UncompressedEntry) entryValue).generation;
                        Logger2.writeField(openStream, 1L, widths[0]);
                        Logger2.writeField(openStream, offset, widths[1]);
                        Logger2.writeField(openStream, generation, widths[2]);

                    } else {
                        throw new RuntimeException("unexpected reference type");
                    }
                }

                openStream.flush();
                openStream.close();
                Iterator keyIterator = xrefStream.entries.keySet().iterator();
                while (keyIterator.hasNext()) {
                    PdfName key = (PdfName) keyIterator.next();
                    if (!PdfName.ROOT.equals(key) && !PdfName.INFO.equals(key) &&
                            !PdfName.PREV.equals(key) && !PdfName.ENCRYPT.equals(key)) {
                        xrefStream.getEntry(key).closed = true;
                    }
                }
                jsonWriter.writeValue(xrefStream);
            }

            // Within the xref-stream branch this runs only when the trailer had an XRefStm; it
            // then writes a classic table and trailer alongside the stream, with PREV set to
            // startXref and XRefStm pointing at the new stream.
            if (!this.useXrefStream || xrefStm != -1) {
                StreamContext trailerDict3 = this.trailer;
                trailerDict3.putLong(PdfName.PREV, this.startXref);
                if (xrefStm != -1) {
                    PdfName xrefStmName = PdfName.XREF_STM;
                    trailerDict3.removeKey(xrefStmName);
                    trailerDict3.putLong(xrefStmName, jsonWriter.xrefOffset);
                }
                jsonWriter.writeXref();
                jsonWriter.writeTrailer(this);
            }
        } else {
            // Without an xref stream, only the classic table and trailer are written, and PREV is
            // left as it is.
            jsonWriter.writeXref();
            jsonWriter.writeTrailer(this);
        }

        // Footer: the startxref keyword, xrefOffset as decimal text, and the end-of-file marker,
        // each on its own line.
        jsonWriter.output.write(JsonWriter.STARTXREF_KEYWORD);
        jsonWriter.output.newLine();

        jsonWriter.output.write(String.valueOf(jsonWriter.xrefOffset).getBytes(PdfCharsets.PDF_CHARSET));
        jsonWriter.output.newLine();

        jsonWriter.output.write(JsonWriter.EOF_MARKER);
        jsonWriter.output.newLine();

        return null;
    }

    public final StreamSettings createXrefStream() {
        // Each stream is bound to the same writer and recorded so that close() closes it.
        StreamSettings stream = new StreamSettings(this.writer);
        this.xrefStreams.add(stream);
        return stream;
    }

    public final CosIndirectObject getObjectEntry(ObjectReference objectReference) {
        CosIndirectObject entry = null;
        // A null reference gets a fresh entry with default numbers that is never stored, so two
        // null lookups return different objects.
        if (objectReference != null) {
            entry = (CosIndirectObject) this.objectEntries.get(objectReference);
        }
        if (entry == null) {

            entry = new CosIndirectObject(null);
            // A new entry copies its number and generation from the reference and is stored, so
            // later lookups with the same reference return it.
            if (objectReference != null) {
                entry.objectNumber = objectReference.objectNumber;
                entry.generation = objectReference.generation;
                this.objectEntries.put(objectReference, entry);
            }

        }
        return entry;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable pass as T, and the RuntimeException return type
        // lets callers write throw sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
