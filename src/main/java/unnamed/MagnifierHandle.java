package unnamed;

// A magnifier made by a MagnifierFactory.
public interface MagnifierHandle {
}
