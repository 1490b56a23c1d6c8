package unnamed;

/** A source whose current value can be read; SwitchFunction1 kind 1 maps a source to it. */
public interface StateSource {
    Object current();
}
