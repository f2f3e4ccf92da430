/*
 * Parses an MPEG-2 program stream one step per read() call, after sniff() has matched a pack
 * header. When the input length is known, read() first scans the last and then the first 20000
 * bytes for clock values to derive a duration. It then publishes a seek map once. Each later call
 * either resumes a pending binary-search seek or handles one unit at the current position: a pack
 * header, a system header, a stray byte, or a PES packet. For a PES packet, the header timestamps
 * go through the shared adjuster and the payload goes to a per-stream reader created during the
 * sniffing window. seek() resets the adjuster and per-stream state so parsing can restart at a new
 * position.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

/**
 * Extracts data from the MPEG-2 PS container format.
 */
public final class MpegPsExtractor implements Rule {
    /**
     * Set when a video reader is created; once this and hasAudio are both set, the sniffing window
     * ends 8192 bytes past firstStreamPosition.
     */
    public boolean hasVideo;
    public boolean hasAudio;
    /**
     * Once true, no new stream readers are created; it becomes true when the input position passes
     * the sniffing limit.
     */
    public boolean sniffingDone;
    /**
     * Guards the one-time seek map setup in read(), which runs only after the duration scan has
     * ended or been skipped.
     */
    public boolean seekerInitialized;
    public ArrayStore output;
    /**
     * Non-null only when a duration was found; while its c field is set, read() hands every call
     * to it.
     */
    public BinarySearchSeeker psReader;
    /**
     * Input position of the PES packet whose stream reader was created most recently during
     * sniffing.
     */
    public long firstStreamPosition;
    /**
     * Shared by every DataCollectionState this class creates; seek() resets it when its state no
     * longer matches the target time.
     */
    public final TimestampAdjuster2 timestampAdjuster;
    public final ParsableByteArray packetBuffer;
    // Stream id to payload reader.
    public final SparseArray<DataCollectionState> payloadReaders;
    /**
     * Holds the duration scan state: h and f for the last clock value and its done flag, g and e
     * for the first, and the resulting duration in i.
     */
    public final PsDurationReader psDurationReader;

    public MpegPsExtractor() {
        timestampAdjuster = new TimestampAdjuster2(0L);
        packetBuffer = new ParsableByteArray(4096);
        payloadReaders = new SparseArray<>();
        psDurationReader = new PsDurationReader(0);
    }

    /**
     * Does nothing as there are no resources held in the extractor.
     */
    @Override
    public void release() {
        // do nothing
    }

    /**
     * Accepts the input only if it opens with an MPEG-2 pack header whose marker bits are all set,
     * followed by another start code prefix.
     */
    @Override
    public boolean sniff(ExtractorInputReader input) throws IOException {
        byte[] scratch = new byte[14];
        ExtractorInput extractorInput = (ExtractorInput) input;

        extractorInput.e(scratch, 0, 14, false);
        // The first four bytes must be 442 (0x000001BA), the pack start code.
        if (442 != (((scratch[0] & 0xFF) << 24)
                | ((scratch[1] & 0xFF) << 16)
                | ((scratch[2] & 0xFF) << 8)
                | (scratch[3] & 0xFF))) {
            return false;
        }
        // Mask 0xC4 must give 0x44: the top two bits 01 mark an MPEG-2 pack header, and bit 2 is a
        // marker bit.
        if ((scratch[4] & 0xC4) != 0x44) {
            return false;
        }
        // Bit 2 of bytes 6 and 8, bit 0 of byte 9 and the low two bits of byte 12 are marker bits
        // that must be 1.
        if ((scratch[6] & 0x04) != 0x04) {
            return false;
        }
        if ((scratch[8] & 0x04) != 0x04) {
            return false;
        }
        if ((scratch[9] & 0x01) != 0x01) {
            return false;
        }
        if ((scratch[12] & 0x03) != 0x03) {
            return false;
        }

        // Skips the pack stuffing bytes
        extractorInput.i(scratch[13] & 0x07, false);

        // The low three bits of byte 13 give 0 to 7 stuffing bytes, so the 3-byte prefix is peeked
        // after 14 plus that many bytes.
        extractorInput.e(scratch, 0, 3, false);
        // Checks that a start code prefix follows the pack header
        return 1 == (((scratch[0] & 0xFF) << 16)
                | ((scratch[1] & 0xFF) << 8)
                | (scratch[2] & 0xFF));
    }

    @Override
    public void init(ExtractorOutput output) {
        // read() asserts this field, so init must run before the first read.
        this.output = (ArrayStore) output;
    }

    /**
     * The adjuster is reset when its offset is unset, or when its first sample timestamp is known,
     * nonzero and different from timeUs; for example, a first sample at 5000000 with a seek to 0
     * resets it to 0.
     */
    @Override
    public void seek(long position, long timeUs) {
        TimestampAdjuster2 adjuster = timestampAdjuster;
        long timestampOffsetUs;
        synchronized (adjuster) {
            timestampOffsetUs = adjuster.timestampOffsetUs;
        }
        // -9223372036854775807 (Long.MIN_VALUE + 1) is the unset marker for every time value
        // compared in this class.
        boolean resetTimestampAdjuster = timestampOffsetUs == -9223372036854775807L;
        if (!resetTimestampAdjuster) {
            long firstSampleTimestampUs = adjuster.getFirstSampleTimestampUs();
            resetTimestampAdjuster = firstSampleTimestampUs != -9223372036854775807L
                    && firstSampleTimestampUs != 0L
                    && firstSampleTimestampUs != timeUs;
        }

        if (resetTimestampAdjuster) {
            adjuster.reset(timeUs);
        }
        // Passes timeUs to the binary search seeker through d(), if one was built; read() then
        // delegates to it while its c field is set.
        BinarySearchSeeker seeker = psReader;
        if (seeker != null) {
            seeker.d(timeUs);
        }
        // Clearing isEof lets the next DTS after the seek reach the adjuster again; b() is called
        // on each stream reader.
        for (int i = 0; i < payloadReaders.size(); i++) {
            DataCollectionState payloadReader = payloadReaders.valueAt(i);
            payloadReader.isEof = false;
            payloadReader.source.b();
        }
    }

    /**
     * Returns 0 to be called again, 1 after storing a new input position in seekPosition, or -1 at
     * end of input.
     */
    @Override
    public int read(ExtractorInputReader input, AppConfig2 seekPosition) throws IOException {
        Assertions.n(output);
        ExtractorInput extractorInput = (ExtractorInput) input;
        long inputLength = extractorInput.d;
        // The duration scan runs only when the input length d is known, that is, not -1.
        boolean canReadDuration = inputLength != -1L;
        PsDurationReader durationReader = psDurationReader;
        // The scan spans several calls: first the last clock value from the end (setting h and f),
        // then the first from the start (setting g and e), then the duration. Each path through
        // durationReader.a(...) closes the scan, including when either value was not found.
        if (canReadDuration && !durationReader.d) {
            // We haven't read the duration from the whole file yet.
            ParsableByteArray scrBuffer = durationReader.c;
            if (durationReader.f) {
                if (durationReader.h == -9223372036854775807L) {
                    durationReader.a(extractorInput);
                    return 0;
                }
                if (durationReader.e) {
                    long firstScrValue = durationReader.g;
                    if (firstScrValue == -9223372036854775807L) {
                        durationReader.a(extractorInput);
                        return 0;
                    }
                    TimestampAdjuster2 scrAdjuster = durationReader.b;
                    long firstScrUs = scrAdjuster.adjustTsTimestamp(firstScrValue);
                    // The duration is the adjusted last value minus the adjusted first; for
                    // example, adjusted values of 1000000 and 61000000 give 60000000.
                    durationReader.i = scrAdjuster.adjustLaterTsTimestamp(durationReader.h) - firstScrUs;
                    durationReader.a(extractorInput);
                    return 0;
                }
                // Searches the start of the input for the first SCR value.
                int bytesToSearch = (int) Math.min(20000L, extractorInput.d);
                // If the input is not at position 0, this asks the caller to seek there and
                // returns 1; the scan resumes on the next call.
                if (extractorInput.e != 0L) {
                    seekPosition.position = 0L;
                    return 1;
                }
                scrBuffer.G(bytesToSearch);
                // Resets the peek position and peeks the whole window into the scan buffer.
                extractorInput.g = 0;
                extractorInput.e(scrBuffer.a, 0, bytesToSearch, false);
                int searchPosition = scrBuffer.b;
                int searchLimit = scrBuffer.c;
                long scrValue;
                while (true) {
                    // Stops 3 bytes before the limit so a full 4-byte start code can still be
                    // read; if nothing matches, scrValue stays unset.
                    if (searchPosition >= searchLimit - 3) {
                        scrValue = -9223372036854775807L;
                        break;
                    }
                    // At a pack start code, the clock value is read from the bytes after the
                    // 4-byte code; if it can't be parsed, the search moves on.
                    if (PsDurationReader.b(searchPosition, scrBuffer.a) == 442) {
                        scrBuffer.J(searchPosition + 4);
                        scrValue = PsDurationReader.c(scrBuffer);
                        if (scrValue != -9223372036854775807L) {
                            break;
                        }
                    }
                    searchPosition++;
                }
                // An unset first value is still recorded, so the next call closes the scan without
                // a duration.
                durationReader.g = scrValue;
                durationReader.e = true;
                return 0;
            }
            // Searches the end of the input for the last SCR value.
            long length = extractorInput.d;
            // For example, a 1000000-byte input gives a window starting at 980000, and inputs
            // under 20000 bytes start at 0.
            int bytesToSearch = (int) Math.min(20000L, length);
            long searchStartPosition = length - bytesToSearch;
            if (extractorInput.e != searchStartPosition) {
                seekPosition.position = searchStartPosition;
                return 1;
            }
            scrBuffer.G(bytesToSearch);
            extractorInput.g = 0;
            extractorInput.e(scrBuffer.a, 0, bytesToSearch, false);
            int searchStart = scrBuffer.b;
            // Walks backwards from the last position that leaves 4 bytes, so the latest pack
            // header in the window wins.
            int searchPosition = scrBuffer.c - 4;
            long scrValue;
            while (true) {
                if (searchPosition < searchStart) {
                    scrValue = -9223372036854775807L;
                    break;
                }
                if (PsDurationReader.b(searchPosition, scrBuffer.a) == 442) {
                    scrBuffer.J(searchPosition + 4);
                    scrValue = PsDurationReader.c(scrBuffer);
                    if (scrValue != -9223372036854775807L) {
                        break;
                    }
                }
                searchPosition--;
            }
            // Records the last value and marks the end scan done; the scan from the start follows
            // on the next call.
            durationReader.h = scrValue;
            durationReader.f = true;
            return 0;
        }

        // Runs once: a known duration gives a binary search seeker whose seek map is published,
        // otherwise a SeekMapImpl is built from the unset duration.
        if (!seekerInitialized) {
            seekerInitialized = true;
            long durationUs = durationReader.i;
            if (durationUs != -9223372036854775807L) {
                // We have a duration
                BinarySearchSeeker binarySearchSeeker = new BinarySearchSeeker(
                        new TypedFactory(18),
                        new ActionHelper(durationReader.b),
                        durationUs,
                        durationUs + 1L,
                        0L,
                        inputLength,
                        188L,
                        1000);
                psReader = binarySearchSeeker;
                output.s(binarySearchSeeker.a);
            } else {
                output.s(new SeekMapImpl(durationUs));
            }
        }

        BinarySearchSeeker seeker = psReader;
        if (seeker != null && seeker.c != null) {
            // We have a pending seek.
            return seeker.b(extractorInput, seekPosition);
        }

        // Resets the peek position so each unit is peeked from the current read position.
        extractorInput.g = 0;
        long bytesLeft;
        if (canReadDuration) {
            bytesLeft = inputLength - extractorInput.f();
        } else {
            bytesLeft = -1L;
        }
        // With a known length, fewer than 4 bytes left means no further start code fits.
        if (bytesLeft != -1L && bytesLeft < 4L) {
            return -1;
        }

        // Peeks the 4-byte start code with end of input allowed; a false result means the input
        // ended at a unit boundary.
        if (!extractorInput.e(packetBuffer.a, 0, 4, true)) {
            return -1;
        }

        packetBuffer.J(0);
        int nextStartCode = packetBuffer.k();
        // 441 (0x000001B9) is the program end code, which ends extraction.
        if (nextStartCode == 441) {
            return -1;
        }

        // Pack header: peeking 10 more bytes puts header byte 13 at buffer index 9. The code then
        // skips 14 bytes plus the low-3-bit stuffing count, so a stuffing count of 2 skips 16
        // bytes.
        if (nextStartCode == 442) {
            extractorInput.e(packetBuffer.a, 0, 10, false);

            packetBuffer.J(9);
            extractorInput.p((packetBuffer.x() & 7) + 14, false);
            return 0;
        }

        // System header (0x000001BB): the next 2 bytes give its length after the first 6 bytes, so
        // a length of 12 skips 18 bytes.
        if (nextStartCode == 443) {
            extractorInput.e(packetBuffer.a, 0, 2, false);

            packetBuffer.J(0);
            extractorInput.p(packetBuffer.D() + 6, false);
            return 0;
        }

        // Anything without a 0x000001 prefix is skipped one byte at a time until a start code
        // lines up again.
        if ((nextStartCode & -256) >> 8 != 1) {
            extractorInput.p(1, false);
            return 0;
        }

        // The low byte of a PES start code is the stream id, which keys payloadReaders.
        int streamId = nextStartCode & 255;
        DataCollectionState payloadReader = payloadReaders.get(streamId);
        // Readers are created only while sniffing, so streams first seen later are skipped whole.
        if (!sniffingDone) {
            if (payloadReader == null) {
                // Id 189 gets an Mp2pVideoReader, ids 0xC0 to 0xDF (mask 224) an Mp3Reader, and
                // ids 0xE0 to 0xEF (mask 240) an Mpeg2VideoReader; other ids get no reader.
                ElementaryStreamReader elementaryStreamReader;
                if (streamId == 189) {
                    elementaryStreamReader = new Mp2pVideoReader("video/mp2p");
                    hasAudio = true;
                    firstStreamPosition = extractorInput.e;
                } else if ((nextStartCode & 224) == 192) {
                    elementaryStreamReader = new Mp3Reader(null, 0, "video/mp2p");
                    hasAudio = true;
                    firstStreamPosition = extractorInput.e;
                } else if ((nextStartCode & 240) == 224) {
                    elementaryStreamReader = new Mpeg2VideoReader(null, "video/mp2p");
                    hasVideo = true;
                    firstStreamPosition = extractorInput.e;
                } else {
                    elementaryStreamReader = null;
                }
                if (elementaryStreamReader != null) {
                    // Each new reader is registered with the output through a TrackIdGenerator
                    // built from the stream id and 256, wrapped with the shared adjuster and
                    // stored by stream id.
                    TrackIdGenerator idGenerator = new TrackIdGenerator(streamId, 256);
                    elementaryStreamReader.e(output, idGenerator);
                    payloadReader = new DataCollectionState(elementaryStreamReader, timestampAdjuster);
                    payloadReaders.put(streamId, payloadReader);
                }
            }

            long maxSearchPosition;
            // With both audio and video seen, sniffing ends 8192 bytes past the latest new stream,
            // so a stream at 40000 ends it past 48192. Otherwise sniffing ends past 1048576 bytes.
            if (hasAudio && hasVideo) {
                maxSearchPosition = firstStreamPosition + 8192L;
            } else {
                maxSearchPosition = 1048576L;
            }

            // Passing the limit ends sniffing for good and calls output.i().
            if (extractorInput.e > maxSearchPosition) {
                sniffingDone = true;
                output.i();
            }
        }

        // Peeks the 2-byte PES length that follows the start code; the total packet size is that
        // plus 6, so 2000 gives 2006.
        extractorInput.e(packetBuffer.a, 0, 2, false);

        packetBuffer.J(0);
        int pesLength = packetBuffer.D() + 6;
        if (payloadReader == null) {
            extractorInput.p(pesLength, false);
        } else {
            packetBuffer.G(pesLength);
            // Reads the whole packet, consuming it from the input, then moves to byte 6, where the
            // optional PES header starts.
            extractorInput.a(packetBuffer.a, 0, pesLength, false);

            packetBuffer.J(6);

            BitBuffer headerBits = payloadReader.buffer;
            // Of these 3 bytes, the code skips 8 bits, reads the PTS flag into isFinished and the
            // DTS flag into isReading, skips 6 bits, then reads the 8-bit header data length.
            packetBuffer.i(0, (byte[]) headerBits.buffer, 3);

            headerBits.setBitPosition(0);

            headerBits.skipBits(8);
            payloadReader.isFinished = headerBits.readBit();
            payloadReader.isReading = headerBits.readBit();

            headerBits.skipBits(6);

            int headerDataLength = headerBits.readBits(8);
            // Copies the optional header fields, headerDataLength bytes of them, into the bit
            // buffer for timestamp parsing.
            packetBuffer.i(0, (byte[]) headerBits.buffer, headerDataLength);

            headerBits.setBitPosition(0);

            // lastUpdateMillis ends up holding the adjusted PTS, or 0 when the packet carries no
            // PTS.
            payloadReader.lastUpdateMillis = 0L;
            if (payloadReader.isFinished) {
                headerBits.skipBits(4);
                // The 33-bit PTS is split 3/15/15 with a marker bit after each part; for example,
                // parts 1, 0, 0 give 1 << 30 = 1073741824.
                long pts = (long) headerBits.readBits(3) << 30;
                headerBits.skipBits(1);
                pts |= headerBits.readBits(15) << 15;
                headerBits.skipBits(1);
                pts |= headerBits.readBits(15);
                headerBits.skipBits(1);
                TimestampAdjuster2 adjuster = payloadReader.reader;
                // The DTS follows the PTS in the header. It goes to the adjuster only when its
                // flag is set and isEof is still false, so once per stream until seek() clears
                // isEof; its result is not used.
                if (!payloadReader.isEof && payloadReader.isReading) {
                    headerBits.skipBits(4);
                    long dts = (long) headerBits.readBits(3) << 30;
                    headerBits.skipBits(1);
                    dts |= headerBits.readBits(15) << 15;
                    headerBits.skipBits(1);
                    dts |= headerBits.readBits(15);
                    headerBits.skipBits(1);
                    adjuster.adjustTsTimestamp(dts);
                    payloadReader.isEof = true;
                }
                payloadReader.lastUpdateMillis = adjuster.adjustTsTimestamp(pts);
            }

            // The PTS-derived time, or 0, is passed to the stream reader before the payload.
            long timeUs = payloadReader.lastUpdateMillis;
            ElementaryStreamReader streamReader = payloadReader.source;
            streamReader.d(4, timeUs);
            streamReader.a(packetBuffer);
            streamReader.c(false);
            packetBuffer.I(packetBuffer.a.length);
        }

        return 0;
    }
}
