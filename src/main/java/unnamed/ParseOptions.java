/*
 * Mutable parse settings: limit starts at -1, and a fresh ParseState has its start, end and error
 * indexes all set to -1.
 */
package unnamed;

public final class ParseOptions {
  public String charsetName;
  public boolean trimWhitespace;
  public boolean ignoreCase;
  public int limit;
  public boolean allowLeadingZero;
  public boolean strictMode;

  public final ParseState state;

  public ParseOptions() {
    this.limit = -1;
    ParseState parseState = new ParseState();
    parseState.startIndex = -1;
    parseState.endIndex = -1;
    parseState.errorIndex = -1;
    this.state = parseState;
  }

}
