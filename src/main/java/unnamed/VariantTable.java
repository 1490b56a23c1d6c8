package unnamed;

public abstract class VariantTable {

    /**
     * Each handle pairs a fixed id with the matching RunKey entry. All four pass false as the
     * flag.
     */
    public static final ActionHandle VARIANT_Q = new ActionHandle(-1623325562, RunKey.VARIANT_Q, false);

    public static final ActionHandle VARIANT_S = new ActionHandle(337234440, RunKey.VARIANT_S, false);

    public static final ActionHandle VARIANT_R = new ActionHandle(1153100149, RunKey.VARIANT_R, false);

    public static final ActionHandle VARIANT_P = new ActionHandle(-1153487499, RunKey.VARIANT_P, false);
}
