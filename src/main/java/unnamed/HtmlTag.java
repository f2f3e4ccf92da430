/*
 * Describes one HTML element by name, namespace and key, with its behaviour read from bit flags.
 * Equality compares all four fields while hashCode uses only name and key, which stays consistent
 * because equal tags share both.
 */
package unnamed;

import java.util.Objects;

/**
 * Metadata about an HTML element: its name, namespace, lookup key and option flags.
 */
public final class HtmlTag implements Cloneable {

    public String name;
    public final String namespace;
    public final String key;
    /**
     * Bits used here: 1 self-closing, 2 void, 0x10 inline, 128 RCDATA content, 256 raw-text
     * content.
     */
    public int flags = 0;

    public HtmlTag(String tag, String namespace, String key) {
        this.name = tag;
        this.namespace = namespace;
        this.key = key;
    }

    public final HtmlTag clone() {
        try {
            return (HtmlTag) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean hasFlag(int value) {
        return ((flags & value) != 0);
    }

    public final boolean isVoid() {
        return hasFlag(2);
    }

    public final boolean isSelfClosing() {
        return hasFlag(1);
    }

    public final boolean isInline() {
        // A void tag counts as inline even without bit 0x10.
        return hasFlag(0x10) || hasFlag(2);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HtmlTag)) return false;

        var that = (HtmlTag) o;

        return Objects.equals(name, that.name)
                && Objects.equals(key, that.key)
                && Objects.equals(namespace, that.namespace)
                && this.flags == that.flags
                ;
    }

    /**
     * Bit 1 is always added, so any call also marks the tag self-closing: setFlag(2) on zero flags
     * gives 3.
     */
    public final void setFlag(int value) { this.flags = this.flags | value | 1; }

    public final ContentModel getContentModel() {
        // RCDATA wins when both bits are set; neither bit gives null.
        if (this.hasFlag(128))
            return ContentModel.Rcdata;
        else if (this.hasFlag(256))
            return ContentModel.Rawtext;

        return null;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, key);
    }

    /**
     Get the tag's name.
     @return the tag name
     */
    public final String toString() {
        return name;
    }
}
