package unnamed;

// Base of ByteSlice (a byte array with a start offset); it adds no members.
public abstract class PayloadBase {}
