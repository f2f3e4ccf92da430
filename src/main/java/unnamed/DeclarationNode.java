/*
 * A declaration node in a parsed document tree. outerHtmlHead writes it as "<", a marker, the
 * name, the attributes and a closing marker. clone and copy both return super.copy() cast to this
 * type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DeclarationNode extends Item {
    public final boolean isProcessingInstruction;

    public DeclarationNode(@NotNull String str, boolean isProcessingInstruction) {
        super(str);
        this.isProcessingInstruction = isProcessingInstruction;
    }

    @NotNull
    @Override
    public final Object clone() {
        return (DeclarationNode) super.copy();
    }

    @NotNull
    @Override
    public final Candidate copy() {
        return (DeclarationNode) super.copy();
    }

    @NotNull
    @Override
    public final String nodeName() {
        return "#declaration";
    }

    @Override
    public final void outerHtmlHead(@NotNull Logger2 logger, @NotNull OutputConfig outputConfig) {
        // With the flag false, name xml and attribute version=1.0, the output is <?xml
        // version="1.0"?>. With the flag true it is <!xml version="1.0">, with no trailing marker.
        Logger2 opened = logger.append("<");
        String closing = "?";
        opened.append((this.isProcessingInstruction ? "!" : closing)).append(getName());
        AttributeList attributes = getAttributes();
        // getClass() throws NullPointerException if attributes is null.
        attributes.getClass();
        AttributeIterator it = new AttributeIterator(attributes);
        while (it.hasNext()) {
            AttributeEntry attribute = (AttributeEntry) it.next();
            String value = attribute.value;
            if (value == null) {
                value = "";
            }
            String key = attribute.key;
            // Attributes keyed "#declaration" are skipped, and a null or empty value writes the
            // bare key with no equals sign.
            if (!key.equals("#declaration")) {
                logger.appendChar(' ');
                logger.append(key);
                if (!value.isEmpty()) {
                    logger.append("=\"");
                    EntityEscaper.escape(logger, value, outputConfig, 2);
                    logger.appendChar('"');
                }
            }
        }
        if (this.isProcessingInstruction) {
            closing = "";
        }
        logger.append(closing).append(">");
    }

    @NotNull
    @Override
    public final String toString() {
        return outerHtml();
    }
}
