/*
 * Byte-level helpers for okio paths: measuring the root or volume prefix, joining a child onto a
 * parent, and rebuilding a normalized path. resolve returns an absolute child unchanged. Otherwise
 * it joins parent and child with a chosen separator and passes the buffer to normalize. normalize
 * consumes that buffer: it counts leading separators, keeps a drive prefix, splits the rest into
 * segments, handles dot segments and writes the result. The separator constants are static and
 * shared by every method.
 */
package unnamed;

import java.io.EOFException;
import java.util.ArrayList;

import okio.Buffer;
import okio.ByteString;
import okio.Path;
import kotlin.jvm.internal.Intrinsics;

public abstract class PathUtils {
    public static final ByteString backslash;
    public static final ByteString dot;
    public static final ByteString dotDot;
    public static final ByteString slash;
    public static final ByteString slashes;

    static {
        ByteString empty = ByteString.EMPTY;
        slash = ByteString.encodeUtf8("/");
        backslash = ByteString.encodeUtf8("\\");
        slashes = ByteString.encodeUtf8("/\\");
        dot = ByteString.encodeUtf8(".");
        dotDot = ByteString.encodeUtf8("..");
    }

    /**
     * Returns the byte length of the path's root, or -1 for a relative or empty path. The ASCII
     * codes 47, 92 and 58 are slash, backslash and colon. A leading slash gives 1, a drive root
     * such as C:\ gives 3, and a UNC root ends at the next backslash, so \\host\x gives 6.
     */
    public static final int getVolumeLength(Path path) {
        int size = path.getBytes$okio().size();
        if (size == 0) {
            return -1;
        }
        ByteString bytes = path.getBytes$okio();
        if (bytes.getByte(0) == 47) {
            return 1;
        }
        if (bytes.getByte(0) == 92) {
            // A path of exactly two backslashes does not pass the size check and counts as a
            // one-byte root.
            if (bytes.size() > 2 && bytes.getByte(1) == 92) {
                ByteString separator = backslash;
                Intrinsics.checkNotNullParameter(separator, "other");
                int index = bytes.indexOf(separator, 2);
                if (index == -1) {
                    // With no backslash after the host name, the whole path is the UNC root.
                    return bytes.size();
                }
                return index;
            }
            return 1;
        } else if (size <= 2 || bytes.getByte(1) != 58 || bytes.getByte(2) != 92) {
            return -1;
        } else {
            char drive = (char) bytes.getByte(0);
            // The drive letter must be ASCII a to z or A to Z. The characters { and [ come right
            // after z and Z.
            if (('a' > drive || drive >= '{') && ('A' > drive || drive >= '[')) {
                return -1;
            }
            return 3;
        }
    }

    /**
     * Example: parent a/b and child c/../d with normalize true give a/b/d. A child that has a root
     * or a drive letter replaces the parent completely.
     */
    public static final Path resolve(Path path, Path child, boolean normalize) throws EOFException {
        Intrinsics.checkNotNullParameter(path, "<this>");
        Intrinsics.checkNotNullParameter(child, "child");
        if (getVolumeLength(child) != -1 || child.volumeLetter() != null) {
            return child;
        }
        ByteString directorySeparator = getDirectorySeparator(path);
        // The separator is taken from the parent if it has one, then from the child, then from the
        // platform default.
        if (directorySeparator == null && (directorySeparator = getDirectorySeparator(child)) == null) {
            directorySeparator = separatorOfString(Path.DIRECTORY_SEPARATOR);
        }
        Buffer buffer = new Buffer();
        buffer.write(path.getBytes$okio());
        // An empty parent adds no separator, so a relative child does not become absolute.
        if (buffer.size() > 0) {
            buffer.write(directorySeparator);
        }
        buffer.write(child.getBytes$okio());
        return normalize(buffer, normalize);
    }

    /**
     * Slash is chosen when both kinds appear. The result is null when the path contains neither.
     */
    public static final ByteString getDirectorySeparator(Path path) {
        ByteString bytes = path.getBytes$okio();
        ByteString slashSeparator = slash;
        if (bytes.indexOf(slashSeparator) != -1) {
            return slashSeparator;
        }
        ByteString pathBytes = path.getBytes$okio();
        ByteString backslashSeparator = backslash;
        if (pathBytes.indexOf(backslashSeparator) != -1) {
            return backslashSeparator;
        }
        return null;
    }

    /**
     * Each pass of the outer loop consumes one leading separator and counts it. The kind of the
     * first one becomes the output separator. The loop exits, through the return below, at the
     * first byte that is not a separator.
     */
    public static final Path normalize(Buffer buffer, boolean normalizeDots) throws EOFException {
        Buffer result = new Buffer();
        ByteString separator = null;
        int leadingSlashes = 0;
        while (true) {
            if (!buffer.rangeEquals(0L, slash)) {
                ByteString backslashSeparator = backslash;
                if (!buffer.rangeEquals(0L, backslashSeparator)) {
                    // Two or more leading backslashes mark a UNC path, and its root keeps exactly
                    // two.
                    boolean windowsUnc = leadingSlashes >= 2 && Intrinsics.areEqual(separator, backslashSeparator);
                    ByteString separators = slashes;
                    if (windowsUnc) {
                        Intrinsics.checkNotNull(separator);
                        result.write(separator);
                        result.write(separator);
                    } else if (leadingSlashes > 0) {
                        Intrinsics.checkNotNull(separator);
                        result.write(separator);
                    } else {
                        // With no leading separator, the first separator of either kind in the
                        // remaining bytes chooses the kind. If there is none, the platform default
                        // is used.
                        long limit = buffer.indexOfElement(separators);
                        if (separator == null) {
                            if (limit == -1L) {
                                separator = separatorOfString(Path.DIRECTORY_SEPARATOR);
                            } else {
                                separator = separatorOfByte(buffer.getByte(limit));
                            }
                        }
                        // Keep a leading drive such as "C:" or "C:\"
                        if (Intrinsics.areEqual(separator, backslashSeparator) && buffer.size() >= 2L && buffer.getByte(1L) == 58) {
                            char drive = (char) buffer.getByte(0L);
                            if (('a' <= drive && drive < '{') || ('A' <= drive && drive < '[')) {
                                // A limit of 2 means the path starts like C:\, so the drive and
                                // its backslash (3 bytes) move into the result. Otherwise only C:
                                // is kept, which leaves a path relative to that drive.
                                if (limit == 2L) {
                                    result.write(buffer, 3L);
                                } else {
                                    result.write(buffer, 2L);
                                }
                            }
                        }
                    }
                    // A written root or drive makes the path absolute, and that changes how ..
                    // segments are handled below.
                    boolean absolute = result.size() > 0L;
                    ArrayList parts = new ArrayList();
                    ByteString dotPart;
                    while (true) {
                        boolean exhausted = buffer.exhausted();
                        dotPart = dot;
                        if (exhausted) {
                            break;
                        }
                        long partEnd = buffer.indexOfElement(separators);
                        ByteString part;
                        if (partEnd == -1L) {
                            part = buffer.readByteString();
                        } else {
                            part = buffer.readByteString(partEnd);
                            // Consumes the separator byte that ends the segment, so the next read
                            // starts at the following segment.
                            buffer.readByte();
                        }
                        ByteString parent = dotDot;
                        if (Intrinsics.areEqual(part, parent)) {
                            // A .. directly under a root is dropped, so /.. becomes /.
                            if (absolute && parts.isEmpty()) {
                                continue;
                            }
                            // With normalizeDots, .. removes the previous segment unless the path
                            // is relative and that segment is itself ... Without normalizeDots, ..
                            // is kept as written, and ../../a stays unchanged.
                            if (normalizeDots && (absolute || !parts.isEmpty() && !Intrinsics.areEqual(ListOps.last(parts), parent))) {
                                // In a UNC path the first segment is the host, and .. never
                                // removes it.
                                if (windowsUnc && parts.size() == 1 || parts.isEmpty()) {
                                    continue;
                                }
                                parts.remove(ArgumentMap.lastIndex(parts));
                                continue;
                            }
                            parts.add(part);
                            continue;
                        }
                        // Dot segments and empty segments, which come from doubled separators, are
                        // dropped.
                        if (!Intrinsics.areEqual(part, dotPart) && !Intrinsics.areEqual(part, ByteString.EMPTY)) {
                            parts.add(part);
                        }
                    }
                    int size = parts.size();
                    for (int index = 0; index < size; index++) {
                        if (index > 0) {
                            result.write(separator);
                        }
                        result.write((ByteString) parts.get(index));
                    }
                    // An empty result becomes a single dot, so a/.. normalizes to a dot.
                    if (result.size() == 0L) {
                        result.write(dotPart);
                    }
                    return new Path(result.readByteString());
                }
            }
            byte leadingByte = buffer.readByte();
            if (separator == null) {
                separator = separatorOfByte(leadingByte);
            }
            leadingSlashes++;
        }
    }

    /**
     * Maps byte 47 to slash and byte 92 to backslash. Any other byte throws
     * IllegalArgumentException.
     */
    public static final ByteString separatorOfByte(byte b) {
        if (b != 47) {
            if (b == 92) {
                return backslash;
            }
            throw new IllegalArgumentException(Strings2.prefixed(b, "not a directory separator: "));
        }
        return slash;
    }

    /**
     * Accepts only the one-character strings for slash or backslash. Anything else throws
     * IllegalArgumentException.
     */
    public static final ByteString separatorOfString(String str) {
        if (Intrinsics.areEqual(str, "/")) {
            return slash;
        }
        if (Intrinsics.areEqual(str, "\\")) {
            return backslash;
        }
        throw new IllegalArgumentException(Strings2.join("not a directory separator: ", str));
    }
}
