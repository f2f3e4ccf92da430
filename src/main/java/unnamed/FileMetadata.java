package unnamed;

import java.util.ArrayList;

/**
 * Metadata of one path entry. The list of children starts out empty.
 */
public final class FileMetadata {

    public final CacheEntry2 canonicalPath;

    public final boolean directory;

    public final String comment;

    public final long createdMillis;

    public final long modifiedMillis;

    public final long accessedMillis;

    public final int mode;

    public final long sizeBytes;

    public final int flags;

    public final int depth;

    public final Long ownerId;

    public final Long groupId;

    public final Long parentId;

    public final Integer majorVersion;

    public final Integer minorVersion;

    public final Integer patchVersion;

    public final ArrayList children;

    /**
     * Delegates to the full constructor, leaving the three version values null.
     *
     * <p>Each optional argument whose bit is set in {@code defaultsMask} is replaced by a
     * default: the comment by an empty string, numbers by -1 and boxed values by null.
     *
     * @param defaultsMask bit 0x4 for the comment, 0x8 through 0x200 for the numbers in
     *      argument order, 0x400 through 0x1000 for ownerId, groupId and parentId
     */
    public FileMetadata(
            final CacheEntry2 canonicalPath,
            final boolean directory,
            final String comment,
            final long createdMillis,
            final long modifiedMillis,
            final long accessedMillis,
            final int mode,
            final long sizeBytes,
            final int flags,
            final int depth,
            final Long ownerId,
            final Long groupId,
            final Long parentId,
            final int defaultsMask
    ) {
        // The mask is applied before delegating. A masked comment therefore passes the non-null
        // check even when null was passed, and masked numbers are stored as -1.
        this(
            canonicalPath,
            directory,
            (defaultsMask & 0x4) != 0 ? "" : comment,
            (defaultsMask & 0x8) != 0 ? -1L : createdMillis,
            (defaultsMask & 0x10) != 0 ? -1L : modifiedMillis,
            (defaultsMask & 0x20) != 0 ? -1L : accessedMillis,
            (defaultsMask & 0x40) != 0 ? -1 : mode,
            (defaultsMask & 0x80) != 0 ? -1L : sizeBytes,
            (defaultsMask & 0x100) != 0 ? -1 : flags,
            (defaultsMask & 0x200) != 0 ? -1 : depth,
            (defaultsMask & 0x400) != 0 ? null : ownerId,
            (defaultsMask & 0x800) != 0 ? null : groupId,
            (defaultsMask & 0x1000) != 0 ? null : parentId,
            null,
            null,
            null
        );
    }

    /**
     * Full constructor. Only canonicalPath and comment are checked; every boxed value may be null.
     */
    public FileMetadata(
            final CacheEntry2 canonicalPath,
            final boolean directory,
            final String comment,
            final long createdMillis,
            final long modifiedMillis,
            final long accessedMillis,
            final int mode,
            final long sizeBytes,
            final int flags,
            final int depth,
            final Long ownerId,
            final Long groupId,
            final Long parentId,
            final Integer majorVersion,
            final Integer minorVersion,
            final Integer patchVersion
    ) {
        // Both checks run before any field is set, so a null canonicalPath or comment stops
        // construction.
        Preconditions2.checkNotNull(canonicalPath, "canonicalPath");
        Preconditions2.checkNotNull(comment, "comment");
        this.canonicalPath = canonicalPath;
        this.directory = directory;
        this.comment = comment;
        this.createdMillis = createdMillis;
        this.modifiedMillis = modifiedMillis;
        this.accessedMillis = accessedMillis;
        this.mode = mode;
        this.sizeBytes = sizeBytes;
        this.flags = flags;
        this.depth = depth;
        this.ownerId = ownerId;
        this.groupId = groupId;
        this.parentId = parentId;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.patchVersion = patchVersion;
        // Every instance gets its own empty list, so adding children to one entry never affects
        // another.
        this.children = new ArrayList();
    }
}
