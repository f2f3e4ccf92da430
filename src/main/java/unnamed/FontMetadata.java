package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What {@link ByteReader#parseMetadata(String)} reads from a TrueType/OpenType font file: its table
 * directory (tag to ReadDirTable) and the strings of its name table. Strings not found stay empty.
 */
public final class FontMetadata {
    /** The reader over the whole file. */
    public ByteReader reader;
    /** Table directory: TableTag to ReadDirTable. */
    public Map tables;
    /** Name id 0. */
    public String copyright = "";
    /** Name ids 1 and 16. */
    public final Set families = new HashSet();
    /** Name id 2, e.g. "Bold". */
    public String subfamily = "";
    /** Name id 4, e.g. "Roboto Bold"; the name the app shows for the font. */
    public String fullName = "";
    /** Name id 6. */
    public String postScriptName = "";
}
