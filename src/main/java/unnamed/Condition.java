package unnamed;

/** A condition that may or may not be met at the time it is asked (AlwaysTrue always is). */
public interface Condition {
    boolean isMet();
}
