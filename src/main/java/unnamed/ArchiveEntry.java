/*
 * Holds metadata for one archive member addressed by an okio Path. It carries a compressed flag, a
 * comment, sizes, time, CRC, method and flag fields, optional offsets and an optional three-part
 * version. The full constructor rejects a null path or comment, stores every other value as given,
 * and starts an empty children list. The mask constructor replaces each argument whose bit is set
 * with a sentinel: -1, an empty string or null. It always leaves major, minor and patch null.
 */
package unnamed;

import java.util.ArrayList;
import okio.Path;

public final class ArchiveEntry {
    public final Path canonicalPath;

    public final boolean compressed;

    public final String comment;

    public final long sizeBytes;

    public final long packedSize;

    public final long modifiedTime;

    public final int version;

    public final long crc;

    public final int method;

    public final int flags;

    /**
     * startOffset, endOffset and dataLength are boxed so null can stand for "not given". The mask
     * constructor uses null as their default.
     */
    public final Long startOffset;

    public final Long endOffset;

    public final Long dataLength;

    /**
     * major, minor and patch can only be non-null through the full constructor. The mask
     * constructor always passes null for all three.
     */
    public final Integer major;

    public final Integer minor;

    public final Integer patch;

    /**
     * Each entry gets its own list, empty at construction. Nothing in this class adds to it.
     */
    public final ArrayList children;

    public ArchiveEntry(
            final Path canonicalPath,
            final boolean compressed,
            final String comment,
            final long sizeBytes,
            final long packedSize,
            final long modifiedTime,
            final int version,
            final long crc,
            final int method,
            final int flags,
            final Long startOffset,
            final Long endOffset,
            final Long dataLength,
            final Integer major,
            final Integer minor,
            final Integer patch) {
        ParamChecks.checkNotNull(canonicalPath, "canonicalPath");
        ParamChecks.checkNotNull(comment, "comment");
        this.canonicalPath = canonicalPath;
        this.compressed = compressed;
        this.comment = comment;
        this.sizeBytes = sizeBytes;
        this.packedSize = packedSize;
        this.modifiedTime = modifiedTime;
        this.version = version;
        this.crc = crc;
        this.method = method;
        this.flags = flags;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.dataLength = dataLength;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.children = new ArrayList<>();
    }

    // each set bit in defaults replaces the matching argument with its default value
    public ArchiveEntry(
            final Path canonicalPath,
            final boolean compressed,
            final String comment,
            final long sizeBytes,
            final long packedSize,
            final long modifiedTime,
            final int version,
            final long crc,
            final int method,
            final int flags,
            final Long startOffset,
            final Long endOffset,
            final Long dataLength,
            final int defaults) {
        // Example: with defaults = 0x0C, comment becomes "" and sizeBytes becomes -1, while every
        // other value is taken from the arguments. Bits 0x1 and 0x2 are never tested, so
        // canonicalPath and compressed always come from the caller.
        this(canonicalPath, compressed, (defaults & 4) != 0 ? "" : comment, (defaults & 8) != 0 ? -1L : sizeBytes,
                (defaults & 0x10) != 0 ? -1L : packedSize, (defaults & 0x20) != 0 ? -1L : modifiedTime,
                (defaults & 0x40) != 0 ? -1 : version, (defaults & 0x80) != 0 ? -1L : crc,
                (defaults & 0x100) != 0 ? -1 : method, (defaults & 0x200) != 0 ? -1 : flags,
                (defaults & 0x400) != 0 ? null : startOffset, (defaults & 0x800) != 0 ? null : endOffset,
                (defaults & 0x1000) != 0 ? null : dataLength, null, null, null);
    }
}
