package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class PathUtils {
    public static final Payload2 backslash;
    public static final Payload2 dot;
    public static final Payload2 dotDot;
    public static final Payload2 slash;
    public static final Payload2 slashes;

    static {
        Payload2 empty = Payload2.EMPTY;
        slash = TlsPlatformUtil.encodeUtf8("/");
        backslash = TlsPlatformUtil.encodeUtf8("\\");
        slashes = TlsPlatformUtil.encodeUtf8("/\\");
        dot = TlsPlatformUtil.encodeUtf8(".");
        dotDot = TlsPlatformUtil.encodeUtf8("..");
    }

    /**
     * Returns the root prefix length, or -1 for a relative path. For example, "/a" gives 1, "\a"
     * gives 1 and "C:\x" gives 3, while "C:x" gives -1.
     */
    public static final int getVolumeLength(FilePath path) {
        int size = path.bytes.size();
        if (size == 0) {
            return -1;
        }
        Payload2 bytes = path.bytes;
        if (bytes.getByte(0) == 47) {
            return 1;
        }
        if (bytes.getByte(0) == 92) {
            // A UNC root runs to the backslash after the server name. "\\srv\share" gives 5, and
            // "\\srv" gives its whole length.
            if (bytes.size() > 2 && bytes.getByte(1) == 92) {
                Payload2 separator = backslash;
                Intrinsics.checkNotNullParameter(separator, "other");
                int index = bytes.indexOf(2, separator.data);
                if (index == -1) {
                    return bytes.size();
                }
                return index;
            }
            return 1;
        } else if (size <= 2 || bytes.getByte(1) != 58 || bytes.getByte(2) != 92) {
            return -1;
        } else {
            char drive = (char) bytes.getByte(0);
            // '{' and '[' come right after 'z' and 'Z', so these are the ASCII letter ranges.
            if (('a' > drive || drive >= '{') && ('A' > drive || drive >= '[')) {
                return -1;
            }
            return 3;
        }
    }

    public static final FilePath resolve(FilePath path, FilePath child, boolean normalize) {
        Intrinsics.checkNotNullParameter(path, "<this>");
        Intrinsics.checkNotNullParameter(child, "child");
        // An absolute child, or one with a drive letter, replaces path entirely.
        if (getVolumeLength(child) != -1 || child.volumeLetter() != null) {
            return child;
        }
        Payload2 directorySeparator = getDirectorySeparator(path);
        // The separator comes from path first, then from child, then from the platform default.
        if (directorySeparator == null && (directorySeparator = getDirectorySeparator(child)) == null) {
            directorySeparator = separatorOfString(FilePath.DIRECTORY_SEPARATOR);
        }
        Buffer2 buffer = new Buffer2();
        buffer.write(path.bytes);
        // No separator is added to an empty path, so resolving onto "" yields child.
        if (buffer.size > 0) {
            buffer.write(directorySeparator);
        }
        buffer.write(child.bytes);
        return normalize(buffer, normalize);
    }

    public static final Payload2 getDirectorySeparator(FilePath path) {
        Payload2 bytes = path.bytes;
        Payload2 slashSeparator = slash;
        // When a path holds both separators, '/' wins.
        if (Payload2.indexOfDefault(bytes, slashSeparator) != -1) {
            return slashSeparator;
        }
        Payload2 pathBytes = path.bytes;
        Payload2 backslashSeparator = backslash;
        if (Payload2.indexOfDefault(pathBytes, backslashSeparator) != -1) {
            return backslashSeparator;
        }
        return null;
    }

    /**
     * Leading separators are counted first, then the rest is split into parts. With normalizeDots,
     * "a/./b/../c" gives "a/c". Without it, the result is "a/b/../c".
     */
    public static final FilePath normalize(Buffer2 buffer, boolean normalizeDots) {
        Buffer2 result = new Buffer2();
        Payload2 separator = null;
        int leadingSlashes = 0;
        while (true) {
            if (!buffer.rangeEquals(0L, slash)) {
                Payload2 backslashSeparator = backslash;
                if (!buffer.rangeEquals(0L, backslashSeparator)) {
                    // Two or more leading backslashes mark a UNC root, written back as exactly
                    // two.
                    boolean windowsUnc = leadingSlashes >= 2 && Intrinsics.areEqual(separator, backslashSeparator);
                    Payload2 separators = slashes;
                    if (windowsUnc) {
                        Intrinsics.checkNotNull(separator);
                        result.write(separator);
                        result.write(separator);
                    } else if (leadingSlashes > 0) {
                        Intrinsics.checkNotNull(separator);
                        result.write(separator);
                    } else {
                        long limit = buffer.indexOfElement(separators);
                        if (separator == null) {
                            if (limit == -1L) {
                                separator = separatorOfString(FilePath.DIRECTORY_SEPARATOR);
                            } else {
                                separator = separatorOfByte(buffer.getByte(limit));
                            }
                        }
                        // Keep a leading drive such as "C:" or "C:\"
                        if (Intrinsics.areEqual(separator, backslashSeparator) && buffer.size >= 2L && buffer.getByte(1L) == 58) {
                            char drive = (char) buffer.getByte(0L);
                            if (('a' <= drive && drive < '{') || ('A' <= drive && drive < '[')) {
                                // limit 2 means a separator directly follows the colon, so "C:\"
                                // is kept whole. Otherwise only "C:" is kept. Both forms consume
                                // those bytes from buffer.
                                if (limit == 2L) {
                                    result.writeFrom(buffer, 3L);
                                } else {
                                    result.writeFrom(buffer, 2L);
                                }
                            }
                        }
                    }
                    // Any written root makes the path absolute, a bare "C:" included.
                    boolean absolute = result.size > 0L;
                    ArrayList parts = new ArrayList();
                    Payload2 dotPart;
                    while (true) {
                        boolean exhausted = buffer.exhausted();
                        dotPart = dot;
                        if (exhausted) {
                            break;
                        }
                        long partEnd = buffer.indexOfElement(separators);
                        Payload2 part;
                        if (partEnd == -1L) {
                            part = buffer.readByteString(buffer.size);
                        } else {
                            part = buffer.readByteString(partEnd);
                            buffer.readByte();
                        }
                        Payload2 parent = dotDot;
                        if (Intrinsics.areEqual(part, parent)) {
                            // A ".." at an absolute root is dropped, so "/../a" gives "/a".
                            if (absolute && parts.isEmpty()) {
                                continue;
                            }
                            // ".." removes a part only in an absolute path or after a non-".."
                            // part. Leading ".." in a relative path stays, so "../../a" is
                            // unchanged.
                            if (normalizeDots && (absolute || !parts.isEmpty() && !Intrinsics.areEqual(ListOps.last(parts), parent))) {
                                // In a UNC path the first part is the server name and is never
                                // removed.
                                if (windowsUnc && parts.size() == 1 || parts.isEmpty()) {
                                    continue;
                                }
                                parts.remove(ArgumentMap.lastIndex(parts));
                                continue;
                            }
                            parts.add(part);
                            continue;
                        }
                        // "." and empty parts from doubled separators are always dropped, whatever
                        // normalizeDots is.
                        if (!Intrinsics.areEqual(part, dotPart) && !Intrinsics.areEqual(part, Payload2.EMPTY)) {
                            parts.add(part);
                        }
                    }
                    int size = parts.size();
                    for (int index = 0; index < size; index++) {
                        if (index > 0) {
                            result.write(separator);
                        }
                        result.write((Payload2) parts.get(index));
                    }
                    // A path that normalizes to nothing becomes ".".
                    if (result.size == 0L) {
                        result.write(dotPart);
                    }
                    return new FilePath(result.readByteString(result.size));
                }
            }
            // The first leading separator fixes which separator is used for output.
            byte leadingByte = buffer.readByte();
            if (separator == null) {
                separator = separatorOfByte(leadingByte);
            }
            leadingSlashes++;
        }
    }

    /**
     * 47 is '/' and 92 is '\'. Any other byte throws.
     */
    public static final Payload2 separatorOfByte(byte b) {
        if (b != 47) {
            if (b == 92) {
                return backslash;
            }
            throw new IllegalArgumentException(Strings2.prefixed(b, "not a directory separator: "));
        }
        return slash;
    }

    public static final Payload2 separatorOfString(String str) {
        if (Intrinsics.areEqual(str, "/")) {
            return slash;
        }
        if (Intrinsics.areEqual(str, "\\")) {
            return backslash;
        }
        throw new IllegalArgumentException(Strings2.join("not a directory separator: ", str));
    }
}
