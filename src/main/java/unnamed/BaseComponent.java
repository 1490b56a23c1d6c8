package unnamed;

// Base of CoreBase; the first commit gives it no members of its own.
public abstract class BaseComponent {}
