package unnamed;

// The key half of a BytesPair; no member of it is read.
public interface KeyMaterial {}
