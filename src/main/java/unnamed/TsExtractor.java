/*
 * Splits an MPEG transport stream into 188-byte packets, reads each packet's PID and hands the
 * payload to the PayloadReader registered for that PID, beginning with a section reader on PID 0.
 * sniff checks the packet framing. read3 is called repeatedly and returns 0 to continue, 1 with
 * seekPosition.position set when the input must be moved, and -1 at end of input. While
 * seekPending is set, read3 first drives readDuration to find the first and last PCR, then
 * publishes a seek map once. seek discards buffered bytes, continuity state and reader state so
 * that reading resumes cleanly at the new position.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class TsExtractor implements Rule {
    /**
     * Only bit 0 is read here; when it is clear, init wraps the output in a FlowStateHolder.
     */
    public final int flags;
    public final CallbackHolder clock;
    public final PayloadReaderFactory payloadReaderFactory;
    public final List<TimestampAdjuster2> timestampAdjusters;
    public final SparseArray<PayloadReader> payloadReaders;
    public final SparseBooleanArray seenPids;
    public final SparseBooleanArray startedPids;
    /**
     * Holds up to 50 packets (9400 = 50 × 188). read3 consumes packets from position, while
     * fillBufferWithAtLeastOnePacket adds bytes past limit.
     */
    public final ParsableByteArray tsPacketBuffer;
    /**
     * The last continuity counter per PID. It is cleared on seek, so the next packet on every PID
     * counts as in sequence.
     */
    public final SparseIntArray continuityCounters;
    public final gn0 timestampSeeker;
    public ExtractorOutput extractorOutput;
    /**
     * The PID carrying the PCR. It is -1 until set, and readDuration gives up on any value of 0 or
     * less.
     */
    public int pcrPid;
    public rG seeker;
    public int count;
    public boolean seekPending;
    public boolean seekMapCreated;
    public boolean pendingSeekReset;

    public TsExtractor(int flags, PayloadReaderFactory payloadReaderFactory, TimestampAdjuster2 timestampAdjuster2, CallbackHolder clock) {
        this.clock = clock;
        this.flags = flags;
        this.payloadReaderFactory = payloadReaderFactory;
        this.timestampAdjusters = Collections.singletonList(timestampAdjuster2);
        this.tsPacketBuffer = new ParsableByteArray(new byte[9400], 0);
        this.seenPids = new SparseBooleanArray();
        this.startedPids = new SparseBooleanArray();
        this.payloadReaders = new SparseArray<>();
        this.continuityCounters = new SparseIntArray();
        this.timestampSeeker = new gn0(1);
        this.extractorOutput = ExtractorOutput.n;
        this.pcrPid = -1;
        // Registers the reader for PID 0 before any packet is read.
        this.resetPayloadReaders();
    }

	@Override
	public void init(ExtractorOutput extractorOutput) {
		this.extractorOutput = (this.flags & 1) == 0 ? new FlowStateHolder(extractorOutput, this.payloadReaderFactory) : extractorOutput;
	}

	@Override
	public void seek(long position, long timeUs) {
	   int timestampAdjustersCount = this.timestampAdjusters.size();
	
	   // An adjuster is reset to timeUs when it has no timestamp yet, or when its last sample time
	   // is known, non-zero and differs from the target. For example, a last sample time of 0, or
	   // one equal to timeUs, keeps the adjuster as it is.
	   for(int i = 0; i < timestampAdjustersCount; ++i) {
	      TimestampAdjuster2 timestampAdjuster2 = this.timestampAdjusters.get(i);
	      boolean needsReset;
	      synchronized(timestampAdjuster2) {
	         needsReset = timestampAdjuster2.timestampUs == -9223372036854775807L;
	      }
	      if (!needsReset) {
	         long lastAdjustedTimestampUs = timestampAdjuster2.getLastSampleTimeUs();
	         needsReset = lastAdjustedTimestampUs != -9223372036854775807L && lastAdjustedTimestampUs != 0L && lastAdjustedTimestampUs != timeUs;
	      }
	
	      if (needsReset) {
	         timestampAdjuster2.reset(timeUs);
	      }
	   }
	
	   // A zero target or a missing seeker skips segment preparation. The seeker exists only after
	   // maybeOutputSeekMap has found a duration.
	   if (timeUs != 0L && this.seeker != null) {
	      this.seeker.prepareSegment(timeUs);
	   }
	
	   // Buffered bytes and counters belong to the old position; left in place, stale bytes would
	   // be parsed as the next packet.
	   this.tsPacketBuffer.reset(0);
	   this.continuityCounters.clear();
	
	   for(int i = 0; i < this.payloadReaders.size(); ++i) {
	      this.payloadReaders.valueAt(i).reset();
	   }
	}

	@Override
	public void release() {
		
	}

	@Override
	public boolean sniff(ExtractorInputReader input) throws IOException {
		byte[] buffer = this.tsPacketBuffer.data;
	   Pv extractorInput = (Pv) input;
	   // Peeks 940 bytes, five packets' worth, without consuming them.
	   extractorInput.peekFully(buffer, 0, 940, false);
	
	   // Each offset 0 to 187 is a candidate start. It wins when the sync byte 71 (0x47) sits at
	   // the offset and at the next four packet starts; offset 3, for example, needs bytes 3, 191,
	   // 379, 567 and 755. The winning offset is then skipped, so reading begins on a packet
	   // boundary.
	   for(int startPosCandidate = 0; startPosCandidate < 188; ++startPosCandidate) {
	      boolean isStartPosCandidate = true;
	
	      for(int i = 0; i < 5; ++i) {
	         if (buffer[i * 188 + startPosCandidate] != 71) {
	            isStartPosCandidate = false;
	            break;
	         }
	      }
	
	      if (isStartPosCandidate) {
	         extractorInput.skipFully(startPosCandidate, false);
	         return true;
	      }
	   }
	
	   return false;
	}

	@Override
	public int read3(ExtractorInputReader input, AppConfig2 seekPosition) throws IOException {
		Pv extractorInput = (Pv) input;
		long inputLength = extractorInput.streamLength;
	  // While seekPending is set, several steps run in order before normal packet reading: the
	  // duration scan (only when the length is known), publishing the seek map, any deferred
	  // reset, and any pending seek.
	  if (seekPending) {
	     if (inputLength != -1L && !timestampSeeker.durationReadFinished) {
	     	return readDuration(extractorInput, seekPosition);
	     }
	
	     maybeOutputSeekMap(inputLength);
	
	     // The duration scan moves the input to the tail and head of the stream. Reading therefore
	     // restarts from byte 0 with fresh state, and read3 asks for a seek when the input is
	     // elsewhere.
	     if (pendingSeekReset) {
	        pendingSeekReset = false;
	        seek(0L, 0L);
	        if (extractorInput.position != 0L) {
	           seekPosition.position = 0L;
	           return 1;
	        }
	     }
	
	     if (seeker != null && seeker.pendingSeek != null) {
	        return seeker.handlePendingSeek(extractorInput, seekPosition);
	     }
	  }

	  if (!fillBufferWithAtLeastOnePacket(extractorInput)) {
	     return readEndOfStream();
	  }
	
	  // An endOfPacket beyond limit means no whole packet follows the sync byte, so returning 0
	  // lets the next call refill the buffer.
	  int endOfPacket = findEndOfFirstTsPacketInBuffer();
	  int limit = tsPacketBuffer.limit;
	  if (endOfPacket > limit) {
	     return 0;
	  }
	
	  int tsPacketHeader = tsPacketBuffer.readInt();
	  // 0x800000 is the transport error indicator, and a flagged packet is skipped whole.
	  if ((8388608 & tsPacketHeader) != 0) {
	     tsPacketBuffer.setPosition(endOfPacket);
	     return 0;
	  }
	
	  // bit 1: payload unit start, bit 2: random access
	  int payloadFlags = (4194304 & tsPacketHeader) != 0 ? 1 : 0;
	  // Masks out the 13-bit PID; for example, header 0x47010010 gives 0x010000 >> 8 = 256.
	  int pid = (2096896 & tsPacketHeader) >> 8;
	  boolean adaptationFieldExists = (tsPacketHeader & 32) != 0;
	  // Bit 16 means the packet carries a payload. A packet without one, or one whose PID has no
	  // reader, is skipped.
	  PayloadReader payloadReader = (tsPacketHeader & 16) != 0 ? payloadReaders.get(pid) : null;
	  if (payloadReader == null) {
	     tsPacketBuffer.setPosition(endOfPacket);
	     return 0;
	  }
	
	  int continuityCounter = tsPacketHeader & 15;
	  // A PID seen for the first time defaults to counter - 1, so its first packet counts as in
	  // sequence.
	  int previousCounter = continuityCounters.get(pid, continuityCounter - 1);
	  continuityCounters.put(pid, continuityCounter);
	  // An equal counter marks a repeated packet, which is skipped. A jump, such as 5 then 7,
	  // resets the reader, while 15 then 0 wraps through & 15 and counts as in sequence.
	  if (previousCounter != continuityCounter) {
	     if (continuityCounter != (previousCounter + 1 & 15)) {
	        payloadReader.reset();
	     }
	
	     if (adaptationFieldExists) {
	        // Reads the length byte, then the flags byte, whose bit 0x40 is the random access
	        // indicator. Skipping length - 1 allows for the flags byte already read.
	        int adaptationFieldLength = tsPacketBuffer.readUnsignedByte();
	        payloadFlags |= (tsPacketBuffer.readUnsignedByte() & 64) != 0 ? 2 : 0;
	        tsPacketBuffer.skipBytes(adaptationFieldLength - 1);
	     }
	
	     boolean flowsStarted = seekPending;
	     if (flowsStarted || !startedPids.get(pid, false)) {
	        // Capping limit at endOfPacket keeps the reader inside this packet; the old limit is
	        // restored afterwards.
	        tsPacketBuffer.setLimit(endOfPacket);
	        payloadReader.consume(payloadFlags, tsPacketBuffer);
	        tsPacketBuffer.setLimit(limit);
	     }
	
	     if (!flowsStarted && seekPending && inputLength != -1L) {
	        pendingSeekReset = true;
	     }
	
	     tsPacketBuffer.setPosition(endOfPacket);
	     return 0;
	  } else {
	     tsPacketBuffer.setPosition(endOfPacket);
	     return 0;
	  }
	}

	private int readDuration(Pv input, AppConfig2 seekPosition) throws IOException {
		gn0 durationReader = timestampSeeker;
		int pcrPid = this.pcrPid;
		// Advances one step per read3 call: a tail scan for the last PCR, then a head scan for the
		// first PCR, then their difference. A missing PCR, or a PCR PID of 0 or less, ends the
		// process through finishReadDuration.
		if (pcrPid <= 0) {
			durationReader.finishReadDuration(input);
			return 0;
		}
		ParsableByteArray packetBuffer = durationReader.packetBuffer;
		if (!durationReader.lastPcrRead) {
			// scan the tail of the stream backwards for the last PCR
			long streamLength = input.streamLength;
			// Scans at most 112800 bytes (600 packets); a 50000-byte stream is scanned whole,
			// starting from position 0.
			int searchBytes = (int) Math.min(112800, streamLength);
			long searchStartPosition = streamLength - searchBytes;
			// Returns 1 to have the input moved to the scan start; the next call performs the
			// scan.
			if (input.position != searchStartPosition) {
				seekPosition.position = searchStartPosition;
				return 1;
			}
			packetBuffer.reset(searchBytes);
			input.peekBufferPosition = 0;
			input.peekFully(packetBuffer.data, 0, searchBytes, false);
			int position = packetBuffer.position;
			int limit = packetBuffer.limit;
			long lastPcrValue = -9223372036854775807L;
			// Searches backwards, so the first PCR found is the last one in the range. The latest
			// candidate start is limit - 188, so a whole packet still fits.
			for (int searchPosition = limit - 188; searchPosition >= position; searchPosition--) {
				if (isStartOfTsPacket(packetBuffer.data, position, limit, searchPosition)) {
					long pcrValue = PcrUtil.readPcrFromPacket(packetBuffer, searchPosition, pcrPid);
					if (pcrValue != -9223372036854775807L) {
						lastPcrValue = pcrValue;
						break;
					}
				}
			}
			durationReader.lastPcrValue = lastPcrValue;
			durationReader.lastPcrRead = true;
			return 0;
		}
		if (durationReader.lastPcrValue == -9223372036854775807L) {
			durationReader.finishReadDuration(input);
			return 0;
		}
		if (durationReader.firstPcrRead) {
			long firstPcrValue = durationReader.firstPcrValue;
			if (firstPcrValue == -9223372036854775807L) {
				durationReader.finishReadDuration(input);
				return 0;
			}
			TimestampAdjuster2 pcrAdjuster = durationReader.pcrAdjuster;
			long firstPcrUs = pcrAdjuster.adjustTsTimestamp(firstPcrValue);
			// Both PCRs pass through the same adjuster, the first through adjustTsTimestamp and
			// the last through adjustNextTsTimestamp, and the duration is their difference.
			durationReader.durationUs = pcrAdjuster.adjustNextTsTimestamp(durationReader.lastPcrValue) - firstPcrUs;
			durationReader.finishReadDuration(input);
			return 0;
		}
		// scan the head of the stream forwards for the first PCR
		int searchBytes = (int) Math.min(112800, input.streamLength);
		if (input.position != 0L) {
			seekPosition.position = 0L;
			return 1;
		}
		packetBuffer.reset(searchBytes);
		input.peekBufferPosition = 0;
		input.peekFully(packetBuffer.data, 0, searchBytes, false);
		int position = packetBuffer.position;
		int limit = packetBuffer.limit;
		long firstPcrValue = -9223372036854775807L;
		// The forward scan tests only the single byte at each position for the sync value.
		for (int searchPosition = position; searchPosition < limit; searchPosition++) {
			if (packetBuffer.data[searchPosition] == 71) {
				long pcrValue = PcrUtil.readPcrFromPacket(packetBuffer, searchPosition, pcrPid);
				if (pcrValue != -9223372036854775807L) {
					firstPcrValue = pcrValue;
					break;
				}
			}
		}
		durationReader.firstPcrValue = firstPcrValue;
		durationReader.firstPcrRead = true;
		return 0;
	}

	// True when five sync bytes in a row, 188 bytes apart, surround the position.
	private static boolean isStartOfTsPacket(byte[] data, int start, int limit, int searchPosition) {
		// Counts consecutive hits across offsets of -4 to 4 packets, resetting the count on a miss
		// or an out-of-range position. At limit - 188, for example, offsets 1 to 4 fall outside
		// the range, so offsets -4 to 0 must all match.
		int syncBytes = 0;
		for (int i = -4; i <= 4; i++) {
			int position = i * 188 + searchPosition;
			if (position < start || position >= limit || data[position] != 71) {
				syncBytes = 0;
			} else if (++syncBytes == 5) {
				return true;
			}
		}
		return false;
	}

	private void maybeOutputSeekMap(long inputLength) {
		// Runs once. With a known duration, it builds rG over bytes 0 to inputLength with 188-byte
		// packets and sends that seeker's index to the output. Otherwise it sends a SeekMapImpl
		// that carries the unset duration value.
		if (!seekMapCreated) {
		    seekMapCreated = true;
		    long durationUs = timestampSeeker.durationUs;
		    if (durationUs != -9223372036854775807L) {
		        seeker = new rG(new TypedFactory(18), new PcrTimestampSeeker(pcrPid, timestampSeeker.pcrAdjuster), durationUs, durationUs + 1L, 0L, inputLength, 188L, 940);
		        extractorOutput.s(seeker.index);
		    } else {
		        extractorOutput.s(new SeekMapImpl(durationUs));
		    }
		}
	}

	private int readEndOfStream() {
		// Gives every PesReader in the tested state one final empty consume, then returns -1.
		for (int trackIndex = 0; trackIndex < payloadReaders.size(); ++trackIndex) {
		    PayloadReader payloadReader = payloadReaders.valueAt(trackIndex);
		    if (payloadReader instanceof PesReader) {
		        PesReader pesReader = (PesReader) payloadReader;
		        // flush a packet still open at the end of the input
		        if (pesReader.c == 3 && pesReader.j == -1) {
		            pesReader.consume(1, new ParsableByteArray());
		        }
		    }
		}
		return -1;
	}

	private boolean fillBufferWithAtLeastOnePacket(Pv input) throws IOException {
    byte[] data = tsPacketBuffer.data;

    // When fewer than 188 bytes of room remain after position, the unread bytes move to the front
    // of the array so that a whole packet can be read.
    if (9400 - tsPacketBuffer.position < 188) {
        int bytesLeft = tsPacketBuffer.bytesLeft();
        if (bytesLeft > 0) {
            System.arraycopy(data, tsPacketBuffer.position, data, 0, bytesLeft);
        }
        tsPacketBuffer.H(bytesLeft, data);
    }

    // Reads until a whole packet is buffered. End of input returns false even if some bytes
    // remain, and read3 then ends the stream.
    while (tsPacketBuffer.bytesLeft() < 188) {
        int limit = tsPacketBuffer.limit;
        int read = input.read(data, limit, 9400 - limit);

        if (read == -1) {
            return false;
        }

        tsPacketBuffer.setLimit(limit + read);
    }

    return true;
		
	}

	private int findEndOfFirstTsPacketInBuffer() {
   int searchStart = tsPacketBuffer.position;
   int limit = tsPacketBuffer.limit;
   byte[] data = tsPacketBuffer.data;

   // Skips bytes until it finds a sync byte. If there is none, position ends at limit and the
   // returned end exceeds limit.
   while (searchStart < limit && data[searchStart] != 71) {
   	searchStart++;
   }

   tsPacketBuffer.setPosition(searchStart);
   return searchStart + 188;
	}

	private void resetPayloadReaders() {
		seenPids.clear();
    payloadReaders.clear();
    SparseArray<PayloadReader> initialPayloadReaders = new SparseArray<>();
    int initialPayloadReadersSize = initialPayloadReaders.size();
    for (int i = 0; i < initialPayloadReadersSize; i++) {
        payloadReaders.put(initialPayloadReaders.keyAt(i), initialPayloadReaders.valueAt(i));
    }
    // PID 0 carries the program association table in the transport stream standard, so its reader
    // is installed first.
    payloadReaders.put(0, new SectionReader(new CompositeHandler(this)));
	}

}
