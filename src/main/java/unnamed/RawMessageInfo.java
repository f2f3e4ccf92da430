/*
 * Holds a message's default instance, info string and object table, and decodes a flags integer
 * from the leading characters of info. getSyntax reads bits of those flags to choose the syntax.
 */
package unnamed;

public final class RawMessageInfo {
    public final int flags;
    public final ProtoMessage defaultInstance;
    public final Object[] objects;
    public final String info;

    public RawMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        char first = info.charAt(0);
        // info must be non-empty. A first char below 0xD800 is the whole value; otherwise each
        // char contributes 13 bits until one below 0xD800 ends the run. For example, chars 0xD801
        // then 0x0002 give 0x1801 | (2 << 13) = 22529.
        if (first < '\ud800') {
            this.flags = first;
        } else {
            // flags spill over several chars, 13 bits each
            int result = first & 8191;
            int shift = 13;
            int index = 1;
            char c;
            while((c = info.charAt(index++)) >= '\ud800') {
                result |= (c & 8191) << shift;
                shift += 13;
            }
            this.flags = result | c << shift;
        }
    }

    public final ProtoMessageBase getDefaultInstance() {
        return this.defaultInstance;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }

    /**
     * Bit 1 is checked before bit 4, so flags 5 yields PROTO2, and neither bit set yields PROTO3.
     */
    public final ProtoSyntax getSyntax() {
        int flags = this.flags;
        return (flags & 1) != 0 ? ProtoSyntax.PROTO2 : ((flags & 4) == 4 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3);
    }
}
