/*
 * Holds one cache record, either a keyed string value with creation timestamp, expiry, version,
 * popularity, flags and a TreeMap of data, or an image with its extras and size. The image
 * constructor chains to the first with nulls and zeros, so those entries keep null key, value,
 * flags and data; lastUpdated always starts at 0.
 */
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
   // The strong image cache's entries: image, its extras and its size
   public coil3.Image image;
   public java.util.Map<String, Object> extras;
   public long size;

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

   public CacheEntry(coil3.Image image, java.util.Map<String, Object> extras, long size) {
      this(null, null, 0L, 0, 0, 0, null, null);
      this.image = image;
      this.extras = extras;
      this.size = size;
   }
}
