package unnamed;

// Static holder: the tail of a string template, builder + value + suffix.
public final class TextBuilders {
    public static String finish(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
