package unnamed;

public abstract class Defaults {
    public static final StyleDefaults2 defaultPair;

    static {
        CodecConfig codecConfig = CodecConfig.DEFAULT;
        EqualityPolicy equalityPolicy = EqualityPolicy.DEFAULT;
        // One shared instance, built at class load from both DEFAULT values.
        defaultPair = new StyleDefaults2(codecConfig, equalityPolicy);
    }
}
