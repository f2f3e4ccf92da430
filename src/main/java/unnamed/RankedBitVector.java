/*
 * Serves several roles chosen by constructor and recorded in kind, reusing child and bits for
 * each. With kind 0 it is a growable bit vector: bits holds 64 positions and child the next
 * RankedBitVector, so index 70 is bit 6 of the second link. With kind 1, child is a BufferedSource
 * and bits a byte budget for readHeaders. With kind 3, child is an ExtractorInput and bits an
 * offset subtracted from its positions. Other methods forward to child as an ExtractorInput or
 * ArrayStore, so a call meant for another role throws ClassCastException.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import androidx.media3.extractor.ExtractorInput;

public final class RankedBitVector implements ExtractorInputReader, ExtractorOutput {
   public final int kind;
   public long bits;
   public Object child;

   public RankedBitVector() {
      bits = 0L;
      kind = 0;
   }

   public RankedBitVector(BufferedSource source) {
      this.kind = 1;
      Preconditions2.checkNotNull(source, "source");
      this.child = source;
      // Starting budget for readHeaders, reduced by the length of each line read.
      this.bits = 262144L;
   }

   public RankedBitVector(ExtractorInput input, long offset) {
      this.kind = 3;
      this.child = input;
      // The offset may not exceed the input's current position, so getPosition starts at zero or
      // above.
      Assertions.checkArgument(input.position >= offset);
      this.bits = offset;
   }

   public RankedBitVector(Object child, int kind, long bits) {
      this.kind = kind;
      this.bits = bits;
      this.child = child;
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      return ((ExtractorInput)this.child).read(buffer, offset, length);
   }

   @Override
   public void advancePeek(int length) throws IOException {
      ((ExtractorInput)this.child).advancePeek(length, false);
   }

   public void clearBit(int index) {
      // Positions past 63 go to the next link. When that link is absent nothing happens, since a
      // missing bit already reads as 0.
      if (index >= 64) {
         RankedBitVector next = (RankedBitVector)this.child;
         if (next != null) {
            next.clearBit(index - 64);
         }
      } else {
         this.bits &= ~(1L << index);
      }
   }

   public void clearAll() {
      this.bits = 0L;
      if ((RankedBitVector)this.child != null) {
         ((RankedBitVector)this.child).clearAll();
      }
   }

   public void ensureChild() {
      if ((RankedBitVector)this.child == null) {
         this.child = new RankedBitVector();
      }
   }

   /**
    * Reading past 63 creates the next link on demand, so a read can grow the chain; a new link
    * reads as 0.
    */
   public boolean getBit(int index) {
      boolean set = true;
      if (index >= 64) {
         this.ensureChild();
         return ((RankedBitVector)this.child).getBit(index - 64);
      } else {
         if ((this.bits & 1L << index) == 0L) {
            set = false;
         }

         return set;
      }
   }

   public void insertBit(int index, boolean value) {
      if (index >= 64) {
         this.ensureChild();
         ((RankedBitVector)this.child).insertBit(index - 64, value);
      } else {
         boolean carry = true;
         long current = this.bits;
         // carry holds bit 63, which the shift pushes out and which becomes bit 0 of the next
         // link.
         if ((current & Long.MIN_VALUE) == 0L) {
            carry = false;
         }

         // Example: index 2 with bits 0b1011 gives lowMask 0b11 and a result of (0b1000 << 1) |
         // 0b11 = 0b10011; bit 2 is then set to value.
         long lowMask = (1L << index) - 1L;
         // shift the bits at and above the index up by one, keep the lower ones
         this.bits = (current & ~lowMask) << 1 | current & lowMask;
         if (value) {
            this.setBit(index);
         } else {
            this.clearBit(index);
         }

         // The carry is passed on even when it is 0 if a next link exists, so every later position
         // moves up by one.
         if (carry || (RankedBitVector)this.child != null) {
            this.ensureChild();
            ((RankedBitVector)this.child).insertBit(0, carry);
         }
      }

   }

   @Override
   public void readFully(byte[] buffer, int offset, int length) throws IOException {
      ((ExtractorInput)this.child).tryReadFully(buffer, offset, length, false);
   }

   @Override
   public void setCallback(Callback3 callback) {
      ForwardingCallback forwarding = new ForwardingCallback(this, callback, callback);
      ((ArrayStore)this.child).setCallback(forwarding);
   }

   @Override
   public boolean tryReadFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
      return ((ExtractorInput)this.child).tryReadFully(buffer, offset, length, allowEndOfInput);
   }

   @Override
   public void putBytes(int offset, byte[] buffer, int length) throws IOException {
      ((ExtractorInput)this.child).tryPeekFully(buffer, offset, length, false);
   }

   @Override
   public boolean tryPeekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
      return ((ExtractorInput)this.child).tryPeekFully(buffer, offset, length, allowEndOfInput);
   }

   /**
    * Counts set bits strictly below index across the chain. Example: bits 0b1011 and index 3 give
    * bitCount(0b1011 & 0b111) = 2. An index of 64 or more counts all local bits and adds the next
    * link's rank, or stops at the local count when there is no next link.
    */
   public int rank(int index) {
      RankedBitVector next = (RankedBitVector)this.child;
      if (next == null) {
         if (index >= 64) {
            return Long.bitCount(this.bits);
         }

         return Long.bitCount(this.bits & (1L << index) - 1L);
      } else {
         return index < 64 ? Long.bitCount(this.bits & (1L << index) - 1L) : Long.bitCount(this.bits) + next.rank(index - 64);
      }
   }

   /**
    * Reads lines until an empty one ends the block. A line where StringUtils3.indexOf finds a
    * colon is split there into name and value; otherwise a leading colon is dropped and the line
    * is added under an empty name.
    */
   public Headers readHeaders() throws EOFException {
      HeaderBuilder builder = new HeaderBuilder(1);

      while(true) {
         String line = ((BufferedSource)this.child).readLine(this.bits);
         // Each line's length is subtracted from the budget passed to the next readLine call.
         this.bits -= (long)line.length();
         if (line.length() == 0) {
            return builder.build();
         }

         int colon = StringUtils3.indexOf(line, ':', 1, false, 4);
         if (colon != -1) {
            String name = line.substring(0, colon);
            Preconditions2.checkNotNullExpressionValue(name, "substring(...)");
            String value = line.substring(colon + 1);
            Preconditions2.checkNotNullExpressionValue(value, "substring(...)");
            builder.add(name, value);
         } else if (line.charAt(0) == ':') {
            line = line.substring(1);
            Preconditions2.checkNotNullExpressionValue(line, "substring(...)");
            builder.add("", line);
         } else {
            builder.add("", line);
         }
      }
   }

   public boolean removeBit(int index) {
      if (index >= 64) {
         this.ensureChild();
         return ((RankedBitVector)this.child).removeBit(index - 64);
      } else {
         long mask = 1L << index;
         long current = this.bits;
         boolean wasSet = (current & mask) != 0L;

         long cleared = current & ~mask;
         this.bits = cleared;
         // Example: index 1 with bits 0b1101. Bit 1 is 0, the low part is 0b1, and the high part
         // 0b1100 rotated right becomes 0b110, giving 0b111. The rotation moves the cleared bit's
         // 0 into bit 63.
         long lowMask = mask - 1L;
         // shift the bits above the index down by one, keep the lower ones
         this.bits = cleared & lowMask | Long.rotateRight(~lowMask & cleared, 1);
         RankedBitVector next = (RankedBitVector)this.child;
         if (next != null) {
            // Bit 0 of the next link fills the freed bit 63 and is then removed from that link, so
            // the whole chain shifts down by one.
            if (next.getBit(0)) {
               this.setBit(63);
            }

            ((RankedBitVector)this.child).removeBit(0);
         }

         return wasSet;
      }
   }

   @Override
   public String toString() {
      // Only the bit-vector role prints bits. Links are printed from the highest down, joined by
      // "xx", each through Long.toBinaryString without leading zeros.
      if (this.kind != 0) {
         return super.toString();
      } else {
         return (RankedBitVector)this.child == null ? Long.toBinaryString(this.bits) : ((RankedBitVector)this.child).toString() + "xx" + Long.toBinaryString(this.bits);
      }
   }

   public void setBit(int index) {
      if (index >= 64) {
         this.ensureChild();
         ((RankedBitVector)this.child).setBit(index - 64);
      } else {
         this.bits |= 1L << index;
      }
   }

   @Override
   public long getLength() {
      // Length, position and peek position are all reported relative to the offset kept in bits.
      return ((ExtractorInput)this.child).length - this.bits;
   }

   @Override
   public TrackSink getTrack(int id, int type) {
      return ((ArrayStore)this.child).getTrack(id, type);
   }

   @Override
   public long getPeekPosition() {
      return ((ExtractorInput)this.child).getPeekPosition() - this.bits;
   }

   @Override
   public long getPosition() {
      return ((ExtractorInput)this.child).position - this.bits;
   }

   @Override
   public void resetPeekBuffer() {
      ((ArrayStore)this.child).clear();
   }

   @Override
   public void resetPeekPosition() {
      ((ExtractorInput)this.child).peekPosition = 0;
   }

   @Override
   public void skipFully(int length) throws IOException {
      ((ExtractorInput)this.child).skipFully(length, false);
   }
}
