/*
 * Provides one shared Codec, built with the default config at class initialization.
 */
package unnamed;

public abstract class SharedHolder {
  public static final Codec instance = new Codec(CodecConfig.DEFAULT);
}
