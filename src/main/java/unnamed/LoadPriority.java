package unnamed;

import com.bumptech.glide.Priority;

/**
 * How urgently an image request is served, highest first. Maps one to one onto Glide's priority.
 */
public enum LoadPriority {
    IMMEDIATE,
    HIGH,
    NORMAL;

    /** The Glide priority of the same name. */
    public Priority toGlide() {
        return Priority.valueOf(name());
    }
}
