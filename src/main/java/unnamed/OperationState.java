package unnamed;

/** Base of the states a wipe operation passes through; Completed is its terminal state. */
public abstract class OperationState {}
