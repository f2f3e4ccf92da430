/*
 * Reads bit fields from a byte array in a layout chosen by the final mode field, and can instead
 * serve as an open-addressing hash set of objects. Mode 1 reads most-significant bit first up to a
 * byte limit; mode 2 reads the same way but steps over each 0x03 byte that follows two zero bytes,
 * the emulation-prevention scheme of H.264-style NAL units; mode 3 reads least-significant bit
 * first. The three int fields change roles between modes, so a method written for one layout gives
 * meaningful positions only in that mode. Most position changes end in checkInvariants, which
 * asserts the reader has not passed its limit.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

public final class BitBuffer {

  // The meaning of the following fields depends on mode: reader offsets over a byte array,
  // or table, mask, size and resize threshold of an open-addressing hash set.
  public Object buffer;
  /**
   * Mode 1: bit index, 0 to 7, inside the current byte. Modes 2 and 3: index of the current byte.
   * Hash set: number of stored entries.
   */
  public int bitOffset;
  /**
   * Mode 1: index of the current byte. Modes 2 and 3: byte limit, which is data.length in mode 3.
   * Hash set: table length minus one, used as the probe mask.
   */
  public int byteOffset;
  /**
   * Mode 1: byte limit. Modes 2 and 3: bit index, 0 to 7, inside the current byte. Hash set: entry
   * count at which the table doubles.
   */
  public int limit;
  /**
   * Set by each constructor; it picks the branch taken in readBit, readBits, skipBits, advanceBit,
   * byteAlign and checkInvariants.
   */
  public final int mode;


  /**
   * Inserts by linear probing into the power-of-two Object[] table held in buffer; an equal entry
   * already present leaves the set unchanged. Probing stops at the first null slot, which is why
   * removeHashEntry must not leave a gap inside a run of occupied slots.
   */
  public void addHashEntry(Disposable2 entry) {
    Object[] key = (Object[]) buffer;
    int mask = byteOffset;
    // golden-ratio hash mixing
    int hash = entry.hashCode() * -1640531527;
    int pos = (hash ^ hash >>> 16) & mask;
    Object curr = key[pos];
    if (curr != null) {
      if (curr.equals(entry)) {
        return;
      }
      while (true) {
        pos = (pos + 1) & mask;
        curr = key[pos];
        if (curr == null) {
          break;
        }
        if (curr.equals(entry)) {
          return;
        }
      }
    }
    key[pos] = entry;
    // The table doubles once the count reaches the threshold: a 16-slot table with threshold 12
    // becomes 32 slots, mask 31 and threshold 24.
    if (++bitOffset >= limit) {
      final Object[] oldKey = (Object[]) buffer;
      int length = oldKey.length;
      final int newN = length << 1;
      final int newMask = newN - 1;
      final Object[] newKey = new Object[newN];
      // Scans the old table from its end and stops after exactly as many non-null entries as the
      // count holds, re-probing each one into the new table.
      for (int i = bitOffset; i-- != 0; ) {
        do {
          length--;
        } while (oldKey[length] == null);
        int newHash = oldKey[length].hashCode() * -1640531527;
        int j = (newHash ^ newHash >>> 16) & newMask;
        while (newKey[j] != null) {
          j = (j + 1) & newMask;
        }
        newKey[j] = oldKey[length];
      }
      byteOffset = newMask;
      limit = (int) (newN * 0.75F);
      buffer = newKey;
    }
  }

  /**
   * Deletes the entry at pos by shifting later entries back instead of leaving a marker, so every
   * entry stays reachable from its home slot without crossing a null. The count drops before the
   * shift; the caller passes the current table and mask.
   */
  public void removeHashEntry(Object[] key, int pos, int mask) {
    bitOffset--;
    while (true) {
      int next = pos + 1;
      while (true) {
        next &= mask;
        Object curr = key[next];
        if (curr == null) {
          key[pos] = null;
          return;
        }
        int hash = curr.hashCode() * -1640531527;
        int slot = (hash ^ hash >>> 16) & mask;
        // move the entry into the freed slot unless its home slot lies cyclically in (pos, next]
        if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
          key[pos] = curr;
          // The old slot of the moved entry becomes the next hole to fill, and the scan continues
          // after it.
          pos = next;
          break;
        }
        next++;
      }
    }
  }

  public BitBuffer(byte[] data, int limit) {
    mode = 1;
    this.buffer = data;
    this.limit = limit;
  }

  /**
   * Mode 2 reader: here bitOffset receives the starting byte index and byteOffset the byte limit,
   * following the mode-2 field roles.
   */
  public BitBuffer(byte[] data, int bitOffset, int byteOffset) {
    mode = 2;
    this.buffer = data;
    this.bitOffset = bitOffset;
    this.byteOffset = byteOffset;
    this.limit = 0;
    checkInvariants();
  }

  public BitBuffer(byte[] data) {
    this.mode = 3;
    this.buffer = data;
    this.byteOffset = data.length;
  }

  /**
   * Mode 4 leaves buffer null, so an Object[] table must be assigned before addHashEntry runs;
   * every other mode starts on Util2.EMPTY_BYTES.
   */
  public BitBuffer(int mode) {
    this.mode = mode;
    switch (mode) {
      case 4:
        break;
      default:
        buffer = Util2.EMPTY_BYTES;
        break;
    }
  }

  public BitBuffer(int byteOffset, int bitOffset) {
    this.mode = 0;
    this.byteOffset = byteOffset;
    this.bitOffset = bitOffset;
    buffer = new byte[bitOffset * 2 - 1];
    limit = 0;
  }

  public int bitsLeft() {
    // Uses the mode-1 roles: at byte 2, bit 3, with a limit of 10 bytes, (10 - 2) * 8 - 3 = 61
    // bits remain.
    return (limit - byteOffset) * 8 - bitOffset;
  }

  public void byteAlign() {
    switch (mode) {
      case 1:
        {
          if (bitOffset != 0) {
            bitOffset = 0;
            byteOffset++;
            checkInvariants();
          }
          break;
        }
      default:
        {
          if (limit > 0) {
            // Modes 2 and 3 skip to the next byte boundary through skipBits, so mode 2 also steps
            // over emulation-prevention bytes; from bit 3 it skips 5 bits.
            skipBits(8 - limit);
          }
          break;
        }
    }
  }

  /**
   * Uses the mode-2 roles to check, without moving the reader, whether numBits more bits fit
   * before the limit. It repeats the skipBits arithmetic on copies and counts each
   * emulation-prevention byte crossed as one extra byte; from byte 3, bit 6, reading 5 bits ends
   * at byte 4, bit 3.
   */
  public boolean canReadExpGolomb(int numBits) {
    int tmpByteOffset = bitOffset;
    int tmpBitOffset = limit;
    tmpByteOffset += numBits / 8;
    tmpBitOffset += numBits - (numBits / 8 * 8);
    if (tmpBitOffset > 7) {
      tmpByteOffset++;
      tmpBitOffset -= 8;
    }
    for (int i = bitOffset + 1;
        i <= tmpByteOffset && tmpByteOffset < byteOffset;
        i++) {
      if (isEmulationPrevention(i)) {
        tmpByteOffset++;
        i += 2;
      }
    }
    // Ending exactly at the limit is accepted only on a byte boundary.
    return (tmpByteOffset < byteOffset) || (tmpByteOffset == byteOffset && tmpBitOffset == 0);
  }

  /**
   * Counts leading zeros with readBit, which moves the reader, then restores both position fields
   * and checks that the whole code of 2 * zeros + 1 bits fits from the original spot; bits 0001
   * followed by three more need 7 bits.
   */
  public boolean canReadZeroExpGolomb() {
    int initialByteOffset = bitOffset;
    int initialBitOffset = limit;
    int leadingZeros = 0;
    while (bitOffset < byteOffset && !readBit()) {
      leadingZeros++;
    }
    boolean reachedEndOfBuffer = (bitOffset == byteOffset);
    bitOffset = initialByteOffset;
    limit = initialBitOffset;
    return !reachedEndOfBuffer && canReadExpGolomb(2 * leadingZeros + 1);
  }

  public int getBytePosition() {
    Assertions.check(bitOffset == 0);
    return byteOffset;
  }

  public int getBitPosition() {
    return byteOffset * 8 + bitOffset;
  }

  /**
   * Modes 1 and 2 read the most significant bit first, so bit offset 2 tests mask 0x20; mode 3
   * reads the least significant bit first and tests bit 2 of the byte.
   */
  public boolean readBit() {
    switch (mode) {
      case 1:
        {
          boolean returnValue = ((((byte[]) buffer)[byteOffset] & (0x80 >> bitOffset)) != 0);
          advanceBit();
          return returnValue;
        }
      case 2:
        {
          boolean returnValue = ((((byte[]) buffer)[bitOffset] & (0x80 >> limit)) != 0);
          advanceBit();
          return returnValue;
        }
      default:
        {
          boolean returnValue = (((0xFF & ((byte[]) buffer)[bitOffset]) >> limit) & 0x01) == 1;
          skipBits(1);
          return returnValue;
        }
    }
  }

  public void resetFrom(ParsableByteArray bitArray) {
    resetBuffer(bitArray.limit(), bitArray.getData());
    setBitPosition(bitArray.getPosition() * 8);
  }

  public void resetBuffer(int limit, byte[] byteBuffer) {
    buffer = byteBuffer;
    this.byteOffset = 0;
    this.bitOffset = 0;
    this.limit = limit;
  }

  public void setBitPosition(int position) {
    byteOffset = position / 8;
    // Splits an absolute bit index into byte and bit in the mode-1 roles: 21 gives byte 2, bit 5.
    bitOffset = position - byteOffset * 8;
    checkInvariants();
  }

  public int readBits(int numBits) {
    int returnValue = 0;
    switch (mode) {
      case 1:
        {
          if (numBits != 0) {
            // Adding numBits first makes bitOffset the end position, and each whole byte passed is
            // shifted left by the bits still to come. From bit 4, reading 12 bits: bitOffset
            // becomes 16, byte 0 is shifted left by 8, byte 1 by 0, and the mask keeps the 12
            // wanted bits.
            bitOffset += numBits;
            for (; bitOffset > 8; byteOffset++) {
              bitOffset -= 8;
              returnValue |= (0xFF & ((byte[]) buffer)[byteOffset]) << bitOffset;
            }
            returnValue |= (0xFF & ((byte[]) buffer)[byteOffset]) >> (8 - bitOffset);
            returnValue &= 0xFFFFFFFF >>> (32 - numBits);
            if (bitOffset == 8) {
              bitOffset = 0;
              byteOffset++;
            }
            checkInvariants();
          }
          break;
        }
      case 2:
        {
          limit += numBits;
          while (limit > 8) {
            limit -= 8;
            returnValue |= (0xFF & ((byte[]) buffer)[bitOffset]) << limit;
            // Moving two bytes skips a 0x03 that follows two zero bytes, so that byte never enters
            // the value.
            bitOffset += (isEmulationPrevention(bitOffset + 1)) ? 2 : 1;
          }
          returnValue |= (0xFF & ((byte[]) buffer)[bitOffset]) >> (8 - limit);
          returnValue &= 0xFFFFFFFF >>> (32 - numBits);
          if (limit == 8) {
            limit = 0;
            bitOffset += (isEmulationPrevention(bitOffset + 1)) ? 2 : 1;
          }
          checkInvariants();
          break;
        }
      default:
        {
          int tmpByteOffset = bitOffset;
          int tmpBitOffset = limit;
          // Mode 3 puts the remaining high bits of the current byte into the low bits of the value
          // and appends later bytes above them; from bit 5, reading 6 bits takes 3 bits from this
          // byte and 3 from the next.
          final int bitsRequiredFromCurrentByte = Math.min(numBits, 8 - tmpBitOffset);
          byte[] data = (byte[]) buffer;
          returnValue = (0xFF & data[tmpByteOffset++]) >> tmpBitOffset;
          returnValue = returnValue & (0xFF >> (8 - bitsRequiredFromCurrentByte));
          tmpBitOffset = bitsRequiredFromCurrentByte;
          while (tmpBitOffset < numBits) {
            returnValue |= (data[tmpByteOffset++] & 0xFF) << tmpBitOffset;
            tmpBitOffset += 8;
          }
          returnValue &= 0xFFFFFFFF >>> (32 - numBits);
          skipBits(numBits);
          break;
        }
    }
    return returnValue;
  }

  /**
   * Over 32 bits the read is split in two, the first numBits - 32 bits forming the high word; 40
   * bits are read as 8 and then 32.
   */
  public long readLong(int numBits) {
    if (numBits <= 32) {
      return Util2.toUnsignedLong(readBits(numBits));
    }
    long first = Util2.toUnsignedLong(readBits(numBits - 32));
    long second = Util2.toUnsignedLong(readBits(32));
    return (first << 32) | second;
  }

  /**
   * Reads length bits in the mode-1 roles without requiring byte alignment; each full output byte
   * joins the tail of the current input byte with the head of the next.
   */
  public void readBytes(int length, byte[] bytes) {
    final int fullBytes = length >> 3;
    for (int i = 0; i < fullBytes; i++) {
      bytes[i] = (byte) (((byte[]) buffer)[byteOffset++] << bitOffset);
      bytes[i] = (byte) (bytes[i] | ((0xFF & ((byte[]) buffer)[byteOffset]) >> (8 - bitOffset)));
    }
    final int remainingBits = length & 0x7;
    if (remainingBits == 0) {
      return;
    }
    // In a partial last byte the bits read fill the top remainingBits positions, and the lower
    // bits already in the array are kept.
    bytes[fullBytes] = (byte) (bytes[fullBytes] & (0xFF >> remainingBits));
    if (bitOffset + remainingBits > 8) {
      bytes[fullBytes] = (byte) (bytes[fullBytes] | ((0xFF & ((byte[]) buffer)[byteOffset++]) << bitOffset));
      bitOffset -= 8;
    }
    bitOffset += remainingBits;
    bytes[fullBytes] = (byte) ((byte) ((0xFF & ((byte[]) buffer)[byteOffset]) >> (8 - bitOffset) << 8 - remainingBits) | bytes[fullBytes]);
    if (bitOffset == 8) {
      bitOffset = 0;
      byteOffset++;
    }
    checkInvariants();
  }

  public void readAlignedBytes(int length, byte[] bytes) {
    Assertions.check(bitOffset == 0);
    System.arraycopy((byte[]) buffer, byteOffset, bytes, 0, length);
    byteOffset += length;
    checkInvariants();
  }

  /**
   * Counts zero bits up to the first one bit, then adds the next n bits to 2^n - 1: 00101 has n =
   * 2 and decodes to 3 + 1 = 4.
   */
  public int readUnsignedExpGolomb() {
    int leadingZeros = 0;
    while (!readBit()) {
      leadingZeros++;
    }
    int result = (1 << leadingZeros) - 1;
    if (leadingZeros > 0) {
      result += readBits(leadingZeros);
    }
    return result;
  }

  public int readSignedExpGolomb() {
    int result = readUnsignedExpGolomb();
    // Maps codes 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2, so odd codes come out positive and even codes
    // negative.
    int sign = result % 2 == 0 ? -1 : 1;
    return (result + 1) / 2 * sign;
  }

  public int readExpGolomb() {
    return readUnsignedExpGolomb();
  }

  public boolean isEmulationPrevention(int offset) {
    // Uses the mode-2 roles: offset must lie below the limit and point at 0x03 preceded by two
    // 0x00 bytes.
    return offset >= 2
        && offset < byteOffset
        && ((byte[]) buffer)[offset] == (byte) 0x03
        && ((byte[]) buffer)[offset - 2] == (byte) 0x00
        && ((byte[]) buffer)[offset - 1] == (byte) 0x00;
  }

  public void advanceBit() {
    switch (mode) {
      case 1:
        {
          bitOffset++;
          if (bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
          }
          checkInvariants();
          break;
        }
      default:
        {
          limit++;
          if (limit == 8) {
            limit = 0;
            bitOffset += (isEmulationPrevention(bitOffset + 1)) ? 2 : 1;
          }
          checkInvariants();
          break;
        }
    }
  }

  public void skipBits(int numberOfBits) {
    switch (mode) {
      case 1:
        {
          byteOffset += (numberOfBits / 8);
          bitOffset += (numberOfBits - (numberOfBits / 8 * 8));
          if (bitOffset > 7) {
            byteOffset++;
            bitOffset -= 8;
          }
          checkInvariants();
          break;
        }
      case 2:
        {
          int oldByteOffset = bitOffset;
          bitOffset += (numberOfBits / 8);
          limit += (numberOfBits - (numberOfBits / 8 * 8));
          if (limit > 7) {
            bitOffset++;
            limit -= 8;
          }
          // After the plain advance, each emulation-prevention byte inside the range passed pushes
          // the end one byte further, and i jumps past the pattern just found.
          for (int i = oldByteOffset + 1; i <= bitOffset; i++) {
            if (isEmulationPrevention(i)) {
              bitOffset++;
              i += 2;
            }
          }
          checkInvariants();
          break;
        }
      default:
        {
          // Mode 3 moves on without any emulation-prevention check.
          bitOffset += (numberOfBits / 8);
          limit += (numberOfBits - (numberOfBits / 8 * 8));
          if (limit > 7) {
            bitOffset++;
            limit -= 8;
          }
          checkInvariants();
          break;
        }
    }
  }

  public void skipBytes(int bytes) {
    Assertions.check(bitOffset == 0);
    byteOffset += bytes;
    checkInvariants();
  }

  /**
   * Asserts the position lies inside the data: before the limit, or exactly at it with no partial
   * byte consumed.
   */
  public void checkInvariants() {
    switch (mode) {
      case 1:
        {
          Assertions.check(
              byteOffset >= 0
                  && (byteOffset < limit
                      || (byteOffset == limit && bitOffset == 0)));
          break;
        }
      default:
        {
          Assertions.check(
              bitOffset >= 0
                  && (bitOffset < byteOffset
                      || (bitOffset == byteOffset && limit == 0)));
          break;
        }
    }
  }
}
