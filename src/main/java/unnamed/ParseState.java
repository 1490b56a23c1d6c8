package unnamed;

/**
 * Where a parse under ParseOptions stands: the start and end of the text taken, and where it failed
 * (-1 while unset).
 */
public final class ParseState {
    public int startIndex;
    public int endIndex;
    public int errorIndex;
}
