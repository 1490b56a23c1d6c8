package unnamed;

public abstract class MotionTokens {
    public static final CubicEasing emphasizedDecelerate;
    public static final CubicEasing standardDecelerate;
    public static final CubicEasing emphasizedAccelerate;
    public static final IndexedLambda defaultSpec;

    static {
        CubicEasing cubicEasing = new CubicEasing(0.4f, 0.0f, 0.2f, 1.0f);
        emphasizedDecelerate = cubicEasing;
        CubicEasing cubicEasing2 = new CubicEasing(0.0f, 0.0f, 0.2f, 1.0f);
        standardDecelerate = cubicEasing2;
        CubicEasing cubicEasing3 = new CubicEasing(0.4f, 0.0f, 1.0f, 1.0f);
        emphasizedAccelerate = cubicEasing3;
        IndexedLambda indexedLambda = new IndexedLambda(27);
        defaultSpec = indexedLambda;
    }
}
