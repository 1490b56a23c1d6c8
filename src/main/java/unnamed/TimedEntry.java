/*
 * Immutable entry of an int code, a long timestamp and a name, fixed at construction.
 */
package unnamed;

public final class TimedEntry {
   public final int code;
   public final long timestamp;
   public final String name;


   public TimedEntry(int code, long timestamp, String name) {
      super();
      this.code = code;
      this.timestamp = timestamp;
      this.name = name;
   }
}
