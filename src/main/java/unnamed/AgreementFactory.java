package unnamed;

/** Creates key-agreement sessions by curve name; only X25519 ("25519") is known. */
public final class AgreementFactory {
    private AgreementFactory() {
    }

    public static KeyPairSession create(String curve) {
        if (!"25519".equals(curve)) throw new IllegalArgumentException("unsupported curve " + curve);
        return new KeyPairSession();
    }
}
