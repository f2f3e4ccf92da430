/*
 * Holds the state of one markup tag token while it is read. Tag name characters go into
 * nameBuffer, which also feeds the normalised tagName. Attribute names and values collect in
 * attrNameBuffer and valueBuffer until finishAttribute stores the pair and clears both buffers.
 * reset, which begin calls, clears everything so the next token starts empty.
 */
package unnamed;

import java.util.Objects;

public abstract class MarkupTokenizer extends Tokenizer {
    public String tagName;
    public boolean emptyFlag = false;
    public AttributeList attributes;
    public final AnalyticsEvent nameBuffer = new AnalyticsEvent(28,false);
    public final AnalyticsEvent attrNameBuffer = new AnalyticsEvent(28,false);
    public final AnalyticsEvent valueBuffer = new AnalyticsEvent(28,false);
    public boolean attrValueSeen = false;

    public MarkupTokenizer(TokenType type, ParserEngine parser) {
        super(type);
        // The parser is checked for null but not stored.
        Objects.requireNonNull(parser);
    }

    @Override
    public void begin() {
        reset();
    }

    public final void appendChar(int from, int to, char c) {
        valueBuffer.appendChar(c);
    }

    public final void appendCodePoints(int from, int to, int[] codePoints) {
        for (int codePoint : codePoints) {
            AnalyticsEvent buffer = valueBuffer;
            // The buffer holds either one String in text or a StringBuilder. The first code point
            // becomes text; the next moves that text into a borrowed builder, and later code
            // points are appended there.
            if (buffer.builder != null)
                ((StringBuilder) buffer.builder).appendCodePoint(codePoint);
            else if (buffer.text != null) {
                StringBuilder builder = StringUtils2.borrowBuilder();
                buffer.builder = builder;
                builder.append((String) buffer.text);
                buffer.text = null;
                ((StringBuilder) buffer.builder).appendCodePoint(codePoint);
            } else {
                buffer.text = String.valueOf(Character.toChars(codePoint));
            }
        }
    }

    public final void appendTagName(String name) {
        // NUL characters become U+FFFD before they are appended.
        String s = name.replace('\0', '\ufffd');
        nameBuffer.appendText(s);
        tagName = Preconditions3.normalize(nameBuffer.asString());
    }

    public final void replaceTagName(String name) {
        nameBuffer.reset();
        nameBuffer.text = name;
        tagName = Preconditions3.normalize(nameBuffer.asString());
    }

    public final void finishAttribute() {
        if (attributes == null)
            attributes = new AttributeList();

        boolean hasName = attrNameBuffer.hasContent();
        // The attribute is kept only if a name was collected and the list holds fewer than 512
        // entries. Past that limit, further attributes are dropped, but the buffers are still
        // reset.
        if (hasName && attributes.size < 512) {
            String name = attrNameBuffer.asString().trim();
            if (!name.isEmpty()) {
                String value;
                if (valueBuffer.hasContent()) {
                    value = valueBuffer.asString();
                } else {
                    // no value
                    value = attrValueSeen ? "" : null;
                }
                attributes.put(name, value);
            }
        }
        // The buffers are reset even when nothing was stored, so the next attribute starts empty.
        attrNameBuffer.reset();
        valueBuffer.reset();
        attrValueSeen = false;
    }

    public final String requireTagName() {
        // Throws on both a null and an empty tag name.
        if (tagName == null || tagName.isEmpty())
            throw new ValidationException("Must be false");
        return tagName;
    }

    public MarkupTokenizer reset() {
        startPos = -1;
        endPos = -1;
        nameBuffer.reset();
        tagName = null;
        emptyFlag = false;
        attributes = null;
        attrNameBuffer.reset();
        valueBuffer.reset();
        attrValueSeen = false;
        return this;
    }


    public final String describeName() {
        String name = nameBuffer.asString();
        // "[unset]" stands in for an empty name buffer.
        return name.isEmpty() ? "[unset]" : name;
    }


}
