/*
 * Immutable value that holds a language, a description and a text under the fixed name "COMM"
 * passed to NamedItem. equals and hashCode both use exactly these three strings, so two frames
 * with equal fields match even when they are different objects. toString prints the three strings
 * after the inherited name.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class CommentFrame extends NamedItem {

    // -----------------------------
    // Fields
    // -----------------------------

    public final String text;
    public final String language;
    public final String description;

    // -----------------------------
    // Init
    // -----------------------------

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    // -----------------------------
    // Methods
    // -----------------------------

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean equal;
        if (this == obj) {
            equal = true;
        } else if (obj != null && CommentFrame.class == obj.getClass()) {
            // The getClass comparison admits only exact CommentFrame instances, and the class is
            // final, so no subclass instance can take part.
            CommentFrame other = (CommentFrame)obj;
            // Objects.equals counts two null fields as equal, so frames that lack the same parts
            // still compare equal.
            equal = Objects.equals(description, other.description) && Objects.equals(language, other.language) && Objects.equals(text, other.text);
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field with multiplier 31, with null counting as 0; when
        // all three fields are null this gives 17*31*31*31 = 506447.
        int result = 17;
        String item = language;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        item = description;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        item = text;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return this.name + ": language=" + language + ", description=" + description + ", text=" + text;
    }
}
