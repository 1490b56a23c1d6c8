package unnamed;

// The detail a DetailedException carries beside its message; no member of it is read.
public interface ErrorDetail {}
