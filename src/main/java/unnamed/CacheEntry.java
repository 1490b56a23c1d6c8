package unnamed;

import java.util.TreeMap;

public final class CacheEntry {
   public final String key;
   public final String value;
   public final long timestamp;
   public long lastUpdated;
   public int expiry;
   public final int version;
   public final int popularity;
   public int[] flags;
   public final TreeMap data;

   public CacheEntry(String key, String value, long timestamp, int expiry, int version, int popularity, int[] flags, TreeMap data) {
      super();
      this.key = key;
      this.value = value;
      this.timestamp = timestamp;
      this.lastUpdated = 0L;
      this.expiry = expiry;
      this.version = version;
      this.popularity = popularity;
      this.flags = flags;
      this.data = data;
   }
}
