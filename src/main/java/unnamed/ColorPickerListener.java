package unnamed;

/**
 * Marks the editor page host as a target of the colour pickers; the pickers call it back through
 * the editor's own methods.
 */
public interface ColorPickerListener {
}
