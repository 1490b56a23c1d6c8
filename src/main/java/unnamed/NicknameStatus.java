package unnamed;

/**
 * Result of checking a typed nickname (see ActionRunner2 kind 4).
 */
public enum NicknameStatus {
    EMPTY,
    TOO_LONG,
    INVALID_CHARS,
    VALID
}
