package unnamed;

// Base of BaseEntryFactory; the first commit gives it no members of its own.
public abstract class EntryFactory {}
