package unnamed;

/**
 * Holder for a shared single-precision constant.
 */
public abstract class FloatConstants {

  /**
   * 32‑bit floating‑point representation of 1.0f.
   */
  public static final float ONE = 1.0f;

}
