/*
 * Serves three independent jobs from one set of four fields. As a PathCommandSink it records move,
 * line, quad, cubic, arc and close calls as one-byte opcodes plus float operands, and emitTo
 * replays them in order into another sink. Built from a String, it is a cursor scanner that reads
 * numbers, flags, units, quoted strings and tokens, most readers moving head only on success.
 * Built with code 6, it is a synchronized queue of values stamped with strictly increasing long
 * times and polled by time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

/**
 * The fields are reused by separate modes, chosen by the constructor. Path recording uses a byte
 * command buffer and a float store. Text scanning uses a String with a head index. The timed queue
 * uses a long[] ring with an Object[] ring. Each method casts to its own mode's types.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public class PathParser implements PathCommandSink {
    /**
     * byte[] opcodes, the String being scanned, or the long[] timestamp ring, depending on mode.
     */
    public Object buffer;
    /**
     * Count of opcodes recorded, the scan position, or the index of the oldest queued entry.
     */
    public int head;
    /**
     * Count of floats recorded, the end of the trimmed text, or the number of queued entries.
     */
    public int size;
    /**
     * float[] operands, the GradientColorParser used for numbers, or the Object[] value ring
     * parallel to buffer.
     */
    public Object store;

    public PathParser() {
    }

    /**
     * Space, line feed, carriage return and tab count as whitespace; other characters, form feed
     * included, do not.
     */
    public static boolean isWhitespace(int c10) {
        return c10 == 32 || c10 == 10 || c10 == 13 || c10 == 9;
    }

    @Override // unnamed.PathCommandSink
    public void quadTo(float f, float f2, float f3, float f4) {
        // Opcode 3, then four operands at size through size+3; ensureCapacity runs after the
        // opcode is written and before any operand.
        appendCommand((byte) 3);
        ensureCapacity(4);
        float[] fArr = (float[]) this.store;
        int i = this.size;
        int i2 = i + 1;
        this.size = i2;
        fArr[i] = f;
        int i3 = i + 2;
        this.size = i3;
        fArr[i2] = f2;
        int i4 = i + 3;
        this.size = i4;
        fArr[i3] = f3;
        this.size = i + 4;
        fArr[i4] = f4;
    }

    @Override // unnamed.PathCommandSink
    public void moveTo(float f, float f2) {
        // Opcode 0 with two operands.
        appendCommand((byte) 0);
        ensureCapacity(2);
        float[] fArr = (float[]) this.store;
        int i = this.size;
        int i2 = i + 1;
        this.size = i2;
        fArr[i] = f;
        this.size = i + 2;
        fArr[i2] = f2;
    }

    @Override // unnamed.PathCommandSink
    public void cubicTo(float f, float f2, float f3, float f4, float f5, float f6) {
        // Opcode 2 with six operands, the most any command stores.
        appendCommand((byte) 2);
        ensureCapacity(6);
        float[] fArr = (float[]) this.store;
        int i = this.size;
        int i2 = i + 1;
        this.size = i2;
        fArr[i] = f;
        int i3 = i + 2;
        this.size = i3;
        fArr[i2] = f2;
        int i4 = i + 3;
        this.size = i4;
        fArr[i3] = f3;
        int i5 = i + 4;
        this.size = i5;
        fArr[i4] = f4;
        int i6 = i + 5;
        this.size = i6;
        fArr[i5] = f5;
        this.size = i + 6;
        fArr[i6] = f6;
    }

    @Override // unnamed.PathCommandSink
    public void close() {
        // Opcode 8 has no operands, so the float store is untouched.
        appendCommand((byte) 8);
    }

    @Override // unnamed.PathCommandSink
    public void arcTo(float f, float f2, float f3, boolean z4, boolean z9, float f4, float f5) {
        // Arc opcodes are 4 plus the flags, bit 1 for z4 and bit 0 for z9, so arcTo(..., true,
        // false, ...) records 6; five floats follow, and emitTo reads the same bits back.
        appendCommand((byte) ((z9 ? 1 : 0) | 4 | (z4 ? 2 : 0)));
        ensureCapacity(5);
        float[] fArr = (float[]) this.store;
        int i = this.size;
        int i2 = i + 1;
        this.size = i2;
        fArr[i] = f;
        int i3 = i + 2;
        this.size = i3;
        fArr[i2] = f2;
        int i4 = i + 3;
        this.size = i4;
        fArr[i3] = f3;
        int i5 = i + 4;
        this.size = i5;
        fArr[i4] = f4;
        this.size = i + 5;
        fArr[i5] = f5;
    }

    @Override // unnamed.PathCommandSink
    public void lineTo(float f, float f2) {
        // Opcode 1 with two operands.
        appendCommand((byte) 1);
        ensureCapacity(2);
        float[] fArr = (float[]) this.store;
        int i = this.size;
        int i2 = i + 1;
        this.size = i2;
        fArr[i] = f;
        this.size = i + 2;
        fArr[i2] = f2;
    }

    public PathParser(int i, float[] fArr, float[] fArr2, int i2) {
        this.head = i;
        // Keeps both arrays as given after checking their lengths are in a 3:2 ratio, e.g. 6 and
        // 4; head and size are copied from the int arguments unchecked.
        Checks.check(fArr.length * 2L == fArr2.length * 3L);
        this.buffer = fArr;
        this.store = fArr2;
        this.size = i2;
    }

    public PathParser(int i, boolean z) {
        // Code 6 sets up the timed queue with room for ten entries; any other code stores a
        // CompositeHandler built with 11, sets head and size to 8000 and leaves store null.
        switch (i) {
            case 6:
                this.buffer = new long[10];
                this.store = new Object[10];
                return;
            default:
                this.buffer = new CompositeHandler(11);
                this.head = 8000;
                this.size = 8000;
                return;
        }
    }

    public void appendCommand(byte b) {
        int i = this.head;
        byte[] bArr = (byte[]) this.buffer;
        // Doubles the opcode array only when it is exactly full, copying existing opcodes to the
        // front.
        if (i == bArr.length) {
            byte[] bArr2 = new byte[bArr.length * 2];
            System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
            this.buffer = bArr2;
        }
        byte[] bArr3 = (byte[]) this.buffer;
        int i2 = this.head;
        this.head = i2 + 1;
        bArr3[i2] = b;
    }

    public void ensureCapacity(int i) {
        float[] fArr = (float[]) this.store;
        // Doubles the operand array once when the next i floats would not fit, e.g. length 8 with
        // size 6 and i 4 grows to 16; the caller writes the operands afterwards.
        if (fArr.length < this.size + i) {
            float[] fArr2 = new float[fArr.length * 2];
            System.arraycopy(fArr, 0, fArr2, 0, fArr.length);
            this.store = fArr2;
        }
    }

    public void emitTo(PathCommandSink pathCommandSink) {
        // i walks the operand store in step with the opcodes: each branch consumes exactly as many
        // floats as the matching recording method wrote, so a mismatched count would misalign
        // every later command.
        int i = 0;
        for (int i2 = 0; i2 < this.head; i2++) {
            byte b = ((byte[]) this.buffer)[i2];
            if (b != 0) {
                if (b == 1) {
                    float[] fArr = (float[]) this.store;
                    int i3 = i + 1;
                    float f = fArr[i];
                    int i4 = i3 + 1;
                    pathCommandSink.lineTo(f, fArr[i3]);
                    i = i4;
                } else if (b == 2) {
                    float[] fArr2 = (float[]) this.store;
                    int i5 = i + 1;
                    float f2 = fArr2[i];
                    int i6 = i5 + 1;
                    float f3 = fArr2[i5];
                    int i7 = i6 + 1;
                    float f4 = fArr2[i6];
                    int i8 = i7 + 1;
                    float f5 = fArr2[i7];
                    int i10 = i8 + 1;
                    float f6 = fArr2[i8];
                    i = i10 + 1;
                    pathCommandSink.cubicTo(f2, f3, f4, f5, f6, fArr2[i10]);
                } else if (b == 3) {
                    float[] fArr3 = (float[]) this.store;
                    int i11 = i + 1;
                    float f7 = fArr3[i];
                    int i12 = i11 + 1;
                    float f8 = fArr3[i11];
                    int i13 = i12 + 1;
                    float f9 = fArr3[i12];
                    i = i13 + 1;
                    pathCommandSink.quadTo(f7, f8, f9, fArr3[i13]);
                } else if (b != 8) {
                    float[] fArr4 = (float[]) this.store;
                    int i14 = i + 1;
                    float f10 = fArr4[i];
                    int i15 = i14 + 1;
                    float f11 = fArr4[i14];
                    int i16 = i15 + 1;
                    float f12 = fArr4[i15];
                    boolean z4 = (b & 2) != 0;
                    boolean z9 = (b & 1) != 0;
                    int i17 = i16 + 1;
                    float f13 = fArr4[i16];
                    int i18 = i17 + 1;
                    pathCommandSink.arcTo(f10, f11, f12, z4, z9, f13, fArr4[i17]);
                    i = i18;
                } else {
                    pathCommandSink.close();
                }
            } else {
                float[] fArr5 = (float[]) this.store;
                int i19 = i + 1;
                float f14 = fArr5[i];
                i = i19 + 1;
                pathCommandSink.moveTo(f14, fArr5[i19]);
            }
        }
    }

    public boolean isEmpty() {
        // True when head has reached size, meaning the scanner has consumed all of the text.
        return this.head == this.size;
    }

    public Object removeHead() {
        // Requires a nonempty queue. The slot is nulled so the ring stops referencing the value,
        // and head wraps modulo capacity, e.g. capacity 10 moves head 9 to 0.
        Checks.checkState(this.size > 0);
        Object[] objArr = (Object[]) this.store;
        int i = this.head;
        Object obj = objArr[i];
        objArr[i] = null;
        this.head = (i + 1) % objArr.length;
        this.size--;
        return obj;
    }

    public PathParser(String str) {
        this.head = 0;
        // Trimming first means size marks the end of the trimmed text and leading whitespace is
        // never seen.
        this.store = new GradientColorParser();
        String trim = str.trim();
        this.buffer = trim;
        this.size = trim.length();
    }

    /**
     * Returns unless the ring is full. Otherwise both rings double and are unrolled so the oldest
     * entry lands at index 0: with capacity 10 and head 7, slots 7..9 move to 0..2, then slots
     * 0..6 to 3..9, and head becomes 0; size is unchanged.
     */
    public void grow() {
        Object[] objArr = (Object[]) this.store;
        int length = objArr.length;
        int i = this.size;
        if (i < length) {
            return;
        }
        int i2 = length * 2;
        long[] jArr = new long[i2];
        Object[] objArr2 = new Object[i2];
        long[] jArr2 = (long[]) this.buffer;
        int i3 = this.head;
        int i4 = length - i3;
        System.arraycopy(jArr2, i3, jArr, 0, i4);
        System.arraycopy((Object[]) this.store, this.head, objArr2, 0, i4);
        int i5 = this.head;
        if (i5 > 0) {
            System.arraycopy((long[]) this.buffer, 0, jArr, i4, i5);
            System.arraycopy((Object[]) this.store, 0, objArr2, i4, this.head);
        }
        this.buffer = jArr;
        this.store = objArr2;
        this.head = 0;
    }

    public float nextFloat() {
        int i = this.head;
        int i2 = this.size;
        GradientColorParser parser = (GradientColorParser) this.store;
        // parseNumber returns NaN when no number starts at head; only on success does head jump to
        // the parser's pageOffset, the end of the number read.
        float parseNumber = parser.parseNumber(i, i2, (String) this.buffer);
        if (!Float.isNaN(parseNumber)) {
            this.head = parser.pageOffset;
        }
        return parseNumber;
    }

    public float nextSeparatedFloat() {
        skipCommaWhitespace();
        return nextFloat();
    }

    /**
     * Whitespace is skipped even when no comma follows; the result is true only when a comma was
     * consumed, together with the whitespace after it.
     */
    public boolean skipCommaWhitespace() {
        skipWhitespace();
        int i = this.head;
        if (i == this.size) {
            return false;
        }
        if (((String) this.buffer).charAt(i) != ',') {
            return false;
        }
        this.head++;
        skipWhitespace();
        return true;
    }

    public void skipWhitespace() {
        while (true) {
            int i = this.head;
            if (i >= this.size || !isWhitespace(((String) this.buffer).charAt(i))) {
                return;
            }
            this.head++;
        }
    }

    /**
     * Moves one character forward and returns the new current character, or -1 once past the last
     * one; if head is already at the end it stays put and returns -1.
     */
    public int advanceChar() {
        int i = this.head;
        int i2 = this.size;
        if (i == i2) {
            return -1;
        }
        i++;
        this.head = i;
        if (i < i2) {
            return ((String) this.buffer).charAt(i);
        }
        return -1;
    }

    /**
     * A null previous result passes through as null without reading, so a chain of reads stops at
     * its first failure. A flag is one 0 or 1 character, so 10 reads as true and leaves 0 for the
     * next read; any other character gives null and is not consumed.
     */
    public Boolean nextFlag(Object previous) {
        Boolean flag = null;
        if (previous == null) {
            return null;
        }
        skipCommaWhitespace();
        int i = this.head;
        if (i != this.size) {
            char charAt = ((String) this.buffer).charAt(i);
            if (charAt == '0' || charAt == '1') {
                this.head++;
                flag = charAt == '1';
            }
        }
        return flag;
    }

    /**
     * NaN in gives NaN out with no input consumed, so several reads can be chained and checked
     * once at the end.
     */
    public float checkedNextFloat(float previous) {
        if (Float.isNaN(previous)) {
            return Float.NaN;
        }
        skipCommaWhitespace();
        return nextFloat();
    }

    public Integer nextChar() {
        int i = this.head;
        if (i == this.size) {
            return null;
        }
        this.head = i + 1;
        // Returns the character's code as an Integer and advances; null only at the end of the
        // text.
        return Integer.valueOf(((String) this.buffer).charAt(i));
    }

    public boolean consume(char c) {
        int i = this.head;
        boolean z4 = i < this.size && ((String) this.buffer).charAt(i) == c;
        if (z4) {
            this.head++;
        }
        return z4;
    }

    public boolean consumeText(String str) {
        int length = str.length();
        int i = this.head;
        // The bound check keeps substring inside the text; on a mismatch head is left unchanged.
        boolean z4 = i <= this.size - length && ((String) this.buffer).substring(i, i + length).equals(str);
        if (z4) {
            this.head += length;
        }
        return z4;
    }

    /**
     * Returns the oldest value, or null when the queue is empty.
     */
    public synchronized Object get() {
        return this.size == 0 ? null : removeHead();
    }

    /**
     * Removes entries from the front and returns the last one removed, or null if none. An entry
     * stamped after j ends the scan when z4 is true; when z4 is false it is still taken if
     * strictly closer to j than the previous one. Stamps 10, 20, 30 with j 24: 10 and 20 go, then
     * 30 is 6 away against 4, so 20 is returned and 30 stays; with j 27, 3 beats 7 and 30 is
     * returned. With z4 false the first entry is always taken, since j3 starts at Long.MAX_VALUE.
     */
    public Object pollBefore(long j, boolean z4) {
        Object obj = null;
        long j3 = Long.MAX_VALUE;
        while (this.size > 0) {
            long j7 = j - ((long[]) this.buffer)[this.head];
            if (j7 < 0 && (z4 || -j7 >= j3)) {
                break;
            }
            obj = removeHead();
            j3 = j7;
        }
        return obj;
    }

    public synchronized Object pollFloor(long j) {
        // Latest value stamped at or before j, with everything older discarded; null and nothing
        // removed when the oldest stamp is after j.
        return pollBefore(j, true);
    }

    public synchronized void clear() {
        // Only the value ring is nulled; old timestamps stay in buffer but are ignored because
        // size is 0.
        this.head = 0;
        this.size = 0;
        Arrays.fill((Object[]) this.store, (Object) null);
    }

    public synchronized void add(long j, Object value) {
        int i2 = this.size;
        // The newest entry sits at (head + size - 1) mod capacity. A stamp not greater than it
        // drops the whole queue first, keeping stamps strictly increasing as pollBefore's
        // front-to-back scan expects.
        if (i2 > 0 && j <= ((long[]) this.buffer)[((this.head + i2) - 1) % ((Object[]) this.store).length]) {
            clear();
        }
        // grow must run before the slot index is computed, since it may change capacity and reset
        // head.
        grow();
        Object[] objArr = (Object[]) this.store;
        int i4 = this.head + this.size;
        int length = i4 % objArr.length;
        ((long[]) this.buffer)[length] = j;
        objArr[length] = value;
        this.size++;
    }

    public synchronized int getSize() {
        return this.size;
    }

    public Length readLength() {
        // A number with no recognised unit after it is taken as px: 12 gives 12 px, 50% gives 50
        // percent. Returns null without consuming anything if no number starts at head.
        float a = nextFloat();
        if (Float.isNaN(a)) {
            return null;
        }
        LengthUnit q = nextUnit();
        if (q == null) {
            return new Length(a, LengthUnit.px);
        }
        return new Length(a, q);
    }

    public String nextQuotedString() {
        // The opening character must be a single or double quote, and the scan stops at the same
        // character; if the text ends first, head is restored and null returned. For 'ab' x the
        // result is ab, with head left just past the closing quote.
        if (isEmpty()) {
            return null;
        }
        int i = this.head;
        String str = (String) this.buffer;
        char charAt = str.charAt(i);
        if (charAt != '\'' && charAt != '\"') {
            return null;
        }
        int g3 = advanceChar();
        while (g3 != -1 && g3 != charAt) {
            g3 = advanceChar();
        }
        if (g3 == -1) {
            this.head = i;
            return null;
        }
        int i2 = this.head;
        this.head = i2 + 1;
        return str.substring(i + 1, i2);
    }

    public String nextToken() {
        // Space is itself whitespace, so this stops at the first whitespace character.
        return nextTokenUntil(false, ' ');
    }

    public LengthUnit nextUnit() {
        if (isEmpty()) {
            return null;
        }
        int i = this.head;
        String str = (String) this.buffer;
        // % is a one-character unit; any other unit is exactly two letters matched
        // case-insensitively against LengthUnit constant names, and an unknown pair yields null
        // with head unchanged.
        if (str.charAt(i) == '%') {
            this.head++;
            return LengthUnit.percent;
        }
        int i2 = this.head;
        if (i2 > this.size - 2) {
            return null;
        }
        try {
            LengthUnit valueOf = LengthUnit.valueOf(str.substring(i2, i2 + 2).toLowerCase(Locale.US));
            this.head += 2;
            return valueOf;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Reads from head up to, but not including, the first c, or the first whitespace unless z4 is
     * true; head is left on the terminator. Returns null when the text is used up or head already
     * sits on a terminator, so an empty token is never returned.
     */
    public String nextTokenUntil(boolean z4, char c) {
        if (isEmpty()) {
            return null;
        }
        int i = this.head;
        String str = (String) this.buffer;
        char charAt = str.charAt(i);
        if ((!z4 && isWhitespace(charAt)) || charAt == c) {
            return null;
        }
        int g3 = advanceChar();
        while (g3 != -1 && g3 != c && (z4 || !isWhitespace(g3))) {
            g3 = advanceChar();
        }
        return str.substring(i, this.head);
    }
}
